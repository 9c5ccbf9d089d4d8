/*
 * Creates SplashActivity with Robolectric, running only create, and checks that its layout is
 * inflated: the progress bar exists and is visible, and both bottom layouts exist.
 */
package get.techsolutionweather.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen, started in Robolectric, shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchShowsSplashLayout() {
        // Only onCreate runs, so code in onStart or onResume is not exercised here.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        ProgressBar bar = activity.findViewById(R.id.progress_bar);
        assertNotNull(bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNotNull(activity.findViewById(R.id.bottomLayout));
        assertNotNull(activity.findViewById(R.id.bottomLayout2));
    }
}
