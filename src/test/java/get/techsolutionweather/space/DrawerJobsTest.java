/*
 * Robolectric tests that open the home screen's drawer, tap an item by its adapter position and
 * check the screen, dialog or intent that results. Before the app reads anything, each test seeds
 * the Firebase backend by writing values at paths under DB. Some tests also set keys in the app's
 * own preferences file to switch it to the own-server route. setUp starts the backends and clears
 * the static SplashActivity.mixList, so a value one test leaves there is not seen by the next.
 * Started activities and services are read from the application's shadow, and dialogs from
 * ShadowDialog. The last tests reach the app-closed screen from a fresh launch and open share
 * links through the activity whose intent filter resolves them.
 */
package get.techsolutionweather.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.os.strictmode.Violation;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import get.techsolutionweather.space.Lib.DownloadSongService;
import get.techsolutionweather.space.Movies.Extra.AppCloseActivity;
import get.techsolutionweather.space.Movies.Extra.NewInformationActivity;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.NavigiationDrawer.ChatWithAdmin;
import get.techsolutionweather.space.NavigiationDrawer.Invite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The drawer's items, chat with admin, the app-closed screen and share links. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {

    /**
     * Root of the Firebase database that the tests write to; each path appended to it is a node
     * the app reads, such as the version, chat or settings nodes.
     */
    private static final String DB = "https://sample.firebaseio.example/";
    /**
     * The port comes from the system property stub.server.port and defaults to 8765, giving the
     * local address the expected URLs are built from, so those expectations follow the port when
     * it is overridden.
     */
    private static final String SERVER = "http://127.0.0.1:" + Integer.getInteger("stub.server.port", 8765) + "/";
    private Application app;
    /**
     * Same preferences file the app writes, so a test can read values the app stored (myRefer,
     * ImageUrlShare) and preset switches such as firebaseUseOrNot before a screen opens.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppRunner.startBackends();
        // Cleared because newInformationFromTheOwnServerAlsoRefreshesTheSettings asserts on this
        // static after the screen fills it, and a value left by an earlier test would hide whether
        // it was refreshed.
        SplashActivity.mixList = null;
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
    }

    /** Home's drawer, opened. */
    private RecyclerView drawer() {
        Activity home = AppRunner.home();
        // Clicking this view is what opens the drawer; the drawer list is returned only after the
        // run so its items are laid out.
        home.findViewById(R.id.silderLinear).performClick();
        AppRunner.run(500);
        return home.findViewById(R.id.drawerList);
    }

    /** Taps the drawer's item and returns the intent that it started. */
    private Intent tap(RecyclerView drawer, int item) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled into view and given time before the click.
        drawer.scrollToPosition(item);
        AppRunner.run(100);
        drawer.findViewHolderForAdapterPosition(item).itemView.performClick();
        AppRunner.run(3000);
        // Pops the next started activity, so each tap sees only its own intent; it is null when
        // the tap opened a dialog instead, which is what the update-check tests assert.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackSendsAMessageAndReadsItBackUnderTheReferNumber() {
        // Seeds a thread under a refer code other than this install's, so the test can show that
        // the chat screen loads only the user's own thread and not every node under
        // weatherspaceChatMessage.
        new Firebase(DB + "weatherspaceChatMessage/PRI98036/m1").setValue(new java.util.HashMap<>(java.util.Map.of(
                "message", "Another user's thread", "time", "10:00", "date", "1-1-2026", "whoSend", "user", "seen", "true")));
        RecyclerView drawer = drawer();
        Activity chat = AppRunner.launch(tap(drawer, 0));
        assertEquals(ChatWithAdmin.class, chat.getClass());
        assertFalse(AppRunner.texts(chat.findViewById(R.id.chatRecylerView)).contains("Another user's thread"));
        ((EditText) chat.findViewById(R.id.message)).setText("Hello admin");
        chat.findViewById(R.id.sendButton).performClick();
        AppRunner.run(500);
        // After a send the midPanel is gone and the message appears in the list.
        assertEquals(View.GONE, chat.findViewById(R.id.midPanel).getVisibility());
        assertTrue(AppRunner.texts(chat.findViewById(R.id.chatRecylerView)).contains("Hello admin"));

        // A one-element array because the anonymous listener can only capture effectively final
        // locals; the loop leaves the last child's message in it.
        final Object[] stored = new Object[1];
        // Reads back under the refer code the app stored in myRefer, which shows the message was
        // written to this install's own thread.
        new Firebase(DB + "weatherspaceChatMessage/" + prefs.getString("myRefer", null)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot thread) {
                for (DataSnapshot message : thread.getChildren()) {
                    stored[0] = message.child("message").getValue();
                }
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        AppRunner.run(100);
        assertEquals("Hello admin", stored[0]);

        // A second open of item 0 must rebuild the list from the database: the sent message is
        // there and the other thread is still left out.
        Activity again = AppRunner.launch(tap(drawer, 0));
        AppRunner.run(500);
        assertTrue(AppRunner.texts(again.findViewById(R.id.chatRecylerView)).contains("Hello admin"));
        assertFalse(AppRunner.texts(again.findViewById(R.id.chatRecylerView)).contains("Another user's thread"));
    }

    @Test
    public void inviteShowsTheLinkWhenItComesThenCopiesAndShares() throws IOException {
        // Only create() runs at first, so the share button can be checked as not clickable before
        // the link has been fetched.
        ActivityController<Invite> controller = Robolectric.buildActivity(Invite.class, tap(drawer(), 1)).create();
        Invite invite = controller.get();
        View share = invite.findViewById(R.id.shareButton);
        assertFalse(share.isClickable());
        // The rest of the lifecycle runs, and after the wait the link is shown and the button
        // becomes clickable.
        controller.start().postCreate(null).resume().visible();
        AppRunner.run(1000);
        String link = SERVER + "apk/WeatherSpace.apk";
        assertEquals(link, text(invite, R.id.sharelinkText));
        assertTrue(share.isClickable());
        // Fetching the link also stores the share image address under ImageUrlShare.
        assertEquals(SERVER + "img/share.png", prefs.getString("ImageUrlShare", null));

        invite.findViewById(R.id.taptoCopy).performClick();
        assertEquals(link, ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        share.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the real share intent in EXTRA_INTENT, whose text ends with the link.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        List<Violation> violations = new ArrayList<>();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyListener(Runnable::run, violations::add).build());
        invite.findViewById(R.id.shareApk).performClick();
        share.performClick();
        // The VM policy is global, so it is reset to LAX before the asserts run, in case one
        // fails.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        assertEquals(List.of(), violations);
        chooser = shadowOf(app).getNextStartedActivity();
        Uri apk = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Builds the FileProvider from the manifest entry for the app's authority so the content
        // Uri in EXTRA_STREAM can be opened; reading a value of zero or more means at least one
        // byte is there.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager().resolveContentProvider("get.techsolutionweather.space.fileprovider", 0));
        assertTrue(app.getContentResolver().openInputStream(apk).read() >= 0);
    }

    @Test
    public void privacyShowsThePrivacyText() {
        Activity privacy = AppRunner.launch(tap(drawer(), 2));
        assertEquals(privacy.getString(R.string.privacy_text), text(privacy, R.id.privacyText));
    }

    @Test
    public void downloadsListEachDownloadOfTheAppWithItsState() {
        RecyclerView drawer = drawer();
        String[] names = {"a.apk", "b.mp4", "c.mp4", "d.mp4", "e.mp4"};
        for (String name : names) {
            // Each started service enqueues one request, so the manager's requests 0 to 4 follow
            // the order of names.
            Robolectric.buildService(DownloadSongService.class,
                    DownloadSongService.getDownloadService(app, SERVER + "download/" + name, "DownloadManager/", name))
                    .create().startCommand(0, 1);
        }
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        int[] states = {DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED,
                DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED};
        // Request i gets states[i], pairing the five names with pending, running, paused,
        // successful and failed.
        for (int i = 0; i < states.length; i++) {
            shadowOf(manager.getRequest(i)).setStatus(states[i]);
        }
        // 80 of 200 bytes gives the "Downloading 40%" expected for b.mp4.
        shadowOf(manager.getRequest(1)).setTotalSize(200);
        shadowOf(manager.getRequest(1)).setBytesSoFar(80);

        Activity downloads = AppRunner.launch(tap(drawer, 3));
        ListView list = downloads.findViewById(R.id.downloadList);
        // Each row shows the file name, a newline, then the word for its state: Waiting,
        // Downloading with a percent, Paused, Downloaded or Failed.
        String[] shown = {"a.apk\nWaiting", "b.mp4\nDownloading 40%", "c.mp4\nPaused", "d.mp4\nDownloaded", "e.mp4\nFailed"};
        assertEquals(shown.length, list.getCount());
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], list.getItemAtPosition(i));
        }
    }

    @Test
    public void telegramOpensTheLinkInTheAppOrItsStorePage() {
        RecyclerView drawer = drawer();
        // Without the messenger's package installed, item 4 opens its store page by market URI.
        assertEquals(Uri.parse("market://details?id=org.telegram.messenger"), tap(drawer, 4).getData());
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Once the package is installed, the same tap targets that package directly with the
        // channel link.
        shadowOf(app.getPackageManager()).installPackage(telegram);
        Intent open = tap(drawer, 4);
        assertEquals("org.telegram.messenger", open.getPackage());
        assertEquals("https://t.me/samplechannel", open.getDataString());
    }

    @Test
    public void newInformationShowsItsTitleMessageAndImageFromFirebase() {
        NewInformationActivity info = (NewInformationActivity) AppRunner.launch(tap(drawer(), 5));
        AppRunner.run(500);
        assertEquals("New in this version", text(info, R.id.title));
        assertEquals("Web series now have seasons.", text(info, R.id.message));
    }

    @Test
    public void newInformationFromTheOwnServerAlsoRefreshesTheSettings() {
        RecyclerView drawer = drawer();
        // Firebase gets a different title, so the expected title can only have come from the own
        // server, because firebaseUseOrNot is "false".
        new Firebase(DB + "weatherspaceNewInformationTitle/title").setValue("Not from the server");
        prefs.edit().putString("firebaseUseOrNot", "false").apply();
        Activity info = AppRunner.launch(tap(drawer, 5));
        AppRunner.run(2000);
        assertEquals("New in this version", text(info, R.id.title));
        assertEquals("Web series now have seasons.", text(info, R.id.message));
        // Reading from the server also updates the static settings object that SplashActivity
        // holds.
        assertEquals("New in this version", SplashActivity.mixList.getNewInformationTitle());
    }

    @Test
    public void withoutNewInformationTheSixthItemChecksForUpdates() {
        // With the new-information icon switched off, the drawer has 6 items instead of 7, and
        // position 5 becomes the update check.
        new Firebase(DB + "weatherspaceadmob/newInfoShowIconOrNot").setValue("false");
        RecyclerView drawer = drawer();
        assertEquals(6, drawer.getAdapter().getItemCount());
        // The update check starts no activity; its answer comes as a dialog.
        assertNull(tap(drawer, 5));
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("You are using the latest version of Weather Space."));
    }

    @Test
    public void updateCheckComparesVersionsThenTheUpdateButtonOpensTheLinkOrDownloads() {
        RecyclerView drawer = drawer();
        assertNull(tap(drawer, 6));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(latest.getWindow().getDecorView()).contains("You are using the latest version of Weather Space."));

        // playstoreUpdateShow "false" and a version value of 2 make the next check offer an update
        // whose button opens the apk link.
        new Firebase(DB + "weatherspaceappVersion/current/playstoreUpdateShow").setValue("false");
        new Firebase(DB + "weatherspaceappVersion/current/value").setValue("2");
        AppRunner.run(500);
        // A check reads the version once: the change shows nothing until the next tap.
        assertEquals(latest, ShadowDialog.getLatestDialog());
        assertNull(tap(drawer, 6));
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotEquals(latest, update);
        assertEquals("A new version of Weather Space is ready.", ((TextView) update.findViewById(R.id.text)).getText().toString());
        update.findViewById(R.id.update).performClick();
        assertEquals(SERVER + "apk/WeatherSpace.apk", shadowOf(app).getNextStartedActivity().getDataString());

        // flag "2" switches the update button from opening the link to downloading, which first
        // needs the storage permission.
        new Firebase(DB + "weatherspaceappVersion/current/flag").setValue("2");
        assertNull(tap(drawer, 6));
        ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
        // No download starts before the permission is granted.
        assertNull(shadowOf(app).getNextStartedService());
        // The permission is asked on home, which gets the user's answer.
        PlayerActivity home = (PlayerActivity) drawer.getContext();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 and result 0 (PERMISSION_GRANTED) stand in for the user's answer, which
        // home turns into the download service start.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // Bundles have no value equality, so the extras are compared through toString against the
        // intent getDownloadService builds for the same apk.
        assertEquals(DownloadSongService.getDownloadService(app, SERVER + "apk/WeatherSpace.apk", "DownloadManager/",
                "WeatherSpace").getExtras().toString(), shadowOf(app).getNextStartedService().getExtras().toString());
    }

    @Test
    public void updateCheckOnTheOwnServerRouteReadsTheServersVersion() {
        // forPathFirebaseUseOrNot "false" makes the app store "false" under firebaseUseOrNot at
        // start, so the update check reads the server's version and ignores the value 2 written to
        // Firebase.
        new Firebase(DB + "weatherspaceadmob/forPathFirebaseUseOrNot").setValue("false");
        new Firebase(DB + "weatherspaceappVersion/current/value").setValue("2");
        RecyclerView drawer = drawer();
        assertEquals("false", prefs.getString("firebaseUseOrNot", null));
        assertNull(tap(drawer, 6));
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("You are using the latest version of Weather Space."));
    }

    /** Starts the app with the settings' appClose on, as the app-closed screen is reached. */
    private Activity appClosed() {
        // With appClose on, launching from the launcher leads to AppCloseActivity rather than
        // home.
        new Firebase(DB + "weatherspaceadmob/appClose").setValue("true");
        AppRunner.launch(AppRunner.launcherIntent());
        AppRunner.run(2000);
        Activity closed = AppRunner.next();
        assertEquals(AppCloseActivity.class, closed.getClass());
        AppRunner.run(1000);
        return closed;
    }

    @Test
    public void appClosedScreenShowsItsTextsAndItsButtonOpensTheStore() {
        Activity closed = appClosed();
        assertEquals("This app has moved", text(closed, R.id.title));
        assertEquals("Please install the new app", text(closed, R.id.subTitle));
        assertEquals("support@weatherspace.example", text(closed, R.id.contactText));
        assertEquals("Update", text(closed, R.id.buttonText));
        // In the default mode the download location is hidden, and the button opens the apk link
        // with ACTION_VIEW.
        assertEquals(View.GONE, closed.findViewById(R.id.downloadLocation).getVisibility());
        closed.findViewById(R.id.downloadButton).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(SERVER + "apk/WeatherSpace.apk", store.getDataString());
    }

    @Test
    public void appClosedScreenInDownloadModeDownloadsTheApk() {
        // flag "0" turns on download mode: the location shows and, with the permission granted,
        // the button starts DownloadSongService for the apk.
        new Firebase(DB + "weatherspaceFinalAppClose/flag").setValue("0");
        Activity closed = appClosed();
        assertEquals(View.VISIBLE, closed.findViewById(R.id.downloadLocation).getVisibility());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        closed.findViewById(R.id.downloadButton).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), download.getComponent().getClassName());
        assertEquals(DownloadSongService.getDownloadService(app, SERVER + "apk/WeatherSpace.apk", "DownloadManager/",
                "WeatherSpace.apk").getExtras().toString(), download.getExtras().toString());
    }

    @Test
    public void appClosedScreenTakesItsTextsFromTheOwnServer() {
        new Firebase(DB + "weatherspaceFinalAppClose/title").setValue("Not from the server");
        // Switches to the own-server route with mysqlPathForAllPath as the server; urlPath is
        // removed, so the screen is filled from that path alone.
        prefs.edit().putString("firebaseUseOrNot", "false").putString("mysqlPathForAllPath", SERVER)
                .remove("urlPath").apply();
        Activity closed = AppRunner.launch(new Intent(app, AppCloseActivity.class));
        AppRunner.run(2000);
        assertEquals("This app has moved", text(closed, R.id.title));
        // The server's reply also fills the app name.
        assertEquals("WeatherSpace.apk", text(closed, R.id.appName));
    }

    /** Opens the link as Android does: the activity whose intent filter takes it gets the intent. */
    private Intent openLink(String htmlFile) {
        // A share link carries the title's htmlFile in its link parameter; the BROWSABLE category
        // is needed for a filter that takes web links to match.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?link=" + htmlFile
                + "&apn=get.techsolutionweather.space&amv=1&efr=1")).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity picks the activity whose intent filter takes the link, and setClassName
        // makes the intent explicit so launch goes to it.
        Intent share = new Intent(view).setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        AppRunner.launch(share);
        AppRunner.run(1000);
        // The screen that handles the link starts the player, or starts nothing when the title is
        // unknown.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void shareLinkOpensThePlayerOfItsTitleEvenBeforeTheFirstStart() {
        // home is never opened here, so the link is resolved without the data a first start loads.
        Intent player = openLink("river-of-stars");
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(SERVER + "video/river-of-stars.mp4", player.getStringExtra("url"));
        assertEquals("River of Stars", player.getStringExtra("movieName"));
    }

    @Test
    public void shareLinkOfAnEpisodeFindsItInTheSeriesAndAnUnknownOneSaysSo() {
        AppRunner.home();
        // An episode code is looked up in the series, and its player is Youtube with the episode's
        // id as url.
        Intent player = openLink("night-watch-s2e1");
        assertEquals(Youtube.class.getName(), player.getComponent().getClassName());
        assertEquals("yt-night-watch-s2e1", player.getStringExtra("url"));

        // An unknown title starts nothing and shows the expired-link toast.
        assertNull(openLink("no-such-title"));
        assertEquals("This link is expire please watch other videos", ShadowToast.getTextOfLatestToast());
    }
}
