package get.techsolutionweather.space;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): launches SplashActivity from the launcher intent with both
 * stand-in backends serving the sample data, follows each activity that the app starts, and
 * prints each screen with its texts (and a PNG of it under target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        AppRunner.startBackends();
        Activity activity = AppRunner.launch(AppRunner.launcherIntent());
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            AppRunner.run(Long.getLong("start.seconds", 8) * 1000);
            File png = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            System.out.println("== screen " + screen + ": " + activity.getClass().getName()
                    + (AppRunner.screenshot(activity, png) ? " (" + png + ")" : ""));
            for (String text : AppRunner.texts(activity.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            activity = AppRunner.next();
        }
    }
}
