/*
 * Robolectric tests for the home screen's web series tab and the series detail screen, on both the
 * Firebase route and the own-server route. Each test first writes settings or rows under the
 * database root, because the screens read that data when they load. The tab helper starts home and
 * switches to the tab. openEach taps every tile and keeps one detail intent per series and season,
 * and detail() launches the Paper Kites S2 one. Assertions read the intents the app starts from
 * the application shadow's queue, so every step that triggers navigation is followed by a call to
 * started().
 */
package get.techsolutionweather.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.Firebase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import get.techsolutionweather.space.Adapter.CatergoryAdapter;
import get.techsolutionweather.space.Movies.Download.InnerDownloadActivity;
import get.techsolutionweather.space.Movies.Extra.FilterActivity;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.TrailerPlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import get.techsolutionweather.space.Movies.WebSeries.WebSeriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The web series tab and a series' detail, on both backends, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class WebSeriesJobsTest {

    /**
     * Root of every database path the tests write to, such as settings under weatherspaceadmob and
     * rows under webSeries.
     */
    private static final String DB = "https://sample.firebaseio.example/";

    @Before
    public void setUp() {
        // Backends come up before the statics below are reset, so each test begins from the same
        // data and flags.
        AppRunner.startBackends();
        // Static fields are not cleared when a new activity starts, so they are reset here; a
        // config fetched in one test would otherwise leak into the next.
        SplashActivity.mixList = null;
        WebDetailActivity.allEpisodeListFlag = true;
    }

    /** Starts the app (on the own-server route when asked), opens home's web series tab: its view. */
    private View tab(boolean ownServer, boolean configFetched) {
        // The route setting has to be written before home() starts the app, because it is in place
        // when the app reads it.
        if (ownServer) {
            new Firebase(DB + "weatherspaceadmob/forPathFirebaseUseOrNot").setValue("false");
        }
        PlayerActivity home = AppRunner.home();
        // Drops the intents queued while the app started, so that started() later returns only
        // intents caused by the test's own taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (!configFetched) {
            // as after the process was restarted: the settings are kept, the fetched config is not
            SplashActivity.mixList = null;
        }
        // Page index 2 of home's pager is the web series tab. The run that follows gives the tab
        // time to fetch and bind its lists.
        home.viewPager.setCurrentItem(2);
        AppRunner.run(3000);
        return AppRunner.tab(home, WebSeriesActivity.class);
    }

    /**
     * The common case, where the config from the start-up fetch is still in memory.
     */
    private View tab(boolean ownServer) {
        return tab(ownServer, true);
    }

    /** Taps the poster of each tile of the tab's list: the detail intents, one per series and season. */
    private List<Intent> openEach(View tab) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        List<Intent> opened = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // Walks adapter positions rather than attached children, so tiles below the fold are
        // reached as well.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // so each tile is scrolled into view and given time to bind first.
            list.scrollToPosition(i);
            AppRunner.run(100);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image).performClick();
            Intent intent = started();
            // Deduplicates on key plus season, for example "Paper Kites" and "S2" give "Paper
            // KitesS2". A repeat tile is skipped, and the result keeps first-seen order.
            if (seen.add(intent.getStringExtra("key") + intent.getStringExtra("season"))) {
                opened.add(intent);
            }
        }
        return opened;
    }

    /** The detail of Paper Kites S2 opened from the tab, loaded. */
    private Activity detail() {
        // Uses the Firebase route. Season intents are tried in tab order until the wanted one
        // turns up.
        for (Intent season : openEach(tab(false))) {
            if (season.getStringExtra("key").equals("Paper Kites") && season.getStringExtra("season").equals("S2")) {
                Activity detail = AppRunner.launch(season);
                AppRunner.run(1000);
                return detail;
            }
        }
        // Reached only when no tile carries both the key and the season.
        throw new AssertionError("Paper Kites S2 is not in the tab");
    }

    private static Intent started() {
        // Takes the next queued intent off the queue, or null when none is left. Tests that expect
        // no navigation rely on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the row at the position as a finger would. */
    private static void tap(RecyclerView list, int position) {
        // getChildAt counts attached children, not adapter positions, so the index matches the
        // episode only while the strip is scrolled to its start.
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // A real down and up pair, 50 ms apart and 5 px inside the row's corner, reaches listeners
        // that watch touches, which performClick on the row would not.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        AppRunner.run(1000);
    }

    @Test
    public void firebaseTabShowsTheSeriesGridAndOpensTheirDetail() {
        // Uses the default Firebase route with the fetched config.
        View tab = tab(false);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Three columns means grid mode rather than the rows layout.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(AppRunner.texts(tab.findViewById(R.id.sliderView)).contains("Night Watch"));
        List<Intent> opened = openEach(tab);
        // The sample holds four distinct series and season pairs. The first tile is Paper Kites
        // S2.
        assertEquals(4, opened.size());
        assertEquals(WebDetailActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("Paper Kites", opened.get(0).getStringExtra("key"));
        assertEquals("S2", opened.get(0).getStringExtra("season"));
    }

    @Test
    public void coldOwnServerStartPicksTheWebSeriesSettingForTheGrid() {
        // the sample's OnlyLatestListValue (movies) is "false", OnlyLatestListWebSeriesValue "true"
        RecyclerView list = tab(true, false).findViewById(R.id.recyclerView);
        // Even with no fetched config, the tab uses the web series setting ("true" gives the grid)
        // and not the movies one.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // A lower bound, so later additions to the sample rows do not break the test.
        assertTrue(list.getAdapter().getItemCount() >= 4);
    }

    @Test
    public void rowsModeShowsLatestAndPopularThenGenresOnCollapseAndScrollsToTop() {
        // Turning the web series latest-only setting off selects the rows layout.
        new Firebase(DB + "weatherspaceonlyLatestListWebSeries/value").setValue("false");
        View tab = tab(false);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter() instanceof CatergoryAdapter);
        // Before collapse there are only the two leading rows.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = AppRunner.texts(list);
        assertEquals("Latest", texts.get(0));
        // Titles in the rows are cut to ten characters plus "...".
        assertTrue(texts.contains("Night Watc..."));
        // The first row's inner list holds all four sample series.
        assertEquals(4, ((RecyclerView) list.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        ((AppBarLayout) tab.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        AppRunner.run(500);
        // Collapsing the app bar appends the genre rows, growing the list from 2 to 13 rows with
        // the sample data.
        assertEquals(13, list.getAdapter().getItemCount());
        // The scroll-up button appears once the bar is collapsed, and after it is tapped it is
        // gone again.
        View up = tab.findViewById(R.id.scrollUpImage);
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
        AppRunner.run(500);
        assertEquals(View.GONE, up.getVisibility());
    }

    @Test
    public void filterButtonOpensTheWebSeriesFilter() {
        tab(false).findViewById(R.id.filterImage).performClick();
        Intent filter = started();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The extras tell the filter which content type it filters and which flag it runs under.
        assertEquals("webSeries", filter.getStringExtra("name"));
        assertEquals(1, filter.getIntExtra("flagName", 0));
    }

    @Test
    public void refreshShowsANewSeries() throws Exception {
        View tab = tab(false);
        // Copies sample row a10 and gives it a new keyName, so the copy counts as a new series. It
        // is written only after the tab has loaded.
        Map<?, ?> row = new Gson().fromJson(sample("a10"), Map.class);
        ((Map<String, Object>) row).put("keyName", "Blue Harbour");
        new Firebase(DB + "webSeries/c10").setValue(row);
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refreshPage);
        // SwipeRefreshLayout exposes no getter for its listener, so the private field is read by
        // reflection and onRefresh is called as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppRunner.run(3000);
        // The spinner must be stopped, and the grid must grow from four to five tiles.
        assertEquals(false, refresh.isRefreshing());
        assertEquals(5, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    private static JsonObject sample(String id) throws Exception {
        // The path is relative to the working directory. The reader is closed by
        // try-with-resources.
        try (FileReader reader = new FileReader("stubs/data/firebase.json")) {
            // Returns the webSeries object with that id, or null if the id is absent.
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("webSeries").getAsJsonObject(id);
        }
    }

    /** Opens each season from the tab and plays each of its episodes on server 1. */
    private void playsEachEpisodeOfEachSeason(boolean ownServer) {
        // Collects the simple names of the player classes reached, to check that every kind of
        // player is exercised.
        Set<String> players = new HashSet<>();
        int plays = 0;
        for (Intent season : openEach(tab(ownServer))) {
            Activity detail = AppRunner.launch(season);
            AppRunner.run(1000);
            RecyclerView strip = detail.findViewById(R.id.episodeList);
            int episodes = strip.getAdapter().getItemCount();
            // Episode numbers are 1-based, while the strip's child index is episode minus one.
            for (int episode = 1; episode <= episodes; episode++) {
                // tapping the episode already open does nothing
                tap(strip, episode - 1);
                // playLayout opens the server choice, and button1 picks server 1.
                detail.findViewById(R.id.playLayout).performClick();
                detail.findViewById(R.id.button1).performClick();
                Intent player = started();
                // The expected file name is derived from the extras. Paper Kites S2 episode 1
                // gives "paper-kites" + "-" + "s2" + "e" + 1, which is "paper-kites-s2e1".
                String htmlFile = season.getStringExtra("key").toLowerCase().replace(' ', '-') + "-"
                        + season.getStringExtra("season").toLowerCase() + "e" + episode;
                assertEquals(htmlFile, player.getStringExtra("htmlFile"));
                assertTrue(player.getStringExtra("url").contains(htmlFile));
                assertEquals(String.valueOf(episode), player.getStringExtra("episode"));
                String code = player.getStringExtra("activity");
                // Activity code "1" maps to VideoPlayer, "2" to Youtube, and any other code to
                // DrivePlayer.
                Class<?> expected = code.equals("1") ? VideoPlayer.class : code.equals("2") ? Youtube.class : DrivePlayer.class;
                assertEquals(expected.getName(), player.getComponent().getClassName());
                players.add(expected.getSimpleName());
                plays++;
            }
        }
        // The four sample seasons hold eight episodes in all, and all three player kinds must
        // appear.
        assertEquals(8, plays);
        assertEquals(3, players.size());
    }

    @Test
    public void firebaseDetailPlaysEachEpisodeOfEachSeasonThroughItsPlayer() {
        playsEachEpisodeOfEachSeason(false);
    }

    @Test
    public void ownServerDetailPlaysEachEpisodeOfEachSeasonThroughItsPlayer() {
        playsEachEpisodeOfEachSeason(true);
    }

    @Test
    public void detailShowsTheSeriesInformation() {
        List<String> texts = AppRunner.texts(detail().getWindow().getDecorView());
        for (String shown : new String[] {"Paper Kites", "2", "English", "7.6/10", "Drama, Romance, Comedy", "Other Seasons", "You May Also Like"}) {
            // The missing string is used as the failure message, so a failure names the text that
            // is absent.
            assertTrue(shown, texts.contains(shown));
        }
    }

    @Test
    public void serverWithoutVideoPointsToTheOther() {
        Activity detail = detail();
        detail.findViewById(R.id.playLayout).performClick();
        // button2 picks server 2, which has no video for this episode.
        detail.findViewById(R.id.button2).performClick();
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());
        // Only a toast is shown; no player is started.
        assertNull(started());
    }

    @Test
    public void downloadOpensTheDownloadScreenForTheEpisodeOnScreen() {
        Activity detail = detail();
        // Child index 1 is episode 2, which then becomes the episode on screen.
        tap(detail.findViewById(R.id.episodeList), 1);
        detail.findViewById(R.id.downloadIcon).performClick();
        Intent download = started();
        assertEquals(InnerDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("2", download.getStringExtra("episode"));
        assertEquals("S2", download.getStringExtra("path"));
        // The name follows the format "<series> Season-<n> Episode <e>".
        assertEquals("Paper Kites Season-2 Episode 2", download.getStringExtra("movieName"));
        assertTrue(download.getStringExtra("downloadUrlFirst").endsWith("paper-kites-s2e2.mp4"));
    }

    @Test
    public void trailerPlaysTheSeriesTrailer() {
        // The trailer comes from the series itself, not from the selected episode.
        detail().findViewById(R.id.trailerButton).performClick();
        Intent trailer = started();
        assertEquals(TrailerPlayer.class.getName(), trailer.getComponent().getClassName());
        assertTrue(trailer.getStringExtra("url").endsWith("paper-kites-trailer.mp4"));
    }

    @Test
    public void shareSendsTheEpisodeLink() {
        detail().findViewById(R.id.shareButton).performClick();
        AppRunner.run(500);
        // The started intent is a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Without a tap, the detail opens on episode 1, so the link and title name episode 1.
        assertTrue(text, text.contains("link=paper-kites-s2e1") && text.contains("Paper Kites Season-2 Episode 1"));
    }

    @Test
    public void suggestionsOpenAnotherSeries() {
        RecyclerView suggestions = detail().findViewById(R.id.recommenderList);
        assertEquals(4, suggestions.getAdapter().getItemCount());
        // Position 3 is the last of the four suggestions.
        suggestions.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image).performClick();
        assertEquals("Night Watch", started().getStringExtra("key"));
    }

    @Test
    public void saveAddsTheSeriesToThePlaylistAndASecondTapTakesItOut() {
        Activity detail = detail();
        // The playlist node is keyed by the myRefer value stored in the app's preferences, with
        // the given fallback when that value is unset.
        String playlist = DB + "weatherspacePlaylist/" + detail.getSharedPreferences("WeatherSpaceAllValues", 0).getString("myRefer", "PRI98036");
        // The grey icon saves the series. After that, the blue icon is the one that removes it.
        detail.findViewById(R.id.savegrey).performClick();
        AppRunner.run(500);
        assertEquals(List.of("Paper Kites Season-2 Episode 1"), AppRunner.childValues(playlist, "movieName"));
        detail.findViewById(R.id.saveblue).performClick();
        AppRunner.run(500);
        assertEquals(List.of(), AppRunner.childValues(playlist, "movieName"));
    }

    @Test
    public void suggestionsFromManySeriesLeaveOutTheOpenOne() throws Exception {
        // 28 more series, 32 in all, of which the open series has two seasons
        for (int i = 0; i < 28; i++) {
            // Each copy of a10 gets its own keyName and is stored under c0 to c27, so all of them
            // count as distinct series.
            Map<?, ?> row = new Gson().fromJson(sample("a10"), Map.class);
            ((Map<String, Object>) row).put("keyName", "Series " + i);
            new Firebase(DB + "webSeries/c" + i).setValue(row);
        }
        // 31 can be drawn; the two seasons of the open series are passed over
        assertEquals(28, ((RecyclerView) detail().findViewById(R.id.recommenderList)).getAdapter().getItemCount());
    }

    @Test
    public void otherSeasonsAreSortedByNumberAndOpenTheirSeason() throws Exception {
        for (String season : new String[] {"S10", "S3"}) {
            // Copies sample row b20 under new season names S10 and S3. Each copy is keyed by its
            // season, so neither overwrites b20.
            Map<?, ?> row = new Gson().fromJson(sample("b20"), Map.class);
            ((Map<String, Object>) row).put("pathName", season);
            new Firebase(DB + "webSeries/b" + season).setValue(row);
        }
        RecyclerView seasons = detail().findViewById(R.id.seasonList);
        List<String> order = new ArrayList<>();
        for (int i = 0; i < seasons.getAdapter().getItemCount(); i++) {
            seasons.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image).performClick();
            order.add(started().getStringExtra("season"));
        }
        // The order is numeric: a string sort would give S1, S10, S3. The open S2 is left out of
        // the list.
        assertEquals(List.of("S1", "S3", "S10"), order);
    }

    @Test
    public void seasonSettingOffHidesOtherSeasons() {
        // Turning the season setting off before the detail opens hides both the heading and the
        // list.
        new Firebase(DB + "weatherspaceadmob/webSeriesSeason").setValue("false");
        Activity detail = detail();
        assertEquals(View.GONE, detail.findViewById(R.id.seasonTxt).getVisibility());
        // The season list is never given an adapter at all; it is not just left empty.
        assertNull(((RecyclerView) detail.findViewById(R.id.seasonList)).getAdapter());
    }

    @Test
    public void backClosesTheDetailOrReturnsHomeFromALink() {
        // The first intent from the tab, which is Paper Kites S2.
        Intent fromTab = openEach(tab(false)).get(0);
        Activity detail = AppRunner.launch(fromTab);
        detail.findViewById(R.id.crossButton).performClick();
        assertTrue(detail.isFinishing());
        // Opened from the tab, closing only finishes the detail and starts nothing.
        assertNull(started());

        // Copies the tab intent, so the only difference is recentBackFlag 5. With that flag,
        // closing the detail also starts home.
        Activity linked = AppRunner.launch(new Intent(fromTab).putExtra("recentBackFlag", 5));
        linked.findViewById(R.id.crossButton).performClick();
        Intent home = started();
        assertEquals(PlayerActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(linked.isFinishing());
    }
}
