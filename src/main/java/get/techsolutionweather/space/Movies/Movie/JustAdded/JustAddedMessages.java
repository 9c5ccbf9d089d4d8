/*
 * The app's item record. Most items are titles, whose fields are named as the keys of the
 * Firebase nodes and of the own server's JSON, so that Gson writes and reads the cached lists
 * under those same keys. Other constructors make the slider ad marker, a search history entry, a
 * row of category names, an own-ad banner and an app of the share sheet.
 */
package get.techsolutionweather.space.Movies.Movie.JustAdded;

import android.graphics.drawable.Drawable;

public class JustAddedMessages {
    /**
     * Any field a constructor does not assign stays null (false for showFacbookAd).
     */
    private String id,activity,ImageUrlHorizontal,ImageUrlVertical,videoUrl,videoUrlSecond,downloadUrlOne,downloadUrlSecond,directOne,directSecond,
            movieName,imbd,catergory,rating,htmlFile,Industry,latest,latestCatergory,keyName,pathName,driveImageUrlHorizontal,driveImageUrlVertical;
    private boolean showFacbookAd;
    private String searchText,imageUrl,advertismentUrl,appName,packageName;
    /**
     * The play position and length of a recent-watch entry (keys of weatherspaceRecentWatch), in
     * milliseconds; null on other rows.
     */
    private String currentTime,totalTime;
    private String[] catergoryList;
    /**
     * The share sheet's app icon. It is left out of the Gson cache, which cannot hold a Drawable.
     */
    private transient Drawable icon;

    /**
     * A title, with its fields in the order of the server's keys.
     */
    public JustAddedMessages(String activity, String ImageUrlHorizontal, String ImageUrlVertical, String videoUrl, String videoUrlSecond,
                             String downloadUrlOne, String downloadUrlSecond, String directOne, String directSecond, String movieName,
                             String imbd, String catergory, String rating, String htmlFile, String Industry, String latest,
                             String latestCatergory, String keyName, String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.activity = activity;
        this.ImageUrlHorizontal = ImageUrlHorizontal;
        this.ImageUrlVertical = ImageUrlVertical;
        this.videoUrl = videoUrl;
        this.videoUrlSecond = videoUrlSecond;
        this.downloadUrlOne = downloadUrlOne;
        this.downloadUrlSecond = downloadUrlSecond;
        this.directOne = directOne;
        this.directSecond = directSecond;
        this.movieName = movieName;
        this.imbd = imbd;
        this.catergory = catergory;
        this.rating = rating;
        this.htmlFile = htmlFile;
        this.Industry = Industry;
        this.latest = latest;
        this.latestCatergory = latestCatergory;
        this.keyName = keyName;
        this.pathName = pathName;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    /**
     * A title from the own server, which also sends its row id.
     */
    public JustAddedMessages(String id, String activity, String ImageUrlHorizontal, String ImageUrlVertical, String videoUrl, String videoUrlSecond,
                             String downloadUrlOne, String downloadUrlSecond, String directOne, String directSecond, String movieName,
                             String imbd, String catergory, String rating, String htmlFile, String Industry, String latest,
                             String latestCatergory, String keyName, String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this(activity, ImageUrlHorizontal, ImageUrlVertical, videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne, directSecond,
                movieName, imbd, catergory, rating, htmlFile, Industry, latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical);
        this.id = id;
    }

    /**
     * A short movie, which carries only the fields that its list shows and plays.
     */
    public JustAddedMessages(String Industry, String activity, String ImageUrlHorizontal, String ImageUrlVertical, String movieName, String imbd,
                             String videoUrl, String htmlFile, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.Industry = Industry;
        this.activity = activity;
        this.ImageUrlHorizontal = ImageUrlHorizontal;
        this.ImageUrlVertical = ImageUrlVertical;
        this.movieName = movieName;
        this.imbd = imbd;
        this.videoUrl = videoUrl;
        this.htmlFile = htmlFile;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    /**
     * The marker of an ad slot in the poster slider and the lists.
     */
    public JustAddedMessages(boolean showFacbookAd) {
        this.showFacbookAd = showFacbookAd;
    }

    /**
     * An entry of the search history.
     */
    public JustAddedMessages(String searchText) {
        this.searchText = searchText;
    }

    /**
     * The row of category names that heads the home list.
     */
    public JustAddedMessages(String[] catergoryList) {
        this.catergoryList = catergoryList;
    }

    /**
     * An own-ad banner: its image and the address that a tap opens.
     */
    public JustAddedMessages(String imageUrl, String advertismentUrl) {
        this.imageUrl = imageUrl;
        this.advertismentUrl = advertismentUrl;
    }

    /**
     * An app of the share sheet.
     */
    public JustAddedMessages(Drawable icon, String appName, String packageName) {
        this.icon = icon;
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getActivity() {
        return activity;
    }

    public String getImageUrlHorizontal() {
        return ImageUrlHorizontal;
    }

    public String getImageUrlVertical() {
        return ImageUrlVertical;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUrlSecond() {
        return videoUrlSecond;
    }

    public String getDownloadUrlFirst() {
        return downloadUrlOne;
    }

    public String getDownloadUrlSecond() {
        return downloadUrlSecond;
    }

    public String getDirectLinkFirst() {
        return directOne;
    }

    public String getDirectLinkSecond() {
        return directSecond;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImbd() {
        return imbd;
    }

    public String getCatergory() {
        return catergory;
    }

    public String getRating() {
        return rating;
    }

    public String getHtmlFile() {
        return htmlFile;
    }

    public String getIndustry() {
        return Industry;
    }

    public String getLatest() {
        return latest;
    }

    public String getLatestCatergory() {
        return latestCatergory;
    }

    public String getKey() {
        return keyName;
    }

    public String getPath() {
        return pathName;
    }

    public String getDriveImageUrlHorizontal() {
        return driveImageUrlHorizontal;
    }

    public String getDriveImageUrlVertical() {
        return driveImageUrlVertical;
    }

    /** Sets the play position and length that a recent-watch entry stores. */
    public void setTimes(String currentTime, String totalTime) {
        this.currentTime = currentTime;
        this.totalTime = totalTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public boolean isShowFacbookAd() {
        return showFacbookAd;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdverstimentUrl() {
        return advertismentUrl;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
