package get.techsolutionweather.space.NavigiationDrawer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy policy screen that the drawer opens.
 */
public class PrivacyActivity extends AppCompatActivity {
}
