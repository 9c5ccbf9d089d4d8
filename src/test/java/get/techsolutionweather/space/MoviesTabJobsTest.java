/*
 * Drives home's Movies tab, the named-list screen (MoreActivity) and the filter screen through
 * Robolectric, and checks what each shows and which activity, service or toast each click
 * produces. Before each test, setUp starts the backends through AppRunner, clears the static
 * SplashActivity.mixList and opens the app's preferences file. Most tests then call moviesTab,
 * which opens home, moves its pager to the Movies page and returns that fragment's view. Some
 * tests first write or remove Firebase nodes under DB, or seed preferences, so the tab loads
 * different data. Started screens are read from the shadow application's queue, and list contents
 * through shownTitles or adapter counts.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.Firebase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import get.techsolutionweather.space.Adapter.FullListAdapter;
import get.techsolutionweather.space.Adapter.MoreListAdapter;
import get.techsolutionweather.space.Adapter.ShortListAdapter;
import get.techsolutionweather.space.Lib.DownloadSongService;
import get.techsolutionweather.space.Movies.Extra.FilterActivity;
import get.techsolutionweather.space.Movies.Extra.MoreActivity;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.Home.MovieFragment;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfiniteViewPager;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import get.techsolutionweather.space.Movies.WebSeries.WebSeriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Home's Movies tab, the named lists (MoreActivity) and the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTabJobsTest {

    /**
     * Root of the Firebase database. Tests append node paths to it to seed or clear data before
     * the app reads it.
     */
    private static final String DB = "https://sample.firebaseio.example/";
    /**
     * Opened under the same file name the app uses, so values seeded here are the ones the app
     * reads, and values the app saves can be checked.
     */
    private SharedPreferences prefs;
    /**
     * Set by moviesTab. Later steps use it as a Context and reach its pager through it.
     */
    private PlayerActivity home;

    @Before
    public void setUp() {
        AppRunner.startBackends();
        // mixList is static and lives across tests in the same JVM. Clearing it lets
        // ownServerRouteFillsTheWholeTab tell from a non-null value that the own-server route ran
        // in that test.
        SplashActivity.mixList = null;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
    }

    /** Starts the app and shows home's Movies tab; returns the tab's view. */
    private View moviesTab() {
        home = AppRunner.home();
        // Selects page 1 of home's pager, the page whose MovieFragment view AppRunner.tab then
        // returns.
        home.viewPager.setCurrentItem(1);
        AppRunner.run(3000);
        return AppRunner.tab(home, MovieFragment.class);
    }

    /**
     * Calls the listener held in SwipeRefreshLayout's private mListener field, which runs the
     * screen's refresh code without a pull gesture. getDeclaredField throws NoSuchFieldException
     * if the field is absent, failing the test.
     */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Pops one intent from the shadow application's queue of started activities, so two calls
     * return two different requests, and null once the queue is empty.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A title of the industry, with "FALSE" (none) in the fields that the lists do not show. */
    private static JustAddedMessages movie(String name, String industry) {
        // Fills the constructor positionally: the name goes into two slots and the industry into
        // one, and every other slot is a fixed value, so only name and industry vary between
        // titles.
        return new JustAddedMessages("1", "FALSE", "FALSE", "FALSE", "FALSE", "FALSE", "FALSE", "Hindi", "FALSE", name, "7",
                "Drama", "HD 720p", name, industry, "yes", "yes", "FALSE", "FALSE", "FALSE", "FALSE");
    }

    /** The names of the titles that an activity's list shows, after it has loaded. */
    private static List<String> shownTitles(Activity activity) {
        // The list is read only after this run, so rows loaded by the activity are laid out first.
        AppRunner.run(3000);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so titles whose rows are off screen are not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.movieName)).getText().toString());
        }
        // Sorting makes the check independent of row order but keeps duplicates, as the action
        // list's two "Iron Monsoon ..." rows show.
        Collections.sort(names);
        return names;
    }

    @Test
    public void sliderServerButtonPlaysTheTitleAndStopsTheSlider() {
        View tab = moviesTab();
        InfiniteViewPager slider = tab.findViewById(R.id.viewPager);
        // The slider page is found by its text "River of Stars" and taken as that text view's
        // parent, so its buttons can be looked up.
        View page = (View) AppRunner.find(slider, "River of Stars").getParent();
        page.findViewById(R.id.imageView).performClick();
        int shown = slider.getCurrentItem();
        // After the image click, an 11000 ms run must leave the slider on the same page, so the
        // click has stopped the slider from advancing.
        AppRunner.run(11000);
        assertEquals(shown, slider.getCurrentItem());
        // Server 2 only shows a toast. Server 1 starts VideoPlayer with the title's video URL in
        // the "url" extra.
        page.findViewById(R.id.button2).performClick();
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.button1).performClick();
        Intent player = started();
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("url").endsWith("/video/river-of-stars.mp4"));
    }

    @Test
    public void rowsShowEveryMatchAndOpenTheDetail() {
        View tab = moviesTab();
        // The row's list is reached from its "Popular" header two parents up. The adapter holds 4
        // titles from the seeded data.
        RecyclerView popular = (RecyclerView) ((ViewGroup) AppRunner.find(tab, "Popular").getParent().getParent()).findViewById(R.id.recyclerView);
        assertEquals(4, popular.getAdapter().getItemCount());
        ((View) AppRunner.find(tab, "River of S...").getParent().getParent()).performClick();
        Intent detail = started();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("River of Stars", detail.getStringExtra("movieName"));
    }

    @Test
    public void messagesBoxFoldsAndBannerDownloadsTheOtherApp() {
        View tab = moviesTab();
        assertTrue(AppRunner.texts(tab).containsAll(Arrays.asList("What's new", "New movies every week", "Try our other app")));
        // The up arrow hides the messages layout and the down arrow shows it again.
        tab.findViewById(R.id.upperArrowButton).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.messagesLayout).getVisibility());
        tab.findViewById(R.id.downArrowButton).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.messagesLayout).getVisibility());
        // The banner's download button both shows a toast and starts DownloadSongService with an
        // APK URL in "url".
        tab.findViewById(R.id.downloadButton).performClick();
        assertEquals("Downloading start", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("/apk/OtherApp.apk"));
    }

    @Test
    public void collapsingAddsGenreRowsRefreshReloadsAndTopScrollsBack() throws Exception {
        View tab = moviesTab();
        RecyclerView rows = tab.findViewById(R.id.recentList);
        AppBarLayout bar = tab.findViewById(R.id.appBarLayout);
        // Collapsing without animation makes the tab add genre rows, raising the adapter from 4
        // items to 19, and shows the scroll-up image.
        bar.setExpanded(false, false);
        AppRunner.run(1000);
        assertEquals(19, rows.getAdapter().getItemCount());
        View top = tab.findViewById(R.id.scrollUpImage);
        assertEquals(View.VISIBLE, top.getVisibility());
        // The scroll-up image expands the bar again, so its top returns to 0.
        top.performClick();
        AppRunner.run(1000);
        assertEquals(0, bar.getTop());
        // Refresh reloads the rows back to the 4 first items and must end with the spinner
        // stopped.
        refresh(tab.findViewById(R.id.refreshPage));
        AppRunner.run(2000);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) tab.findViewById(R.id.refreshPage)).isRefreshing());
    }

    @Test
    public void gridShowsTheLatestPagedBy51AndItsMoreTileOpensTheList() {
        // With this value "true", recentList shows the latestTab titles as a paged grid instead of
        // rows.
        new Firebase(DB + "weatherspaceonlyLatestList/value").setValue("true");
        for (int i = 0; i < 52; i++) {
            // Each title goes through a Gson round trip to a Map, so Firebase stores its fields as
            // child nodes that the app reads back.
            new Firebase(DB + "latestTab/p" + i).setValue(new Gson().fromJson(new Gson().toJson(movie("Paged " + i, "Bollywood")), Map.class));
        }
        View tab = moviesTab();
        RecyclerView grid = tab.findViewById(R.id.recentList);
        // The first page holds 51 items. Scrolling far down loads more, and the adapter then holds
        // 60.
        assertEquals(51, grid.getAdapter().getItemCount());
        grid.scrollBy(0, 100000);
        AppRunner.run(500);
        assertEquals(60, grid.getAdapter().getItemCount());
        // The grid's more tile opens MoreActivity, whose list must hold the same 60 items once
        // loaded.
        tab.findViewById(R.id.moreListLayout).performClick();
        Activity more = AppRunner.next();
        assertEquals(MoreActivity.class, more.getClass());
        AppRunner.run(3000);
        assertEquals(60, ((RecyclerView) more.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void gridShowsItsCacheWhenTheFetchBringsNothing() {
        new Firebase(DB + "weatherspaceonlyLatestList/value").setValue("true");
        // Removing latestTab leaves the fetch empty, so "Cached Title" can only come from the
        // latestList JSON seeded below.
        new Firebase(DB + "latestTab").removeValue();
        prefs.edit().putBoolean("firstTimeLoadDataComplete", false)
                .putString("latestList", new Gson().toJson(Collections.singletonList(movie("Cached Title", "Bollywood")))).apply();
        View tab = moviesTab();
        assertTrue(AppRunner.texts(tab.findViewById(R.id.recentList)).contains("Cached Title"));
    }

    @Test
    public void ownServerRouteFillsTheWholeTab() {
        // Setting forPathFirebaseUseOrNot to "false" sends the start to the own server. The two
        // Firebase lists are removed, so the titles, messages and banner the tab shows must come
        // from that route.
        new Firebase(DB + "weatherspaceadmob/forPathFirebaseUseOrNot").setValue("false");
        new Firebase(DB + "latestTab").removeValue();
        new Firebase(DB + "movieBanner").removeValue();
        // The launcher start runs SplashActivity first, which fills mixList and saves
        // databaseUseOrNot before the tab is read.
        AppRunner.launch(AppRunner.launcherIntent());
        AppRunner.run(3000);
        List<String> texts = AppRunner.texts(moviesTab());
        assertTrue(SplashActivity.mixList != null && "true".equals(prefs.getString("databaseUseOrNot", null)));
        assertTrue(texts.containsAll(Arrays.asList("Temple Road", "What's new", "Try our other app", "Latest", "River of S...")));
    }

    @Test
    public void namedListTogglesGridAndListAndRefreshKeepsOneCopy() throws Exception {
        moviesTab();
        // The list to show is passed in the "name" extra. "action" gives three rows in the seeded
        // data, two of them cut to the same text.
        Activity more = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("name", "action"));
        assertEquals(Arrays.asList("Iron Monsoon ...", "Iron Monsoon ...", "Temple Road"), shownTitles(more));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // The list image puts MoreListAdapter on the same RecyclerView. The grid image further
        // down puts ShortListAdapter back.
        more.findViewById(R.id.listViewImage).performClick();
        AppRunner.run(500);
        assertEquals(MoreListAdapter.class, list.getAdapter().getClass());
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(DetailActivity.class.getName(), started().getComponent().getClassName());
        more.findViewById(R.id.gridViewImage).performClick();
        assertEquals(ShortListAdapter.class, list.getAdapter().getClass());
        refresh(more.findViewById(R.id.swipeRefreshLayout));
        AppRunner.run(3000);
        // Still 3 items after refresh, so the reload replaced the list instead of appending to it.
        assertEquals(3, list.getAdapter().getItemCount());

        // a genre without titles fetches the catalogue once and then stops loading
        Activity none = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("name", "horror"));
        AppRunner.run(3000);
        // loadingBar being GONE shows the load ended even though no title matched.
        assertEquals(View.GONE, none.findViewById(R.id.loadingBar).getVisibility());
    }

    @Test
    public void bollywoodMoreTileOpensTheBollywoodList() {
        moviesTab();
        List<JustAddedMessages> titles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            titles.add(movie("B" + i, "Bollywood"));
        }
        // The row is built by hand with home as context, outside any screen.
        RecyclerView row = new RecyclerView(home);
        row.setLayoutManager(new LinearLayoutManager(home, LinearLayoutManager.HORIZONTAL, false));
        // The last argument names the industry. The more tile later turns it into the lowercase
        // list name "bollywood".
        row.setAdapter(new FullListAdapter(home, titles, 0, true, true, "Bollywood"));
        // Measured and laid out 20000 px wide, so all ten items get views and position 9 has a
        // view holder to click.
        row.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 20000, 1000);
        // The tenth item carries the oneMoreLayout tile, which starts MoreActivity with the list
        // name in "name".
        row.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.oneMoreLayout).performClick();
        assertEquals("bollywood", started().getStringExtra("name"));
    }

    @Test
    public void industryButtonsFilterTheTitlesOfTheirIndustry() {
        View tab = moviesTab();
        // buttons and titles are parallel arrays. The i-th button must open FilterActivity showing
        // exactly titles[i], sorted and shortened as the list shows them.
        int[] buttons = {R.id.bollywood, R.id.hollywoodHindi, R.id.hollywoodEnglish, R.id.south, R.id.punjabi, R.id.adult};
        String[][] titles = {{"Iron Monsoon ...", "Iron Monsoon ...", "River of Star..."}, {"Harbor Lights"}, {"The Quiet Orc..."},
                {"Temple Road"}, {"Fields of Gol..."}, {"[+18] Midnigh..."}};
        for (int i = 0; i < buttons.length; i++) {
            tab.findViewById(buttons[i]).performClick();
            Activity filter = AppRunner.next();
            assertEquals(FilterActivity.class, filter.getClass());
            assertEquals(Arrays.asList(titles[i]), shownTitles(filter));
        }
    }

    @Test
    public void webSeriesFilterShowsTheSeriesAndOpensTheirDetail() {
        moviesTab();
        // Page 2 of the pager holds WebSeriesActivity's view. Its filter image opens
        // FilterActivity with the series.
        home.viewPager.setCurrentItem(2);
        AppRunner.run(3000);
        AppRunner.tab(home, WebSeriesActivity.class).findViewById(R.id.filterImage).performClick();
        Activity filter = AppRunner.next();
        assertEquals(FilterActivity.class, filter.getClass());
        // Each series appears twice in the filter list. Clicking the first row's image starts
        // WebDetailActivity.
        assertEquals(Arrays.asList("Night Watch", "Night Watch", "Paper Kites", "Paper Kites"), shownTitles(filter));
        RecyclerView list = filter.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(WebDetailActivity.class.getName(), started().getComponent().getClassName());
    }
}
