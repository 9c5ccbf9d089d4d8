package get.techsolutionweather.space.Movies.Extra;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The filter screen; it is opened with an industry as the "name" extra, or with "webSeries" and
 * "flagName" 1 for the web series.
 */
public class FilterActivity extends AppCompatActivity {
}
