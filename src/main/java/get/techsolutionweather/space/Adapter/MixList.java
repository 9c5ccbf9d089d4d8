/*
 * The app-wide settings row of the own server (getAllMixData.php, allMixDataList[0]): ad unit ids,
 * paths, switches and the texts of the update, share, rating, app-close and news dialogs. Its
 * fields are named as the row's JSON keys.
 */
package get.techsolutionweather.space.Adapter;

public class MixList {
    private String id,AppName,AppSize,AppSizeUrl,FinalAppCloseAnyText,FinalAppCloseAppName,FinalAppCloseButtonText,
            FinalAppCloseContact,FinalAppCloseDownloadLink,FinalAppCloseDownloadLocation,
            FinalAppCloseDownloadThroughButtonLink,FinalAppCloseFlag,FinalAppCloseSubTitle,FinalAppCloseTitle,
            ShareBoxApkFileName,ShareBoxValue,TopMessagesMessage,TopMessageText,TopMessageValue,AdmobAdLayout,
            AdmobAppClose,AdmobAppodealid,AdmobBannerid,AdmobDatabaseUse,AdmobDownloadButtonShowOrNot,
            AdmobForPathFirebaseUseOrNot,AdmobInterstitialid,AdmobMovieParts,AdmobNativeid,AdmobPathUrl,
            AdmobPlayerSuggestionList,AppMobSuggestionList,AdmobUrlPath,AdmobVideoid,AdmobWebSeriesSeason,
            AppCloseImageUrl,AppCloseText,AppCloseValue,AppDownloadLinklink,AppDownloadLinkShowOrNot,AppVersionAppName,
            AppVersionBackButtonPress,AppVersionFlag,AppVersionImageUrl,AppVersionPlayStoreUpdateShow,
            AppVersionShowDialogBoxOrNot,AppVersionSize,AppVersionText,AppVersionUrl,AppVersionValue,
            DownloadOtherApkFileApkUrl,DownloadOtherApkFileAppName,DownloadOtherApkFileText,DownloadOtherApkFileValue,
            NavigationSliderPosterImageUrl,NewInstructionDialogBoxImageUrl,NewInstructionDialogBoxText,
            NewInstructionDialogBoxValue,OnlyLatestListValue,OnlyLatestListWebSeriesValue,ShareImageImageUrl,
            ShareImageShareText,ShowRatingBoxValue,NewInformationTitle,NewInformationMessage,NewInformationImageUrl,
            NewInfoShowIconOrNot,MoneDataStartOrNot;

    /**
     * The row without MoneDataStartOrNot, which then stays null.
     */
    public MixList(String id, String AppName, String AppSize, String AppSizeUrl, String FinalAppCloseAnyText,
                   String FinalAppCloseAppName, String FinalAppCloseButtonText, String FinalAppCloseContact,
                   String FinalAppCloseDownloadLink, String FinalAppCloseDownloadLocation,
                   String FinalAppCloseDownloadThroughButtonLink, String FinalAppCloseFlag,
                   String FinalAppCloseSubTitle, String FinalAppCloseTitle, String ShareBoxApkFileName,
                   String ShareBoxValue, String TopMessagesMessage, String TopMessageText, String TopMessageValue,
                   String AdmobAdLayout, String AdmobAppClose, String AdmobAppodealid, String AdmobBannerid,
                   String AdmobDatabaseUse, String AdmobDownloadButtonShowOrNot, String AdmobForPathFirebaseUseOrNot,
                   String AdmobInterstitialid, String AdmobMovieParts, String AdmobNativeid, String AdmobPathUrl,
                   String AdmobPlayerSuggestionList, String AppMobSuggestionList, String AdmobUrlPath,
                   String AdmobVideoid, String AdmobWebSeriesSeason, String AppCloseImageUrl, String AppCloseText,
                   String AppCloseValue, String AppDownloadLinklink, String AppDownloadLinkShowOrNot,
                   String AppVersionAppName, String AppVersionBackButtonPress, String AppVersionFlag,
                   String AppVersionImageUrl, String AppVersionPlayStoreUpdateShow, String AppVersionShowDialogBoxOrNot,
                   String AppVersionSize, String AppVersionText, String AppVersionUrl, String AppVersionValue,
                   String DownloadOtherApkFileApkUrl, String DownloadOtherApkFileAppName,
                   String DownloadOtherApkFileText, String DownloadOtherApkFileValue,
                   String NavigationSliderPosterImageUrl, String NewInstructionDialogBoxImageUrl,
                   String NewInstructionDialogBoxText, String NewInstructionDialogBoxValue, String OnlyLatestListValue,
                   String OnlyLatestListWebSeriesValue, String ShareImageImageUrl, String ShareImageShareText,
                   String ShowRatingBoxValue, String NewInformationTitle, String NewInformationMessage,
                   String NewInformationImageUrl, String NewInfoShowIconOrNot) {
        this.id = id;
        this.AppName = AppName;
        this.AppSize = AppSize;
        this.AppSizeUrl = AppSizeUrl;
        this.FinalAppCloseAnyText = FinalAppCloseAnyText;
        this.FinalAppCloseAppName = FinalAppCloseAppName;
        this.FinalAppCloseButtonText = FinalAppCloseButtonText;
        this.FinalAppCloseContact = FinalAppCloseContact;
        this.FinalAppCloseDownloadLink = FinalAppCloseDownloadLink;
        this.FinalAppCloseDownloadLocation = FinalAppCloseDownloadLocation;
        this.FinalAppCloseDownloadThroughButtonLink = FinalAppCloseDownloadThroughButtonLink;
        this.FinalAppCloseFlag = FinalAppCloseFlag;
        this.FinalAppCloseSubTitle = FinalAppCloseSubTitle;
        this.FinalAppCloseTitle = FinalAppCloseTitle;
        this.ShareBoxApkFileName = ShareBoxApkFileName;
        this.ShareBoxValue = ShareBoxValue;
        this.TopMessagesMessage = TopMessagesMessage;
        this.TopMessageText = TopMessageText;
        this.TopMessageValue = TopMessageValue;
        this.AdmobAdLayout = AdmobAdLayout;
        this.AdmobAppClose = AdmobAppClose;
        this.AdmobAppodealid = AdmobAppodealid;
        this.AdmobBannerid = AdmobBannerid;
        this.AdmobDatabaseUse = AdmobDatabaseUse;
        this.AdmobDownloadButtonShowOrNot = AdmobDownloadButtonShowOrNot;
        this.AdmobForPathFirebaseUseOrNot = AdmobForPathFirebaseUseOrNot;
        this.AdmobInterstitialid = AdmobInterstitialid;
        this.AdmobMovieParts = AdmobMovieParts;
        this.AdmobNativeid = AdmobNativeid;
        this.AdmobPathUrl = AdmobPathUrl;
        this.AdmobPlayerSuggestionList = AdmobPlayerSuggestionList;
        this.AppMobSuggestionList = AppMobSuggestionList;
        this.AdmobUrlPath = AdmobUrlPath;
        this.AdmobVideoid = AdmobVideoid;
        this.AdmobWebSeriesSeason = AdmobWebSeriesSeason;
        this.AppCloseImageUrl = AppCloseImageUrl;
        this.AppCloseText = AppCloseText;
        this.AppCloseValue = AppCloseValue;
        this.AppDownloadLinklink = AppDownloadLinklink;
        this.AppDownloadLinkShowOrNot = AppDownloadLinkShowOrNot;
        this.AppVersionAppName = AppVersionAppName;
        this.AppVersionBackButtonPress = AppVersionBackButtonPress;
        this.AppVersionFlag = AppVersionFlag;
        this.AppVersionImageUrl = AppVersionImageUrl;
        this.AppVersionPlayStoreUpdateShow = AppVersionPlayStoreUpdateShow;
        this.AppVersionShowDialogBoxOrNot = AppVersionShowDialogBoxOrNot;
        this.AppVersionSize = AppVersionSize;
        this.AppVersionText = AppVersionText;
        this.AppVersionUrl = AppVersionUrl;
        this.AppVersionValue = AppVersionValue;
        this.DownloadOtherApkFileApkUrl = DownloadOtherApkFileApkUrl;
        this.DownloadOtherApkFileAppName = DownloadOtherApkFileAppName;
        this.DownloadOtherApkFileText = DownloadOtherApkFileText;
        this.DownloadOtherApkFileValue = DownloadOtherApkFileValue;
        this.NavigationSliderPosterImageUrl = NavigationSliderPosterImageUrl;
        this.NewInstructionDialogBoxImageUrl = NewInstructionDialogBoxImageUrl;
        this.NewInstructionDialogBoxText = NewInstructionDialogBoxText;
        this.NewInstructionDialogBoxValue = NewInstructionDialogBoxValue;
        this.OnlyLatestListValue = OnlyLatestListValue;
        this.OnlyLatestListWebSeriesValue = OnlyLatestListWebSeriesValue;
        this.ShareImageImageUrl = ShareImageImageUrl;
        this.ShareImageShareText = ShareImageShareText;
        this.ShowRatingBoxValue = ShowRatingBoxValue;
        this.NewInformationTitle = NewInformationTitle;
        this.NewInformationMessage = NewInformationMessage;
        this.NewInformationImageUrl = NewInformationImageUrl;
        this.NewInfoShowIconOrNot = NewInfoShowIconOrNot;
    }

    /**
     * The full row, with the MoneDataStartOrNot switch.
     */
    public MixList(String id, String AppName, String AppSize, String AppSizeUrl, String FinalAppCloseAnyText,
                   String FinalAppCloseAppName, String FinalAppCloseButtonText, String FinalAppCloseContact,
                   String FinalAppCloseDownloadLink, String FinalAppCloseDownloadLocation,
                   String FinalAppCloseDownloadThroughButtonLink, String FinalAppCloseFlag,
                   String FinalAppCloseSubTitle, String FinalAppCloseTitle, String ShareBoxApkFileName,
                   String ShareBoxValue, String TopMessagesMessage, String TopMessageText, String TopMessageValue,
                   String AdmobAdLayout, String AdmobAppClose, String AdmobAppodealid, String AdmobBannerid,
                   String AdmobDatabaseUse, String AdmobDownloadButtonShowOrNot, String AdmobForPathFirebaseUseOrNot,
                   String AdmobInterstitialid, String AdmobMovieParts, String AdmobNativeid, String AdmobPathUrl,
                   String AdmobPlayerSuggestionList, String AppMobSuggestionList, String AdmobUrlPath,
                   String AdmobVideoid, String AdmobWebSeriesSeason, String AppCloseImageUrl, String AppCloseText,
                   String AppCloseValue, String AppDownloadLinklink, String AppDownloadLinkShowOrNot,
                   String AppVersionAppName, String AppVersionBackButtonPress, String AppVersionFlag,
                   String AppVersionImageUrl, String AppVersionPlayStoreUpdateShow, String AppVersionShowDialogBoxOrNot,
                   String AppVersionSize, String AppVersionText, String AppVersionUrl, String AppVersionValue,
                   String DownloadOtherApkFileApkUrl, String DownloadOtherApkFileAppName,
                   String DownloadOtherApkFileText, String DownloadOtherApkFileValue,
                   String NavigationSliderPosterImageUrl, String NewInstructionDialogBoxImageUrl,
                   String NewInstructionDialogBoxText, String NewInstructionDialogBoxValue, String OnlyLatestListValue,
                   String OnlyLatestListWebSeriesValue, String ShareImageImageUrl, String ShareImageShareText,
                   String ShowRatingBoxValue, String NewInformationTitle, String NewInformationMessage,
                   String NewInformationImageUrl, String NewInfoShowIconOrNot, String MoneDataStartOrNot) {
        this(id, AppName, AppSize, AppSizeUrl, FinalAppCloseAnyText, FinalAppCloseAppName,
                FinalAppCloseButtonText, FinalAppCloseContact, FinalAppCloseDownloadLink,
                FinalAppCloseDownloadLocation, FinalAppCloseDownloadThroughButtonLink, FinalAppCloseFlag,
                FinalAppCloseSubTitle, FinalAppCloseTitle, ShareBoxApkFileName, ShareBoxValue, TopMessagesMessage,
                TopMessageText, TopMessageValue, AdmobAdLayout, AdmobAppClose, AdmobAppodealid, AdmobBannerid,
                AdmobDatabaseUse, AdmobDownloadButtonShowOrNot, AdmobForPathFirebaseUseOrNot, AdmobInterstitialid,
                AdmobMovieParts, AdmobNativeid, AdmobPathUrl, AdmobPlayerSuggestionList, AppMobSuggestionList,
                AdmobUrlPath, AdmobVideoid, AdmobWebSeriesSeason, AppCloseImageUrl, AppCloseText, AppCloseValue,
                AppDownloadLinklink, AppDownloadLinkShowOrNot, AppVersionAppName, AppVersionBackButtonPress,
                AppVersionFlag, AppVersionImageUrl, AppVersionPlayStoreUpdateShow, AppVersionShowDialogBoxOrNot,
                AppVersionSize, AppVersionText, AppVersionUrl, AppVersionValue, DownloadOtherApkFileApkUrl,
                DownloadOtherApkFileAppName, DownloadOtherApkFileText, DownloadOtherApkFileValue,
                NavigationSliderPosterImageUrl, NewInstructionDialogBoxImageUrl, NewInstructionDialogBoxText,
                NewInstructionDialogBoxValue, OnlyLatestListValue, OnlyLatestListWebSeriesValue, ShareImageImageUrl,
                ShareImageShareText, ShowRatingBoxValue, NewInformationTitle, NewInformationMessage,
                NewInformationImageUrl, NewInfoShowIconOrNot);
        this.MoneDataStartOrNot = MoneDataStartOrNot;
    }

    public String getFinalAppCloseAnyText() {
        return FinalAppCloseAnyText;
    }

    public String getFinalAppCloseAppName() {
        return FinalAppCloseAppName;
    }

    public String getFinalAppCloseButtonText() {
        return FinalAppCloseButtonText;
    }

    public String getFinalAppCloseContact() {
        return FinalAppCloseContact;
    }

    public String getFinalAppCloseDownloadLink() {
        return FinalAppCloseDownloadLink;
    }

    public String getFinalAppCloseDownloadLocation() {
        return FinalAppCloseDownloadLocation;
    }

    public String getFinalAppCloseDownloadThroughButtonLink() {
        return FinalAppCloseDownloadThroughButtonLink;
    }

    public String getFinalAppCloseFlag() {
        return FinalAppCloseFlag;
    }

    public String getFinalAppCloseSubTitle() {
        return FinalAppCloseSubTitle;
    }

    public String getFinalAppCloseTitle() {
        return FinalAppCloseTitle;
    }

    public String getShareBoxApkFileName() {
        return ShareBoxApkFileName;
    }

    public String getShareBoxValue() {
        return ShareBoxValue;
    }

    public String getTopMessagesMessage() {
        return TopMessagesMessage;
    }

    public String getTopMessageText() {
        return TopMessageText;
    }

    public String getTopMessageValue() {
        return TopMessageValue;
    }

    public String getAdmobAdLayout() {
        return AdmobAdLayout;
    }

    public String getAdmobAppClose() {
        return AdmobAppClose;
    }

    public String getAdmobAppodealid() {
        return AdmobAppodealid;
    }

    public String getAdmobBannerid() {
        return AdmobBannerid;
    }

    public String getAdmobDatabaseUse() {
        return AdmobDatabaseUse;
    }

    public String getAdmobDownloadButtonShowOrNot() {
        return AdmobDownloadButtonShowOrNot;
    }

    public String getAdmobForPathFirebaseUseOrNot() {
        return AdmobForPathFirebaseUseOrNot;
    }

    public String getAdmobInterstitialid() {
        return AdmobInterstitialid;
    }

    public String getAdmobMovieParts() {
        return AdmobMovieParts;
    }

    public String getAdmobNativeid() {
        return AdmobNativeid;
    }

    public String getAdmobPathUrl() {
        return AdmobPathUrl;
    }

    public String getAdmobPlayerSuggestionList() {
        return AdmobPlayerSuggestionList;
    }

    public String getAppMobSuggestionList() {
        return AppMobSuggestionList;
    }

    public String getAdmobUrlPath() {
        return AdmobUrlPath;
    }

    public String getAdmobVideoid() {
        return AdmobVideoid;
    }

    public String getAdmobWebSeriesSeason() {
        return AdmobWebSeriesSeason;
    }

    public String getAppDownloadLinklink() {
        return AppDownloadLinklink;
    }

    public String getAppDownloadLinkShowOrNot() {
        return AppDownloadLinkShowOrNot;
    }

    public String getAppVersionAppName() {
        return AppVersionAppName;
    }

    public String getAppVersionBackButtonPress() {
        return AppVersionBackButtonPress;
    }

    public String getAppVersionFlag() {
        return AppVersionFlag;
    }

    public String getAppVersionImageUrl() {
        return AppVersionImageUrl;
    }

    public String getAppVersionPlayStoreUpdateShow() {
        return AppVersionPlayStoreUpdateShow;
    }

    public String getAppVersionShowDialogBoxOrNot() {
        return AppVersionShowDialogBoxOrNot;
    }

    public String getAppVersionSize() {
        return AppVersionSize;
    }

    public String getAppVersionText() {
        return AppVersionText;
    }

    public String getAppVersionUrl() {
        return AppVersionUrl;
    }

    public String getAppVersionValue() {
        return AppVersionValue;
    }

    public String getDownloadOtherApkFileApkUrl() {
        return DownloadOtherApkFileApkUrl;
    }

    public String getDownloadOtherApkFileAppName() {
        return DownloadOtherApkFileAppName;
    }

    public String getDownloadOtherApkFileText() {
        return DownloadOtherApkFileText;
    }

    public String getDownloadOtherApkFileValue() {
        return DownloadOtherApkFileValue;
    }

    public String getOnlyLatestListValue() {
        return OnlyLatestListValue;
    }

    public String getOnlyLatestListWebSeriesValue() {
        return OnlyLatestListWebSeriesValue;
    }

    public String getShareImageImageUrl() {
        return ShareImageImageUrl;
    }

    public String getShareImageShareText() {
        return ShareImageShareText;
    }

    public String getShowRatingBoxValue() {
        return ShowRatingBoxValue;
    }

    public String getNewInformationTitle() {
        return NewInformationTitle;
    }

    public String getNewInformationMessage() {
        return NewInformationMessage;
    }

    public String getNewInformationImageUrl() {
        return NewInformationImageUrl;
    }

    public String getNewInfoShowIconOrNotValue() {
        return NewInfoShowIconOrNot;
    }

    public String getMonedataStartOrNot() {
        return MoneDataStartOrNot;
    }

    public String getAppCloseValue() {
        return AppCloseValue;
    }

    public String getAppCloseText() {
        return AppCloseText;
    }

    public String getAppCloseImageUrl() {
        return AppCloseImageUrl;
    }

    public String getNavigationSliderPosterImageUrl() {
        return NavigationSliderPosterImageUrl;
    }
}
