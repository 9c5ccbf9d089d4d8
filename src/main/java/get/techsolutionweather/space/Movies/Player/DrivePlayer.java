/*
 * Opens a video link, usually in the Google Drive app, but first tries to show one ad: a rewarded
 * video, then a Google interstitial if that fails, then a Facebook interstitial if that fails.
 * onCreate reads the intent extras, shows a progress dialog and starts a 12-second fallback timer.
 * Every ad path ends in playVideoIfAdNotShow. The timer firing, an ad closing or the Facebook ad
 * failing calls it, and an ad opening cancels both the timer and the dialog. The video is opened
 * at most once because videoShowOrNot is set on the first call. That call also records the title
 * in a remote "recent watch" list, and a play counter in shared preferences decides when a share
 * prompt may be reset.
 */
package get.techsolutionweather.space.Movies.Player;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import get.techsolutionweather.space.Network.NetworkError;
import get.techsolutionweather.space.PlayerActivity;
import get.techsolutionweather.space.R;
import get.techsolutionweather.space.SplashActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The activity is its own rewarded-video listener, so the rewarded ad's load, open and close
 * callbacks are the methods at the bottom of this class.
 */
public class DrivePlayer extends AppCompatActivity implements RewardedVideoAdListener {


    /**
     * Static, so it survives across instances. A value of 1 makes back navigation return to
     * PlayerActivity instead of the default back behaviour.
     */
    private static int flag;
    /**
     * Both links are static and are set only when the intent carries extras, so an intent without
     * extras leaves the values from an earlier launch in place.
     */
    private static String url,secondUrl;
    private String movieName, path, key, episode, horizontalImage, verticalImage,
            catergory, activity, Industry, htmlFile, latest, latestCatergory, rating;
    private String driveHorizontalImage,driveVerticalImage;
    private String downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond, imbd;
    private ProgressDialog progressDialog;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private CountDownTimer countDownTimer;
    /**
     * Becomes true once playVideoIfAdNotShow has run. Ad close and error callbacks check it so
     * that a second callback does not open the video again.
     */
    boolean firstTimeCall = true;
    private NetworkError internetCheck = new NetworkError();
    private TextView commentText;
    /**
     * Counts onStart calls, so the comment text stays hidden on the first start and is shown on
     * every later start, such as returning from the Drive app.
     */
    private int showCommentText = 0;
    private InterstitialAd FirstInterstitialAd;
    private boolean videoShowOrNot = false;
    /**
     * Runs setup in a fixed order. Extras are read, the dialog is shown, the play counter is
     * bumped, ad ids are resolved, listeners are attached, the fallback timer starts and the share
     * threshold is checked. The threshold check comes after the counter is bumped, so it sees the
     * new count.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_drive_player);
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
        View decorView = getWindow().getDecorView();
        int uiOptions =  View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // The defaults "false" and "FALSE" serve as markers later. For example,
                // recentListAdd replaces a latest value of "false" with the episode.
                url = extras.getString("url", "");
                secondUrl = extras.getString("urlSecond", "");
                flag = extras.getInt("flag", 0);
                movieName = extras.getString("movieName", "");
                key = extras.getString("key", "false");
                path = extras.getString("path", "false");
                episode = extras.getString("episode", "");
                horizontalImage = extras.getString("imageHorizontalPoster", "");
                verticalImage = extras.getString("imageVericalPoster", "");
                driveHorizontalImage = extras.getString("driveImageHorizontalPoster", "");
                driveVerticalImage  = extras.getString("driveImageVerticalPoster", "");
                catergory = extras.getString("Catergory", "");
                activity = extras.getString("activity", "");
                rating = extras.getString("rating", "");
                Industry = extras.getString("Industry", "");
                htmlFile = extras.getString("htmlFile", "");
                latest = extras.getString("latest", "false");
                latestCatergory = extras.getString("latestCatergory", "false");
                downloadUrlFirst = extras.getString("downloadUrlFirst", "FALSE");
                downloadUrlSecond = extras.getString("downloadUrlSecond", "FALSE");
                directLinkFirst = extras.getString("directLinkFirst", "FALSE");
                directLinkSecond = extras.getString("directLinkSecond", "FALSE");
                imbd = extras.getString("imbd", "FALSE");
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }

        // The dialog cannot be closed by touching outside it. It stays up until an ad opens or
        // playVideoIfAdNotShow cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait Video Fetching...");
        progressDialog.show();

        // Increments the stored play count each time this activity is created. For example, a
        // stored 4 becomes 5, and ShareBoxShowRandomNumberFunction compares that against its
        // threshold.
        SharedPreferences settings = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int pV = settings.getInt("howManyTimePlayVideoCount",0);
        pV++;
        editor.putBoolean("playVideoFirstTime",true);
        editor.putInt("howManyTimePlayVideoCount",pV);
        editor.apply();

        // The Facebook interstitial is only constructed here. It is loaded only from the Google
        // interstitial's failure callback, so it is the last ad in the chain.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        // A cached interstitial id means earlier ids were stored, so the rewarded ad is loaded at
        // once with the cached video id. Without it, the ids are fetched either from the Firebase
        // node or from SplashActivity.mixList.
        String admobinterstitialId = settings.getString("admobinterstitialId",null);
        String admobVideoId = settings.getString("admobvideoId","");
        if(admobinterstitialId!=null){
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            mRewardedVideoAd.loadAd(admobVideoId,  new AdRequest.Builder().build());
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
        }else {
            try {
                SharedPreferences settings2 = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                String firebaseUseOrNot = settings2.getString("firebaseUseOrNot", "true");
                if (firebaseUseOrNot != null) {
                    // The firebaseUseOrNot preference picks the source of the ids, and it defaults
                    // to "true", the Firebase path. Any other non-null value reads from
                    // SplashActivity.mixList instead.
                    if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                        getAdmobId();
                    } else {
                        getMysqlAdmobId();
                    }
                }
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }

    // Attaches the Google interstitial listener only if that ad already exists here. That is the
    // case on the cached-id path and after getMysqlAdmobId, which run synchronously, but not on
    // the asynchronous Firebase path.
    FirstadManage();

    // Acts as the fallback if no ad opens within 12 seconds. Ticks do nothing, and onFinish opens
    // the video.
    countDownTimer = new CountDownTimer(12000, 1000) {
        public void onTick(long millisUntilFinished) {
        }
        public void onFinish() {

            playVideoIfAdNotShow();

        }
    };
    // Started after the ad listeners are attached. Any ad that opens before 12 seconds cancels
    // this timer.
    countDownTimer.start();

        commentText = findViewById(R.id.commentText);
        commentText.setVisibility(View.GONE);

        // Runs after the counter increment above, so a launch that reaches the threshold resets
        // the count in the same onCreate.
        ShareBoxShowRandomNumberFunction();

        // for sticky mode
        FullScreencall();

    }

    /**
     * Keeps a random threshold from 5 to 10 in rNumber, because nextInt(6) yields 0 to 5. When the
     * threshold is 0 (unset), it only stores a new one. Otherwise, once the play count reaches it,
     * a new threshold is drawn, the count returns to 0 and shareApkBox is cleared. For example,
     * with rNumber 7 and a count of 7, the count becomes 0 and rNumber becomes a new value from 5
     * to 10.
     */
    private void ShareBoxShowRandomNumberFunction(){

        SharedPreferences settings = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int rNumber = settings.getInt("rNumber",0);
        int pV = settings.getInt("howManyTimePlayVideoCount",0);

        if(rNumber == 0){
            int rootNumber = 5 + (new Random().nextInt(6));
            editor.putInt("rNumber",rootNumber);
            editor.apply();
        }else {
            // With a count below the threshold nothing is written, so the count keeps growing
            // across launches.
            if(pV>=rNumber){
                int rootNumber = 5 + (new Random().nextInt(6));
                editor.putInt("rNumber",rootNumber);
                editor.putInt("howManyTimePlayVideoCount",0);
                editor.putBoolean("shareApkBox",false);
                editor.apply();
            }
        }
    }



    /**
     * Reads the ad ids once from a Firebase node, caches them in preferences and then loads the
     * rewarded ad. Because the call is asynchronous, onCreate has already finished before the
     * rewarded ad starts loading.
     */
    private void getAdmobId(){
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        String mixData = "false";
        try {
            SharedPreferences settings = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            mixData = settings.getString("mixData", "false");
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

        // A mixData value of "false", its default, skips the fetch entirely. In that case no ad is
        // loaded and only the 12-second timer will open the video.
        if(mixData!=null){
            if(!mixData.equalsIgnoreCase("false")) {
                // The node path is the stored base string with "weatherspaceadmob" appended
                // directly, so the stored value must already end with the separator it needs.
                Firebase firebase = new Firebase(mixData+"weatherspaceadmob");
                firebase.keepSynced(true);
                // This is a one-time listener, so it reads the node once, caches the ids and
                // loads the rewarded ad. A missing child makes getValue() return
                // null, and the toString() call then throws. That lands in the catch below, and
                // nothing is cached for that snapshot.
                firebase.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot data) {
                        try {
                            String interstitialId = data.child("interstitialld").getValue().toString();
                            String videoId = data.child("videold").getValue().toString();
                            String appodealld = data.child("appodealld").getValue().toString();
                            String bannerId = data.child("bannerid").getValue().toString();
                            String nativeId = data.child("nativeid").getValue().toString();

                            SharedPreferences settings2 = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = settings2.edit();
                            editor2.putString("admobinterstitialId", interstitialId);
                            editor2.putString("admobvideoId", videoId);
                            editor2.putString("appodealld",appodealld);
                            editor2.putString("bannerId",bannerId);
                            editor2.putString("nativeId",nativeId);
                            editor2.apply();

                            // Updates the shared static banner id so other screens pick it up
                            // without rereading preferences.
                            SplashActivity.ADMOB_BANNER_ID = bannerId;
                            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(DrivePlayer.this);
                            mRewardedVideoAd.setRewardedVideoAdListener(DrivePlayer.this);
                            mRewardedVideoAd.loadAd(videoId,  new AdRequest.Builder().build());
                            // The interstitial gets an ad unit id but is not loaded here. It loads
                            // only if the rewarded ad fails.
                            FirstInterstitialAd = new InterstitialAd(DrivePlayer.this);
                            FirstInterstitialAd.setAdUnitId(interstitialId);
                        }catch (NullPointerException exception){
                            exception.printStackTrace();
                        }
                    }
                    @Override
                    public void onCancelled(FirebaseError databaseError) {
                    }
                });
            }
        }
    }


    /**
     * Takes the ad ids from SplashActivity.mixList, caches them under the same preference keys as
     * getAdmobId, and loads the rewarded ad synchronously. If mixList is null, the catch swallows
     * the exception, nothing is cached and only the timer will open the video.
     */
    private void getMysqlAdmobId(){
        try {
            String admobinterstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String admobvideoId = SplashActivity.mixList.getAdmobVideoid();
            String appodealld = SplashActivity.mixList.getAdmobAppodealid();
            String bannerId = SplashActivity.mixList.getAdmobBannerid();
            String nativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences settings2 = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = settings2.edit();
            editor2.putString("admobinterstitialId", admobinterstitialId);
            editor2.putString("admobvideoId", admobvideoId);
            editor2.putString("appodealld",appodealld);
            editor2.putString("bannerId",bannerId);
            editor2.putString("nativeId",nativeId);
            editor2.apply();
            SplashActivity.ADMOB_BANNER_ID = bannerId;
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            mRewardedVideoAd.loadAd(admobvideoId,  new AdRequest.Builder().build());
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
        }catch (NullPointerException exception){
            exception.printStackTrace();
        }
    }


    /**
     * Runs a connectivity check on every start, and from the second start onward shows the comment
     * text.
     */
    @Override
    protected void onStart() {
        super.onStart();

        internetCheck.checkInternet(this);

        if (showCommentText>0) {
            commentText.setVisibility(View.VISIBLE);
        }else {
            commentText.setVisibility(View.GONE);
        }
        showCommentText++;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Dismisses any dialog the connectivity check opened, so it does not outlive the paused
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }


    /**
     * On API 23 and later it returns Settings.System.canWrite and, when that is false, sends the
     * user to the write-settings screen for this package. Below API 23 it returns false without
     * checking.
     */
    private boolean checkSystemWritePermission() {
        boolean retVal = false;
        if (Build.VERSION.SDK_INT >= 23) {
            retVal = Settings.System.canWrite(this);
            if (!retVal) {
                openAndroidPermissionsMenu();
            }
        }
        return retVal;
    }

    private void openAndroidPermissionsMenu() {
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Writes 1 or 0 to the system accelerometer-rotation setting. On API 23 and later this needs
     * the write-settings grant that checkSystemWritePermission asks for.
     */
    private void setAutoOrientationEnabled(Context context, boolean enabled) {
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);
    }


    /**
     * Replaces the flags set at the top of onCreate with immersive-sticky and hidden navigation,
     * so a swipe shows the bars only briefly.
     */
    private void FullScreencall() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Wires the last two ads in the chain. The Google interstitial shows itself as soon as it
     * loads and, on failure, loads the Facebook one. The Facebook interstitial shows on load and
     * opens the video when dismissed or on error.
     */
    private void FirstadManage() {

        if (FirstInterstitialAd != null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        FirstInterstitialAd.show();
                    }
                    // If the Google interstitial fails, the chain falls through to the Facebook
                    // interstitial. Its own listener then opens the video on error.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Code to be executed when an ad request fails.
                        try {
                            if (interstitialAd != null) {
                                interstitialAd.loadAd();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // Once an ad is visible the fallback timer must stop, or it would open the
                    // video underneath the ad.
                    @Override
                    public void onAdOpened() {
                        // Code to be executed when the ad is displayed.
                        try {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Code to be executed when the user has left the app.
                    }
                    // Opens the video after the ad closes, unless something already opened it.
                    @Override
                    public void onAdClosed() {
                        // Code to be executed when the interstitial ad is closed.
                        if (!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }
                    }
                });
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }

            // This block sits outside the null check above, so it runs even when the Google
            // interstitial was never created.
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        try {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }

                    }

                    // A Facebook load or show error is the end of the ad chain, so the video opens
                    // directly.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Show the ad
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

            }
    }

    /**
     * The single exit of every ad path. It marks the video as handled, stops the dialog and timer,
     * then opens the link and logs it. With an empty url nothing opens and nothing is logged, but
     * the dialog is still dismissed.
     */
    private void playVideoIfAdNotShow(){
        // Set before any work, so callbacks arriving during or after this call skip opening the
        // video again.
        videoShowOrNot = true;
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The recent entry is written only after openApp returns without throwing. An
            // ActivityNotFoundException from openApp skips recentListAdd.
            if (!url.equalsIgnoreCase("")) {
                openApp();
                recentListAdd();
            }
        }catch (IllegalArgumentException | ActivityNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends the link to the Drive app when appInstalledOrNot reports it present. Otherwise it
     * starts a plain view intent for any handler, whose ActivityNotFoundException is caught by the
     * caller.
     */
    private void openApp() {
        boolean appInstalled = appInstalledOrNot();
        if (appInstalled) {
            try {
                // Restricting the intent to the Drive package makes the link open there without a
                // chooser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.google.android.apps.docs");
                startActivity(intent);
            } catch (WindowManager.BadTokenException | NullPointerException exception) {
                exception.printStackTrace();
            }
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Asks the package manager for the Drive package, returning false when it is not found. Below
     * KitKat the manager is never fetched, so the method returns true and openApp targets the
     * Drive package.
     */
    private boolean appInstalledOrNot() {
        PackageManager pm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                pm = this.getPackageManager();
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }
        if (pm != null) {
            try {
                pm.getPackageInfo("com.google.android.apps.docs", PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException | RuntimeException exception) {
                exception.printStackTrace();
                return false;
            }
        }
        return true;
    }


    /**
     * When flag is 1, back clears the stack above PlayerActivity and returns to it. Any other
     * value uses the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (flag == 1) {
            Intent intent = new Intent(DrivePlayer.this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Releases both ads and stops the timer whenever the screen stops. Returning from the Drive
     * app later therefore shows no ads again, and the timer cannot fire in the background.
     */
    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.destroy(this);
            }
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }catch (IllegalArgumentException e){
            super.onStop();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Saves a record of the opened title under weatherspaceRecentWatch, then the refer number,
     * then a new push key, in the database whose location is stored under the "recent" preference.
     * The record is skipped when that preference is missing or "false".
     */
    private void recentListAdd(){

        // A category of "false" becomes "webSeries" only when the industry is web series.
        // The second branch repeats the same test.
        if(catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")){
            catergory = "webSeries";
        }else if(catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")){
            catergory = "webSeries";
        }else if(Industry.equalsIgnoreCase("short movie")){
            // The short-movie case overrides any category passed in, but only when the web-series
            // test above did not match.
            catergory = "short movie";
        }

        // For example, with latest at its default "false" and episode "S1E3", the stored latest
        // becomes "S1E3".
        if (latest.equalsIgnoreCase("FALSE")) {
            latest = episode;
        }
        SharedPreferences settings = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        // The default refer number is used as the child key when none was saved, so all such
        // records share one bucket.
        String myRefer  = settings.getString("myRefer","PRI98036");
        boolean ifValueExistElseIsExist = true;
        Map<String, String> map = new HashMap<>();
        map.put("referNo",myRefer);
        map.put("ImageUrlHorizontal", horizontalImage);
        map.put("ImageUrlVertical", verticalImage);
        map.put("driveImageUrlHorizontal",driveHorizontalImage);
        map.put("driveImageUrlVertical",driveVerticalImage);
        map.put("Industry", Industry);
        map.put("activity", activity);
        map.put("catergory", catergory);
        map.put("htmlFile", htmlFile);
        map.put("keyName", key);
        map.put("latest", latest);
        map.put("latestCatergory", latestCatergory);
        map.put("movieName", movieName);
        map.put("pathName", path);
        map.put("downloadUrlOne", downloadUrlFirst);
        map.put("downloadUrlSecond", downloadUrlSecond);
        map.put("directOne", directLinkFirst);
        map.put("directSecond", directLinkSecond);
        map.put("imbd", imbd);
        map.put("rating", rating);
        map.put("videoUrl", url);
        map.put("videoUrlSecond", secondUrl);
        // Position and duration start at "0" because nothing is played inside this app.
        map.put("currentTime", "0");
        map.put("totalTime", "0");

        String firebaseDynamicUrl = "false";
        try {
            SharedPreferences settings3 = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            firebaseDynamicUrl = settings3.getString("recent", "false");

            if(firebaseDynamicUrl==null){
                ifValueExistElseIsExist = true;
            }else {
                if (firebaseDynamicUrl.equalsIgnoreCase("false")){
                    ifValueExistElseIsExist = false;
                }else {
                    ifValueExistElseIsExist = true;
                }
            }

        }catch (NullPointerException exception){
            exception.printStackTrace();
            ifValueExistElseIsExist = true;
        }

        // Taken together, the checks above mean the write happens only when the "recent" value is
        // non-null and not "false", ignoring case.
        if (firebaseDynamicUrl!=null){
            if (ifValueExistElseIsExist && !firebaseDynamicUrl.equalsIgnoreCase("false")){
                StringBuilder strBuilder = new StringBuilder(firebaseDynamicUrl);
                // Drops the last character of the stored value before using it as the database
                // location. For example, "abc/" becomes "abc".
                strBuilder.deleteCharAt(firebaseDynamicUrl.length() - 1);
                DatabaseReference database = FirebaseDatabase.getInstance(strBuilder.toString()).getReference();
                String key = database.push().getKey();
                if(key!=null) {
                    if(myRefer!=null) {
                        // The write runs without waiting for a result, and both result listeners
                        // are empty, so a failed write goes unnoticed.
                        database.child("weatherspaceRecentWatch").child(myRefer).child(key).setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // Write was successful!


                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Write failed


                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * The rewarded ad is the first in the chain and is shown as soon as it loads.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        mRewardedVideoAd.show();
    }

    /**
     * Stops the fallback timer and dialog when the rewarded video appears, for the same reason as
     * the interstitial open callbacks.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Opens the video when the rewarded ad closes, whether or not a reward was earned.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (!videoShowOrNot) {
            playVideoIfAdNotShow();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed rewarded ad moves the chain on to the Google interstitial. Its listener, if
     * FirstadManage attached one, shows it or falls through to the Facebook ad.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
