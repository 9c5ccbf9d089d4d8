/*
 * Checks how SplashActivity starts the app, either through Firebase settings or through the own
 * server those settings name, and what it saves in preferences on each route. start launches the
 * splash from the launcher intent, runs it, and returns the activity it moved to. Tests change
 * Firebase nodes or preferences before calling it to pick the route. setUp starts the backends and
 * clears the static mixList, whose being non-null marks that the own-server route ran.
 */
package get.techsolutionweather.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.firebase.client.Firebase;

import get.techsolutionweather.space.Movies.Extra.AppCloseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start through Firebase or through the own server, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {

    private static final String DB = "https://sample.firebaseio.example/";
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppRunner.startBackends();
        // mixList is static, so without this reset a value from an earlier test would make the
        // own-server checks pass or fail wrongly.
        SplashActivity.mixList = null;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
    }

    private Activity start() {
        AppRunner.launch(AppRunner.launcherIntent());
        AppRunner.run(3000);
        return AppRunner.next();
    }

    @Test
    public void firebaseRouteCachesSettingsAndOpensHome() {
        Activity next = start();
        assertEquals(PlayerActivity.class, next.getClass());
        // On the Firebase route, the database root is saved under both mixData and movie, the
        // server base URL under urlPath, and "true" under firebaseUseOrNot.
        assertEquals(DB, prefs.getString("mixData", null));
        assertEquals(DB, prefs.getString("movie", null));
        assertEquals("http://127.0.0.1:8765/", prefs.getString("urlPath", null));
        assertEquals("true", prefs.getString("firebaseUseOrNot", null));
    }

    @Test
    public void aClosedStartOpensNoScreenWhenTheSettingsChangeLater() {
        // setup() runs the splash through resume. After it has opened home it is paused, stopped
        // and destroyed, and a later change under path/recent must start no screen.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, AppRunner.launcherIntent()).setup();
        AppRunner.run(3000);
        assertEquals(PlayerActivity.class, AppRunner.next().getClass());
        splash.pause().stop().destroy();
        new Firebase(DB + "path/recent").setValue("changed");
        AppRunner.run(1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void appCloseTrueOpensAppClosedScreen() {
        // appClose "true" sends the start to AppCloseActivity instead of home.
        new Firebase(DB + "weatherspaceadmob/appClose").setValue("true");
        assertEquals(AppCloseActivity.class, start().getClass());
    }

    @Test
    public void ownServerRouteWhenTheSettingsSaySo() {
        new Firebase(DB + "weatherspaceadmob/forPathFirebaseUseOrNot").setValue("false");
        // The first start saves "false" under firebaseUseOrNot. Removing the cached mixData and
        // movie then makes the second start fetch them through the own server, which fills mixList
        // and saves the same root.
        start();
        assertEquals("false", prefs.getString("firebaseUseOrNot", null));
        prefs.edit().remove("mixData").remove("movie").apply();

        Activity next = start();
        assertEquals(PlayerActivity.class, next.getClass());
        assertNotNull(SplashActivity.mixList);
        assertEquals(DB, prefs.getString("mixData", null));
        assertEquals(DB, prefs.getString("movie", null));
    }

    @Test
    public void missingPathChildSavesNothingAndTheTimerOpensHome() {
        // Without path/userDetail, nothing is saved and no screen opens in the first 3000 ms. Only
        // after a further 28000 ms does the timer show the slow-internet toast and open home
        // anyway.
        new Firebase(DB + "path/userDetail").removeValue();
        AppRunner.launch(AppRunner.launcherIntent());
        AppRunner.run(3000);
        assertNull(AppRunner.next());
        assertNull(prefs.getString("movie", null));
        AppRunner.run(28000);
        assertEquals("Your Internet is Very Slow Please Check and Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(PlayerActivity.class, AppRunner.next().getClass());
    }

    @Test
    public void silentOwnServerFallsBackToFirebase() {
        // firebaseUseOrNot "false" with a server path that gives no answer: home still opens,
        // mixList stays null, and mixData comes from Firebase.
        prefs.edit().putString("firebaseUseOrNot", "false").putString("mysqlPathForAllPath", "http://127.0.0.1:9/").apply();
        Activity next = start();
        assertEquals(PlayerActivity.class, next.getClass());
        assertNull(SplashActivity.mixList);
        assertEquals(DB, prefs.getString("mixData", null));
    }
}
