/*
 * Runs home's just-added and short-films tabs, the search screen and the watch history, and checks
 * their lists, paging, the random pick of short films, the history's order and limit, and which
 * activity each click starts. setUp starts the backends, opens the app's preferences and resets
 * each tab's static startFlag to true, so the tabs load as they would in a new process. tearDown
 * restarts StubServer without custom data when a test pointed it at its own files. Helpers read
 * row names by binding every adapter position, call a SwipeRefreshLayout's refresh listener
 * directly, and build catalogue entries as string maps for Firebase or JSON.
 */
package get.techsolutionweather.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import get.techsolutionweather.space.Movies.Extra.MoreActivity;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Movie.ShortMovies.ShortMoviesActivity;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.Movies.Recent.RecentActivity;
import get.techsolutionweather.space.Movies.Recent.WatchLaterActivity;
import get.techsolutionweather.space.Movies.Search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/**
 * The just added and short films tabs, search and the watch history, run
 * from the start, and the rules they rest on (the random pick, paging, the history's order and
 * limit).
 */
@RunWith(RobolectricTestRunner.class)
public class TabsSearchHistoryJobsTest {

    /**
     * Root of the Firebase database. Node paths are appended to it to seed or remove data.
     */
    private static final String DB = "https://sample.firebaseio.example/";
    /**
     * The app's own preferences file, used to seed cached lists and read saved history.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppRunner.startBackends();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        // A new process: the tabs keep what they showed in static fields.
        for (Class<?> tab : Arrays.asList(JustAddedActivity.class, ShortMoviesActivity.class)) {
            // startFlag is a private static field, so it is read by reflection, and set(null, ...)
            // targets the class rather than an instance.
            Field startFlag = tab.getDeclaredField("startFlag");
            startFlag.setAccessible(true);
            startFlag.set(null, true);
        }
    }

    @After
    public void tearDown() {
        // clearProperty returns the previous value, so the server is restarted only after a test
        // set stub.server.data. It then starts again without that property.
        if (System.clearProperty("stub.server.data") != null) {
            StubServer.stop();
            StubServer.start();
        }
    }

    @Test
    public void justAddedTabShowsNewPrintsAndGridAndOpensATitle() {
        PlayerActivity home = AppRunner.home();
        View tab = AppRunner.tab(home, JustAddedActivity.class);
        RecyclerView strip = tab.findViewById(R.id.newPrintList);
        RecyclerView grid = tab.findViewById(R.id.mixList);
        // four new prints: each shows, with no "more" tile or button
        assertEquals(4, strip.getAdapter().getItemCount());
        // "Iron Monso..." is a title cut short for the strip.
        assertTrue(AppRunner.texts(strip).contains("Iron Monso..."));
        assertFalse(AppRunner.texts(strip).contains("More"));
        assertEquals(View.GONE, tab.findViewById(R.id.newPrintMore).getVisibility());
        // The grid must list the seeded titles in exactly this order.
        assertEquals(Arrays.asList("River of Stars", "Harbor Lights", "Fields of Gold", "Iron Monsoon Part 2"), names(grid, R.id.movieName));

        // A grid image click starts DetailActivity with the title's htmlFile in "shareUrl", a
        // lowercase name with dashes such as "river-of-stars".
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image).performClick();
        Intent detail = next();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("river-of-stars", detail.getStringExtra("shareUrl"));
    }

    @Test
    public void justAddedPagesBy50AndTenNewPrintsEndInMore() {
        Map<String, Object> latest = new HashMap<>();
        // Keys run t100 to t159, all the same length, so their string order matches their numeric
        // order.
        for (int i = 0; i < 60; i++) {
            latest.put("t" + (100 + i), title("Title " + i, "1"));
        }
        PlayerActivity home = AppRunner.home();
        View tab = AppRunner.tab(home, JustAddedActivity.class);
        // Written after the tab is already showing, so the tab must update from the change without
        // being reopened.
        new Firebase(DB + "latest").setValue(latest);
        AppRunner.run(1000);
        RecyclerView grid = tab.findViewById(R.id.mixList);
        // The first page holds 50 items. The scroll brings in the other 10 with no run in between,
        // so 60 is asserted at once.
        assertEquals(50, grid.getAdapter().getItemCount());
        grid.scrollBy(0, 100000);
        assertEquals(60, grid.getAdapter().getItemCount());

        RecyclerView strip = tab.findViewById(R.id.newPrintList);
        // The strip holds 10 items. Scrolled to its end, it shows a "More" item, and the
        // newPrintMore button starts MoreActivity with "NewPrintList" in "name".
        assertEquals(10, strip.getAdapter().getItemCount());
        strip.scrollBy(100000, 0);
        AppRunner.run(200);
        assertTrue(AppRunner.texts(strip).contains("More"));
        tab.findViewById(R.id.newPrintMore).performClick();
        Intent more = next();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("NewPrintList", more.getStringExtra("name"));
    }

    @Test
    public void shortFilmsTabPlaysEachFilmInItsPlayerAndOpensDetail() {
        PlayerActivity home = AppRunner.home();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        AppRunner.run(3000);
        RecyclerView list = AppRunner.tab(home, ShortMoviesActivity.class).findViewById(R.id.shortMovieRecyclerView);
        List<String> names = names(list, R.id.name);
        // Compared as sets because the tab shows films in a picked order.
        assertEquals(new HashSet<>(Arrays.asList("The Last Bus", "Paper Boat", "Window Seat")), new HashSet<>(names));

        // Maps each seeded film to the player its click must start. The film's "movieName" extra
        // must match too.
        Map<String, Class<?>> players = new HashMap<>();
        players.put("The Last Bus", Youtube.class);
        players.put("Paper Boat", VideoPlayer.class);
        players.put("Window Seat", DrivePlayer.class);
        for (int i = 0; i < names.size(); i++) {
            // Scrolled to position i first so that position has a view holder to click.
            list.scrollToPosition(i);
            AppRunner.run(100);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image).performClick();
            Intent play = next();
            assertEquals(players.get(names.get(i)).getName(), play.getComponent().getClassName());
            assertEquals(names.get(i), play.getStringExtra("movieName"));
        }
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.detailButton).performClick();
        Intent detail = next();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("short movie", detail.getStringExtra("Catergory"));
        // getIntExtra defaults to 0, so a missing backFlag fails the check against 21.
        assertEquals(21, detail.getIntExtra("backFlag", 0));
    }

    @Test
    public void randomPickAndPagingShowEveryShortFilmOnce() {
        PlayerActivity home = AppRunner.home();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        AppRunner.run(3000);
        View tab = AppRunner.tab(home, ShortMoviesActivity.class);
        RecyclerView list = tab.findViewById(R.id.shortMovieRecyclerView);
        // Runs with 1 film and with 40. Forty is more than the first batch of 30, so that case
        // also checks that scrolling adds the remaining 10.
        for (int count : new int[]{1, 40}) {
            List<JustAddedMessages> films = new ArrayList<>();
            List<String> expected = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Each film gets a distinct name, video and slug, so a repeated or missing film
                // shows up in the sorted comparison.
                films.add(new JustAddedMessages("short movie", "1", "FALSE", "false", "Film " + i, "false", "v" + i, "film-" + i, "FALSE", "false"));
                expected.add("Film " + i);
            }
            // The films are seeded through the shortMovieList preference, which each refresh below
            // reads.
            prefs.edit().putString("shortMovieList", new Gson().toJson(films)).apply();
            // each refresh picks anew; the first film must show whether or not it was picked
            for (int round = 0; round < (count == 1 ? 1 : 12); round++) {
                refresh(tab.findViewById(R.id.refreshPage));
                AppRunner.run(200);
                // The first batch is capped at 30: 1 item for one film, 30 for forty.
                assertEquals(Math.min(count, 30), list.getAdapter().getItemCount());
                list.scrollBy(0, 100000);
                AppRunner.run(200);
                List<String> shown = names(list, R.id.name);
                // Both lists are sorted, so any pick order passes, but each film must appear
                // exactly once.
                shown.sort(null);
                expected.sort(null);
                assertEquals(expected, shown);
            }
        }
        // back from the first tab, the tab shows its first batch again and pages on from there
        ViewPager pager = home.findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        AppRunner.run(500);
        pager.setCurrentItem(3);
        AppRunner.run(500);
        list = AppRunner.tab(home, ShortMoviesActivity.class).findViewById(R.id.shortMovieRecyclerView);
        list.scrollBy(0, 100000);
        AppRunner.run(200);
        // 40 distinct names and 40 items: the tab shown again neither repeats nor loses a film
        // while paging.
        assertEquals(40, new HashSet<>(names(list, R.id.name)).size());
        assertEquals(40, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsATitleByPartOfItsNameAndOpensIt() {
        PlayerActivity home = AppRunner.home();
        home.findViewById(R.id.searchButton).performClick();
        SearchActivity search = (SearchActivity) AppRunner.next();
        AppRunner.run(1500);
        RecyclerView results = search.findViewById(R.id.searchRecylerView);
        // With the box empty, results show the whole catalogue, including a series and a short
        // film.
        assertTrue(names(results, R.id.movieName).containsAll(Arrays.asList("River of Stars", "Paper Kites", "Paper Boat")));

        ((TextView) search.findViewById(R.id.enterTxt)).setText("monsoon");
        AppRunner.run(1500);
        ListView suggestions = search.findViewById(R.id.searchWordList);
        assertEquals(Arrays.asList("Iron Monsoon Part 1", "Iron Monsoon Part 2"), AppRunner.texts(suggestions));
        // Choosing the second suggestion narrows the results to that title. Its click starts
        // DetailActivity with "iron-monsoon-2" in "shareUrl".
        suggestions.performItemClick(suggestions.getChildAt(1), 1, 1);
        AppRunner.run(500);
        assertEquals(Arrays.asList("Iron Monsoon Part 2"), names(results, R.id.movieName));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("iron-monsoon-2", detail.getStringExtra("shareUrl"));

        // back in the box's empty state the search shows as a history chip
        ((TextView) search.findViewById(R.id.enterTxt)).setText("");
        AppRunner.run(1500);
        // The history chip shows the query cut to 15 characters plus "...", followed by the "x"
        // text.
        assertEquals(Arrays.asList("Iron Monsoon Pa...", "x"), AppRunner.texts(search.findViewById(R.id.searchRecylerList)));
    }

    @Test
    public void voiceInputSearchesWhatWasSaid() {
        // urlPath is seeded because SearchActivity is launched directly, without the splash that
        // would otherwise save it.
        prefs.edit().putString("urlPath", "http://127.0.0.1:8765/").apply();
        Activity search = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        search.findViewById(R.id.mac).performClick();
        // The mic button asks for speech recognition through startActivityForResult. The test
        // answers with the single result "harbor".
        Intent speech = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(search).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("harbor"))));
        AppRunner.run(1500);
        // The spoken word fills the suggestions as typed text would.
        assertEquals(Arrays.asList("Harbor Lights"), AppRunner.texts(search.findViewById(R.id.searchWordList)));
    }

    @Test
    public void historyKeepsTheFiveNewestSearchesNewestFirst() {
        prefs.edit().putString("urlPath", "http://127.0.0.1:8765/").apply();
        Activity search = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        TextView box = search.findViewById(R.id.enterTxt);
        ListView suggestions = search.findViewById(R.id.searchWordList);
        List<String> searched = Arrays.asList("River of Stars", "Harbor Lights", "Temple Road", "Fields of Gold", "Paper Boat", "Window Seat");
        // Six searches, each begun from an empty box and ended by picking the first suggestion.
        // With five kept, the oldest, "River of Stars", must drop out.
        for (String name : searched) {
            box.setText("");
            AppRunner.run(1000);
            box.setText(name);
            AppRunner.run(1000);
            suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        }
        // a page that arrives later saves the history again, in the same order
        box.setText("");
        AppRunner.run(1500);
        List<String> stored = new ArrayList<>();
        // searchHistory is saved as a JSON array of JustAddedMessages, each holding its query in
        // searchText.
        for (JustAddedMessages entry : new Gson().fromJson(prefs.getString("searchHistory", null), JustAddedMessages[].class)) {
            stored.add(entry.getSearchText());
        }
        // Newest first, and only five are kept.
        assertEquals(Arrays.asList("Window Seat", "Paper Boat", "Fields of Gold", "Temple Road", "Harbor Lights"), stored);
        assertEquals(5, ((RecyclerView) search.findViewById(R.id.searchRecylerList)).getAdapter().getItemCount());
    }

    @Test
    public void searchPagesBy20AndRefreshStartsOver() throws Exception {
        JsonObject movies = new JsonObject();
        // Keys p100 to p144 sort in numeric order, so the expected order is "Title 0" through
        // "Title 44".
        for (int i = 0; i < 45; i++) {
            movies.add("p" + (100 + i), new Gson().toJsonTree(title("Title " + i, "1")));
        }
        JsonObject catalogue = new JsonObject();
        catalogue.add("allMovie", movies);
        File dir = Files.createTempDirectory("search").toFile();
        // titles.json holds the entries under allMovie, and server.json points the server's
        // catalogue at it. The property is set while the server is stopped, and start() runs after
        // it.
        Files.write(new File(dir, "titles.json").toPath(), catalogue.toString().getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "server.json").toPath(), "{\"catalogue\": \"titles.json\"}".getBytes(StandardCharsets.UTF_8));
        StubServer.stop();
        System.setProperty("stub.server.data", new File(dir, "server.json").getPath());
        StubServer.start();

        prefs.edit().putString("urlPath", "http://127.0.0.1:8765/").apply();
        Activity search = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        AppRunner.run(1000);
        RecyclerView results = search.findViewById(R.id.searchRecylerView);
        // productList is static. The first load holds 20 titles.
        assertEquals(20, SearchActivity.productList.size());
        // Two scrolls load pages two and three: 20 + 20 + 5 = 45 titles, in key order.
        for (int page = 0; page < 2; page++) {
            results.scrollBy(0, 100000);
            AppRunner.run(1000);
        }
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            expected.add("Title " + i);
        }
        List<String> loaded = new ArrayList<>();
        for (JustAddedMessages title : SearchActivity.productList) {
            loaded.add(title.getMovieName());
        }
        assertEquals(expected, loaded);

        refresh(search.findViewById(R.id.refreshList));
        AppRunner.run(1000);
        // After refresh the adapter holds 20 again, and one scroll makes it 40. names must equal
        // the first 40 in order, so the refresh started over rather than appending.
        assertEquals(20, results.getAdapter().getItemCount());
        results.scrollBy(0, 100000);
        AppRunner.run(1000);
        assertEquals(expected.subList(0, 40), names(results, R.id.movieName));
    }

    @Test
    public void playedTitleShowsInHistoryAndPlaysAgain() {
        PlayerActivity home = AppRunner.home();
        // title() uses "2" for activity here. htmlFile and videoUrl are then overridden, so a
        // click must start Youtube with "yt-harbor-lights".
        Map<String, String> played = title("Harbor Lights", "2");
        played.put("htmlFile", "harbor-lights");
        played.put("videoUrl", "yt-harbor-lights");
        played.put("currentTime", "0");
        played.put("totalTime", "0");
        // Pushed under weatherspaceRecentWatch, keyed by the myRefer preference or the fixed
        // fallback when it is unset.
        new Firebase(DB + "weatherspaceRecentWatch/" + prefs.getString("myRefer", "PRI98036")).push().setValue(played);

        // Home's back button opens RecentActivity, whose watchHistory button opens
        // WatchLaterActivity.
        home.findViewById(R.id.backButton).performClick();
        Activity recent = AppRunner.next();
        assertEquals(RecentActivity.class, recent.getClass());
        recent.findViewById(R.id.watchHistory).performClick();
        Activity history = AppRunner.next();
        assertEquals(WatchLaterActivity.class, history.getClass());
        AppRunner.run(500);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Harbor Lights"), names(list, R.id.movieName));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = next();
        assertEquals(Youtube.class.getName(), play.getComponent().getClassName());
        assertEquals("yt-harbor-lights", play.getStringExtra("url"));
        history.onBackPressed();
        // Back from the history starts RecentActivity again.
        assertEquals(RecentActivity.class.getName(), next().getComponent().getClassName());

        // past ten titles the history is cached, and a title played after that still shows first
        Firebase watched = new Firebase(DB + "weatherspaceRecentWatch/" + prefs.getString("myRefer", "PRI98036"));
        for (String name : Arrays.asList("T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10", "Late Title")) {
            played = title(name, "2");
            played.put("currentTime", "0");
            played.put("totalTime", "0");
            watched.push().setValue(played);
            AppRunner.run(100);
            if (name.equals("T10")) {
                // Opening and finishing the history after T10 makes it cache the ten titles before
                // "Late Title" is pushed.
                AppRunner.launch(new Intent(home, WatchLaterActivity.class)).finish();
                AppRunner.run(500);
            }
        }
        list = AppRunner.launch(new Intent(home, WatchLaterActivity.class)).findViewById(R.id.recyclerView);
        AppRunner.run(500);
        assertEquals("Late Title", names(list, R.id.movieName).get(0));
    }

    @Test
    public void tabsLoadFromTheOwnServer() {
        // databaseUse "true" with latest and shortMovie removed, so the 4 grid items and the 3
        // short films can only come from the own server.
        new Firebase(DB + "weatherspaceadmob/databaseUse").setValue("true");
        new Firebase(DB + "latest").removeValue();
        new Firebase(DB + "shortMovie").removeValue();
        PlayerActivity home = AppRunner.home();
        assertEquals(4, ((RecyclerView) AppRunner.tab(home, JustAddedActivity.class).findViewById(R.id.mixList)).getAdapter().getItemCount());
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(3);
        AppRunner.run(3000);
        assertEquals(3, ((RecyclerView) AppRunner.tab(home, ShortMoviesActivity.class).findViewById(R.id.shortMovieRecyclerView)).getAdapter().getItemCount());
    }

    /** The next screen that the app asked for, without launching it. */
    private static Intent next() {
        // Reads the shadow application's queue instead of launching. Each call removes one intent,
        // and it returns null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls the list down: the layout calls its refresh listener. */
    private static void refresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The text of the name view of every row of the list, each bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list, int nameId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every position, so rows off screen are read
            // too, unlike reading the list's laid-out children.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(nameId)).getText().toString());
        }
        return names;
    }

    /** A catalogue entry with every field that the lists read. */
    private static Map<String, String> title(String name, String activity) {
        Map<String, String> title = new HashMap<>();
        for (String field : Arrays.asList("ImageUrlHorizontal", "ImageUrlVertical", "videoUrlSecond", "downloadUrlOne",
                "downloadUrlSecond", "directOne", "directSecond", "imbd", "keyName", "pathName",
                "driveImageUrlHorizontal", "driveImageUrlVertical")) {
            // Every field in this list is set to "FALSE". The fields below get values that rows
            // and filters display.
            title.put(field, "FALSE");
        }
        title.put("activity", activity);
        title.put("movieName", name);
        title.put("catergory", "Drama");
        title.put("rating", "HD 720p");
        title.put("Industry", "Bollywood");
        title.put("latest", "yes");
        title.put("latestCatergory", "FALSE");
        // Both are derived from the name, lowercased with spaces as dashes: "Harbor Lights" gives
        // "harbor-lights" and a video path ending in "/video/harbor-lights.mp4".
        title.put("htmlFile", name.toLowerCase().replace(' ', '-'));
        title.put("videoUrl", "http://127.0.0.1:8765/video/" + name.toLowerCase().replace(' ', '-') + ".mp4");
        return title;
    }
}
