/*
 * Shows the web-series tab: a slider of top posters above a list that is either a three-column
 * grid of the latest series, paged 51 at a time, or a set of category rows. Shared-preference
 * flags choose the sources. One flag picks a Firebase node or a downloaded server config for the
 * list mode. Another picks Firebase or a PHP server for the data, whose replies are cached as JSON
 * under "webSeriesList" and "webSeriesTopPoster" so cached content can show first. Once the mode
 * is known, one of the fetch methods fills movieMessageList or the cache, and moreData,
 * AddRecylcerView or moreData() installs an adapter and stops the spinner and both timers. Static
 * fields such as startFlag, imagePosition, movieMessageList and staticCatergoryList carry state
 * across calls and across view recreation.
 */
package get.techsolutionweather.space.Movies.WebSeries;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import get.techsolutionweather.space.Adapter.CatergoryAdapter;
import get.techsolutionweather.space.Adapter.MixList;
import get.techsolutionweather.space.Adapter.ShortListAdapter;
import get.techsolutionweather.space.Movies.Extra.FilterActivity;
import get.techsolutionweather.space.Movies.Movie.Home.ViewPagerAdapter;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfinitePagerAdapter;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfiniteViewPager;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.R;
import get.techsolutionweather.space.SplashActivity;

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
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Fragment that takes no arguments and builds all of its state in onCreateView and onStart, so
 * the framework can recreate it through the empty public constructor.
 */
public class WebSeriesActivity extends Fragment {
    private RecyclerView recyclerView;
    /**
     * The grid's ShortListAdapter, built over tempMessagesList; moreData notifies it after
     * appending a scroll page and replaces it on a first page.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Swapped between a vertical LinearLayoutManager for category rows and a three-column
     * GridLayoutManager for the latest grid. The scroll listener reads this field, which works in
     * both modes because GridLayoutManager extends LinearLayoutManager.
     */
    private LinearLayoutManager layoutManager;
    private AVLoadingIndicatorView loadingBar;
    /**
     * loadDataTimer hides the swipe spinner 15 s after a pull-to-refresh if no list has arrived.
     * countDownTimer shows a slow-connection toast after 20 s. moreData, AddRecylcerView and
     * moreData() cancel both once content is on screen.
     */
    private CountDownTimer loadDataTimer,countDownTimer;
    /**
     * The slider adapter; AutoStartScroll reads its page count to wrap imagePosition back to zero.
     */
    private PagerAdapter pageAdapter;
    /**
     * Handler and self-reposting Runnable that drive the five-second auto scroll; AutoStopScroll
     * clears them.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * These flags are static, so they outlive the view and every instance shares them. startFlag
     * true means no list is shown yet and the next load must fetch. loadmore records that
     * moreData() has extended the category rows. loadmorelatest blocks a second grid-page request
     * while one is being added.
     */
    private static boolean startFlag = true, loadmore, loadmorelatest;
    /**
     * Static grid lists: movieMessageList holds every fetched entry and tempMessagesList the
     * prefix shown so far. moreData copies from the first into the second, 51 at a time.
     */
    private static List<JustAddedMessages> movieMessageList, tempMessagesList;
    private boolean scrollImageView = true;
    private InfiniteViewPager mSlideViewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The Firebase references and listeners are kept so the exact listener can be removed later:
     * the latest-list one in onDestroyView or before it is attached again, the top-poster one in
     * onStop.
     */
    private Firebase latestListPath, topPosterPath;
    private ValueEventListener latestListListener, topPosterListener;
    /**
     * Static slider position, written by onPageSelected and the auto-scroll tick and restored in
     * showImageAdapter, so a rebuilt view resumes at the page last reached.
     */
    private static int imagePosition;
    /**
     * Top-poster entries, filled from the cache in onStart and replaced by each live load,
     * including the marker entries placed before every fifth item.
     */
    private List<JustAddedMessages> list;
    private SwipeRefreshLayout refreshPage;
    /**
     * Labels of the category rows: two after AddRecylcerView, thirteen after moreData(). Being
     * static, they let the rows be rebuilt without a fetch. Their length also decides, in the
     * app-bar listener, whether moreData() runs again.
     */
    private static String[] staticCatergoryList;
    private AppBarLayout appBarLayout;

    public WebSeriesActivity() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, sizes the banner, and wires pull-to-refresh, the scroll-up button, grid
     * paging, app-bar collapse handling and the filter button. It then starts the first load, so
     * the spinner is switched on before any data source is asked.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webseries, container, false);
        loadingBar = view.findViewById(R.id.loadingBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshPage = view.findViewById(R.id.refreshPage);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        // The spinner stays on until moreData, AddRecylcerView or the refresh timer turns it off.
        refreshPage.setRefreshing(true);
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage.setRefreshing(true);
                // Fallback for the spinner: if neither a grid page nor category rows arrive within
                // 15 s, onFinish hides it. A new timer is created on each pull, and the loaders
                // cancel whichever one loadDataTimer holds at that moment.
                loadDataTimer = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        refreshPage.setRefreshing(false);
                    }
                };
                loadDataTimer.start();
                // The reload starts 2 s after the pull and takes the same route as the first load.
                // When "firebaseUseOrNot" is "true", which is also the default when unset, it uses
                // the Firebase mode lookup; otherwise it uses the server-config route. If the
                // fragment is detached by then, requireNonNull throws and the catch skips the
                // reload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String firebaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                            if (firebaseUseOrNot != null) {
                                if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                                    whichListLoadOnlyLatestOrOther();
                                }else {
                                    mysqlWhichListLoadOnlyLatestOrOther();
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            }
        });
        refreshPage.setColorScheme(R.color.holo_light_primary);
        try {
            // The legacy Firebase client needs the Android context before any Firebase reference
            // is created in the loaders. A detached fragment leaves it unset, and only the stack
            // trace is printed.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        LinearLayout banner = view.findViewById(R.id.topBannerLayout);

        // The banner height is 200/640 of the screen height measured in dp, converted back to
        // pixels; its width is the full display width in pixels.
        @SuppressWarnings("deprecation")
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        int dpHeight = pxToDp(h);
        // Example: a 2340 px tall screen at density 2.75 gives pxToDp 850, then 850 / 640 * 200 =
        // 265.6, cut to 265 dp, and dpToPx gives 728 px. Each cast truncates, so the result can
        // fall a pixel or two short of the exact ratio.
        int height = (int) (((float) dpHeight / 640) * 200);
        int heightPixel = dpToPx(height);
        // LayoutParams take pixels, so both values here are already converted.
        banner.setLayoutParams(new LinearLayout.LayoutParams(w, heightPixel));
        try {
            layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Slow-connection warning. It is started only on the paths that must fetch, and cancelled
        // by moreData's first page, AddRecylcerView, moreData() and onStop. If none of these runs
        // within 20 s, the toast appears; a detached fragment makes requireNonNull throw and the
        // toast is skipped.
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                try {
                    Toast.makeText(Objects.requireNonNull(getActivity()), "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        };
        mSlideViewPager = view.findViewById(R.id.sliderView);
        // With padding clipping turned off, the 40 px side padding leaves room for the
        // neighbouring pages to show at both edges, separated by a 20 px page margin.
        mSlideViewPager.setClipToPadding(false);
        mSlideViewPager.setPageMargin(20);
        mSlideViewPager.setPadding(40, 0, 40, 0);
        mSlideViewPager.setScrollDurationFactor(3);
        // The scroll-up button stays hidden until the app bar is fully collapsed.
        scrollUpImage = view.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        // Hides the button and returns both the list and the app bar to the top; expanding the app
        // bar also brings the slider back into view.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollUpImage.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
                appBarLayout.setExpanded(true, true);
            }
        });
        // View.setNestedScrollingEnabled exists only from API 21, hence the version check; on
        // older devices the app bar keeps its default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setNestedScrollingEnabled(false);
        }
        // Infinite paging of the grid. It acts only when whichListShow is true and no page is
        // currently being added: scrolling to within five items of the end asks moreData for the
        // next 51 entries.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(whichListShow){
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if(!loadmorelatest){
                        // Example: with 51 items loaded and item 46 the last visible, 51 <= 46 + 5
                        // holds, so entries 51 to 101 are appended.
                        if (totalItemCount <= (lastVisibleItemPosition + 5)) {
                            loadmorelatest = true;
                            // lastVisiableItemCount marks the end of the last page copied, so it
                            // is also the start of the next one. Flag 0 makes moreData add 51 to
                            // it instead of building a new adapter.
                            moreData(lastVisiableItemCount, lastVisiableItemCount + 51,0);
                        }
                    }

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // verticalOffset runs from 0 with the app bar fully open down to minus the total scroll
        // range when fully collapsed, so the difference below is zero exactly at full collapse.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    if (scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                        if(!whichListShow){
                            // In category mode, a full collapse extends the rows with the genre
                            // labels. This happens when moreData() has not run yet, or when
                            // AddRecylcerView has since reset the labels to two entries, a length
                            // below 3. Once thirteen labels are in place and loadmore is set,
                            // further collapses leave the rows alone.
                            if(!loadmore || staticCatergoryList.length < 3){
                                moreData();
                            }
                        }
                        scrollImageView = true;
                    }
                } else {
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        RelativeLayout imageFilterButton = view.findViewById(R.id.filterImage);
        imageFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FilterActivity.class);
                // Opens FilterActivity with the section name "webSeries" and flag 1 as extras.
                i.putExtra("name", "webSeries");
                i.putExtra("flagName", 1);
                startActivity(i);
            }
        });
        try {
            // First load: the same source choice as the refresh path, made at once instead of
            // after 2 s.
            String firebaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
            if (firebaseUseOrNot != null) {
                if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                    whichListLoadOnlyLatestOrOther();
                }else {
                    mysqlWhichListLoadOnlyLatestOrOther();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }
    /**
     * True while the three-column latest grid is shown and false for category rows. The scroll
     * listener pages only in grid mode, and the app-bar listener extends rows only in category
     * mode.
     */
    private boolean whichListShow = false;
    /**
     * Divides by the system display density and truncates; for example 1080 px at density 2.75
     * gives 392 dp.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Multiplies by the density and truncates, so a round trip through pxToDp can lose pixels: 392
     * dp at density 2.75 gives 1078 px rather than 1080.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Each time the fragment becomes visible, cached posters are shown first and a live load then
     * replaces them. A "databaseUseOrNot" of "false", which is also the default, attaches the
     * Firebase listener that onStop removes; any other value asks the PHP server once.
     */
    @Override
    public void onStart() {
        super.onStart();
        topPosterOfflineShow();
        String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
        if (databaseUseOrNot != null) {
            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                homeBannerAndName();
            } else {
                topPosterFromOwnDatabase();
            }
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        try{
            // Stops the auto scroll so its handler does not keep posting while the fragment is
            // stopped; the next onStart sets an adapter and starts it again.
            AutoStopScroll();
            if (topPosterPath != null && topPosterListener != null) {
                topPosterPath.removeEventListener(topPosterListener);
            }
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the latest-list listener, whose callback works on this view's RecyclerView and
        // layout manager.
        if (latestListPath != null && latestListListener != null) {
            latestListPath.removeEventListener(latestListListener);
        }
    }
    /**
     * Firebase route for the list mode. It reads the base URL stored under "mixData" and listens
     * on its "weatherspaceonlyLatestListWebSeries" node. A snapshot whose "value" child reads
     * "true" switches to the grid and fetches the latest list; any other value switches to
     * category rows through offlineDataShow. Nothing happens when "mixData" is unset or the
     * listener is cancelled.
     */
    private void whichListLoadOnlyLatestOrOther() {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The default "false" doubles as the not-configured marker tested below.
        String urlData = "false";
        try {
            urlData = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (urlData != null) {
            if (!urlData.equalsIgnoreCase("false")) {
                // A refresh calls this method again, so the previous listener is removed first;
                // otherwise two listeners would each rebuild the list on every change.
                if (latestListPath != null && latestListListener != null) {
                    latestListPath.removeEventListener(latestListListener);
                }
                Firebase path = new Firebase(urlData + "weatherspaceonlyLatestListWebSeries");
                // keepSynced keeps a local copy of the node, so the mode can still be read from
                // the local cache while offline.
                path.keepSynced(true);
                latestListPath = path;
                // The listener stays attached until onDestroyView or the next call, so a change to
                // the mode node on the server switches the layout while the tab is open.
                latestListListener = path.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        startFlag = true;
                        try {
                            // A missing "value" child makes requireNonNull throw, and the catch at
                            // the end of this callback leaves the list as it was.
                            if(Objects.requireNonNull(dataSnapshot.child("value").getValue()).toString().equalsIgnoreCase("true")){
                                whichListShow = true;
                                // Grid mode: three columns. The field is replaced so the scroll
                                // listener measures this manager and not the old one.
                                layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
                                recyclerView.setLayoutManager(layoutManager);
                                // Fresh, empty lists, so the fetch and moreData start paging from
                                // entry zero.
                                tempMessagesList = new ArrayList<>();
                                movieMessageList = new ArrayList<>();
                                if (startFlag) {
                                    // The fetch source follows "databaseUseOrNot": "false" or
                                    // unset means Firebase, any other value the PHP server; both
                                    // end in moreData(0, n, 1).
                                    countDownTimer.start();
                                    try {
                                        String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
                                        if (databaseUseOrNot != null) {
                                            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                                WebSeriesOnlyLatestListFromFirebaseDatabase();
                                            } else {
                                                WebSeriesOnlyLatestListFromOwnDatabase();
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    tempMessagesList = new ArrayList<>();
                                    try {
                                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                                        recyclerView.setAdapter(adapter);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    moreData(0, 51,1);
                                }
                            }
                            else{
                                // Category mode: a vertical list of rows, which offlineDataShow
                                // fills from the cached "webSeriesList" and refreshes from the
                                // network shortly after.
                                whichListShow = false;
                                try {
                                    layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(layoutManager);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                if (startFlag) {
                                    countDownTimer.start();
                                    offlineDataShow();
                                } else {
                                    CatergoryAdapter catergoryAdapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList,0, false);
                                    recyclerView.setAdapter(catergoryAdapter);
                                }
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }
    /**
     * Server route for the list mode. With no config object in SplashActivity.mixList, it first
     * downloads one and stores its settings. With one, it reads the web-series mode flag from it
     * directly. Either way the result matches the Firebase route: a grid plus the latest fetch, or
     * category rows.
     */
    private void mysqlWhichListLoadOnlyLatestOrOther(){
        startFlag = true;
        if(SplashActivity.mixList == null){
            // A one-element array rather than a local String, so the nested ServerRequest can swap
            // the base path on retry; a local captured by a local class must be effectively final.
            String names[] = {Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("mysqlPathForAllPath", "false")};
            // Fallback labels, each turned into a base path by the retry branch of onPostExecute
            // and tried in list order.
            java.util.List<String> urlList = new ArrayList<>();
            urlList.add("dev");
            urlList.add("net");
            urlList.add("org");
            urlList.add("info");
            // Removes the first label found anywhere in the stored path, so the retries skip it.
            // Example: a path containing "net" leaves dev, org and info, so at most three retries
            // follow the first request. A stored "false" contains none of them and keeps all four.
            for(int i=0;i<urlList.size();i++){
                if(names[0] != null){
                    if(names[0].contains(urlList.get(i))){
                        urlList.remove(i);
                        break;
                    }
                }
            }
            // A local AsyncTask: doInBackground runs the POST off the main thread, and
            // onPostExecute handles the reply on the main thread, where views and preferences are
            // changed.
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }
                @SuppressLint("SetTextI18n")
                @Override
                protected String doInBackground(String... params) {
                    String data = params[0];
                    // With no stored path ("false") no connection is made and null is returned,
                    // which sends onPostExecute straight to the next fallback label.
                    if (data.equals("getAppMixData") && !names[0].equalsIgnoreCase("false")) {
                        String finalLink = names[0] + "PhpFile/getAllMixData.php";
                        HttpURLConnection httpURLConnection = null;
                        try {
                            URL url = new URL(finalLink);
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            // A form-encoded POST with 5 s connect and read timeouts. A timeout or
                            // HTTP error raises IOException, which is caught below, and null is
                            // returned.
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // A single form field: movieName=weatherspace.
                            String post_data = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("weatherspace", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            // The response is decoded as UTF-8, as the request body is written.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder response = new StringBuilder();
                            String line;
                            // readLine strips line breaks, so a multi-line reply is joined into
                            // one string before JSON parsing.
                            while ((line = bufferedReader.readLine()) != null) {
                                response.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return response.toString();
                        } catch (IllegalArgumentException | NullPointerException | IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after both the success path, which has already disconnected,
                            // and the failure path.
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                    // Null means no usable reply, and it is the only result that triggers a retry.
                    return null;
                }

                /**
                 * Runs on the main thread with the reply. It either applies the config and picks
                 * the layout, or moves on to the next fallback label.
                 */
                @Override
                protected void onPostExecute(String result) {
                    // A reply that fails to parse does not retry; only a null reply moves on to
                    // the next fallback label.
                    if (result != null) {
                        JSONArray jArray;
                        try {
                            JSONObject json_data = new JSONObject(result);
                            jArray = json_data.getJSONArray("allMixDataList");
                            try {
                                // Only the first object of "allMixDataList" is read. An empty
                                // array or any missing key throws JSONException, caught below, and
                                // nothing is stored.
                                JSONObject json = jArray.getJSONObject(0);
                                MixList mixList = new MixList(json.getString("id"), json.getString("AppName"), json.getString("AppSize"), json.getString("AppSizeUrl"),
                                        json.getString("FinalAppCloseAnyText"), json.getString("FinalAppCloseAppName"), json.getString("FinalAppCloseButtonText"), json.getString("FinalAppCloseContact"),
                                        json.getString("FinalAppCloseDownloadLink"), json.getString("FinalAppCloseDownloadLocation"), json.getString("FinalAppCloseDownloadThroughButtonLink"), json.getString("FinalAppCloseFlag"),
                                        json.getString("FinalAppCloseSubTitle"), json.getString("FinalAppCloseTitle"), json.getString("ShareBoxApkFileName"), json.getString("ShareBoxValue"),
                                        json.getString("TopMessagesMessage"), json.getString("TopMessageText"), json.getString("TopMessageValue"), json.getString("AdmobAdLayout"),
                                        json.getString("AdmobAppClose"), json.getString("AdmobAppodealid"), json.getString("AdmobBannerid"), json.getString("AdmobDatabaseUse"),
                                        json.getString("AdmobDownloadButtonShowOrNot"), json.getString("AdmobForPathFirebaseUseOrNot"), json.getString("AdmobInterstitialid"), json.getString("AdmobMovieParts"),
                                        json.getString("AdmobNativeid"), json.getString("AdmobPathUrl"), json.getString("AdmobPlayerSuggestionList"), json.getString("AppMobSuggestionList"),
                                        json.getString("AdmobUrlPath"), json.getString("AdmobVideoid"), json.getString("AdmobWebSeriesSeason"), json.getString("AppCloseImageUrl"),
                                        json.getString("AppCloseText"), json.getString("AppCloseValue"), json.getString("AppDownloadLinklink"), json.getString("AppDownloadLinkShowOrNot"),
                                        json.getString("AppVersionAppName"), json.getString("AppVersionBackButtonPress"), json.getString("AppVersionFlag"), json.getString("AppVersionImageUrl"),
                                        json.getString("AppVersionPlayStoreUpdateShow"), json.getString("AppVersionShowDialogBoxOrNot"), json.getString("AppVersionSize"), json.getString("AppVersionText"),
                                        json.getString("AppVersionUrl"), json.getString("AppVersionValue"), json.getString("DownloadOtherApkFileApkUrl"), json.getString("DownloadOtherApkFileAppName"),
                                        json.getString("DownloadOtherApkFileText"), json.getString("DownloadOtherApkFileValue"), json.getString("NavigationSliderPosterImageUrl"), json.getString("NewInstructionDialogBoxImageUrl"),
                                        json.getString("NewInstructionDialogBoxText"), json.getString("NewInstructionDialogBoxValue"), json.getString("OnlyLatestListValue"), json.getString("OnlyLatestListWebSeriesValue"),
                                        json.getString("ShareImageImageUrl"), json.getString("ShareImageShareText"), json.getString("ShowRatingBoxValue"), json.getString("NewInformationTitle"),
                                        json.getString("NewInformationMessage"), json.getString("NewInformationImageUrl"), json.getString("NewInfoShowIconOrNot"));
                                // Copies the settings into preferences, including those this
                                // fragment reads back: "databaseUseOrNot", "firebaseUseOrNot",
                                // "urlPath" and "mysqlPathForAllPath". apply writes to disk later,
                                // but reads through the same preferences see the new values at
                                // once.
                                try {
                                    SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    String admobinterstitialid = mixList.getAdmobInterstitialid();
                                    String admobvideoid = mixList.getAdmobVideoid();
                                    String adappodealid = mixList.getAdmobAppodealid();
                                    String bannerid = mixList.getAdmobBannerid();
                                    String nativeid = mixList.getAdmobNativeid();
                                    String admobUrlPathValue = mixList.getAdmobUrlPath();
                                    String admobDatabaseUse = mixList.getAdmobDatabaseUse();
                                    String admobPathUrl = mixList.getAdmobPathUrl();
                                    String admobForPathFirebaseUseOrNotShowOrNot = mixList.getAdmobForPathFirebaseUseOrNot();
                                    String suggestionListShowOrNot = mixList.getAppMobSuggestionList();
                                    String playerSugggestionListShowOrNot = mixList.getAdmobPlayerSuggestionList();
                                    String adLayoutShowOrNot = mixList.getAdmobAdLayout();
                                    String downloadButtonShowOrNot = mixList.getAdmobDownloadButtonShowOrNot();
                                    String webSeriesSeasonShowOrNot = mixList.getAdmobWebSeriesSeason();
                                    String movieSuggesionPartsShowOrNot = mixList.getAdmobMovieParts();
                                    String newInfoShowIconOrNot = mixList.getNewInfoShowIconOrNotValue();
                                    editor.putString("admobinterstitialId", admobinterstitialid);
                                    editor.putString("admobvideoId", admobvideoid);
                                    editor.putString("appodealld", adappodealid);
                                    editor.putString("bannerId", bannerid);
                                    editor.putString("nativeId", nativeid);
                                    editor.putString("urlPath", admobUrlPathValue);
                                    editor.putString("databaseUseOrNot", admobDatabaseUse);
                                    editor.putString("mysqlPathForAllPath", admobPathUrl);
                                    // A stored "firebaseUseOrNot" of "true" makes later loads and
                                    // refreshes take the Firebase route instead of this one.
                                    editor.putString("firebaseUseOrNot", admobForPathFirebaseUseOrNotShowOrNot);
                                    editor.putString("suggestionListShowOrNot", suggestionListShowOrNot);
                                    editor.putString("playerSugggestionList", playerSugggestionListShowOrNot);
                                    editor.putString("adLayoutShowOrNot", adLayoutShowOrNot);
                                    editor.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
                                    editor.putString("webSeriesSeasonShowOrNot", webSeriesSeasonShowOrNot);
                                    editor.putString("movieSuggesionPartsShowOrNot", movieSuggesionPartsShowOrNot);
                                    editor.putString("newInfoShowIconOrNot", newInfoShowIconOrNot);
                                    editor.apply();
                                    SplashActivity.ADMOB_BANNER_ID = bannerid;
                                    // Publishing the object means later calls skip the download
                                    // and take the cached-config branch further down.
                                    SplashActivity.mixList = mixList;
                                    try {
                                        // The same web-series setting and grid setup as the
                                        // cached-config branch below.
                                        if(SplashActivity.mixList.getOnlyLatestListWebSeriesValue().equalsIgnoreCase("true")){
                                            whichListShow = true;
                                            layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
                                            recyclerView.setLayoutManager(layoutManager);
                                            tempMessagesList = new ArrayList<>();
                                            if (startFlag) {
                                                countDownTimer.start();
                                                try {
                                                    // sharedPreferences already holds the values applied
                                                    // above, so this reads the freshly downloaded
                                                    // "databaseUseOrNot".
                                                    String databaseUseOrNot = sharedPreferences.getString("databaseUseOrNot", "false");
                                                    if (databaseUseOrNot != null) {
                                                        if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                                            WebSeriesOnlyLatestListFromFirebaseDatabase();
                                                        } else {
                                                            WebSeriesOnlyLatestListFromOwnDatabase();
                                                        }
                                                    }
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                tempMessagesList = new ArrayList<>();
                                                try {
                                                    adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                                                    recyclerView.setAdapter(adapter);
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                                moreData(0, 51,1);
                                            }
                                        }
                                        else{
                                            if (startFlag) {
                                                countDownTimer.start();
                                                offlineDataShow();
                                            } else {
                                                CatergoryAdapter catergoryAdapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList,0, false);
                                                recyclerView.setAdapter(catergoryAdapter);
                                            }
                                        }
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                    else if (urlList.size() != 0){
                        // retry with the next fallback domain
                        names[0] = "https://mediaserver."+urlList.get(0)+".example/";
                        // Removes the label just used, so the retry chain ends once the list is
                        // empty. A new ServerRequest is needed because an AsyncTask instance can
                        // be executed only once.
                        urlList.remove(0);
                        ServerRequest request = new ServerRequest();
                        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                    }
                }
            }
            // First request of the chain. It runs on the thread-pool executor, so it does not wait
            // behind other AsyncTasks queued on the serial executor.
            try {
                ServerRequest request = new ServerRequest();
                request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
            }catch (NullPointerException | IllegalArgumentException e){
                e.printStackTrace();
            }
            // The reply arrives later, so the cached-config branch below must not run now;
            // onPostExecute makes the same choice after storing the config.
            return;
        }
        try {
            // A null flag in the config throws here, and the outer catch leaves the screen
            // unchanged.
            if(SplashActivity.mixList.getOnlyLatestListWebSeriesValue().equalsIgnoreCase("true")){
                whichListShow = true;
                layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
                recyclerView.setLayoutManager(layoutManager);
                tempMessagesList = new ArrayList<>();
                movieMessageList = new ArrayList<>();
                if (startFlag) {
                    countDownTimer.start();
                    try {
                        String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
                        if (databaseUseOrNot != null) {
                            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                WebSeriesOnlyLatestListFromFirebaseDatabase();
                            } else {
                                WebSeriesOnlyLatestListFromOwnDatabase();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    tempMessagesList = new ArrayList<>();
                    try {
                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                        recyclerView.setAdapter(adapter);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    moreData(0, 51,1);
                }
            }
            else{
                // Category mode turns off grid paging and brings back the vertical manager that
                // the rows need.
                whichListShow = false;
                try {
                    layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // On later loads, staticCatergoryList comes from a static field kept from an
                // earlier load, and the rows read the cached list. The CatergoryAdapter is rebuilt
                // from them without any network call.
                if (startFlag) {
                    countDownTimer.start();
                    offlineDataShow();
                } else {
                    CatergoryAdapter catergoryAdapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList,0, false);
                    recyclerView.setAdapter(catergoryAdapter);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }
    /**
     * Firebase fetch for the latest grid: a single read of the "webSeries" children whose
     * "activity" equals the string "FALSE". The results become JustAddedMessages, are reversed,
     * cached under "webSeriesList" and shown through moreData's first page. An unset "movie" path
     * skips the read; an empty result or a cancellation changes nothing and leaves the spinner to
     * the timers.
     */
    private void WebSeriesOnlyLatestListFromFirebaseDatabase() {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String urlData = "false";
        // flagpath mirrors whether "movie" is set; the default "false" means no Firebase database
        // is configured.
        boolean flagpath = true;
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            urlData = sharedPreferences.getString("movie", "false");
            if (urlData != null) {
                if (urlData.equalsIgnoreCase("false")) {
                    flagpath = false;
                } else {
                    flagpath = true;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (urlData != null) {
            if (flagpath) {
                if (!urlData.equalsIgnoreCase("false")) {
                    // Emptied here because the listener appends to it. The list is static, so
                    // without this reset a repeated fetch would duplicate entries.
                    movieMessageList = new ArrayList<>();
                    StringBuilder newPathFile;
                    try {
                        newPathFile = new StringBuilder(urlData);
                        // Drops the last character of the stored path before passing it to
                        // FirebaseDatabase.getInstance. An empty path makes deleteCharAt(-1) throw
                        // StringIndexOutOfBoundsException, which is caught at the end, and no read
                        // is made.
                        newPathFile.deleteCharAt(urlData.length() - 1);
                        // A single-value read: the callback fires once and then detaches, so
                        // nothing here needs removing later. The equality test compares against
                        // the string "FALSE", not a boolean.
                        FirebaseDatabase.getInstance(newPathFile.toString()).getReference().child("webSeries")
                                .orderByChild("activity").equalTo("FALSE").addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    for(com.google.firebase.database.DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                        try {
                                            // All 21 children are required. A child missing any of
                                            // them throws NullPointerException and is skipped,
                                            // while the others are still added.
                                            movieMessageList.add(new JustAddedMessages(Objects.requireNonNull(snapshot.child("activity").getValue()).toString(), Objects.requireNonNull(snapshot.child("ImageUrlHorizontal").getValue()).toString(), Objects.requireNonNull(snapshot.child("ImageUrlVertical").getValue()).toString(), Objects.requireNonNull(snapshot.child("videoUrl").getValue()).toString(), Objects.requireNonNull(snapshot.child("videoUrlSecond").getValue()).toString(), Objects.requireNonNull(snapshot.child("downloadUrlOne").getValue()).toString(),
                                                    Objects.requireNonNull(snapshot.child("downloadUrlSecond").getValue()).toString(), Objects.requireNonNull(snapshot.child("directOne").getValue()).toString(), Objects.requireNonNull(snapshot.child("directSecond").getValue()).toString(), Objects.requireNonNull(snapshot.child("movieName").getValue()).toString(), Objects.requireNonNull(snapshot.child("imbd").getValue()).toString(), Objects.requireNonNull(snapshot.child("catergory").getValue()).toString(), Objects.requireNonNull(snapshot.child("rating").getValue()).toString(),
                                                    Objects.requireNonNull(snapshot.child("htmlFile").getValue()).toString(), Objects.requireNonNull(snapshot.child("Industry").getValue()).toString(), Objects.requireNonNull(snapshot.child("latest").getValue()).toString(), Objects.requireNonNull(snapshot.child("latestCatergory").getValue()).toString(), Objects.requireNonNull(snapshot.child("keyName").getValue()).toString(), Objects.requireNonNull(snapshot.child("pathName").getValue()).toString(), Objects.requireNonNull(snapshot.child("driveImageUrlHorizontal").getValue()).toString(), Objects.requireNonNull(snapshot.child("driveImageUrlVertical").getValue()).toString()));
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    try {
                                        // Query results that share the same ordering value come
                                        // back ordered by key, so reversing puts the highest keys
                                        // first.
                                        Collections.reverse(movieMessageList);
                                        if (movieMessageList.size() > 0) {
                                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            Gson gson = new Gson();
                                            try{
                                                // Caches the full list under the key offlineDataShow
                                                // reads, so category mode has data even when
                                                // offline.
                                                String json = gson.toJson(movieMessageList);
                                                editor.putString("webSeriesList", json);
                                                editor.apply();
                                            }catch (ClassCastException | NullPointerException e){
                                                e.printStackTrace();
                                            }
                                            WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                            // The first page holds min(51, size) entries. Example:
                                            // 30 entries give moreData(0, 30, 1); 120 entries give
                                            // moreData(0, 51, 1) and leave 69 for scrolling.
                                            int value = 51;
                                            if (movieMessageList.size() <= 51) {
                                                value = movieMessageList.size();
                                            }
                                            moreData(0, value,1);
                                        }
                                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
    /**
     * Server version of the latest-grid fetch. It POSTs referNo=false to
     * "PhpFile/webSeriesNew.php" under "urlPath", reads the "webSeriesList" array, and follows the
     * same reverse, cache and first-page steps as the Firebase version. Unlike the config download
     * it has no retry, so a null or unparsable reply leaves the screen to the timers.
     */
    private void WebSeriesOnlyLatestListFromOwnDatabase() {
        String urlData = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }
                @Override
                protected String doInBackground(String... params) {
                    String data = params[0];
                    // No request is made while "urlPath" is unset; the task string only has to
                    // match the one passed to execute.
                    if (urlData != null && data.equals("getAllMovieData") && !urlData.equalsIgnoreCase("false")) {
                        String finalLink = urlData + "PhpFile/webSeriesNew.php";
                        HttpURLConnection httpURLConnection = null;
                        try {
                            URL url = new URL(finalLink);
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder response = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                response.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return response.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        JSONArray jArray;
                        try {
                            JSONObject json_data = new JSONObject(result);
                            // The reply must be a JSON object holding a "webSeriesList" array;
                            // anything else throws JSONException and shows nothing.
                            jArray = json_data.getJSONArray("webSeriesList");
                            JSONObject json;
                            // Both static lists are reset on the main thread just before they are
                            // filled, so paging starts over on the new data.
                            movieMessageList = new ArrayList<>();
                            tempMessagesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jArray.length(); i++) {
                                    json = jArray.getJSONObject(i);
                                    try {
                                        // getString throws JSONException for a missing key. That
                                        // exception is caught outside the loop, so a single
                                        // incomplete entry ends the parse and nothing from this
                                        // reply is shown.
                                        movieMessageList.add(new JustAddedMessages(json.getString("activity"), json.getString("ImageUrlHorizontal"), json.getString("ImageUrlVertical"), json.getString("videoUrl"), json.getString("videoUrlSecond"), json.getString("downloadUrlOne"), json.getString("downloadUrlSecond"), json.getString("directOne"), json.getString("directSecond"), json.getString("movieName"), json.getString("imbd"),json.getString("catergory"), json.getString("rating"), json.getString("htmlFile"), json.getString("Industry"), json.getString("latest"), json.getString("latestCatergory"), json.getString("keyName"), json.getString("pathName"), json.getString("driveImageUrlHorizontal"), json.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    // Reversed, so the last entry in the server's array is shown
                                    // first.
                                    Collections.reverse(movieMessageList);
                                    if (movieMessageList.size() > 0) {
                                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        Gson gson = new Gson();
                                        try{
                                            String json2 = gson.toJson(movieMessageList);
                                            editor.putString("webSeriesList", json2);
                                            editor.apply();
                                        }catch (ClassCastException | NullPointerException e){
                                            e.printStackTrace();
                                        }
                                        WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                        int value = 51;
                                        if (movieMessageList.size() <= 51) {
                                            value = movieMessageList.size();
                                        }
                                        // Same first-page rule as the Firebase version: min(51,
                                        // size) entries.
                                        moreData(0, value,1);
                                    }
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Index one past the last grid entry copied so far. moreData sets it to the first page's end
     * with flag 1 and advances it by 51 for each scroll page; the scroll listener starts the next
     * page here.
     */
    private int lastVisiableItemCount = 51;

    /**
     * Appends movieMessageList[i, min(values, size)) to tempMessagesList. Flag 1, the first page,
     * records values as the page end, installs a new ShortListAdapter over tempMessagesList, and
     * stops the spinner, loading bar and timers. Flag 0, a scroll page, adds 51 to the counter and
     * relies on notifyDataSetChanged. Example with 120 entries: (0, 51, 1) shows 51; (51, 102, 0)
     * adds 51; (102, 153, 0) adds 18; (153, 204, 0) adds none and skips the notify.
     */
    private void moreData(int i, int values, int flag) {
        // Cleared first, so the scroll listener can request the next page as soon as this one is
        // in; the whole method runs synchronously on the main thread.
        loadmorelatest = false;
        int p = values;
        // Clamps the end so the last page copies only what is left.
        if (values > movieMessageList.size()) {
            p = movieMessageList.size();
        }
        for (int j = i; j < p; j++) {
            tempMessagesList.add(movieMessageList.get(j));
        }
        // Compared before the counter is updated below, so a page that starts past the end of the
        // list copies nothing and skips the notify.
        if (lastVisiableItemCount < movieMessageList.size()) {
            if(adapter != null){
                try{
                    adapter.notifyDataSetChanged();
                }catch (NullPointerException | IllegalArgumentException | IllegalStateException e){
                    e.printStackTrace();
                }
            }
        }
        if(flag == 0){
            lastVisiableItemCount = lastVisiableItemCount + 51;
        }
        else{
            try {
                lastVisiableItemCount = values;
                try {
                    // If the range copied nothing, no adapter is installed. The call repeats as a
                    // scroll page, which copies the same range and adds 51 to
                    // lastVisiableItemCount.
                    if(tempMessagesList.isEmpty()){
                        moreData(i, values,0);
                    }else{
                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                refreshPage.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                // Marks that a list is on screen; the mode branches use startFlag to choose
                // between fetching and reusing what is already shown.
                startFlag = false;
                if(loadDataTimer != null){
                    loadDataTimer.cancel();
                }
                if(countDownTimer !=  null){
                    countDownTimer.cancel();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Category mode. When a cached "webSeriesList" exists, the rows are shown at once. 500 ms
     * later a fresh list is fetched from Firebase or the server, which rewrites the cache and
     * rebuilds the rows. With no cache, the rows appear only after that fetch succeeds.
     */
    private void offlineDataShow(){
        List<JustAddedMessages> list12 = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("webSeriesList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            // Gson returns null for a cached JSON null, and a corrupt string throws
            // JsonSyntaxException; both end in the empty list below.
            if (json != null) {
                list12 = gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (list12 == null) {
            list12 = new ArrayList<>();
        }
        try {
            if (list12.size() > 0) {
                startFlag = false;
                AddRecylcerView();
            }
            // The delayed fetch runs even when the cache was used, so the rows get refreshed. A
            // fragment detached within the 500 ms ends in the catch.
            new Handler().postDelayed(() -> {
                try {
                    String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
                    if (databaseUseOrNot != null) {
                        if (databaseUseOrNot.equalsIgnoreCase("false")) {
                            WebSeriesListFromFirebaseDatabase();
                        } else {
                            WebSeriesListFromOwnDatabase();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }, 500);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Firebase fetch for category mode: the same "webSeries" query as the grid fetch, collected
     * into a local list that is neither reversed nor paged. A non-empty result replaces the
     * "webSeriesList" cache before AddRecylcerView rebuilds the rows.
     */
    private void WebSeriesListFromFirebaseDatabase() {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String urlData = "false";
        boolean flagpath = true;
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            urlData = sharedPreferences.getString("movie", "false");
            if (urlData != null) {
                if (urlData.equalsIgnoreCase("false")) {
                    flagpath = false;
                } else {
                    flagpath = true;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (urlData != null) {
            if (flagpath) {
                if (!urlData.equalsIgnoreCase("false")) {
                    // Local and final so the anonymous listener can add to it; each fetch starts
                    // from an empty list.
                    final List<JustAddedMessages> finalList = new ArrayList<>();
                    StringBuilder newPathFile;
                    try {
                        newPathFile = new StringBuilder(urlData);
                        newPathFile.deleteCharAt(urlData.length() - 1);
                        FirebaseDatabase.getInstance(newPathFile.toString()).getReference().child("webSeries")
                                .orderByChild("activity").equalTo("FALSE").addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    for(com.google.firebase.database.DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                        try {
                                            finalList.add(new JustAddedMessages(Objects.requireNonNull(snapshot.child("activity").getValue()).toString(), Objects.requireNonNull(snapshot.child("ImageUrlHorizontal").getValue()).toString(), Objects.requireNonNull(snapshot.child("ImageUrlVertical").getValue()).toString(), Objects.requireNonNull(snapshot.child("videoUrl").getValue()).toString(), Objects.requireNonNull(snapshot.child("videoUrlSecond").getValue()).toString(), Objects.requireNonNull(snapshot.child("downloadUrlOne").getValue()).toString(),
                                                    Objects.requireNonNull(snapshot.child("downloadUrlSecond").getValue()).toString(), Objects.requireNonNull(snapshot.child("directOne").getValue()).toString(), Objects.requireNonNull(snapshot.child("directSecond").getValue()).toString(), Objects.requireNonNull(snapshot.child("movieName").getValue()).toString(), Objects.requireNonNull(snapshot.child("imbd").getValue()).toString(), Objects.requireNonNull(snapshot.child("catergory").getValue()).toString(), Objects.requireNonNull(snapshot.child("rating").getValue()).toString(),
                                                    Objects.requireNonNull(snapshot.child("htmlFile").getValue()).toString(), Objects.requireNonNull(snapshot.child("Industry").getValue()).toString(), Objects.requireNonNull(snapshot.child("latest").getValue()).toString(), Objects.requireNonNull(snapshot.child("latestCatergory").getValue()).toString(), Objects.requireNonNull(snapshot.child("keyName").getValue()).toString(), Objects.requireNonNull(snapshot.child("pathName").getValue()).toString(), Objects.requireNonNull(snapshot.child("driveImageUrlHorizontal").getValue()).toString(), Objects.requireNonNull(snapshot.child("driveImageUrlVertical").getValue()).toString()));
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    try {
                                        // An empty or failed result keeps the previous cache and
                                        // rows, and leaves the spinner to loadDataTimer.
                                        if (finalList.size() > 0) {
                                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            Gson gson = new Gson();
                                            try{
                                                String json = gson.toJson(finalList);
                                                editor.putString("webSeriesList", json);
                                                editor.apply();
                                            }catch (ClassCastException | NullPointerException e){
                                                e.printStackTrace();
                                            }
                                            WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                            refreshPage.setRefreshing(false);
                                            AddRecylcerView();
                                        }
                                    } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
    /**
     * Server version of the category-mode fetch: the same POST to "PhpFile/webSeriesNew.php" as
     * the grid fetch, parsed into a local list and handled like the Firebase version, without
     * reversing.
     */
    private void WebSeriesListFromOwnDatabase() {
        String urlData = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }
                @SuppressLint("SetTextI18n")
                @Override
                protected String doInBackground(String... params) {
                    String data = params[0];
                    if (urlData != null && data.equals("getAllMovieData") && !urlData.equalsIgnoreCase("false")) {
                        String finalLink = urlData + "PhpFile/webSeriesNew.php";
                        HttpURLConnection httpURLConnection = null;
                        try {
                            URL url = new URL(finalLink);
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder response = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                response.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return response.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        JSONArray jArray;
                        try {
                            JSONObject json_data = new JSONObject(result);
                            // A reply without a "webSeriesList" array throws JSONException and
                            // changes nothing; a single incomplete entry does the same, because
                            // its JSONException is caught outside the loop.
                            jArray = json_data.getJSONArray("webSeriesList");
                            JSONObject json;
                            final List<JustAddedMessages> finalList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jArray.length(); i++) {
                                    json = jArray.getJSONObject(i);
                                    try {
                                        finalList.add(new JustAddedMessages(json.getString("activity"), json.getString("ImageUrlHorizontal"), json.getString("ImageUrlVertical"), json.getString("videoUrl"), json.getString("videoUrlSecond"), json.getString("downloadUrlOne"), json.getString("downloadUrlSecond"), json.getString("directOne"), json.getString("directSecond"), json.getString("movieName"), json.getString("imbd"), json.getString("catergory"), json.getString("rating"), json.getString("htmlFile"), json.getString("Industry"), json.getString("latest"), json.getString("latestCatergory"), json.getString("keyName"), json.getString("pathName"), json.getString("driveImageUrlHorizontal"), json.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    if (finalList.size() > 0) {
                                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        Gson gson = new Gson();
                                        try{
                                            String json2 = gson.toJson(finalList);
                                            editor.putString("webSeriesList", json2);
                                            editor.apply();
                                        }catch (ClassCastException | NullPointerException e){
                                            e.printStackTrace();
                                        }
                                        WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                        refreshPage.setRefreshing(false);
                                        AddRecylcerView();
                                    }
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the category rows. It resets the labels to the two base rows, hides the loading bar
     * and spinner, cancels both timers and installs a new CatergoryAdapter. Because the labels are
     * static, this reset also makes the next full app-bar collapse add the genre rows again
     * through moreData().
     */
    private void AddRecylcerView() {
        startFlag = false;
        staticCatergoryList = new String[]{"Latest", "Popular"};
        loadingBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        if (loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Throws NullPointerException when the fragment is detached; each caller runs inside a try
        // that catches it.
        CatergoryAdapter catergoryAdapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList,0, false);
        recyclerView.setAdapter(catergoryAdapter);
    }
    private RelativeLayout scrollUpImage;

    /**
     * Extends the category rows: the two base labels, then the eleven genres in random order,
     * thirteen in all. It then stops the spinner and timers and installs a new CatergoryAdapter.
     * loadmore is set so the app-bar listener does not call this again while the thirteen labels
     * remain.
     */
    private void moreData() {
        loadmore = true;
        String newstaticCatergoryList[] = {"Latest", "Popular"};
        String catergoryList[] = {"Thriller", "Action", "Mystery", "Crime", "Drama", "Romance", "Hot" , "Horror", "Animated", "Fantasy", "Comedy"};
        // Asks for 11 distinct values from 0 to 10, which is a shuffle of every genre index.
        // Example: [3, 0, 10, ...] puts "Crime", "Thriller" and "Comedy" first.
        ArrayList<Integer> list = getRandomNonRepeatingIntegers(catergoryList.length,10);
        String finalList [] = new String[catergoryList.length];
        for(int i=0;i<list.size();i++){
            int value = list.get(i);
            if(value >= catergoryList.length){
                value = catergoryList.length;
            }
            try {
                finalList[i] = catergoryList[value];
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
        // Thirteen slots: the two base labels are copied first, then the shuffled genres fill
        // index 2 onward.
        String listLast[] = new String[(newstaticCatergoryList.length+catergoryList.length)];
        System.arraycopy(newstaticCatergoryList, 0, listLast, 0, newstaticCatergoryList.length);
        int count = 0;
        // count runs from 0 to 10 while i runs from 2 to 12, so each genre is placed exactly once.
        for(int i=newstaticCatergoryList.length;i<listLast.length;i++){
            try {
                listLast[i] = finalList[count];
            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
            count++;
        }
        // Replacing the static labels changes what the app-bar listener sees through loadmore and
        // the array length.
        staticCatergoryList = listLast;
        refreshPage.setRefreshing(false);
        startFlag = false;
        if (loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CatergoryAdapter catergoryAdapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList,0, false);
        recyclerView.setAdapter(catergoryAdapter);
    }
    /**
     * Draws random values from 0 to max until size distinct ones are collected, keeping the order
     * in which they were drawn. size must be at most max + 1, since only that many distinct values
     * exist; each contains check scans the whole list.
     */
    private static ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int max) {
        ArrayList<Integer> numbers = new ArrayList<>();
        while (numbers.size() < size) {
            int random = getRandomInt(max);
            if (!numbers.contains(random)) {
                numbers.add(random);
            }
        }
        return numbers;
    }

    /**
     * Random.nextInt excludes its bound, so max + 1 makes max itself reachable: getRandomInt(10)
     * returns 0 to 10.
     */
    private static int getRandomInt(int max) {
        Random ran = new Random();
        return ran.nextInt(max + 1);
    }

    /**
     * Shows the posters cached under "webSeriesTopPoster" before any network reply. An empty or
     * unreadable cache leaves the slider without an adapter until a live load arrives.
     */
    private void topPosterOfflineShow() {
        list = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("webSeriesTopPoster", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (json != null) {
                try {
                    list = gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Gson yields null for a cached JSON null; replacing it with an empty list keeps the size
        // check below safe from a null reference.
        if(list == null){
            list = new ArrayList<>();
        }
        if(list.size() > 0){
            showImageAdapter(list.size(), list);
        }
    }
    /**
     * Firebase route for the posters. It listens on the "webSeriesTopPoster" node under the
     * "movie" path and turns each child that has every field into an entry, with a marker before
     * every fifth. It then caches the list and rebuilds the slider. An unset "movie" path means no
     * listener is attached.
     */
    private void homeBannerAndName() {
        String urlData = "false";
        boolean flag = true;
        try {
            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            urlData = sharedPreferences.getString("movie", "false");
            if (urlData != null) {
                if (urlData.equalsIgnoreCase("false")) {
                    flag = false;
                } else {
                    flag = true;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (urlData != null) {
            if (flag) {
                if (!urlData.equalsIgnoreCase("false")) {
                    Firebase path = new Firebase(urlData + "webSeriesTopPoster");
                    path.keepSynced(true);
                    topPosterPath = path;
                    // This listener stays attached until onStop, so every server change rewrites
                    // the cache and rebuilds the slider.
                    topPosterListener = path.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // A new list for each snapshot, so a change replaces the slider
                            // contents instead of adding to them.
                            list = new ArrayList<>();
                            int counter = 1;
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                // counter equals the number of parsed entries plus one, so a
                                // marker goes before the 5th, 10th, 15th entry. Example: six
                                // children give c1, c2, c3, c4, marker, c5, c6. A child that fails
                                // to parse leaves counter unchanged, so if that happens at a
                                // multiple of five, the next child also gets a marker.
                                if (counter % 5 == 0) {
                                    list.add(new JustAddedMessages(true));
                                }
                                try {
                                    list.add(new JustAddedMessages(snapshot.child("activity").getValue().toString(), snapshot.child("ImageUrlHorizontal").getValue().toString(), snapshot.child("ImageUrlVertical").getValue().toString(), snapshot.child("videoUrl").getValue().toString(), snapshot.child("videoUrlSecond").getValue().toString(), snapshot.child("downloadUrlOne").getValue().toString(), snapshot.child("downloadUrlSecond").getValue().toString(),
                                            snapshot.child("directOne").getValue().toString(), snapshot.child("directSecond").getValue().toString(), snapshot.child("movieName").getValue().toString(), snapshot.child("imbd").getValue().toString(), snapshot.child("catergory").getValue().toString(), snapshot.child("rating").getValue().toString(), snapshot.child("htmlFile").getValue().toString(), snapshot.child("Industry").getValue().toString(), snapshot.child("latest").getValue().toString(), snapshot.child("latestCatergory").getValue().toString(), snapshot.child("keyName").getValue().toString(), snapshot.child("pathName").getValue().toString(), snapshot.child("driveImageUrlHorizontal").getValue().toString(), snapshot.child("driveImageUrlVertical").getValue().toString()));
                                    counter++;
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                            // Caching and display also run for an empty snapshot, which clears the
                            // cached posters and the slider.
                            try {
                                SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(list);
                                editor.putString("webSeriesTopPoster", json);
                                editor.apply();
                                showImageAdapter(list.size() ,list);
                            }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    });
                }
            }
        }

    }
    /**
     * Server route for the posters. It POSTs referNo=false to "PhpFile/webSeriesTopBanner.php"
     * under "urlPath" and reads "webSeriesTopBannerList", using the same marker rule as the
     * Firebase route.
     */
    private void topPosterFromOwnDatabase() {
        String urlData = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("urlPath", "false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }
                @SuppressLint("SetTextI18n")
                @Override
                protected String doInBackground(String... params) {
                    String data = params[0];
                    if (urlData != null && data.equals("getAllMovieData") && !urlData.equalsIgnoreCase("false")) {
                        String finalLink = urlData + "PhpFile/webSeriesTopBanner.php";
                        HttpURLConnection httpURLConnection = null;
                        try {
                            URL url = new URL(finalLink);
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(post_data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder response = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                response.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return response.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        JSONArray jArray;
                        try {
                            JSONObject json_data = new JSONObject(result);
                            jArray = json_data.getJSONArray("webSeriesTopBannerList");
                            JSONObject json;
                            list = new ArrayList<>();
                            int counter = 1;
                            try {
                                for (int i = 0; i < jArray.length(); i++) {
                                    json = jArray.getJSONObject(i);
                                    // The same marker rule: a marker goes before the 5th, 10th,
                                    // and so on, parsed entry.
                                    if (counter % 5 == 0) {
                                        list.add(new JustAddedMessages(true));
                                    }
                                    try {
                                        list.add(new JustAddedMessages(json.getString("activity"), json.getString("ImageUrlHorizontal"), json.getString("ImageUrlVertical"), json.getString("videoUrl"), json.getString("videoUrlSecond"), json.getString("downloadUrlOne"), json.getString("downloadUrlSecond"), json.getString("directOne"), json.getString("directSecond"), json.getString("movieName"), json.getString("imbd"), json.getString("catergory"), json.getString("rating"), json.getString("htmlFile"), json.getString("Industry"), json.getString("latest"), json.getString("latestCatergory"), json.getString("keyName"), json.getString("pathName"), json.getString("driveImageUrlHorizontal"), json.getString("driveImageUrlVertical")));
                                        counter++;
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                    // This runs inside the loop, so the partial list is cached and
                                    // the slider rebuilt after every element; the last pass leaves
                                    // the full list. A missing key throws JSONException out of the
                                    // loop, which keeps what was cached up to the previous
                                    // element.
                                    try {
                                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        Gson gson = new Gson();
                                        String json2 = gson.toJson(list);
                                        editor.putString("webSeriesTopPoster", json2);
                                        editor.apply();
                                        showImageAdapter(list.size(), list);
                                    }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e){
                                        e.printStackTrace();
                                    }
                                }
                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (JSONException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Installs the slider. It wraps a ViewPagerAdapter of the given entries in an
     * InfinitePagerAdapter, jumps to the saved imagePosition, swaps the page-change listener and
     * restarts the auto scroll. It is called for the cached posters in onStart and again for each
     * live update, and each call returns the slider to the saved page.
     */
    private void showImageAdapter(int size, List<JustAddedMessages> list) {
        try {
            pageAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(), list, 1));
            mSlideViewPager.setAdapter(pageAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // Restores the static position, so a rebuilt slider or a new view continues from the
            // last page reached.
            mSlideViewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // The page-change listener from an earlier call is replaced by a new one.
        mSlideViewPager.removeOnPageChangeListener(pageChangeListener);
        // Dragging pauses the auto scroll and settling restarts it, so the five-second interval
        // counts from the user's last swipe.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Saves each selected page, so the next tick and the next showImageAdapter
                // continue from it.
                imagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    AutoStopScroll();
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    AutoStartScroll();
                }
            }
        };
        mSlideViewPager.addOnPageChangeListener(pageChangeListener);
        AutoStartScroll();
    }
    /**
     * Starts the five-second auto scroll. The earlier runnable is removed first, so repeated
     * starts do not stack tick chains; each start creates a new Handler on the calling thread's
     * looper.
     */
    private void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                try {
                    // Moves forward one page and wraps to 0 once imagePosition equals the
                    // adapter's count. Example: after AutoStartScroll steps back from 3 to 2, the
                    // first tick shows page 3, and later ticks go to 4, 5, and so on until the
                    // count is reached.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition = imagePosition + 1;
                    }
                    mSlideViewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // Reposts itself on the same handler, so the chain continues until AutoStopScroll
                // removes it. An exception in the step is caught, so it does not end the chain.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }
    /**
     * Cancels the auto scroll and moves the saved position back one, never below 0.
     * AutoStartScroll calls this first, so every start steps back one before the first tick moves
     * forward again.
     */
    private void AutoStopScroll() {
        // Example: imagePosition 0 becomes -1 and is raised back to 0; imagePosition 4 becomes 3.
        imagePosition -= 1;
        if(imagePosition < 0){
            imagePosition = 0;
        }
        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                // Passing null clears every pending callback and message on this handler,
                // including anything the two calls above left behind.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
