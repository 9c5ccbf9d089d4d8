/*
 * One row of the live search suggestions: a title with its vertical poster, in a plain and a
 * drive variant.
 */
package get.techsolutionweather.space.Movies.Search;

public class SearchList {
    private String name,imageUrl,driveImageUrl;

    public SearchList(String name, String imageUrl, String driveImageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.driveImageUrl = driveImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDriveImageUrl() {
        return driveImageUrl;
    }
}
