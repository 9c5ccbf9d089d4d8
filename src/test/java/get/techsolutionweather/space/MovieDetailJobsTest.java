/*
 * Robolectric tests that follow a title from its home tile to DetailActivity, then to the players,
 * the watch history and the downloads. setUp opens home once for each test, and tap finds a tile
 * by its visible text and clicks it. The screen the tap starts is then launched and waited on.
 * click presses views in the given order and returns the next activity intent, or null, so a test
 * can chain a play button with a server choice. The static
 * WebDetailActivity.MovieDataOnlineLoadFirstTime is reset to true each time; one test sets it to
 * false so the cached AllListMovieData list is used instead of an online load.
 */
package get.techsolutionweather.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Lib.DownloadSongService;
import get.techsolutionweather.space.Movies.Download.DownloadManagerOwn;
import get.techsolutionweather.space.Movies.Download.InnerDownloadActivity;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.TrailerPlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.Movies.Recent.WatchLaterActivity;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The movie detail screen, the players and the downloads, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailJobsTest {

    /**
     * Expected URLs use the stub server's default port 8765.
     */
    private static final String SERVER = "http://127.0.0.1:8765/";
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    private Activity home;

    @Before
    public void setUp() {
        AppRunner.startBackends();
        // This static survives between tests, so it is reset here to make each detail screen load
        // online first.
        WebDetailActivity.MovieDataOnlineLoadFirstTime = true;
        prefs = app.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        home = AppRunner.home();
        // Home is given time to fill its tiles before tap searches its view tree for a title's
        // text.
        AppRunner.run(2000);
    }

    /** Taps the title's tile on the home screen and opens the screen that the tap starts. */
    private Activity tap(String title) {
        View tile = AppRunner.find(home.getWindow().getDecorView(), title);
        // The matched view is often a text view inside the tile; the walk climbs parents until it
        // reaches the view that owns the click listener.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        Activity next = AppRunner.next();
        AppRunner.run(2000);
        return next;
    }

    private static List<String> texts(Activity activity) {
        return AppRunner.texts(activity.getWindow().getDecorView());
    }

    /** Clicks the views with these ids in turn and returns the intent of the screen that opens. */
    private Intent click(Activity activity, int... ids) {
        // Order matters: playLayout opens the choice, and then button1 or button2 picks server 1
        // or 2.
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
        AppRunner.run(500);
        // Null when the clicks started no activity, as with a missing link.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheTitleItsPartsAndSuggestions() {
        Activity detail = tap("Iron Monsoon Part 2");
        assertEquals(DetailActivity.class, detail.getClass());
        List<String> texts = texts(detail);
        // The detail shows quality, language, industry, genre and rating, the action labels, the
        // other parts and the recommendations.
        assertTrue(texts.containsAll(List.of("Iron Monsoon Part 2", "HD 720p", "Hindi", "Bollywood", "Action", "7.3/10")));
        assertTrue(texts.containsAll(List.of("Like", "Save", "Share", "Download")));
        assertTrue(texts.containsAll(List.of("Parts", "Part- 1", "Recommended", "Iron Monsoon Part 1", "Temple Road")));
        detail.findViewById(R.id.crossButton).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void saveAddsTheTitleToThePlaylistAndASecondTapTakesItOut() {
        // The playlist node is keyed by this install's refer code; save adds a child whose
        // htmlFile is the title's code.
        String playlist = "https://sample.firebaseio.example/weatherspacePlaylist/" + prefs.getString("myRefer", "PRI98036");
        Activity detail = tap("River of Stars");
        detail.findViewById(R.id.savegrey).performClick();
        AppRunner.run(500);
        assertEquals(List.of("river-of-stars"), AppRunner.childValues(playlist, "htmlFile"));
        // Once saved, the grey icon is replaced by the blue one, and tapping blue removes the
        // entry and shows grey again.
        detail.findViewById(R.id.saveblue).performClick();
        AppRunner.run(500);
        assertEquals(List.of(), AppRunner.childValues(playlist, "htmlFile"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.savegrey).getVisibility());
    }

    @Test
    public void databaseSettingTakesThePlayLinksAndPartsFromTheServer() {
        prefs.edit().putString("databaseUseOrNot", "true").apply();
        Activity detail = tap("Iron Monsoon Part 2");
        // shown by the notificationMovie.php reply, before the 3 s timer that would show it anyway
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoPlayLayout).getVisibility());
        assertTrue(texts(detail).contains("Part- 1"));
    }

    @Test
    public void playOpensThePlayerThatTheActivityCodeNames() {
        // The same play button starts a different player for each title: a direct video, a video
        // id for Youtube, or a drive link.
        Intent video = click(tap("River of Stars"), R.id.playLayout, R.id.button1);
        assertEquals(VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(SERVER + "video/river-of-stars.mp4", video.getStringExtra("url"));
        Intent youtube = click(tap("Harbor Lights"), R.id.playLayout, R.id.button1);
        assertEquals(Youtube.class.getName(), youtube.getComponent().getClassName());
        assertEquals("yt-harbor-lights", youtube.getStringExtra("url"));
        Intent drive = click(tap("Iron Monsoon Part 2"), R.id.playLayout, R.id.button1);
        assertEquals(DrivePlayer.class.getName(), drive.getComponent().getClassName());
        assertEquals(SERVER + "drive/iron-monsoon-2", drive.getStringExtra("url"));
    }

    @Test
    public void trailerAndShareButtons() {
        Activity detail = tap("River of Stars");
        Intent trailer = click(detail, R.id.trailerButton);
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        VideoView trailerView = AppRunner.launch(trailer).findViewById(R.id.videoView);
        // The trailer player sets the trailer's URL on its VideoView.
        assertEquals(SERVER + "video/river-of-stars-trailer.mp4", shadowOf(trailerView).getVideoURIString());

        Intent chooser = click(detail, R.id.shareButton);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text carries a link whose link parameter is the title's htmlFile.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://links.example/?link=river-of-stars&"));
    }

    @Test
    public void videoPlayerPlaysTheUrlFromTheGivenTime() {
        Intent intent = click(tap("River of Stars"), R.id.playLayout, R.id.button1);
        VideoView fromStart = AppRunner.launch(intent).findViewById(R.id.videoView);
        assertEquals(SERVER + "video/river-of-stars.mp4", shadowOf(fromStart).getVideoURIString());
        assertEquals(0, fromStart.getCurrentPosition());
        assertTrue(fromStart.isPlaying());
        // currentTime is passed as a string of milliseconds; "5000" starts the view at 5000.
        VideoView resumed = AppRunner.launch(intent.putExtra("currentTime", "5000")).findViewById(R.id.videoView);
        assertEquals(5000, resumed.getCurrentPosition());
    }

    @Test
    public void playersGoOnWithoutAdsAndWriteTheWatchHistory() {
        Intent video = click(tap("River of Stars"), R.id.playLayout, R.id.button1);
        ActivityController<VideoPlayer> watched = Robolectric.buildActivity(VideoPlayer.class, video).setup();
        VideoView view = watched.get().findViewById(R.id.videoView);
        // 5400000 ms is a 90-minute title, seeked to 1800000 ms (30 minutes); the pause records
        // that position in the watch history.
        shadowOf(view).setDuration(5400000);
        view.seekTo(1800000);
        watched.pause();
        AppRunner.launch(click(tap("Harbor Lights"), R.id.playLayout, R.id.button1));
        AppRunner.launch(click(tap("Iron Monsoon Part 2"), R.id.playLayout, R.id.button1));
        // With no ads loaded, the drive player goes on after the wait and hands the drive URL to
        // an ACTION_VIEW intent.
        AppRunner.run(13000);
        Intent drive = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, drive.getAction());
        assertEquals(SERVER + "drive/iron-monsoon-2", drive.getDataString());

        Activity history = AppRunner.launch(new Intent(app, WatchLaterActivity.class));
        AppRunner.run(3000);
        assertTrue(texts(history).containsAll(List.of("River of Stars", "Harbor Lights", "Iron Monsoon Part 2")));

        // newest first: the River of Stars row shows how far it was watched and plays on from there
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Newest first: River of Stars was played first of the three, so it sits at position 2 and
        // is scrolled into view before its holder is read.
        list.scrollToPosition(2);
        AppRunner.run(100);
        View river = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("River of Stars", ((TextView) river.findViewById(R.id.movieName)).getText().toString());
        ProgressBar bar = river.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1800000, bar.getProgress());
        // Clears the activities left by earlier launches so the next one is the row's tap.
        shadowOf(app).clearNextStartedActivities();
        river.performClick();
        VideoView again = AppRunner.launch(shadowOf(app).getNextStartedActivity()).findViewById(R.id.videoView);
        // Tapping the row plays from the recorded 1800000 ms.
        assertEquals(1800000, again.getCurrentPosition());
    }

    @Test
    public void downloadQueuesTheTitleAndTheDownloadsScreenListsIt() {
        Intent intent = click(tap("River of Stars"), R.id.downloadIcon);
        Activity download = AppRunner.launch(intent);
        assertEquals(InnerDownloadActivity.class, download.getClass());
        AppRunner.run(1000);
        // The size is unknown before any request, so it shows N/A.
        assertTrue(texts(download).containsAll(List.of("River of Stars", "Size : N/A")));

        // The permission is granted first so button1 starts the service instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.findViewById(R.id.button1).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), service.getComponent().getClassName());
        // Running the service enqueues the request, and the manager's first row holds the title's
        // download URL.
        Robolectric.buildService(DownloadSongService.class, service).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            assertTrue(cursor.moveToFirst());
            assertEquals(SERVER + "download/river-of-stars.mp4", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
        }
        Activity downloads = AppRunner.launch(new Intent(app, DownloadManagerOwn.class));
        // The downloads screen lists the file under the title's name with the .mp4 extension.
        assertTrue(texts(downloads).get(1).startsWith("River of Stars.mp4"));
    }

    @Test
    public void missingLinksNameTheOtherServer() {
        Activity detail = tap("River of Stars");
        // River of Stars has no server-2 link, so nothing starts and the toast names server 1; the
        // download screen does the same and starts no service.
        assertNull(click(detail, R.id.playLayout, R.id.button2));
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());
        Activity download = AppRunner.launch(click(detail, R.id.downloadIcon));
        download.findViewById(R.id.button2).performClick();
        assertEquals("Try On Server 1 to Download", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void downloadBehindAnAdOpensWhenTheAdFails() {
        // "0" puts the download screen behind an ad; with no ad it still opens.
        prefs.edit().putString("downloadButtonShowOrNot", "0").apply();
        Intent intent = click(tap("River of Stars"), R.id.downloadIcon);
        assertEquals(InnerDownloadActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void partsPastTwentyAreAllShownInOrder() {
        List<JustAddedMessages> parts = new ArrayList<>();
        // 25 parts are stored from 25 down to 1, each with its number as the part field, which
        // getPath returns.
        for (int part = 25; part >= 1; part--) {
            parts.add(new JustAddedMessages("3", "h", "v", "u", "FALSE", "d", "FALSE", "Hindi", "FALSE", "Saga " + part,
                    "7", "Action", "HD 720p", "saga-" + part, "Bollywood", "FALSE", "FALSE", "Iron Monsoon", String.valueOf(part), "FALSE", "FALSE"));
        }
        // Off, so the detail screen reads the parts from the cached AllListMovieData.
        WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
        prefs.edit().putString("AllListMovieData", new Gson().toJson(parts)).apply();
        tap("Iron Monsoon Part 2");
        List<JustAddedMessages> shown = new Gson().fromJson(prefs.getString("movieParts", "[]"),
                new TypeToken<List<JustAddedMessages>>() { }.getType());
        // The screen stores the parts it shows under movieParts: all 25, in ascending order from 1
        // to 25, past the first twenty.
        assertEquals(25, shown.size());
        for (int part = 1; part <= 25; part++) {
            assertEquals(String.valueOf(part), shown.get(part - 1).getPath());
        }
    }
}
