package get.techsolutionweather.space.Movies.Extra;

/**
 * The filter screen: the titles of one industry ("name" bollywood, hollywood, hollywoodEnglish,
 * south, punjabi or adult), or the web series ("name" webSeries with "flagName" 1), in the list
 * views, grid and list toggle and refresh of MoreActivity, which reads the same names.
 */
public class FilterActivity extends MoreActivity {
}
