/*
 * Shows one list of movie or web-series entries. The list is picked by the launching intent's
 * "name" extra and comes either from a JSON list cached in SharedPreferences or from filtering the
 * full cached catalogue by category or industry. After a 500 ms delay, AllListData sets the title
 * and sends each name either to readDataIntoFile, which decodes one named preference key, or to
 * getCatergoryWiseData, which filters the "AllListMovieData" catalogue. An empty result or a
 * swipe-to-refresh fetches the catalogue again, from Firebase or by a server POST depending on the
 * "databaseUseOrNot" preference. Both fetchers rewrite the cached catalogue and call AllListData
 * again. The productList field, flag and the current layout manager are shared: every load and
 * every layout toggle builds a fresh ShortListAdapter for the grid or MoreListAdapter for the
 * vertical list.
 */
package get.techsolutionweather.space.Movies.Extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Adapter.MoreListAdapter;
import get.techsolutionweather.space.Adapter.ShortListAdapter;
import get.techsolutionweather.space.Movies.Movie.Home.MovieFragment;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import get.techsolutionweather.space.Network.NetworkError;
import get.techsolutionweather.space.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the shown list in the productList field and builds a new adapter whenever that list or the
 * layout changes; no adapter is updated in place.
 */
public class MoreActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced rather than changed: each load or layout toggle assigns a newly built
     * ShortListAdapter or MoreListAdapter here.
     */
    private RecyclerView.Adapter adapter;
    /**
     * The list the layout toggles pass to a new adapter. readDataIntoFile assigns it the decoded
     * preference list, while getCatergoryWiseData collects the matches in a new list here and then
     * assigns it the shuffled copy it displays.
     */
    private List<JustAddedMessages> productList;
    private ProgressBar bar;
    private TextView title;
    private RelativeLayout scrollUpImage;
    /**
     * Set by a tap on the scroll-up button so that the next downward scroll event hides the button
     * once and clears the flag, instead of showing the button again.
     */
    private boolean scrollFlag = false;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Passed to both adapters. It is read from the intent's "flag" extra (0 when absent) and
     * forced to 1 by readDataIntoFile for most web-series names, where 1 also makes the list
     * shuffle.
     */
    private int flag;
    /**
     * Only created on swipe-to-refresh, so it stays null until the first pull; every successful
     * load cancels it, so its slow-connection toast appears only when no data arrived within 20
     * seconds.
     */
    private CountDownTimer loadDataTimer;
    /**
     * Set once a fetcher has stored a fresh catalogue, so an empty or unmatched list then hides
     * the loading bar instead of scheduling another fetch.
     */
    private boolean catalogueFetched = false;
    /**
     * Connectivity helper whose calls follow the lifecycle: checkInternet in onStart,
     * cancelDailogBox in onPause and ondestory in onStop.
     */
    private NetworkError internetCheck = new NetworkError();


    /**
     * Wires the views, starts the recycler as a three-column grid and posts the first load 500 ms
     * later on the main thread's Handler. AllListData therefore runs after every view reference
     * used here has been assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        title = findViewById(R.id.title);

        // The in-layout back button shares onBackPressed, so it plays the same slide-down
        // transition as the system back key.
        RelativeLayout backeButton = findViewById(R.id.backButton);
        backeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // A pull reloads the whole catalogue from the source chosen by "databaseUseOrNot": the
        // string "false", which is also the default when the key is unset, selects Firebase, and
        // any other value selects the server fetch. Each fetcher calls AllListData when it
        // finishes, which repeats the screen's normal routing with the fresh data.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                SharedPreferences preferencesSplash = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);

                String databaseUseOrNot = preferencesSplash.getString("databaseUseOrNot", "false");
                if (databaseUseOrNot != null) {
                    if (databaseUseOrNot.equalsIgnoreCase("false")) {
                        getDataFromFirebaseBase();
                    } else {
                        getAllDataFromDatabase();
                    }
                }

                // Starts a 20-second timer with 1-second ticks. onTick does nothing, and onFinish
                // runs only if no fetcher cancelled the timer first; it then shows the
                // slow-connection toast and stops the refresh spinner.
                loadDataTimer = new CountDownTimer(20000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        Toast.makeText(MoreActivity.this, "Your Internet Connection is Very Slow Please Check", Toast.LENGTH_LONG).show();
                        swipeRefreshLayout.setRefreshing(false);

                    }
                };
                loadDataTimer.start();
            }
        });


        swipeRefreshLayout.setColorScheme(R.color.holo_light_primary);

        // gridViewImage and listViewImage are two toggle buttons, and only one shows at a time:
        // the one that switches to the other layout. The recycler starts as a grid, so the list
        // toggle is visible first.
        RelativeLayout gridView = findViewById(R.id.gridViewImage);
        RelativeLayout listView = findViewById(R.id.listViewImage);

        gridView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        gridView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gridView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // GridLayoutManager extends LinearLayoutManager, so the same field holds either
                // kind. The load methods tell them apart with instanceof GridLayoutManager, so
                // this toggle also decides which adapter later loads build.
                layoutManager = new GridLayoutManager(MoreActivity.this, 3);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new ShortListAdapter(MoreActivity.this, productList, flag);
                recyclerView.setAdapter(adapter);
            }
        });
        listView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gridView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                // Switches to a single vertical list, shows the grid toggle, and rebuilds over the
                // current productList with MoreListAdapter.
                layoutManager = new LinearLayoutManager(MoreActivity.this, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new MoreListAdapter(MoreActivity.this, productList, flag);
                recyclerView.setAdapter(adapter);
            }
        });

        // Assigned before the delayed first load runs, so the toggles and getCatergoryWiseData
        // never see a null list on the first pass.
        productList = new ArrayList<JustAddedMessages>();

        bar = findViewById(R.id.loadingBar);
        bar.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerView);

        int numberOfColumns = 3;

        // Initial layout is a three-column grid, matching the initially hidden grid toggle; loads
        // before any toggle therefore use ShortListAdapter.
        layoutManager = new GridLayoutManager(MoreActivity.this, numberOfColumns);

        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);

        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        // Jumps to the top through the layout manager and both recycler scroll calls, hides the
        // button, and sets scrollFlag so the next downward scroll event does not bring the button
        // back.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutManager.scrollToPosition(0);
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
                scrollFlag = true;
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        // Builds a banner ad view 50 dp high, adds it to banner_container and requests an ad;
        // nothing else in the class uses it.
        AdView adView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Upward movement (dy < 0) hides the scroll-to-top button and downward movement (dy > 0)
        // shows it. When scrollFlag is set, that one downward event hides the button and clears
        // the flag. A dy of 0, such as a horizontal-only event, changes nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    // Recycle view scrolling up...
                    scrollUpImage.setVisibility(View.GONE);
                } else if (dy > 0) {
                    if (scrollFlag == false) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                    } else {
                        scrollUpImage.setVisibility(View.GONE);
                        scrollFlag = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // First load, run on the main thread 500 ms after onCreate.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AllListData();
            }
        }, 500);

    }

    /**
     * Checks connectivity each time the screen becomes visible; the helper is released again in
     * onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
    }

    /**
     * Plays the slide-up enter pair every time the activity resumes, not only on first launch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();

    }

    /**
     * Releases the connectivity helper before the superclass stop. If the first super.onStop()
     * throws IllegalArgumentException, it is called a second time.
     */
    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The action-bar home item goes back with the slide-down transition, then still falls through
     * to the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes first, then plays the slide-down pair, the reverse of the slide-up pair set in
     * onResume.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Decodes the full catalogue from "AllListMovieData" into a local list, which stays empty when
     * the key is absent or decoding throws. It then dispatches on the intent's "name" extra. Names
     * with their own cached key go to readDataIntoFile, genre and industry names go to
     * getCatergoryWiseData with the decoded catalogue, and unknown names only set the title "More
     * List". With no extras or no name, nothing loads and the loading bar stays visible. Runs on
     * the first delayed load and again after every successful fetch.
     */
    private void AllListData() {

        // Local list, separate from the productList field; getCatergoryWiseData filters it into
        // the field.
        List<JustAddedMessages> productList = new ArrayList<JustAddedMessages>();
        try {
            SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = preferences.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                // A stored JSON null decodes to null, which getCatergoryWiseData then treats as an
                // empty catalogue.
                productList = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }


        Bundle bundle = getIntent().getExtras();
        String value = null;
        if (bundle != null) {
            try {
                value = bundle.getString("name", null);
                // flag is read here as well as in readDataIntoFile, so the genre path also hands
                // the intent's flag to its adapter.
                flag = bundle.getInt("flag", 0);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (value != null) {
            try {
                // The title is set before loading, so it shows even if the load then fails.
                // "randomList" sets no title and keeps the layout's own text.
                switch (value) {
                    case "webSeriespopular":
                        title.setText("Popular");
                        readDataIntoFile();
                        break;
                    case "webSeriesHot":
                        title.setText("Hot");
                        readDataIntoFile();
                        break;
                    case "webSeriesThriller":
                        title.setText("Thriller");
                        readDataIntoFile();
                        break;
                    case "webSeriesAction":
                        title.setText("Action");
                        readDataIntoFile();
                        break;
                    case "webSeriesMystery":
                        title.setText("Mystery");
                        readDataIntoFile();
                        break;
                    case "webSeriesCrime":
                        title.setText("Crime");
                        readDataIntoFile();
                        break;
                    case "webSeriesDrama":
                        title.setText("Drama");
                        readDataIntoFile();
                        break;
                    case "webSeriesRomance":
                        title.setText("Romance");
                        readDataIntoFile();
                        break;
                    case "webSeriesHorror":
                        title.setText("Horror");
                        readDataIntoFile();
                        break;
                    case "webSeriesAnimated":
                        title.setText("Animated");
                        readDataIntoFile();
                        break;
                    case "webSeriesFantasy":
                        title.setText("Fantasy");
                        readDataIntoFile();
                        break;
                    case "webSeriesComedy":
                        title.setText("Comedy");
                        readDataIntoFile();
                        break;
                    case "WebSeriesLatest":
                        title.setText("Latest");
                        readDataIntoFile();
                        break;
                    case "webSeries":
                        title.setText("Web Series");
                        readDataIntoFile();
                        break;
                    case "latestList":
                        title.setText("Latest");
                        readDataIntoFile();
                        break;
                    case "popularList":
                        title.setText("Popular");
                        readDataIntoFile();
                        break;
                    case "latestHDPrintList":
                        title.setText("Latest HD Print");
                        readDataIntoFile();
                        break;
                    case "allHDPrintList":
                        title.setText("All HD Print");
                        readDataIntoFile();
                        break;
                    case "mixList":
                        title.setText("Mix");
                        readDataIntoFile();
                        break;
                    case "recentWatch":
                        title.setText("Recent Watch");
                        readDataIntoFile();
                        break;
                    case "watchLater":
                        title.setText("Watch Later");
                        readDataIntoFile();
                        break;
                    case "NewPrintList":
                        title.setText("New HD Print");
                        readDataIntoFile();
                        break;
                    // The only list name that keeps the layout's default title; its key
                    // "randomAllList" is the one the fetchers also rewrite.
                    case "randomList":
                        readDataIntoFile();
                        break;
                    // Genre and industry names filter the catalogue instead of reading a cached
                    // list. The string passed is compared, ignoring case, with both the entry's
                    // catergory and its Industry. For example, "hollywood" matches entries whose
                    // Industry is "Hollywood" even though the title reads "Hollywood Hindi", and
                    // "animation" filters on "Animated".
                    case "action":
                        title.setText("Action");
                        getCatergoryWiseData(productList, "Action");
                        break;
                    case "drama":
                        title.setText("Drama");
                        getCatergoryWiseData(productList, "Drama");
                        break;
                    case "comedy":
                        title.setText("Comedy");
                        getCatergoryWiseData(productList, "Comedy");
                        break;
                    case "romance":
                        title.setText("Romance");
                        getCatergoryWiseData(productList, "Romance");
                        break;
                    case "thriller":
                        title.setText("Thriller");
                        getCatergoryWiseData(productList, "Thriller");
                        break;
                    case "horror":
                        title.setText("Horror");
                        getCatergoryWiseData(productList, "Horror");
                        break;
                    case "motivational":
                        title.setText("Motivational");
                        getCatergoryWiseData(productList, "Motivational");
                        break;
                    case "fantasy":
                        title.setText("Fantasy");
                        getCatergoryWiseData(productList, "Fantasy");
                        break;
                    case "animation":
                        title.setText("Animated");
                        getCatergoryWiseData(productList, "Animated");
                        break;
                    case "punjabi":
                        title.setText("Punjabi");
                        getCatergoryWiseData(productList, "Punjabi");
                        break;
                    case "south":
                        title.setText("South");
                        getCatergoryWiseData(productList, "South");
                        break;
                    case "bollywood":
                        title.setText("Bollywood");
                        getCatergoryWiseData(productList, "Bollywood");
                        break;
                    case "hollywood":
                        title.setText("Hollywood Hindi");
                        getCatergoryWiseData(productList, "Hollywood");
                        break;
                    case "adult":
                        title.setText("Adult");
                        getCatergoryWiseData(productList, "Adult");
                        break;
                    case "hollywoodEnglish":
                        title.setText("Hollywood English");
                        getCatergoryWiseData(productList, "HollywoodEnglish");
                        break;
                    // An unrecognised name shows a generic title, loads nothing and leaves the
                    // loading bar up.
                    default:
                        title.setText("More List");
                        break;
                }
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Puts every catalogue entry whose catergory or Industry equals catergory, ignoring case,
     * into a new productList field, shuffles the field into a new list, and shows that list. With
     * an empty catalogue it fetches at once; with no matches it fetches after 2 seconds, or only
     * hides the bar once a fetch has finished. Either fetcher then calls AllListData, which calls
     * back here with the fresh catalogue.
     */
    private void getCatergoryWiseData(List<JustAddedMessages> products, String catergory) {
        if (products == null) {
            products = new ArrayList<JustAddedMessages>();
        }
        if (products.size() > 0) {
            productList = new ArrayList<JustAddedMessages>();
            for (int p = 0; p < products.size(); p++) {
                JustAddedMessages justAddedMessages = products.get(p);
                // Both getters are dereferenced directly, so an entry without a catergory or
                // Industry value throws before the NullPointerException guard further down.
                if (justAddedMessages.getCatergory().equalsIgnoreCase(catergory) || justAddedMessages.getIndustry().equalsIgnoreCase(catergory)) {
                    productList.add(products.get(p));
                }

            }

            if (productList == null) {
                productList = new ArrayList<JustAddedMessages>();
            }
            List<JustAddedMessages> list = new ArrayList<>();
            // shuffle the matching items
            if (productList.size() > 0) {
                // Indexes are drawn by MovieFragment.getRandomNonRepeatingIntegers with arguments
                // (size, 0, size - 1), and each drawn index copies one entry into the new list. An
                // index at or past the end is pulled back to size - 2; for example, with 5 entries
                // a drawn 5 becomes 3.
                ArrayList<Integer> countOne = MovieFragment.getRandomNonRepeatingIntegers(productList.size(), 0, productList.size() - 1);
                for (int i = 0; i < countOne.size(); i++) {
                    int position = countOne.get(i);
                    if (position >= productList.size()) {
                        position = productList.size() - 2;
                    }
                    list.add(productList.get(position));
                }

                // The field now holds the shuffled copy, so a later layout toggle shows the same
                // order as the adapter built here.
                productList = list;
                // A successful load stops the refresh spinner and cancels the slow-connection
                // timer. The timer is null until the first pull, which the check covers.
                try {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (loadDataTimer != null) {
                        loadDataTimer.cancel();
                    }
                    // The adapter follows the current layout: grid uses ShortListAdapter and the
                    // vertical list uses MoreListAdapter, both over the shuffled list.
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        adapter = new ShortListAdapter(MoreActivity.this, list, flag);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter = new MoreListAdapter(MoreActivity.this, list, flag);
                        recyclerView.setAdapter(adapter);
                    }
                    bar.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            } else if (catalogueFetched) {
                bar.setVisibility(View.GONE);
            } else {
                // No entry matched, so the whole catalogue is fetched again after 2 seconds from
                // the source chosen by "databaseUseOrNot".
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        SharedPreferences preferencesSplash = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);

                        String databaseUseOrNot = preferencesSplash.getString("databaseUseOrNot", "false");
                        if (databaseUseOrNot != null) {
                            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                getDataFromFirebaseBase();
                            } else {
                                getAllDataFromDatabase();
                            }
                        }
                    }
                }, 2000);
            }


        } else {
            // The catalogue is empty or missing, so it is fetched immediately instead of after a
            // delay.
            SharedPreferences preferencesSplash = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);

            String databaseUseOrNot = preferencesSplash.getString("databaseUseOrNot", "false");
            if (databaseUseOrNot != null) {
                if (databaseUseOrNot.equalsIgnoreCase("false")) {
                    getDataFromFirebaseBase();
                } else {
                    getAllDataFromDatabase();
                }
            }
        }
    }


    /**
     * Reads the "name" and "flag" extras again, maps the name to its cached preference key,
     * decodes that JSON into the productList field and shows it. Most web-series names force flag
     * to 1, which both shuffles the list and is passed on to the adapter. A missing key or missing
     * name shows the "Something Wrong" toast and hides the bar. A list that decodes empty
     * schedules a catalogue fetch after 2 seconds, or only hides the bar once a fetch has finished.
     */
    private void readDataIntoFile() {
        Bundle bundle = getIntent().getExtras();
        String value = null;
        if (bundle != null) {
            try {
                value = bundle.getString("name", null);
                flag = bundle.getInt("flag", 0);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (value != null) {
            try {

                SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = null;


                switch (value) {
                    // Only the popular and latest web-series names keep the intent's flag; every
                    // other web-series name sets flag to 1. Keys do not always repeat the name,
                    // for example "webSeriesHot" reads "webseriesAdult".
                    case "webSeriespopular":
                        json = preferences.getString("webSeriespopularList", null);
                        break;
                    case "webSeriesHot":
                        flag = 1;
                        json = preferences.getString("webseriesAdult", null);
                        break;
                    case "webSeriesThriller":
                        flag = 1;
                        json = preferences.getString("webseriesThriller", null);
                        break;
                    case "webSeriesAction":
                        flag = 1;
                        json = preferences.getString("webseriesAction", null);
                        break;
                    case "webSeriesMystery":
                        flag = 1;
                        json = preferences.getString("webseriesMystery", null);
                        break;
                    case "webSeriesCrime":
                        flag = 1;
                        json = preferences.getString("webseriesCrime", null);
                        break;
                    case "webSeriesDrama":
                        flag = 1;
                        json = preferences.getString("webseriesDrama", null);
                        break;
                    case "webSeriesRomance":
                        flag = 1;
                        json = preferences.getString("webseriesRomance", null);
                        break;
                    case "webSeriesHorror":
                        flag = 1;
                        json = preferences.getString("webseriesHorror", null);
                        break;
                    case "webSeriesAnimated":
                        flag = 1;
                        json = preferences.getString("webseriesAnimated", null);
                        break;
                    case "webSeriesFantasy":
                        flag = 1;
                        json = preferences.getString("webseriesFantasy", null);
                        break;
                    case "webSeriesComedy":
                        flag = 1;
                        json = preferences.getString("webseriesComedy", null);
                        break;
                    case "WebSeriesLatest":
                        json = preferences.getString("webSerieslatestList", null);
                        break;
                    // FilterActivity's web series: the list that the web series tab cached.
                    case "webSeries":
                        flag = bundle.getInt("flagName", 0);
                        json = preferences.getString("webSeriesList", null);
                        break;
                    case "mixList":
                        json = preferences.getString("mixList", null);
                        break;
                    case "action":
                        json = preferences.getString("Action", null);
                        break;
                    case "drama":
                        json = preferences.getString("Drama", null);
                        break;
                    case "comedy":
                        json = preferences.getString("Comedy", null);
                        break;
                    case "romance":
                        json = preferences.getString("Romance", null);
                        break;
                    case "thriller":
                        json = preferences.getString("Thriller", null);
                        break;
                    case "horror":
                        json = preferences.getString("Horror", null);
                        break;
                    case "motivational":
                        json = preferences.getString("Motivational", null);
                        break;
                    case "fantasy":
                        json = preferences.getString("Fantasy", null);
                        break;
                    case "animation":
                        json = preferences.getString("Animated", null);
                        break;
                    case "punjabi":
                        json = preferences.getString("Punjabi", null);
                        break;
                    case "south":
                        json = preferences.getString("South", null);
                        break;
                    case "bollywood":
                        json = preferences.getString("Bollywood", null);
                        break;
                    case "hollywood":
                        json = preferences.getString("Hollywood", null);
                        break;
                    case "adult":
                        json = preferences.getString("Adult", null);
                        break;
                    case "hollywoodEnglish":
                        json = preferences.getString("HollywoodEnglish", null);
                        break;
                    case "latestList":
                        json = preferences.getString("latestList", null);
                        break;
                    case "popularList":
                        json = preferences.getString("popularList", null);
                        break;
                    case "latestHDPrintList":
                        json = preferences.getString("latestHDPrintList", null);
                        break;
                    case "allHDPrintList":
                        json = preferences.getString("allHDPrintList", null);
                        break;
                    case "recentWatch":
                        json = preferences.getString("recentWatchList", null);
                        break;
                    case "watchLater":
                        json = preferences.getString("watchLaterList", null);
                        break;
                    case "NewPrintList":
                        json = preferences.getString("JustAddedNewHDPrintList", null);
                        break;
                    // There is no default branch, so a name not listed leaves json null and ends
                    // in the error toast below.
                    case "randomList":
                        json = preferences.getString("randomAllList", null);
                        break;
                }

                if (json != null) {
                    Type type = new TypeToken<List<JustAddedMessages>>() {
                    }.getType();

                    try {
                        // If decoding throws, the field keeps its previous contents, which on the
                        // first load is the empty list from onCreate and so leads to the delayed
                        // fetch.
                        productList = gson.fromJson(json, type);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                    if (productList == null) {
                        productList = new ArrayList<JustAddedMessages>();
                    }


                    if (productList.size() > 0) {

                        // With flag 1 the list is shuffled exactly as in getCatergoryWiseData, and
                        // indexes at or past the end are mapped to size - 2.
                        if (flag == 1) {
                            List<JustAddedMessages> list = new ArrayList<>();

                            // shuffle the loaded items
                            ArrayList<Integer> countOne = MovieFragment.getRandomNonRepeatingIntegers(productList.size(), 0, productList.size() - 1);
                            for (int i = 0; i < countOne.size(); i++) {
                                int position = countOne.get(i);
                                if (position >= productList.size()) {
                                    position = productList.size() - 2;
                                }
                                list.add(productList.get(position));
                            }
                            productList = list;
                        }

                        // Shown without touching the refresh spinner or the timer, unlike the
                        // genre path.
                        try {
                            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                                adapter = new ShortListAdapter(MoreActivity.this, productList, flag);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter = new MoreListAdapter(MoreActivity.this, productList, flag);
                                recyclerView.setAdapter(adapter);
                            }
                            bar.setVisibility(View.GONE);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    } else if (catalogueFetched) {
                        bar.setVisibility(View.GONE);
                    } else {

                        // Empty list: fetch the catalogue after 2 seconds. The fetchers write only
                        // "AllListMovieData", "randomAllList" and "searchNameList", so of the keys
                        // read here only "randomList" gets new data from them.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                SharedPreferences preferencesSplash = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);

                                String databaseUseOrNot = preferencesSplash.getString("databaseUseOrNot", "false");
                                if (databaseUseOrNot != null) {
                                    if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                        getDataFromFirebaseBase();
                                    } else {
                                        getAllDataFromDatabase();
                                    }
                                }
                            }
                        }, 2000);
                    }
                } else {
                    // The key for this name is absent, so the bar is hidden and no fetch is
                    // attempted.
                    Toast.makeText(MoreActivity.this, "Something Wrong Go Back and Refresh Page Again", Toast.LENGTH_LONG).show();
                    bar.setVisibility(View.GONE);
                }
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(MoreActivity.this, "Something Wrong Go Back and Refresh Page Again", Toast.LENGTH_LONG).show();
            bar.setVisibility(View.GONE);
        }


    }

    /**
     * Takes the database base URL from the "all" preference and reads the "allMovie" child under
     * it. The string "false", also the default, skips the fetch entirely. The single read
     * rebuilds the full catalogue from the snapshot, stores it and the name array in preferences,
     * stops the refresh UI and re-runs AllListData. The listener is removed after that read, so
     * later remote changes do not repeat it; onCancelled does nothing, which leaves the spinner to
     * the timer.
     */
    private void getDataFromFirebaseBase() {
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String url = null;
        try {
            SharedPreferences preference = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            url = preference.getString("all", "false");

        } catch (NullPointerException e) {
            e.printStackTrace();
            url = "false";
        }
        if (url != null) {
            if (!url.equalsIgnoreCase("false")) {
                // The path segment is appended with no separator, so the stored URL must already
                // end with one.
                Firebase upRef = new Firebase(url + "allMovie");
                // keepSynced(true) keeps this location cached and synchronised locally.
                upRef.keepSynced(true);
                upRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // nameList is sized to the child count and indexed by a counter that
                        // advances for every child, including skipped ones. With children A, B and
                        // C where B lacks "rating", nameList is [A, B, C] but list holds only A
                        // and C. A child without "movieName" leaves a null slot.
                        long countValue = dataSnapshot.getChildrenCount();
                        String nameList[] = new String[(int) countValue];
                        int nameListNumber = 0;

                        List<JustAddedMessages> list = new ArrayList<>();

                        for (DataSnapshot messageSnapshot : dataSnapshot.getChildren()) {
                            try {
                                // A missing child yields a null value, so toString throws
                                // NullPointerException; the catch below skips the rest of that
                                // entry.
                                nameList[nameListNumber] = messageSnapshot.child("movieName").getValue().toString();


                                // This constructor takes no id as its first argument, unlike the
                                // server path, which passes "id" first.
                                list.add(new JustAddedMessages(messageSnapshot.child("activity").getValue().toString(), messageSnapshot.child("ImageUrlHorizontal").getValue().toString(), messageSnapshot.child("ImageUrlVertical").getValue().toString(),
                                        messageSnapshot.child("videoUrl").getValue().toString(), messageSnapshot.child("videoUrlSecond").getValue().toString(), messageSnapshot.child("downloadUrlOne").getValue().toString(),
                                        messageSnapshot.child("downloadUrlSecond").getValue().toString(), messageSnapshot.child("directOne").getValue().toString(), messageSnapshot.child("directSecond").getValue().toString(), messageSnapshot.child("movieName").getValue().toString(),
                                        messageSnapshot.child("imbd").getValue().toString(), messageSnapshot.child("catergory").getValue().toString(), messageSnapshot.child("rating").getValue().toString(), messageSnapshot.child("htmlFile").getValue().toString(),
                                        messageSnapshot.child("Industry").getValue().toString(), messageSnapshot.child("latest").getValue().toString(), messageSnapshot.child("latestCatergory").getValue().toString(), messageSnapshot.child("keyName").getValue().toString(),
                                        messageSnapshot.child("pathName").getValue().toString(), messageSnapshot.child("driveImageUrlHorizontal").getValue().toString(), messageSnapshot.child("driveImageUrlVertical").getValue().toString()));

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            int number = nameListNumber + 1;
                            nameListNumber = number;
                        }

                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                            Gson gson = new Gson();

                            String json = gson.toJson(list);
                            String json1 = gson.toJson(nameList);

                            // The same catalogue JSON goes to "AllListMovieData", used for genre
                            // filtering, and to "randomAllList", used for the "randomList" name.
                            // "searchNameList" gets the name array, null slots included.
                            editor.putString("AllListMovieData", json);
                            editor.putString("randomAllList", json);
                            editor.putString("searchNameList", json1);
                            editor.apply();

                            // Clears the static MovieDataOnlineLoadFirstTime flag that
                            // WebDetailActivity shares.
                            WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                            swipeRefreshLayout.setRefreshing(false);
                            if (loadDataTimer != null) {
                                loadDataTimer.cancel();
                            }
                            // Re-runs the intent-driven routing with the fresh catalogue; a genre
                            // with still no matches then hides the loading bar.
                            catalogueFetched = true;
                            AllListData();
                        } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }

                    // Cancellation is ignored, so the refresh spinner stops only when the
                    // 20-second timer finishes.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });

            }
        }
    }

    /**
     * Fetches the catalogue from the "urlPath" preference plus "PhpFile/allData.php" with a form
     * POST on a pool thread. Back on the UI thread it parses the "movieList" array, stores the
     * entries under the same three keys as the Firebase path and re-runs AllListData. When urlPath
     * is "false", also its default, or the request fails, the result is null and nothing else
     * happens. The loading bar then stays up and the spinner waits for the timer.
     */
    private void getAllDataFromDatabase() {
        SharedPreferences valuePreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        String urlPath = valuePreferences.getString("urlPath", "false");
        try {
            // A local class, so its callbacks can read urlPath, which is effectively final, and
            // the activity's fields and methods.
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    // Only the "getAllMovieData" action, the one passed at the bottom of this
                    // method, does any work; anything else returns null.
                    String action = params[0];
                    if (urlPath != null && action.equals("getAllMovieData")) {
                        if (!urlPath.equalsIgnoreCase("false")) {

                            String serverURL = urlPath + "PhpFile/allData.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(serverURL);
                                httpURLConnection = (HttpURLConnection) url.openConnection();

                                //Setting the method
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                // Each wait for the connection or for a read is capped at 5
                                // seconds; the total download time is not capped.
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                //Creating the data
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // The form body is a single field, referNo=false, URL-encoded in
                                // UTF-8.
                                String postData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");

                                //Sending the data to the server
                                bufferedWriter.write(postData);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                //Reading the response
                                InputStream inputStream = httpURLConnection.getInputStream();
                                // The response is decoded as UTF-8.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                String data = "";
                                String line = "";

                                // readLine drops line breaks, so the lines are joined with nothing
                                // between them. JSON structure survives this unless a break sits
                                // inside a string value.
                                while ((line = bufferedReader.readLine()) != null) {
                                    data += line;
                                }
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return data;

                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }


                    // Reached when urlPath is null or "false" or the action does not match;
                    // onPostExecute then does nothing.
                    return null;

                }

                @Override
                protected void onPostExecute(String result) {
                    // Runs on the UI thread, so it can update the views and preferences directly.
                    if (result != null) {

                        // JSON Object
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(result);
                            // getJSONArray throws JSONException if "movieList" is missing or is
                            // not an array, and the outer catch absorbs it.
                            JSONArray jsonArray = obj.getJSONArray("movieList");
                            String[] nameList;
                            nameList = new String[jsonArray.length()];
                            int nameListNumber = 0;
                            List<JustAddedMessages> JustAddedlist = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject heroObject = null;
                                    heroObject = jsonArray.getJSONObject(i);
                                    try {
                                        // getString throws JSONException, not
                                        // NullPointerException, for a missing key. This inner
                                        // catch takes both, so an incomplete entry is skipped.
                                        nameList[nameListNumber] = heroObject.getString("movieName");

                                        JustAddedlist.add(new JustAddedMessages(heroObject.getString("id"), heroObject.getString("activity"), heroObject.getString("ImageUrlHorizontal"), heroObject.getString("ImageUrlVertical"),
                                                heroObject.getString("videoUrl"), heroObject.getString("videoUrlSecond"), heroObject.getString("downloadUrlOne"),
                                                heroObject.getString("downloadUrlSecond"), heroObject.getString("directOne"), heroObject.getString("directSecond"), heroObject.getString("movieName"),
                                                heroObject.getString("imbd"), heroObject.getString("catergory"), heroObject.getString("rating"), heroObject.getString("htmlFile"),
                                                heroObject.getString("Industry"), heroObject.getString("latest"), heroObject.getString("latestCatergory"), heroObject.getString("keyName"), heroObject.getString("pathName"),
                                                heroObject.getString("driveImageUrlHorizontal"), heroObject.getString("driveImageUrlVertical")));

                                    } catch (JSONException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    // The name index advances for every array element, keeping
                                    // nameList aligned with array positions.
                                    int number = nameListNumber + 1;
                                    nameListNumber = number;

                                }

                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                                    Gson gson = new Gson();


                                    // Same three keys as the Firebase path, so AllListData reads
                                    // the catalogue the same way whichever source produced it.
                                    String json = gson.toJson(JustAddedlist);
                                    String json1 = gson.toJson(nameList);

                                    editor.putString("AllListMovieData", json);
                                    editor.putString("randomAllList", json);
                                    editor.putString("searchNameList", json1);
                                    editor.apply();

                                    // Same completion steps as the Firebase path: clear the shared
                                    // static flag, stop the spinner, cancel the timer and
                                    // re-route.
                                    WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                                    swipeRefreshLayout.setRefreshing(false);
                                    if (loadDataTimer != null) {
                                        loadDataTimer.cancel();
                                    }
                                    catalogueFetched = true;
                                    AllListData();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {
                                    e.printStackTrace();
                                }

                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }


                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            // executeOnExecutor with THREAD_POOL_EXECUTOR runs this task on the shared pool, not
            // the default serial executor, so it does not wait behind other AsyncTasks.
            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
