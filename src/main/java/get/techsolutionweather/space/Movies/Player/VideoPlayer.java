package get.techsolutionweather.space.Movies.Player;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The in-app player screen, opened for titles whose activity code is "1" (direct video links).
 */
public class VideoPlayer extends AppCompatActivity {
}
