/*
 * Robolectric tests of the home screen: its tab count, drawer size and toolbar buttons, the
 * loading layer on a first run, the drawer poster, and the dialogs that Firebase values switch on
 * at a later start. laterHome clears activityFetchData before opening home, which is the state in
 * which those dialogs are read. nextStarted and classOf turn a started intent into its target
 * class, so a test can compare the class directly. The last test launches the app with a "key"
 * extra and checks which screen the code leads to, including the fallbacks for an unknown title
 * and a server that fails.
 */
package get.techsolutionweather.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.Firebase;
import com.google.android.material.tabs.TabLayout;

import get.techsolutionweather.space.Movies.Download.DownloadManagerOwn;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Recent.RecentActivity;
import get.techsolutionweather.space.Movies.Search.SearchActivity;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home with its tabs, drawer and dialogs, and opening a shared link. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static final String DB = "https://sample.firebaseio.example/";
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppRunner.startBackends();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
    }

    /** A later start, when the install is registered: the settings dialogs are read. */
    private PlayerActivity laterHome() {
        // activityFetchData false marks the install as registered, so home reads the settings
        // dialogs instead of the first-start path.
        prefs.edit().putBoolean("activityFetchData", false).apply();
        return AppRunner.home();
    }

    private Class<?> nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null both when nothing started and when the intent has no component, so an
        // implicit intent never reaches classOf.
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so callers need not declare it; the test app's classes
            // are always loadable.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void homeShowsTabsDrawerAndButtons() {
        PlayerActivity home = AppRunner.home();
        assertEquals(4, ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals(4, home.viewPager.getAdapter().getCount());
        RecyclerView drawer = home.findViewById(R.id.drawerList);
        // 7 drawer items with the new-information icon shown; DrawerJobsTest gets 6 with it off.
        assertEquals(7, drawer.getAdapter().getItemCount());
        // Opening home stores this install's refer code under myRefer.
        assertNotNull(prefs.getString("myRefer", null));

        // These buttons are static fields on PlayerActivity, so they refer to the most recently
        // created home.
        PlayerActivity.searchButton.performClick();
        assertEquals(SearchActivity.class, nextStarted(home));
        PlayerActivity.downloadListButton.performClick();
        assertEquals(DownloadManagerOwn.class, nextStarted(home));
        PlayerActivity.backButton.performClick();
        assertEquals(RecentActivity.class, nextStarted(home));
    }

    @Test
    public void firstRunLoadingLayerStaysUntilTheTitlesArrive() {
        // With no latestTab data, home keeps the loading layer up and the pager hidden, and
        // firstTimeLoadDataComplete is not cleared.
        new Firebase(DB + "latestTab").removeValue();
        PlayerActivity waiting = AppRunner.home();
        assertEquals(View.VISIBLE, PlayerActivity.loadingLayout.getVisibility());
        assertEquals(View.GONE, waiting.viewPager.getVisibility());
        assertTrue(prefs.getBoolean("firstTimeLoadDataComplete", true));

        // Restarting the backends restores the data, so a second home hides the layer, clears the
        // flag and caches the latest titles under latestList.
        AppRunner.startBackends();
        PlayerActivity home = AppRunner.home();
        assertEquals(View.GONE, PlayerActivity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, home.viewPager.getVisibility());
        assertFalse(prefs.getBoolean("firstTimeLoadDataComplete", true));
        assertTrue(prefs.getString("latestList", "").contains("River of Stars"));
    }

    @Test
    public void drawerPosterOpensItsTitle() {
        PlayerActivity home = laterHome();
        home.findViewById(R.id.poster).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class, classOf(intent));
        assertEquals("River of Stars", intent.getStringExtra("movieName"));
    }

    @Test
    public void updateDialogOpensTheLinkOrDownloadsTheApk() {
        // Version value 2 offers an update, and playstoreUpdateShow "false" makes the button open
        // the apk link rather than a store page.
        new Firebase(DB + "weatherspaceappVersion/current/value").setValue("2");
        new Firebase(DB + "weatherspaceappVersion/current/playstoreUpdateShow").setValue("false");
        PlayerActivity home = laterHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("A new version of Weather Space is ready.", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertReadable(dialog);
        dialog.findViewById(R.id.update).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1:8765/apk/WeatherSpace.apk", open.getDataString());

        // flag "2" makes the same button download instead; granting the permission first lets the
        // service start at once, with a toast.
        new Firebase(DB + "weatherspaceappVersion/current/flag").setValue("2");
        AppRunner.run(500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
        assertEquals("Downloading start", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(home).getNextStartedService());
    }

    /** The dialog's text is laid out at most of the screen's width, not a word a line. */
    private static void assertReadable(Dialog dialog) {
        int text = dialog.findViewById(R.id.text).getWidth();
        // The text view must be wider than half the display, which rules out a dialog laid out a
        // word per line.
        assertTrue(text > dialog.getContext().getResources().getDisplayMetrics().widthPixels / 2);
    }

    @Test
    public void rateDialogOpensTheStore() {
        // The rating box opens the store page for the app's package, and showRatingBox is then
        // stored as false so it is not offered again.
        new Firebase(DB + "weatherspaceshowRatingBox/value").setValue("true");
        PlayerActivity home = laterHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(100);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("get.techsolutionweather.space"));
        assertFalse(prefs.getBoolean("showRatingBox", true));
    }

    @Test
    public void appCloseMessageExitsTheApp() {
        // appClose on shows the closed-version dialog, whose exit button finishes home.
        new Firebase(DB + "weatherspaceappClose/value").setValue("true");
        PlayerActivity home = laterHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("This version is closed.", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        assertReadable(dialog);
        dialog.findViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareDialogListsAppsAndClosesOnCross() {
        new Firebase(DB + "weatherspaceShareBox/value").setValue("true");
        // The share box needs both the Firebase switch and playVideoFirstTime; closing it with the
        // cross stores shareApkBox as true.
        prefs.edit().putBoolean("playVideoFirstTime", true).apply();
        laterHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((RecyclerView) dialog.findViewById(R.id.shareIconList)).getAdapter());
        dialog.findViewById(R.id.crossButton).performClick();
        AppRunner.run(100);
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("shareApkBox", false));
    }

    @Test
    public void sharedLinkOpensItsDetailScreen() {
        // A launcher intent with a key opens that title: a movie leads to DetailActivity, and an
        // episode code to WebDetailActivity.
        AppRunner.launch(AppRunner.launcherIntent().putExtra("key", "river-of-stars"));
        AppRunner.run(3000);
        assertEquals(DetailActivity.class, classOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        AppRunner.launch(AppRunner.launcherIntent().putExtra("key", "night-watch-s1e2"));
        AppRunner.run(3000);
        Intent series = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebDetailActivity.class, classOf(series));

        // An unknown key shows the expired-link toast and falls back to home.
        AppRunner.launch(AppRunner.launcherIntent().putExtra("key", "no-such-title"));
        AppRunner.run(3000);
        assertEquals("This link is expire please watch other videos", ShadowToast.getTextOfLatestToast());
        assertEquals(PlayerActivity.class, classOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        // With the database route on and urlPath pointed at port 9, the lookup fails, so the
        // slow-internet toast shows and home opens.
        prefs.edit().putString("databaseUseOrNot", "true").putString("urlPath", "http://127.0.0.1:9/").apply();
        AppRunner.launch(AppRunner.launcherIntent().putExtra("key", "river-of-stars"));
        AppRunner.run(3000);
        assertEquals("Your Internet is Very Slow Please Check and Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(PlayerActivity.class, classOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }
}
