package get.techsolutionweather.space.Movies.Recent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The recent screen that the watch history returns to on Back.
 */
public class RecentActivity extends AppCompatActivity {
}
