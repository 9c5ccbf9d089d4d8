/*
 * Plain data holder for one season entry. It carries vertical and horizontal poster URLs, each in
 * a plain and a drive variant, plus a key, a season name and a language. Three constructors fill
 * different subsets of these fields, and every field also has a getter and a setter.
 */
package get.techsolutionweather.space.Movies.WebSeries;

public class WebContact {
    /**
     * Any field a constructor does not assign stays null until its setter is called.
     */
    private String posterVerticalUrl,posterHorizontalUrl,drivePosterHorizontalUrl,drivePosterVerticalUrl,key,seasonName,language;

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getDrivePosterHorizontalUrl() {
        return drivePosterHorizontalUrl;
    }

    public void setDrivePosterHorizontalUrl(String drivePosterHorizontalUrl) {
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
    }

    public String getDrivePosterVerticalUrl() {
        return drivePosterVerticalUrl;
    }

    public void setDrivePosterVerticalUrl(String drivePosterVerticalUrl) {
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
    }
/**
 * Fills every field except language, which stays null.
 */
public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key, String seasonName) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
        this.seasonName = seasonName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The only constructor that fills all seven fields.
     */
    public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String           drivePosterVerticalUrl, String key, String seasonName, String language) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
        this.seasonName = seasonName;
        this.language = language;
    }

    /**
     * Leaves seasonName and language null. For objects built here, getSeasonName and getLanguage
     * return null until their setters run.
     */
    public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key){
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
    }

    public String getPosterVerticalUrl() {
        return posterVerticalUrl;
    }

    public void setPosterVerticalUrl(String posterVerticalUrl) {
        this.posterVerticalUrl = posterVerticalUrl;
    }

    public String getPosterHorizontalUrl() {
        return posterHorizontalUrl;
    }

    public void setPosterHorizontalUrl(String posterHorizontalUrl) {
        this.posterHorizontalUrl = posterHorizontalUrl;
    }
}
