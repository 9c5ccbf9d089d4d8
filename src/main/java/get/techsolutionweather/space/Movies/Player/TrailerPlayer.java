package get.techsolutionweather.space.Movies.Player;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The trailer player screen; the detail screens open it with the trailer link as the "url" extra.
 */
public class TrailerPlayer extends AppCompatActivity {
}
