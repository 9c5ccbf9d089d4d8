/*
 * Builds the movie home screen: an auto-advancing poster banner, a row of category tiles, an
 * optional download prompt, an expandable message panel, and a main list. The main list is shown
 * either as a paged three-column grid of latest titles or as a category list. Stored preferences
 * choose whether configuration comes from Firebase listeners or from a server POST, and separately
 * whether banner and list data come from Firebase or from server scripts. Every fetch caches its
 * result as Gson JSON in the "WeatherSpaceAllValues" preferences, and each setup shows that cache
 * first so the screen fills before the network answers. Static fields (the list buffers,
 * startFlag, imagePosition and the category array) are shared by all instances and decide whether
 * a callback reruns the full setup or only redraws. onCreateView must run first because later
 * methods use the views it looks up; onStart attaches the banner source, and onStop halts
 * auto-scroll, the banner listener and the slow-connection timer.
 */
package get.techsolutionweather.space.Movies.Movie.Home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import get.techsolutionweather.space.Adapter.CatergoryAdapter;
import get.techsolutionweather.space.Adapter.ExpandableListAdapter;
import get.techsolutionweather.space.Adapter.MixList;
import get.techsolutionweather.space.Adapter.ShortListAdapter;
import get.techsolutionweather.space.Lib.DownloadSongService;
import get.techsolutionweather.space.Movies.Extra.FilterActivity;
import get.techsolutionweather.space.Movies.Extra.MoreActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfinitePagerAdapter;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfiniteViewPager;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.PlayerActivity;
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
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Source and cache keys all live in one preferences file. "firebaseUseOrNot", "databaseUseOrNot",
 * "mixData", "movie", "urlPath" and "mysqlPathForAllPath" select where data comes from.
 * "MovieHomePoster", "latestList", "latestListShow" and "randomAllList" hold the cached JSON that
 * each setup reads before its live source responds.
 */
public class MovieFragment extends Fragment {

    /**
     * Shared by the grid's ShortListAdapter, the appended category list and the message panel's
     * ExpandableListAdapter. Each assignment replaces the previous one, and the paging method
     * notifies whatever is stored here at that moment.
     */
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Exclusive end index of the slice most recently copied into the grid. It starts at 51 to
     * match a first page of items 0 to 50. A first-page call sets it to the requested limit, and
     * each scroll page adds 51.
     */
    private int lastVisiableItemCount = 51;
    /**
     * Shown while a list is being prepared. It is hidden by each path that puts data on screen, or
     * by the 20-second slow-connection timer.
     */
    private AVLoadingIndicatorView movieProgressBar;
    /**
     * Last Firebase reference created for the banner node or the latest-list node; getBannerUrl
     * and both LatestList variants overwrite it.
     */
    private Firebase ref;
    /**
     * Banner reference kept apart from ref, so removeBannerListener can still detach the banner
     * listener after a latest-list call has reassigned ref.
     */
    private Firebase bannerRef;
    /**
     * Listener attached by getBannerUrl; null when none is attached, which makes
     * removeBannerListener a no-op.
     */
    private ValueEventListener bannerListener;
    /**
     * Current banner page-change listener, stored so showImageAdapter can remove it before adding
     * a new one instead of stacking callbacks on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Static titles handed to CatergoryAdapter in category mode. It is set from the
     * "latestListShow" cache or from a non-empty category-mode fetch.
     */
    private static List<JustAddedMessages> latestList;
    /**
     * Static full list behind the grid in latest mode. In category mode it instead collects header
     * entries built from category-name arrays.
     */
    private static List<JustAddedMessages> movieMessageList;
    /**
     * Swipe-refresh timeout: it stops the spinner after 10 s in the grid or 15 s in category mode
     * if no data arrives. Paths that show data cancel it.
     */
    private CountDownTimer loadDataTimer;
    /**
     * Guard for the grid scroll listener. It is set when a page is requested and cleared at the
     * start of the paging method, so one burst of scroll events asks for one page.
     */
    private static boolean loadmorelatest;
    private RelativeLayout moreListLayout;
    private SwipeRefreshLayout refreshPage;
    private RecyclerView recentList;
    private CountDownTimer countDownTimer;
    /**
     * Static and initially true. While it is true, a configuration callback runs the full offline
     * setup and starts the slow-connection timer. Every path that puts items on the list sets it
     * to false.
     */
    private static boolean startFlag = true;
    private RelativeLayout betweenLayout, downLayout, scrollInstructionLayout;
    private CountDownTimer layoutTimerCounter;
    private InfiniteViewPager viewPager;
    private PagerAdapter pageAdapter;
    /**
     * Static banner page index, so the banner resumes near the same page when its adapter is
     * replaced or the fragment is recreated. Page selection and the auto-scroll steps both update
     * it.
     */
    private static int imagePosition;
    private Handler handler;
    private Runnable runnable;
    /**
     * Static grid buffer that grows page by page from movieMessageList; the grid adapter is built
     * over this list, so appending to it and notifying is how pages appear.
     */
    private static List<JustAddedMessages> tempMessagesList;
    private RelativeLayout scrollUpImage;
    /**
     * Cleared when the scroll-up button is tapped, so the next fully-collapsed event does not show
     * the button again at once. That event sets it back to true.
     */
    private boolean scrollImageView = true;
    /**
     * Category names passed to CatergoryAdapter: four base names after AddRecylcerView, nineteen
     * after the no-argument moreData. A length under 5 lets the collapse handler append the longer
     * set.
     */
    private static String[] staticCatergoryList;
    /**
     * Set once the nineteen-name category set has been appended, and also by the latest-grid
     * setup. The category collapse handler appends only while this is false or the name array is
     * still short.
     */
    private static boolean loadmore;

    /**
     * Inflates the layout, sizes and configures the banner pager, picks the configuration source,
     * and wires the category tiles. An inflation failure returns null, so the fragment has no
     * view. The lookups must come before the source calls because those methods use fields such as
     * recentList, betweenLayout and movieProgressBar set here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_movie, container, false);
        } catch (InflateException exception) {
            exception.printStackTrace();
            return view;
        }
        try {
            try {
                // Ad SDK process check; a detached activity or a rejected argument is logged and
                // setup carries on.
                AudienceNetworkAds.isInAdsProcess(Objects.requireNonNull(getActivity()));
            } catch (NullPointerException | IllegalArgumentException exception) {
                exception.printStackTrace();
            }
            betweenLayout = view.findViewById(R.id.betweenLayout);
            // Hidden until the latest-grid setup makes it visible; category mode keeps it hidden.
            betweenLayout.setVisibility(View.GONE);
            moreListLayout = view.findViewById(R.id.moreListLayout);
            recentList = view.findViewById(R.id.recentList);
            viewPager = view.findViewById(R.id.viewPager);
            movieProgressBar = view.findViewById(R.id.loadingBar);
            downLayout = view.findViewById(R.id.downLayout);
            scrollUpImage = view.findViewById(R.id.scrollUpImage);

            ImageView handImage = view.findViewById(R.id.handImage);
            // Moves the hint hand image from its place to 200 px lower on the y axis. The move
            // lasts 1000 ms at constant speed and restarts from the top forever.
            Animation moveToTop = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f,Animation.ABSOLUTE, 200f);

            moveToTop.setDuration(1000);
            moveToTop.setRepeatCount(Animation.INFINITE);
            moveToTop.setRepeatMode(Animation.RESTART);
            moveToTop.setInterpolator(new LinearInterpolator());

            handImage.startAnimation(moveToTop);


            LinearLayout topPosterLayout = view.findViewById(R.id.topPosterLayout);
            // Banner height scales with screen height in dp against a 640 dp baseline. A 1920 px
            // screen at density 3 is 640 dp, factor 1.0, giving 200 dp or 600 px. A 2400 px screen
            // at density 3 is 800 dp, factor 1.25, giving 250 dp or 750 px. Width is the full
            // display width in pixels.
            Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            float height = pxToDp(display.getHeight()) / 640f;
            int height_increment = (int) (200f * height);
            topPosterLayout.setLayoutParams(new LinearLayout.LayoutParams(width, dpToPx(height_increment)));

            // With clip-to-padding off, 40 px side padding and a 20 px page margin let the
            // neighbouring posters show at the edges of the current one.
            viewPager.setClipToPadding(false);
            viewPager.setPageMargin(20);
            viewPager.setPadding(40, 0, 40, 0);

            // Factor 3 is passed to the custom pager's scroll-duration setting, which applies to
            // both auto-scroll and manual page changes.
            viewPager.setScrollDurationFactor(3);
            // The loading bar and scroll-up button start hidden; the list setup methods show them
            // when needed.
            movieProgressBar.setVisibility(View.GONE);
            scrollUpImage.setVisibility(View.GONE);

            // Twenty-second slow-connection warning. The configuration callbacks start it, and
            // every path that puts items on the list cancels it. On expiry it shows a toast,
            // tolerating a detached fragment, and hides the loading bar.
            countDownTimer = new CountDownTimer(20000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    try {
                        Toast.makeText(Objects.requireNonNull(getActivity()), "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                    movieProgressBar.setVisibility(View.GONE);
                }
            };
            // firebaseUseOrNot defaults to "true", which makes Firebase listeners feed the list
            // mode, download prompt and messages. Any other value uses the server configuration
            // request instead. A null value loads none of them.
            String firebaseUseOrNot;
            try {
                firebaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences
                        ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                if(firebaseUseOrNot != null){
                    if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                        whichListLoadOnlyLatestOrOther(view);
                        CheckNewAppAvailableorNot(view);
                        messagesListDataShowOnTop(view);
                    }else{
                        // If SplashActivity.mixList is still null here, the two panel calls below
                        // find nothing and keep their panels hidden. The fetch callback repeats
                        // them once configuration arrives.
                        mysqlWhichListLoadOnlyLatestOrOther(view);
                        mysqlCheckNewAppAvailableorNot(view);
                        mysqlMessageListDataShowOnTop(view);
                    }
                }
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
            // Tile listeners do not depend on the configuration source, so they are wired for both
            // branches.
            catergoryLayoutButtonChange(view);


            // An empty wrapped adapter ensures the pager always has one; showImageAdapter replaces
            // it once cached or fetched posters exist.
            List<JustAddedMessages> imagePoster = new ArrayList<>();
            PagerAdapter infinitePageAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(), imagePoster, 0));
            viewPager.setAdapter(infinitePageAdapter);

        } catch (InflateException e) {
            e.printStackTrace();
        }
        return view;

    }

    /**
     * Asks for fine, coarse and background location plus phone state, with request code 100, only
     * on Android 10 and later; on older versions nothing is requested.
     */
    private void requestPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] permissionsList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE};
            ActivityCompat.requestPermissions( Objects.requireNonNull(getActivity()), permissionsList, 100 );
        }
    }


    /**
     * Grant results are not read; nothing in the fragment waits on them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Each start shows the cached banner first, then attaches the live banner source chosen by
     * databaseUseOrNot. The default "false" selects Firebase, and any other value selects the
     * server script.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Fallback: after 5 s the player screen's controls are revealed and its loading layout
        // hidden, even if no list data has arrived. goneLayoutWhenDataLoad cancels this timer when
        // data comes first.
        layoutTimerCounter = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                goneLayoutWhenDataLoad();
            }
        };
        layoutTimerCounter.start();

        // Cached posters go up before the network call so the banner is not blank while waiting.
        loadOfflineDataTopPoster();

        String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences
                ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
        if (databaseUseOrNot != null) {
            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                getBannerUrl();
            } else {
                getBannerUrlFromOwnDatabase();
            }
        }
    }

    /**
     * Stops the banner auto-scroll, detaches the banner listener, and cancels the slow-connection
     * timer so none of them act on a stopped fragment. The latest-list and configuration listeners
     * stay attached.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            AutoStopScroll();
            removeBannerListener();
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Uses the system display density and truncates. For example, 200 dp at density 2.75 gives 550
     * px, and 101 dp at density 1.5 gives 151 px because 151.5 is truncated.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx with the same truncation: 1080 px at density 2.75 gives 392 dp because
     * 392.7 is truncated.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Each of the six tiles opens FilterActivity with its own "name" extra: bollywood, hollywood,
     * hollywoodEnglish, south, punjabi or adult. The Hindi Hollywood tile sends plain "hollywood".
     */
    private void catergoryLayoutButtonChange(View view) {
        RelativeLayout bollywoodButton = view.findViewById(R.id.bollywood);
        RelativeLayout hollywoodHindiButton = view.findViewById(R.id.hollywoodHindi);
        RelativeLayout hollywoodEnglishButton = view.findViewById(R.id.hollywoodEnglish);
        RelativeLayout southButton = view.findViewById(R.id.south);
        RelativeLayout punjabiButton = view.findViewById(R.id.punjabi);
        RelativeLayout adultButton = view.findViewById(R.id.adult);

        bollywoodButton.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("name", "bollywood");
            startActivity(intent);
        });
        hollywoodHindiButton.setOnClickListener(view12 -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("name", "hollywood");
            startActivity(intent);
        });
        hollywoodEnglishButton.setOnClickListener(view13 -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("name", "hollywoodEnglish");
            startActivity(intent);
        });
        southButton.setOnClickListener(view14 -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("name", "south");
            startActivity(intent);
        });
        punjabiButton.setOnClickListener(view15 -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("name", "punjabi");
            startActivity(intent);
        });
        adultButton.setOnClickListener(view16 -> {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            intent.putExtra("name", "adult");
            startActivity(intent);
        });

    }

    /**
     * Attaches a persistent Firebase listener to mixData plus "weatherspaceonlyLatestList". Each
     * change of its "value" child decides the list mode: "true" in any case gives the three-column
     * latest grid, and anything else gives the category list. Nothing is attached when mixData is
     * unset or "false".
     */
    private void whichListLoadOnlyLatestOrOther(View view) {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        String mixData;
        try {
            mixData = Objects.requireNonNull(getActivity()).getSharedPreferences
                    ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            mixData = "false";
            e.printStackTrace();
        }
        if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            Firebase latest = new Firebase(mixData + "weatherspaceonlyLatestList");
            // keepSynced keeps a local copy of the node, so the listener can fire from cached data
            // while offline.
            latest.keepSynced(true);
            latest.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    startFlag = true;
                    try {
                        // A missing "value" child makes getValue() return null, and toString then
                        // throws. The NullPointerException is caught below, so the list stays as
                        // it was.
                        String latest1 = dataSnapshot.child("value").getValue().toString();
                        if (latest1.equalsIgnoreCase("true")) {

                            if (startFlag) {
                                countDownTimer.start();
                                onlyLatestCatergoryOfflineShow(view);
                            } else {
                                tempMessagesList = new ArrayList<>();
                                try {
                                    adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                                    recentList.setAdapter(adapter);
                                } catch (NullPointerException exception) {
                                    exception.printStackTrace();
                                }
                                moreData(0, 51, 1);
                            }
                        } else {
                            if (startFlag) {
                                countDownTimer.start();
                                alllistOfflineDataShow(view);
                            } else {
                                CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList, 0, true);
                                recentList.setAdapter(adapter);
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }

                // Cancellation is ignored; whatever the list shows stays on screen.
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Server-side counterpart of the Firebase mode listener. With no configuration in
     * SplashActivity.mixList, it POSTs to the stored path and falls back through alternative
     * domain suffixes on failure. It then stores the result, picks the list mode and fills the two
     * panels. With configuration already in memory, it only picks the list mode.
     */
    private void mysqlWhichListLoadOnlyLatestOrOther(View view){
        startFlag = true;
        if(SplashActivity.mixList == null) {
            // A one-element array lets the local ServerRequest class replace the base path on
            // retry, since a captured local variable must be effectively final.
            String[] path = {Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).
                    getString("mysqlPathForAllPath", "false")};

            // Fallback domains tried in turn; the one already in the configured path is skipped
            List<String> domains = new ArrayList<>();
            domains.add("dev");
            domains.add("net");
            domains.add("org");
            domains.add("info");
            // Removes only the first suffix found in the path by substring match. For example, a
            // path containing "net" drops "net" and leaves dev, org and info to try in that order.
            for(int i = 0; i < domains.size(); i++){
                if(path[0] != null && path[0].contains(domains.get(i))){
                    domains.remove(i);
                    break;
                }
            }

            try {
                class ServerRequest extends AsyncTask<String, Void, String> {
                    @Override
                    protected void onPreExecute() {

                    }

                    /**
                     * Runs on a background thread. Only the "getAppMixData" action with a
                     * configured path sends a request. Otherwise, or on any URL or I/O error, it
                     * returns null, which onPostExecute treats as a failed attempt.
                     */
                    @Override
                    protected String doInBackground(String... params) {
                        String loginStatus = params[0];
                        if (loginStatus.equals("getAppMixData")) {
                            if (!path[0].equalsIgnoreCase("false")) {
                                String link = path[0] + "PhpFile/getAllMixData.php";

                                HttpURLConnection connection = null;
                                try {
                                    URL url = new URL(link);

                                    connection = (HttpURLConnection) url.openConnection();
                                    // POST with 5 s connect and read timeouts; the body is a
                                    // single URL-encoded form field.
                                    connection.setRequestMethod("POST");
                                    connection.setDoOutput(true);
                                    connection.setDoInput(true);
                                    connection.setReadTimeout(5000);
                                    connection.setConnectTimeout(5000);

                                    OutputStream outputStream = connection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(
                                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                                    String dataPost = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("weatherspace", "UTF-8");
                                    bufferedWriter.write(dataPost);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();

                                    InputStream inputStream = connection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    StringBuilder response = new StringBuilder();
                                    String line;
                                    // Lines are concatenated without separators before JSON
                                    // parsing.
                                    while ((line = bufferedReader.readLine()) != null) {
                                        response.append(line);
                                    }
                                    bufferedReader.close();
                                    inputStream.close();
                                    connection.disconnect();
                                    return response.toString();

                                } catch (IllegalArgumentException | NullPointerException | IOException exception) {
                                    exception.printStackTrace();
                                    return null;
                                } finally {
                                    if (connection != null) {
                                        connection.disconnect();
                                    }
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // An empty array makes getJSONObject(0) throw JSONException,
                                // caught just below, so nothing is stored.
                                JSONArray jsonArray = jsonObject.getJSONArray("allMixDataList");
                                try {
                                    JSONObject dataJson = jsonArray.getJSONObject(0);

                                    try {
                                        // Every listed key must be present. getString throws
                                        // JSONException on the first missing one, and the whole
                                        // configuration is dropped without touching preferences.
                                        MixList list = new MixList(dataJson.getString("id"),
                                                dataJson.getString("AppName"), dataJson.getString("AppSize"), dataJson.getString("AppSizeUrl"),
                                                dataJson.getString("FinalAppCloseAnyText"), dataJson.getString("FinalAppCloseAppName"), dataJson.getString("FinalAppCloseButtonText"), dataJson.getString("FinalAppCloseContact"), dataJson.getString("FinalAppCloseDownloadLink"),
                                                dataJson.getString("FinalAppCloseDownloadLocation"), dataJson.getString("FinalAppCloseDownloadThroughButtonLink"), dataJson.getString("FinalAppCloseFlag"),
                                                dataJson.getString("FinalAppCloseSubTitle"), dataJson.getString("FinalAppCloseTitle"), dataJson.getString("ShareBoxApkFileName"), dataJson.getString("ShareBoxValue"),
                                                dataJson.getString("TopMessagesMessage"), dataJson.getString("TopMessageText"),
                                                dataJson.getString("TopMessageValue"), dataJson.getString("AdmobAdLayout"), dataJson.getString("AdmobAppClose"),
                                                dataJson.getString("AdmobAppodealid"), dataJson.getString("AdmobBannerid"), dataJson.getString("AdmobDatabaseUse"),
                                                dataJson.getString("AdmobDownloadButtonShowOrNot"), dataJson.getString("AdmobForPathFirebaseUseOrNot"), dataJson.getString("AdmobInterstitialid"),
                                                dataJson.getString("AdmobMovieParts"), dataJson.getString("AdmobNativeid"), dataJson.getString("AdmobPathUrl"), dataJson.getString("AdmobPlayerSuggestionList"),
                                                dataJson.getString("AppMobSuggestionList"), dataJson.getString("AdmobUrlPath"), dataJson.getString("AdmobVideoid"), dataJson.getString("AdmobWebSeriesSeason"),
                                                dataJson.getString("AppCloseImageUrl"), dataJson.getString("AppCloseText"), dataJson.getString("AppCloseValue"), dataJson.getString("AppDownloadLinklink"),
                                                dataJson.getString("AppDownloadLinkShowOrNot"), dataJson.getString("AppVersionAppName"), dataJson.getString("AppVersionBackButtonPress"), dataJson.getString("AppVersionFlag"),
                                                dataJson.getString("AppVersionImageUrl"), dataJson.getString("AppVersionPlayStoreUpdateShow"), dataJson.getString("AppVersionShowDialogBoxOrNot"),
                                                dataJson.getString("AppVersionSize"), dataJson.getString("AppVersionText"), dataJson.getString("AppVersionUrl"), dataJson.getString("AppVersionValue"),
                                                dataJson.getString("DownloadOtherApkFileApkUrl"), dataJson.getString("DownloadOtherApkFileAppName"),
                                                dataJson.getString("DownloadOtherApkFileText"), dataJson.getString("DownloadOtherApkFileValue"), dataJson.getString("NavigationSliderPosterImageUrl"),
                                                dataJson.getString("NewInstructionDialogBoxImageUrl"), dataJson.getString("NewInstructionDialogBoxText"),
                                                dataJson.getString("NewInstructionDialogBoxValue"), dataJson.getString("OnlyLatestListValue"),
                                                dataJson.getString("OnlyLatestListWebSeriesValue"), dataJson.getString("ShareImageImageUrl"), dataJson.getString("ShareImageShareText"),
                                                dataJson.getString("ShowRatingBoxValue"), dataJson.getString("NewInformationTitle"), dataJson.getString("NewInformationMessage"),
                                                dataJson.getString("NewInformationImageUrl"), dataJson.getString("NewInfoShowIconOrNot")
                                        );
                                        try {
                                            String interstatialAdId = list.getAdmobInterstitialid();
                                            String videoAdId = list.getAdmobVideoid();
                                            String appoddeldAdId = list.getAdmobAppodealid();
                                            String bannerAdId = list.getAdmobBannerid();
                                            String nativeAdId = list.getAdmobNativeid();
                                            String urlPath = list.getAdmobUrlPath();
                                            String databaseUseOrNot = list.getAdmobDatabaseUse();
                                            String mysqlPathForAllPath = list.getAdmobPathUrl();

                                            String firebaseUseOrNot = list.getAdmobForPathFirebaseUseOrNot();
                                            String suggestionListShowOrNot = list.getAppMobSuggestionList();
                                            String playerSuggestionList = list.getAdmobPlayerSuggestionList();
                                            String adLayoutShowOrNot = list.getAdmobAdLayout();
                                            String downloadButtonShowOrNot = list.getAdmobDownloadButtonShowOrNot();
                                            String webSeriesSeasonOrNotShow = list.getAdmobWebSeriesSeason();
                                            String movieSuggesionPartsShowOrNot = list.getAdmobMovieParts();
                                            String newInfoShowOrNot = list.getNewInfoShowIconOrNotValue();

                                            // Only a subset of the configuration is persisted. It
                                            // includes databaseUseOrNot, urlPath, firebaseUseOrNot
                                            // and mysqlPathForAllPath, which this fragment reads
                                            // for its later source choices. apply writes
                                            // asynchronously.
                                            Editor settings = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                                            settings.putString("admobinterstitialId", interstatialAdId);
                                            settings.putString("admobvideoId", videoAdId);
                                            settings.putString("appodealld", appoddeldAdId);
                                            settings.putString("bannerId", bannerAdId);

                                            settings.putString("nativeId", nativeAdId);
                                            settings.putString("urlPath", urlPath);
                                            settings.putString("databaseUseOrNot", databaseUseOrNot);
                                            settings.putString("mysqlPathForAllPath", mysqlPathForAllPath);

                                            settings.putString("firebaseUseOrNot", firebaseUseOrNot);
                                            settings.putString("suggestionListShowOrNot", suggestionListShowOrNot);
                                            settings.putString("playerSugggestionList", playerSuggestionList);
                                            settings.putString("adLayoutShowOrNot", adLayoutShowOrNot);

                                            settings.putString("downloadButtonShowOrNot", downloadButtonShowOrNot);
                                            settings.putString("webSeriesSeasonShowOrNot", webSeriesSeasonOrNotShow);
                                            settings.putString("movieSuggesionPartsShowOrNot", movieSuggesionPartsShowOrNot);
                                            settings.putString("newInfoShowIconOrNot", newInfoShowOrNot);
                                            settings.apply();

                                            // Keeping the record in memory means later calls of
                                            // this method, and the panel methods, read it without
                                            // another request.
                                            SplashActivity.ADMOB_BANNER_ID = bannerAdId;
                                            SplashActivity.mixList = list;
                                        } catch (NullPointerException exception){
                                            exception.printStackTrace();
                                            return;
                                        }
                                        try {
                                            // OnlyLatestListValue "true" gives the latest grid,
                                            // and anything else gives the category list. A null
                                            // value throws, is caught, and leaves the list empty.
                                            String value = SplashActivity.mixList.getOnlyLatestListValue();
                                            if(Objects.requireNonNull(value).equalsIgnoreCase("true")) {
                                                if(startFlag) {
                                                    countDownTimer.start();
                                                    onlyLatestCatergoryOfflineShow(view);
                                                }else {
                                                    tempMessagesList = new ArrayList<>();
                                                    try {
                                                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                                                        recentList.setAdapter(adapter);
                                                    } catch (NullPointerException exception){
                                                        exception.printStackTrace();
                                                    }
                                                    moreData(0, 51, 1);
                                                }
                                            } else {
                                                if(startFlag) {
                                                    countDownTimer.start();
                                                    alllistOfflineDataShow(view);
                                                }else {
                                                    CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList, 0, true);
                                                    recentList.setAdapter(adapter);
                                                }
                                            }
                                        } catch (NullPointerException exception){
                                            exception.printStackTrace();
                                        }
                                        // The panels are refreshed here because the calls made
                                        // from onCreateView ran before mixList existed.
                                        mysqlCheckNewAppAvailableorNot(view);
                                        mysqlMessageListDataShowOnTop(view);

                                    }catch (JSONException | NullPointerException exception){
                                        exception.printStackTrace();
                                    }
                                } catch (JSONException jsonException){
                                    jsonException.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException jsonException){
                                jsonException.printStackTrace();
                            }

                        } else {
                            // Each null reply retries with the next unused domain suffix and the
                            // same script path. Once the list is exhausted, the request stops
                            // silently. With a path of "false", none of the suffixes match, so all
                            // four remain and the first retry uses "dev".
                            if(!domains.isEmpty()) {
                                path[0] = "https://mediaserver." + domains.get(0) + ".example/";
                                domains.remove(0);
                                new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                            }
                        }
                    }
                }
                // The thread-pool executor lets this run alongside other AsyncTasks instead of
                // queueing behind them on the default serial executor.
                new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
            } catch (NullPointerException | IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        } else {
            // Configuration is already in memory, so the mode is chosen without a request.
            try {
                String value = SplashActivity.mixList.getOnlyLatestListValue();
                if(Objects.requireNonNull(value).equalsIgnoreCase("true")) {
                    if(startFlag) {
                        countDownTimer.start();
                        onlyLatestCatergoryOfflineShow(view);
                    }else {
                        tempMessagesList = new ArrayList<>();
                        try {
                            adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                            recentList.setAdapter(adapter);
                        } catch (NullPointerException exception){
                            exception.printStackTrace();
                        }
                        moreData(0, 51, 1);
                    }
                } else {
                    if(startFlag) {
                        countDownTimer.start();
                        alllistOfflineDataShow(view);
                    }else {
                        CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList, 0, true);
                        recentList.setAdapter(adapter);
                    }
                }
            } catch (NullPointerException exception){
                exception.printStackTrace();
            }

        }
    }

    /**
     * Restores the banner from the "MovieHomePoster" JSON cache. A missing entry, a parse failure
     * or a JSON null leaves an empty list, and the pager then keeps its current adapter.
     */
    private void loadOfflineDataTopPoster() {
        List<JustAddedMessages> imagePoster = new ArrayList<>();
        try {
            SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("MovieHomePoster", null);
            // The anonymous TypeToken subclass keeps the List<JustAddedMessages> element type for
            // Gson, which a plain List.class would lose.
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    imagePoster = gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException | NoSuchMethodError exception){
                    exception.printStackTrace();
                }
            }
        }catch (NullPointerException | IncompatibleClassChangeError exception){
            exception.printStackTrace();
        }
        if(imagePoster == null){
            imagePoster = new ArrayList<>();
        }
        // Only a non-empty cache replaces the adapter, so an empty cache never blanks a banner
        // that is already showing.
        if (imagePoster.size() > 0) {
            showImageAdapter(imagePoster.size(), imagePoster);
        }
    }

    /**
     * Listens to the "movie" base path plus "movieBanner". On each change it rebuilds the poster
     * list, caches it and redraws the banner. Both onStart and the grid setup call it, so any
     * earlier banner listener is detached first.
     */
    private void getBannerUrl() {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        String movieUrl;
        boolean flag;
        try {
            movieUrl = Objects.requireNonNull(getActivity()).getSharedPreferences
                    ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("movie", "false");
            // flag is true when the key is unset (default "false") or the lookup failed; in either
            // case no listener is attached.
            flag = movieUrl != null && movieUrl.equalsIgnoreCase("false");
        } catch (NullPointerException e) {
            movieUrl = "false";
            flag = true;
            e.printStackTrace();
        }
        if (movieUrl != null && !flag && !movieUrl.equalsIgnoreCase("false")) {
            removeBannerListener();
            ref = new Firebase(movieUrl + "movieBanner");
            // Stored separately because LatestList later reassigns ref, and the banner listener
            // must stay removable.
            bannerRef = ref;
            ref.keepSynced(true);
            ref.addValueEventListener(bannerListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<JustAddedMessages> imagePoster = new ArrayList<>();
                    // A JustAddedMessages(true) placeholder goes before every fifth parsed poster.
                    // Nine children give p1 p2 p3 p4 X p5 p6 p7 p8 p9, and ten add another X
                    // before p10. A child with a missing field throws and is skipped without
                    // advancing the counter, so the same check runs again for the next child.
                    int no = 1;
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        if(no % 5 == 0){
                            imagePoster.add(new JustAddedMessages(true));
                        }
                        try {
                            JustAddedMessages post = new JustAddedMessages(snapshot.child("activity").getValue().toString(),
                                    snapshot.child("ImageUrlHorizontal").getValue().toString(), snapshot.child("ImageUrlVertical").getValue().toString(),
                                    snapshot.child("videoUrl").getValue().toString(), snapshot.child("videoUrlSecond").getValue().toString(),
                                    snapshot.child("downloadUrlOne").getValue().toString(), snapshot.child("downloadUrlSecond").getValue().toString(),
                                    snapshot.child("directOne").getValue().toString(),
                                    snapshot.child("directSecond").getValue().toString(), snapshot.child("movieName").getValue().toString(),
                                    snapshot.child("imbd").getValue().toString(), snapshot.child("catergory").getValue().toString(),
                                    snapshot.child("rating").getValue().toString(), snapshot.child("htmlFile").getValue().toString(),
                                    snapshot.child("Industry").getValue().toString(), snapshot.child("latest").getValue().toString(),
                                    snapshot.child("latestCatergory").getValue().toString(), snapshot.child("keyName").getValue().toString(),
                                    snapshot.child("pathName").getValue().toString(), snapshot.child("driveImageUrlHorizontal").getValue().toString(),
                                    snapshot.child("driveImageUrlVertical").getValue().toString()
                            );
                            imagePoster.add(post);
                            no++;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        SharedPreferences.Editor prefsEditor = Objects.requireNonNull(getActivity()).getSharedPreferences
                                ("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                        Gson gson = new Gson();
                        // The whole list, placeholders included, is cached under
                        // "MovieHomePoster", so the offline banner shows the same sequence at the
                        // next start.
                        String json = gson.toJson(imagePoster);
                        prefsEditor.putString("MovieHomePoster", json);
                        prefsEditor.apply();
                        // An empty list still replaces the pager adapter, so a node with no valid
                        // children clears the banner.
                        showImageAdapter(imagePoster.size(), imagePoster);
                    }catch (OutOfMemoryError | JsonSyntaxException | ClassCastException | NoSuchMethodError | NullPointerException exception){
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Detaches the banner listener when both it and its reference exist, then forgets the
     * listener. A second call finds no listener and does nothing.
     */
    private void removeBannerListener() {
        if (bannerRef != null && bannerListener != null) {
            bannerRef.removeEventListener(bannerListener);
        }
        bannerListener = null;
    }

    /**
     * Server alternative to getBannerUrl. It makes one POST to urlPath plus
     * "PhpFile/movieTopBanner.php" with referNo=false and parses "movieTopBannerList" with the
     * same fifth-item placeholder rule. It then caches and shows the result. Unlike the Firebase
     * version, it runs once per call rather than on every change.
     */
    private void getBannerUrlFromOwnDatabase() {
        String path = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).
                getString("urlPath", "false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {
                    String loginStatus = params[0];
                    // Only the "getAllMovieData" action with a configured path sends anything. An
                    // unset path returns null, and onPostExecute then does nothing.
                    if (path != null && loginStatus.equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/movieTopBanner.php";

                            HttpURLConnection connection = null;
                            try {
                                URL url = new URL(link);

                                connection = (HttpURLConnection) url.openConnection();
                                connection.setRequestMethod("POST");
                                connection.setDoOutput(true);
                                connection.setDoInput(true);
                                connection.setReadTimeout(5000);
                                connection.setConnectTimeout(5000);

                                OutputStream outputStream = connection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(
                                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                                String dataPost = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(dataPost);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = connection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder response = new StringBuilder();
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    response.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                connection.disconnect();
                                return response.toString();

                            } catch (IOException | NullPointerException | IllegalArgumentException exception) {
                                exception.printStackTrace();
                            } finally {
                                if (connection != null) {
                                    connection.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    if (s != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray jsonArray = jsonObject.getJSONArray("movieTopBannerList");
                            try {
                                List<JustAddedMessages> imagePoster = new ArrayList<>();
                                int no = 1;
                                // getString throws JSONException rather than NullPointerException
                                // for a missing key. So one incomplete element bypasses the inner
                                // catch and abandons the whole update, and nothing is cached or
                                // shown.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataJson = jsonArray.getJSONObject(i);
                                    if(no % 5 == 0){
                                        imagePoster.add(new JustAddedMessages(true));
                                    }
                                    try {
                                        JustAddedMessages post = new JustAddedMessages(dataJson.getString("activity"),
                                                dataJson.getString("ImageUrlHorizontal"), dataJson.getString("ImageUrlVertical"),
                                                dataJson.getString("videoUrl"), dataJson.getString("videoUrlSecond"),
                                                dataJson.getString("downloadUrlOne"), dataJson.getString("downloadUrlSecond"),
                                                dataJson.getString("directOne"),
                                                dataJson.getString("directSecond"), dataJson.getString("movieName"),
                                                dataJson.getString("imbd"), dataJson.getString("catergory"),
                                                dataJson.getString("rating"), dataJson.getString("htmlFile"),
                                                dataJson.getString("Industry"), dataJson.getString("latest"),
                                                dataJson.getString("latestCatergory"), dataJson.getString("keyName"),
                                                dataJson.getString("pathName"), dataJson.getString("driveImageUrlHorizontal"),
                                                dataJson.getString("driveImageUrlVertical")
                                        );
                                        imagePoster.add(post);
                                        no++;
                                    } catch (NullPointerException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor prefsEditor = Objects.requireNonNull(getActivity()).getSharedPreferences
                                            ("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(imagePoster);
                                    prefsEditor.putString("MovieHomePoster", json);
                                    prefsEditor.apply();
                                    showImageAdapter(imagePoster.size(), imagePoster);
                                }catch (OutOfMemoryError | JsonSyntaxException | ClassCastException | NullPointerException | NoSuchMethodError exception){
                                    exception.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException jsonException){
                                jsonException.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException jsonException){
                            jsonException.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Wraps the posters in InfinitePagerAdapter, restores the saved page, replaces the page-change
     * listener and starts auto-scroll. A drag stops auto-scroll, and the settling phase after
     * release starts it again, so manual swipes pause the timer only while the finger is down.
     */
    private void showImageAdapter(int imagePostSize, List<JustAddedMessages> imagePost) {

        try {
            pageAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(), imagePost, 0));
            viewPager.setAdapter(pageAdapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // Restores the static position; an index the new adapter rejects is logged, and the
            // pager keeps its default page.
            viewPager.setCurrentItem(imagePosition);
        } catch (NullPointerException | ArrayIndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        if (viewPager != null) {
            try {
                // Removing the old listener first keeps exactly one listener attached across
                // repeated banner updates.
                if (pageChangeListener != null) {
                    viewPager.removeOnPageChangeListener(pageChangeListener);
                }
                viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Records every selected page, whether reached by swipe or by auto-scroll,
                        // so the next tick and the next adapter swap continue from it.
                        imagePosition = i;
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                        switch (i) {
                            case ViewPager.SCROLL_STATE_IDLE:
                                break;
                            case ViewPager.SCROLL_STATE_DRAGGING:
                                AutoStopScroll();
                                break;
                            case ViewPager.SCROLL_STATE_SETTLING:
                                AutoStartScroll();
                                break;
                        }
                    }
                });
            }catch (NullPointerException exception){
                exception.printStackTrace();
            }
        }
        AutoStartScroll();
    }

    /**
     * Schedules a runnable every 5000 ms on a new Handler bound to the calling thread's looper,
     * which here is the main thread. Each tick increments imagePosition and moves the pager there,
     * resetting to 0 once the position equals the adapter count. Stopping first removes any
     * runnable left from an earlier start.
     */
    private void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler();
        final int delay = 5000;

        runnable = new Runnable() {
            public void run() {
                try {
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition++;
                    }
                    viewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException | ArrayIndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                }
                // Reposting even after a caught exception keeps the cycle alive until
                // AutoStopScroll removes it.
                handler.postDelayed(this, delay);
            }
        };
        handler.postDelayed(runnable, delay);
    }

    /**
     * Each call also moves imagePosition back by one, with a floor of 0: 3 becomes 2, and 0 stays
     * 0. AutoStartScroll calls this before scheduling, so a restart from a stored 3 drops to 2,
     * and the first tick increments back to 3, landing on the same page.
     */
    public void AutoStopScroll() {
        imagePosition = imagePosition - 1;
        if (imagePosition < 0) {
            imagePosition = 0;
        }
        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                // The null-token calls clear every callback and message still queued on this
                // handler.
                handler.removeCallbacksAndMessages(null);
            }
        }catch (NullPointerException exception){
            exception.printStackTrace();
        }
    }

    /**
     * Sets up the latest-titles grid with three columns, a paging scroll listener,
     * swipe-to-refresh and a scroll-up button tied to the app bar. The "latestList" cache becomes
     * the first content. It then attaches the banner and latest-list sources chosen by
     * databaseUseOrNot.
     */
    private void onlyLatestCatergoryOfflineShow(View view) {
        loadmore = true;
        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        scrollInstructionLayout = view.findViewById(R.id.ScrollInstruction);
        scrollInstructionLayout.setVisibility(View.GONE);
        refreshPage = view.findViewById(R.id.refreshPage);
        refreshPage.setColorScheme(R.color.holo_light_primary);
        try {
            layoutManager = new GridLayoutManager(Objects.requireNonNull(getActivity()), 3);
            recentList.setLayoutManager(layoutManager);
            recentList.setHasFixedSize(true);
            recentList.setNestedScrollingEnabled(true);
            // Keeps up to 20 off-screen item views cached and gives the grid its own recycled-view
            // pool.
            recentList.setItemViewCacheSize(20);
            layoutManager.setSmoothScrollbarEnabled(true);

            RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            recentList.setRecycledViewPool(recycledViewPool);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The "more" tile opens MoreActivity with name "latestList". It becomes visible only after
        // the paging method has installed a first page.
        moreListLayout.setOnClickListener(view1 -> {
            Intent i = new Intent(getActivity(), MoreActivity.class);
            i.putExtra("name", "latestList");
            startActivity(i);
        });

        // Grid mode shows the section between banner and list, plus the loading bar until the
        // first page arrives.
        betweenLayout.setVisibility(View.VISIBLE);
        movieProgressBar.setVisibility(View.VISIBLE);

        recentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Requests the next 51-item page when the last visible position is within five of
                // the item count. With 51 items and position 46 visible, 46 + 5 = 51 >= 51, so
                // items 51 to 101 are requested. The flag blocks further requests until the paging
                // method clears it.
                int total = layoutManager.getItemCount();
                int last = layoutManager.findLastVisibleItemPosition();
                if (!loadmorelatest) {
                    if ((last + 5) >= total) {
                        loadmorelatest = true;
                        moreData(lastVisiableItemCount, lastVisiableItemCount + 51, 0);
                    }
                }
            }
        });
        refreshPage.setRefreshing(true);
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On pull, the first-run scroll hint is dismissed for good, a 10 s timer bounds
                // the spinner, and the list-mode choice is rerun for the current configuration
                // source.
                refreshPage.setRefreshing(true);
                SharedPreferences dataGPSSaveValue = Objects.requireNonNull(getActivity()).getSharedPreferences
                        ("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                Editor editor = dataGPSSaveValue.edit();
                // scrollDownInstruction defaults to true, so the hint counts as pending until the
                // first refresh writes false.
                boolean flag = dataGPSSaveValue.getBoolean("scrollDownInstruction", true);
                if (flag) {
                    downLayout.setAlpha(1f);
                    scrollInstructionLayout.setVisibility(View.GONE);
                    editor.putBoolean("scrollDownInstruction", false);
                    editor.apply();
                }
                loadDataTimer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        refreshPage.setRefreshing(false);
                    }
                };
                loadDataTimer.start();
                String firebaseUseOrNot;
                try {
                    firebaseUseOrNot = dataGPSSaveValue.getString("firebaseUseOrNot", "true");
                    if (firebaseUseOrNot != null) {
                        if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                            whichListLoadOnlyLatestOrOther(view);
                        }else{
                            mysqlWhichListLoadOnlyLatestOrOther(view);
                        }
                    }
                }catch (NullPointerException exception){
                    exception.printStackTrace();
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            // The app bar is fully collapsed when the absolute offset equals its total scroll
            // range; only then may the scroll-up button appear.
            if (Math.abs(verticalOffset) - appBarLayout1.getTotalScrollRange() == 0) {
                if(scrollImageView) {
                    scrollUpImage.setVisibility(View.VISIBLE);
                }
                // The suppression from a tap covers a single collapsed event.
                scrollImageView = true;
            } else {
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        scrollUpImage.setOnClickListener(v -> {
            scrollImageView = false;
            scrollUpImage.setVisibility(View.GONE);
            // Scrolls the list to the top both smoothly and immediately, then expands the app bar
            // with animation.
            recentList.smoothScrollToPosition(0);
            recentList.scrollToPosition(0);
            appBarLayout.setExpanded(true, true);
        });

        // Fresh buffers for this setup. The adapter set just below is replaced once the paging
        // method installs one over tempMessagesList.
        tempMessagesList = new ArrayList<>();
        movieMessageList = new ArrayList<>();
        try {
            adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), movieMessageList, 1);
            recentList.setAdapter(adapter);
        }catch (NullPointerException exception){
            exception.printStackTrace();
        }

        try {
            SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // Cached grid list, written by the latest-list fetch. A parse failure keeps the new
            // empty list.
            String jsonMessageList = prefs.getString("latestList", null);
            Type typeMessageList = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (jsonMessageList != null) {
                try {
                    movieMessageList = gson.fromJson(jsonMessageList, typeMessageList);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException exception){
                    exception.printStackTrace();
                }
            }
        }catch (NullPointerException | NoSuchMethodError exception){
            exception.printStackTrace();
        }
        if(movieMessageList == null){
            movieMessageList = new ArrayList<>();
        }
        // With cached items, the "randomAllList" copy is refreshed and the setup counts as loaded:
        // startFlag is set false and the slow-connection timer is cancelled. The first page then
        // shows min(size, 51) items, so 30 cached items show 30 and 200 show 51.
        if (movieMessageList.size() > 0) {
            try {
                SharedPreferences.Editor prefsEditor = Objects.requireNonNull(getActivity()).getSharedPreferences
                        ("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                String json = gson.toJson(movieMessageList);
                prefsEditor.putString("randomAllList", json);
                prefsEditor.apply();
            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError exception) {
                exception.printStackTrace();
            }
            startFlag = false;
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
            moreData(0,movieMessageList.size() <= 51 ? movieMessageList.size() : 51, 1);
        }

        // Live sources are attached after the cache, so fresh data replaces the cached page when
        // it arrives.
        String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences
                ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
        if (databaseUseOrNot != null) {
            if (databaseUseOrNot.equalsIgnoreCase("false")) {
            getBannerUrl();
            LatestList();
            }else{
                getBannerUrlFromOwnDatabase();
                LatestListFromOwnDatabse();
            }
        }
    }

    /**
     * Persistent grid listener on the "movie" base path plus "latestTab". Each non-empty update
     * replaces movieMessageList and caches it under both "latestList" and "randomAllList". It also
     * shows the scroll hint on first run, reveals the player controls and reinstalls the first
     * page. An update that is empty or entirely unparseable changes nothing on screen.
     */
    private void LatestList() {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        String movieUrl;
        boolean flag;
        try {
            movieUrl = Objects.requireNonNull(getActivity()).getSharedPreferences
                    ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("movie", "false");
            flag = movieUrl != null && movieUrl.equalsIgnoreCase("false");
        } catch (NullPointerException e) {
            movieUrl = "false";
            flag = true;
            e.printStackTrace();
        }
        if (movieUrl != null && !flag && !movieUrl.equalsIgnoreCase("false")) {
            // Overwrites ref; the banner listener is unaffected because it is tracked through
            // bannerRef.
            ref = new Firebase(movieUrl + "latestTab");
            ref.keepSynced(true);
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<JustAddedMessages> tempList = new ArrayList<>();
                    // A child missing any field is skipped, and the remaining children still form
                    // the list.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            tempList.add(new JustAddedMessages(snapshot.child("activity").getValue().toString(),
                                    snapshot.child("ImageUrlHorizontal").getValue().toString(), snapshot.child("ImageUrlVertical").getValue().toString(),
                                    snapshot.child("videoUrl").getValue().toString(), snapshot.child("videoUrlSecond").getValue().toString(),
                                    snapshot.child("downloadUrlOne").getValue().toString(), snapshot.child("downloadUrlSecond").getValue().toString(),
                                    snapshot.child("directOne").getValue().toString(),
                                    snapshot.child("directSecond").getValue().toString(), snapshot.child("movieName").getValue().toString(),
                                    snapshot.child("imbd").getValue().toString(), snapshot.child("catergory").getValue().toString(),
                                    snapshot.child("rating").getValue().toString(), snapshot.child("htmlFile").getValue().toString(),
                                    snapshot.child("Industry").getValue().toString(), snapshot.child("latest").getValue().toString(), snapshot.child("latestCatergory").getValue().toString(),
                                    snapshot.child("keyName").getValue().toString(), snapshot.child("pathName").getValue().toString(),
                                    snapshot.child("driveImageUrlHorizontal").getValue().toString(),
                                    snapshot.child("driveImageUrlVertical").getValue().toString()
                            ));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reset before the size check, so the following paging call starts from an
                    // empty grid buffer.
                    tempMessagesList = new ArrayList<>();
                    try {
                        if(movieMessageList == null){
                            movieMessageList = new ArrayList<>();
                        }
                        if (tempList.size() > 0) {
                            movieMessageList = tempList;
                            SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences
                                    ("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = prefs.edit();
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(tempList);
                                prefsEditor.putString("randomAllList", json);
                                prefsEditor.putString("latestList", json);
                                prefsEditor.putBoolean("firstTimeLoadDataComplete", false);
                                prefsEditor.apply();
                            } catch (ClassCastException exception) {
                                exception.printStackTrace();
                            }

                            // The hint dims downLayout to 0.3 alpha and shows the scroll
                            // instruction until a swipe-refresh records it as seen.
                            boolean flag = prefs.getBoolean("scrollDownInstruction", true);
                            if(flag){
                                downLayout.setAlpha(0.3f);
                                scrollInstructionLayout.setVisibility(View.VISIBLE);
                            }

                            startFlag = false;
                            goneLayoutWhenDataLoad();
                            // First page of up to 51 items. Passing 1 rebuilds the adapter and
                            // resets the page counter to this length.
                            int length = movieMessageList.size() <= 51 ? movieMessageList.size() : 51;
                            moreData(0, length, 1);
                        }
                    }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException exception){
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Server counterpart of LatestList for the grid. It makes one POST to urlPath plus
     * "PhpFile/latest.php" with referNo=false, reads the "latestList" array, and then takes the
     * same steps as a Firebase update. Each call fetches once, so a refresh must call it again.
     */
    private void LatestListFromOwnDatabse() {
        String path = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).
                getString("urlPath", "false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {
                    String loginStatus = params[0];
                    if (path != null && loginStatus.equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/latest.php";

                            HttpURLConnection connection = null;
                            try {
                                URL url = new URL(link);

                                connection = (HttpURLConnection) url.openConnection();
                                connection.setRequestMethod("POST");
                                connection.setDoOutput(true);
                                connection.setDoInput(true);
                                connection.setReadTimeout(5000);
                                connection.setConnectTimeout(5000);

                                OutputStream outputStream = connection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(
                                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                                String dataPost = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(dataPost);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = connection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder response = new StringBuilder();
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    response.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                connection.disconnect();
                                return response.toString();

                            } catch (IOException | NullPointerException | IllegalArgumentException exception) {
                                exception.printStackTrace();
                            } finally {
                                if (connection != null) {
                                    connection.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    if (s != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray jsonArray = jsonObject.getJSONArray("latestList");
                            List<JustAddedMessages> tempList = new ArrayList<>();
                            try {
                                // A record missing a key throws JSONException past the inner
                                // NullPointerException catch and ends the loop, so one incomplete
                                // record leaves the grid as it was.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataJson = jsonArray.getJSONObject(i);
                                    try {
                                        tempList.add(new JustAddedMessages(dataJson.getString("activity"),
                                                dataJson.getString("ImageUrlHorizontal"), dataJson.getString("ImageUrlVertical"),
                                                dataJson.getString("videoUrl"), dataJson.getString("videoUrlSecond"),
                                                dataJson.getString("downloadUrlOne"), dataJson.getString("downloadUrlSecond"),
                                                dataJson.getString("directOne"),
                                                dataJson.getString("directSecond"), dataJson.getString("movieName"),
                                                dataJson.getString("imbd"), dataJson.getString("catergory"),
                                                dataJson.getString("rating"), dataJson.getString("htmlFile"),
                                                dataJson.getString("Industry"), dataJson.getString("latest"),
                                                dataJson.getString("latestCatergory"), dataJson.getString("keyName"),
                                                dataJson.getString("pathName"), dataJson.getString("driveImageUrlHorizontal"),
                                                dataJson.getString("driveImageUrlVertical")
                                        ));
                                    } catch (NullPointerException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                tempMessagesList = new ArrayList<>();
                                try {
                                    if(movieMessageList == null){
                                        movieMessageList = new ArrayList<>();
                                    }
                                    if (tempList.size() > 0) {
                                        movieMessageList = tempList;
                                        SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences
                                                ("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor prefsEditor = prefs.edit();
                                        Gson gson = new Gson();
                                        try {
                                            String json = gson.toJson(tempList);
                                            prefsEditor.putString("randomAllList", json);
                                            prefsEditor.putString("latestList", json);
                                            prefsEditor.putBoolean("firstTimeLoadDataComplete", false);
                                            prefsEditor.apply();
                                        } catch (ClassCastException exception) {
                                            exception.printStackTrace();
                                        }

                                        boolean flag = prefs.getBoolean("scrollDownInstruction", true);
                                        if(flag){
                                            downLayout.setAlpha(0.3f);
                                            scrollInstructionLayout.setVisibility(View.VISIBLE);
                                        }

                                        startFlag = false;
                                        goneLayoutWhenDataLoad();
                                        int length = movieMessageList.size() <= 51 ? movieMessageList.size() : 51;
                                        moreData(0, length, 1);
                                    }
                                }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException exception){
                                    exception.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException jsonException){
                                jsonException.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException jsonException){
                            jsonException.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Appends movieMessageList[lastVisibleItem, min(limitVisibleItem, size)) to tempMessagesList.
     * Value 0 means a scroll page: the adapter is notified and lastVisiableItemCount advances by
     * 51. Value 1 means a first page: the counter is set to the limit, a new ShortListAdapter is
     * installed over tempMessagesList, and the loading state ends.
     */
    private void moreData(int lastVisibleItem, int limitVisibleItem, int value) {
        loadmorelatest = false;
        movieProgressBar.setVisibility(View.GONE);
        // With 120 items, (0,51,1) copies 0 to 50 and sets the counter to 51. Scrolling then calls
        // (51,102,0) for 51 to 101 (counter 102) and (102,153,0) for 102 to 119 (counter 153). A
        // further (153,204,0) copies nothing and skips the notify.
        int length = limitVisibleItem > movieMessageList.size() ? movieMessageList.size() : limitVisibleItem;
        for (int i = lastVisibleItem; i < length; i++) {
            tempMessagesList.add(movieMessageList.get(i));
        }
        // The check uses the counter from before this call's update, so the last partial page is
        // still notified.
        if (lastVisiableItemCount < movieMessageList.size()) {
            if (adapter != null) {
                try {
                    adapter.notifyDataSetChanged();
                } catch (NullPointerException | IllegalArgumentException | IllegalStateException exception) {
                    exception.printStackTrace();
                }
            }
        }
        if (value == 0) {
            lastVisiableItemCount = lastVisiableItemCount + 51;
        } else {
            try {
                lastVisiableItemCount = limitVisibleItem;
                try {
                    // If the first page came out empty, the call is repeated as a scroll page.
                    // That advances the counter by 51 without installing an adapter.
                    if(tempMessagesList.isEmpty()){
                        moreData(lastVisibleItem, limitVisibleItem, 0);
                    }else {
                        adapter = new ShortListAdapter(Objects.requireNonNull(getActivity()), tempMessagesList, 1);
                        recentList.setAdapter(adapter);
                    }
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                }
                // Ends the first-load state by stopping the spinner, showing the "more" tile, and
                // cancelling both timers so neither the refresh timeout nor the slow-connection
                // toast fires later.
                refreshPage.setRefreshing(false);
                moreListLayout.setVisibility(View.VISIBLE);
                startFlag = false;
                if (loadDataTimer != null) {
                    loadDataTimer.cancel();
                }
                if(countDownTimer != null) {
                    countDownTimer.cancel();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Category-mode setup: a vertical list, and an app-bar handler that appends the shuffled
     * category set when the list is fully collapsed. It also wires swipe-to-refresh with a 15 s
     * timeout and uses the "latestListShow" cache as first content before attaching the live
     * latest-list source.
     */
    private void alllistOfflineDataShow(View view) {
        loadmore = false;
        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        scrollInstructionLayout = view.findViewById(R.id.ScrollInstruction);
        scrollInstructionLayout.setVisibility(View.GONE);
        refreshPage = view.findViewById(R.id.refreshPage);
        refreshPage.setColorScheme(R.color.holo_light_primary);
        try {
            layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), LinearLayoutManager.VERTICAL, false);
            recentList.setLayoutManager(layoutManager);
            recentList.setHasFixedSize(true);
            recentList.setNestedScrollingEnabled(true);
            recentList.setItemViewCacheSize(20);
            layoutManager.setSmoothScrollbarEnabled(true);

            RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
            recentList.setRecycledViewPool(recycledViewPool);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            if (Math.abs(verticalOffset) - appBarLayout1.getTotalScrollRange() == 0) {
                if(scrollImageView) {
                    scrollUpImage.setVisibility(View.VISIBLE);
                    if (!refreshPage.isRefreshing()) {
                        // Appends only when not refreshing and either loadmore is false or the
                        // name array still holds just the four base names. Because ||
                        // short-circuits, the array is not read while loadmore is false.
                        if (!loadmore || staticCatergoryList.length < 5) {
                            moreData();
                        }
                    }
                }
                scrollImageView = true;
            } else {
                scrollUpImage.setVisibility(View.GONE);
            }
        });

        scrollUpImage.setOnClickListener(v -> {
            scrollImageView = false;
            scrollUpImage.setVisibility(View.GONE);
            recentList.smoothScrollToPosition(0);
            recentList.scrollToPosition(0);
            appBarLayout.setExpanded(true, true);
        });


        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage.setRefreshing(true);
                SharedPreferences dataGPSSaveValue = Objects.requireNonNull(getActivity()).getSharedPreferences
                        ("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                Editor editor = dataGPSSaveValue.edit();
                boolean flag = dataGPSSaveValue.getBoolean("scrollDownInstruction", true);
                if (flag) {
                    downLayout.setAlpha(1f);
                    scrollInstructionLayout.setVisibility(View.GONE);
                    editor.putBoolean("scrollDownInstruction", false);
                    editor.apply();
                }
                // This timeout is 15 s, longer than the grid's 10 s; a fetch that shows data
                // cancels it through AddRecylcerView.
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
                String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences
                        ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
                if (databaseUseOrNot != null) {
                    if (databaseUseOrNot.equalsIgnoreCase("false")) {
                        // The false argument makes the fetch redraw the category list with the new
                        // titles rather than only stopping the spinner.
                        LatestList(false);
                    } else {
                        LatestListFromOwnDatabse(false);
                    }
                }
            }
        });

        betweenLayout.setVisibility(View.GONE);
        movieProgressBar.setVisibility(View.VISIBLE);

        // Loads the "latestListShow" cache. When it is non-empty it becomes latestList, and the
        // category list is drawn at once, before the network answers.
        movieMessageList = new ArrayList<>();
        try {
            SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonMessageList = prefs.getString("latestListShow", null);
            Type typeMessageList = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (jsonMessageList != null) {
                try {
                    movieMessageList = gson.fromJson(jsonMessageList, typeMessageList);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException exception){
                    exception.printStackTrace();
                }
            }
        }catch (NullPointerException | NoSuchMethodError exception){
            exception.printStackTrace();
        }
        if(movieMessageList == null){
            movieMessageList = new ArrayList<>();
        }
        if (movieMessageList.size() > 0) {
            latestList = movieMessageList;
            AddRecylcerView(movieMessageList);
        }

        String databaseUseOrNot = Objects.requireNonNull(getActivity()).getSharedPreferences
                ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false");
        if (databaseUseOrNot != null) {
            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                LatestList(false);
            } else {
                LatestListFromOwnDatabse(false);
            }
        }
    }

    /**
     * Category-mode listener on the same "latestTab" node as LatestList(), but it caches under
     * "latestListShow" and feeds latestList instead of the grid. loadAll false redraws the
     * category list with the new titles; true only cancels the refresh timeout and stops the
     * spinner. Empty updates are ignored.
     */
    private void LatestList(boolean loadAll) {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        String movieUrl;
        boolean flag;
        try {
            movieUrl = Objects.requireNonNull(getActivity()).getSharedPreferences
                    ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("movie", "false");
            flag = movieUrl != null && movieUrl.equalsIgnoreCase("false");
        } catch (NullPointerException e) {
            movieUrl = "false";
            flag = true;
            e.printStackTrace();
        }
        if (movieUrl != null && !flag && !movieUrl.equalsIgnoreCase("false")) {
            ref = new Firebase(movieUrl + "latestTab");
            ref.keepSynced(true);
            ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    List<JustAddedMessages> tempList = new ArrayList<>();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        try {
                            tempList.add(new JustAddedMessages(snapshot.child("activity").getValue().toString(),
                                    snapshot.child("ImageUrlHorizontal").getValue().toString(), snapshot.child("ImageUrlVertical").getValue().toString(),
                                    snapshot.child("videoUrl").getValue().toString(), snapshot.child("videoUrlSecond").getValue().toString(),
                                    snapshot.child("downloadUrlOne").getValue().toString(), snapshot.child("downloadUrlSecond").getValue().toString(),
                                    snapshot.child("directOne").getValue().toString(),
                                    snapshot.child("directSecond").getValue().toString(), snapshot.child("movieName").getValue().toString(),
                                    snapshot.child("imbd").getValue().toString(), snapshot.child("catergory").getValue().toString(),
                                    snapshot.child("rating").getValue().toString(), snapshot.child("htmlFile").getValue().toString(),
                                    snapshot.child("Industry").getValue().toString(), snapshot.child("latest").getValue().toString(), snapshot.child("latestCatergory").getValue().toString(),
                                    snapshot.child("keyName").getValue().toString(), snapshot.child("pathName").getValue().toString(),
                                    snapshot.child("driveImageUrlHorizontal").getValue().toString(),
                                    snapshot.child("driveImageUrlVertical").getValue().toString()
                            ));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                   if (tempList.size() > 0) {
                            latestList = tempList;
                            SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences
                                    ("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefsEditor = prefs.edit();
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(tempList);
                                prefsEditor.putString("latestListShow", json);
                                prefsEditor.putBoolean("firstTimeLoadDataComplete", false);
                                prefsEditor.apply();
                            } catch (ClassCastException exception) {
                                exception.printStackTrace();
                            }

                            boolean flag = prefs.getBoolean("scrollDownInstruction", true);
                            if(flag){
                                downLayout.setAlpha(0.3f);
                                scrollInstructionLayout.setVisibility(View.VISIBLE);
                            }
                            // Reveals the player controls and cancels their 5 s fallback timer.
                            goneLayoutWhenDataLoad();

                            if (!loadAll) {
                                AddRecylcerView(tempList);
                            } else {
                                if (loadDataTimer != null) {
                                    loadDataTimer.cancel();
                                }
                                refreshPage.setRefreshing(false);
                            }
                        }
                    }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException exception){
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Single-POST version of LatestList(boolean) against urlPath plus "PhpFile/latest.php". It
     * uses the same "latestListShow" cache and the same loadAll choice, and it fetches once per
     * call.
     */
    private void LatestListFromOwnDatabse(boolean loadAll) {
        String path = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).
                getString("urlPath", "false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {
                    String loginStatus = params[0];
                    if (path != null && loginStatus.equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            String link = path + "PhpFile/latest.php";

                            HttpURLConnection connection = null;
                            try {
                                URL url = new URL(link);

                                connection = (HttpURLConnection) url.openConnection();
                                connection.setRequestMethod("POST");
                                connection.setDoOutput(true);
                                connection.setDoInput(true);
                                connection.setReadTimeout(5000);
                                connection.setConnectTimeout(5000);

                                OutputStream outputStream = connection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(
                                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                                String dataPost = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(dataPost);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = connection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder response = new StringBuilder();
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    response.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                connection.disconnect();
                                return response.toString();

                            } catch (IOException | NullPointerException | IllegalArgumentException exception) {
                                exception.printStackTrace();
                            } finally {
                                if (connection != null) {
                                    connection.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String s) {
                    if (s != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray jsonArray = jsonObject.getJSONArray("latestList");
                            List<JustAddedMessages> tempList = new ArrayList<>();
                            try {
                                // As in the grid fetch, one record missing a key ends the loop
                                // through the outer JSONException catch, and latestList keeps its
                                // previous contents.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataJson = jsonArray.getJSONObject(i);
                                    try {
                                        JustAddedMessages post = new JustAddedMessages(dataJson.getString("activity"),
                                                dataJson.getString("ImageUrlHorizontal"), dataJson.getString("ImageUrlVertical"),
                                                dataJson.getString("videoUrl"), dataJson.getString("videoUrlSecond"),
                                                dataJson.getString("downloadUrlOne"), dataJson.getString("downloadUrlSecond"),
                                                dataJson.getString("directOne"),
                                                dataJson.getString("directSecond"), dataJson.getString("movieName"),
                                                dataJson.getString("imbd"), dataJson.getString("catergory"),
                                                dataJson.getString("rating"), dataJson.getString("htmlFile"),
                                                dataJson.getString("Industry"), dataJson.getString("latest"),
                                                dataJson.getString("latestCatergory"), dataJson.getString("keyName"),
                                                dataJson.getString("pathName"), dataJson.getString("driveImageUrlHorizontal"),
                                                dataJson.getString("driveImageUrlVertical")
                                        );
                                        tempList.add(post);
                                    } catch (NullPointerException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                try {
                                    if (tempList.size() > 0) {
                                        latestList = tempList;
                                        SharedPreferences prefs = Objects.requireNonNull(getActivity()).getSharedPreferences
                                                ("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor prefsEditor = prefs.edit();
                                        Gson gson = new Gson();
                                        try {
                                            String json = gson.toJson(tempList);
                                            prefsEditor.putString("latestListShow", json);
                                            prefsEditor.putBoolean("firstTimeLoadDataComplete", false);
                                            prefsEditor.apply();
                                        } catch (ClassCastException exception) {
                                            exception.printStackTrace();
                                        }

                                        boolean flag = prefs.getBoolean("scrollDownInstruction", true);
                                        if(flag){
                                            downLayout.setAlpha(0.3f);
                                            scrollInstructionLayout.setVisibility(View.VISIBLE);
                                        }

                                        goneLayoutWhenDataLoad();

                                        if (!loadAll) {
                                            AddRecylcerView(tempList);
                                        } else {
                                            if (loadDataTimer != null) {
                                                loadDataTimer.cancel();
                                            }
                                            refreshPage.setRefreshing(false);
                                        }
                                    }
                                }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException exception){
                                    exception.printStackTrace();
                                }
                            }catch (JSONException | NullPointerException jsonException){
                                jsonException.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException jsonException){
                            jsonException.printStackTrace();
                        }
                    }
                }
            }
            new ServerRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");


        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Draws the category list with the four base names and the given titles. movieMessageList is
     * reset to a single header entry for those names, and staticCatergoryList gets length 4, which
     * leaves the collapse handler free to append the nineteen-name set. It also ends the loading
     * bar, the spinner, startFlag and both timers.
     */
    private void AddRecylcerView(List<JustAddedMessages> latestList) {
        movieMessageList = new ArrayList<>();
        staticCatergoryList = new String[]{"Latest", "Popular", "Latest HD Print","All HD Print"};

        movieMessageList.add(new JustAddedMessages(staticCatergoryList));

        movieProgressBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        startFlag = false;
        if (loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The parameter, not the static field, supplies the titles here, so callers control which
        // list is drawn.
        CatergoryAdapter adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList, 0, true);
        recentList.setAdapter(adapter);
    }

    /**
     * Builds a nineteen-name category array, with four fixed names followed by the fifteen genre
     * names in random order, and redraws the list with it and the static latestList. Setting
     * loadmore and reaching length 19 both stop the collapse handler from appending again.
     */
    private void moreData() {
        loadmore = true;
        String catergoryList1[] = new String[]{"Latest", "Popular", "Latest HD Print", "All HD Print"};
        String catergoryList2[] = new String[]{"Bollywood", "Action", "Comedy", "Drama", "Horror", "Motivational", "Romance", "Thriller", "Animated", "Fantasy", "Hollywood in Hindi", "Adult", "Hollywood in English", "Punjabi","South"};

        String catergoryList3[] = new String[15];
        String catergoryList[] = new String[19];
        // A random permutation of 0 to 14, so each genre name appears exactly once. For example,
        // [3, 0, 14, …] puts Drama, Bollywood and South first.
        ArrayList<Integer> list = getRandomNonRepeatingIntegers(15, 0, 14);
        for (int i = 0; i < list.size(); i++) {
            int no = list.get(i);
            if(no >= catergoryList2.length){
               no = (catergoryList2.length);
            }
            try {
                catergoryList3[i] = catergoryList2[no];
            }catch (ArrayIndexOutOfBoundsException exception){
                exception.printStackTrace();
            }
        }
        // Positions 0 to 3 take the fixed names and positions 4 to 18 the shuffled ones, with k
        // walking from 0 to 14.
        System.arraycopy(catergoryList1, 0, catergoryList, 0, 4);
        int k = 0;
        for(int i = 4; i < 19; i++){
            try {
                catergoryList[i] = catergoryList3[k];
            }catch (ArrayIndexOutOfBoundsException exception){
                exception.printStackTrace();
            }
            k++;
        }
        staticCatergoryList = catergoryList;
        movieMessageList.add(new JustAddedMessages(catergoryList));

        movieProgressBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        startFlag = false;
        if (loadDataTimer != null) {
            loadDataTimer.cancel();
        }
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Unlike AddRecylcerView, this keeps the adapter in the field and draws from the static
        // latestList.
        adapter = new CatergoryAdapter(Objects.requireNonNull(getActivity()), staticCatergoryList, latestList, 0, true);
        recentList.setAdapter(adapter);
    }


    /**
     * Reveals the player screen's slider, search, download-list and back controls and hides its
     * loading layout. Cancelling the 5 s timer first stops it from repeating the change later. The
     * call relies on PlayerActivity's static views being assigned, because a null one throws out
     * of this method.
     */
    private void goneLayoutWhenDataLoad() {
        if (layoutTimerCounter != null) {
            layoutTimerCounter.cancel();
        }
        PlayerActivity.silderLinear.setVisibility(View.VISIBLE);
        PlayerActivity.searchButton.setVisibility(View.VISIBLE);
        PlayerActivity.downloadListButton.setVisibility(View.VISIBLE);
        PlayerActivity.backButton.setVisibility(View.VISIBLE);
        PlayerActivity.loadingLayout.setVisibility(View.GONE);
    }


    /**
     * Persistent listener on mixData plus "weatherspacedownloadOtherApkFile". When "value" is
     * "true", the panel shows the "text" child and its button starts DownloadSongService for
     * "apkUrl" into "DownloadManager/" under "appName". Otherwise the panel is hidden. A missing
     * child leaves the panel as it was.
     */
    private void CheckNewAppAvailableorNot(View view) {
        RelativeLayout mainlayout = view.findViewById(R.id.apkDownloadLayout);
        RelativeLayout downloadButton = view.findViewById(R.id.downloadButton);
        TextView downloadText = view.findViewById(R.id.textView);
        mainlayout.setVisibility(View.GONE);
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        String mixData;
        try {
            mixData = Objects.requireNonNull(getActivity()).getSharedPreferences
                    ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            mixData = "false";
        }
        if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            Firebase all = new Firebase(mixData + "weatherspacedownloadOtherApkFile");
            all.keepSynced(true);
            all.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        String showValue = dataSnapshot.child("value").getValue().toString();
                        final String apkUrl = dataSnapshot.child("apkUrl").getValue().toString();
                        String text = dataSnapshot.child("text").getValue().toString();
                        final String appName = dataSnapshot.child("appName").getValue().toString();

                        if (showValue.equalsIgnoreCase("true")) {
                            mainlayout.setVisibility(View.VISIBLE);
                            downloadText.setText(text);
                            // The click handler captures this update's URL and name; a later
                            // update installs a new handler that replaces it.
                            downloadButton.setOnClickListener(view1 -> {
                                try {
                                    Toast.makeText(Objects.requireNonNull(getActivity()), "Downloading start", Toast.LENGTH_LONG).show();
                                    Objects.requireNonNull(getActivity()).startService(DownloadSongService.getDownloadService(Objects.requireNonNull(getActivity()), apkUrl,
                                            "DownloadManager" + "/", appName));
                                } catch (NullPointerException exception) {
                                    exception.printStackTrace();
                                }
                            });
                        } else {
                            mainlayout.setVisibility(View.GONE);
                        }
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Same download panel, fed from SplashActivity.mixList. The panel is hidden first, so a null
     * mixList or a null value, which throw and are caught, leave it hidden.
     */
    private void mysqlCheckNewAppAvailableorNot(View view) {
        RelativeLayout mainlayout = view.findViewById(R.id.apkDownloadLayout);
        RelativeLayout downloadButton = view.findViewById(R.id.downloadButton);
        TextView downloadText = view.findViewById(R.id.textView);
        mainlayout.setVisibility(View.GONE);
        try {
            String downloadOtherApkFileValue = SplashActivity.mixList.getDownloadOtherApkFileValue();
            final String apkUrl = SplashActivity.mixList.getDownloadOtherApkFileApkUrl();
            String downloadOtherApkFileText = SplashActivity.mixList.getDownloadOtherApkFileText();
            final String appName = SplashActivity.mixList.getDownloadOtherApkFileAppName();
            if (Objects.requireNonNull(downloadOtherApkFileValue).equalsIgnoreCase("true")) {
                mainlayout.setVisibility(View.VISIBLE);
                downloadText.setText(downloadOtherApkFileText);
                downloadButton.setOnClickListener(view1 -> {
                    try {
                        Toast.makeText(Objects.requireNonNull(getActivity()), "Downloading start", Toast.LENGTH_LONG).show();
                        Objects.requireNonNull(getActivity()).startService(DownloadSongService.getDownloadService(Objects.requireNonNull(getActivity()), apkUrl,
                                "DownloadManager" + "/", appName));
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                });
            } else {
                mainlayout.setVisibility(View.GONE);
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Message panel fed by a persistent listener on mixData plus "weatherspaceTopMessages". When
     * "value" is "true", it shows the "text" title and splits "message" into one list row per
     * line; any other value hides the header. Each shown update starts expanded, and the header
     * and arrows collapse or expand it.
     */
    private void messagesListDataShowOnTop(View view) {
        LinearLayout mainlayout = view.findViewById(R.id.messagesLayout);
        TextView textView11 = view.findViewById(R.id.topTextTopic);
        RelativeLayout layout = view.findViewById(R.id.messegesLayout);
        ImageView downArrow = view.findViewById(R.id.downArrowButton);
        ImageView upArrow = view.findViewById(R.id.upperArrowButton);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewList);
        // Selecting the title lets it scroll as a marquee when the layout requests marquee
        // ellipsizing.
        textView11.setSelected(true);
        textView11.setTextIsSelectable(true);
        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(messageLayoutManager);
        mainlayout.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        upArrow.setVisibility(View.GONE);
        downArrow.setVisibility(View.VISIBLE);
        textView11.setVisibility(View.VISIBLE);
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        String mixData;
        try {
            mixData = Objects.requireNonNull(getActivity()).getSharedPreferences
                    ("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            mixData = "false";
        }
        if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            Firebase all = new Firebase(mixData + "weatherspaceTopMessages");
            all.keepSynced(true);
            all.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        String showValue = dataSnapshot.child("value").getValue().toString();
                        String topText = dataSnapshot.child("text").getValue().toString();
                        String topMessage = dataSnapshot.child("message").getValue().toString();
                        if (showValue.equalsIgnoreCase("true")) {
                            layout.setVisibility(View.VISIBLE);
                            upArrow.setVisibility(View.VISIBLE);
                            downArrow.setVisibility(View.GONE);
                            textView11.setVisibility(View.VISIBLE);
                            textView11.setText(topText);
                            mainlayout.setVisibility(View.VISIBLE);
                            ArrayList<String> childList = new ArrayList<>();
                            StringBuilder text = new StringBuilder();
                            try {
                                // Splits on '\n' only, so "a\nb\n" gives [a, b] and "a\n\nb" gives
                                // [a, "", b]. Every newline adds the piece before it, even an
                                // empty one, but a trailing piece is added only when non-empty.
                                // '\r' characters stay in the rows.
                                if (!topMessage.equalsIgnoreCase("") && topMessage.length() > 0) {
                                    for (int i = 0; i < topMessage.length(); i++) {
                                        char str = topMessage.charAt(i);
                                        if (str == '\n') {

                                            childList.add(text.toString());
                                            text = new StringBuilder();
                                        } else {
                                            text.append(str);
                                        }
                                    }
                                    if (text.length() > 0) {
                                        childList.add(text.toString());
                                    }
                                }
                            } catch (NullPointerException exception) {
                                exception.printStackTrace();
                            }

                            try {
                                if (childList.size() > 0) {
                                    // An empty message installs no adapter, so the panel keeps the
                                    // rows from an earlier update.
                                    adapter = new ExpandableListAdapter(childList, Objects.requireNonNull(getActivity()), 0);
                                    recyclerView.setAdapter(adapter);
                                }
                            } catch (NullPointerException exception) {
                                exception.printStackTrace();
                            }
                            // The header toggles based on the panel's current visibility, while
                            // each arrow sets one fixed state.
                            layout.setOnClickListener(view13 -> {
                                if (mainlayout.getVisibility() == View.VISIBLE) {
                                    mainlayout.setVisibility(View.GONE);
                                    upArrow.setVisibility(View.GONE);
                                    downArrow.setVisibility(View.VISIBLE);
                                } else {
                                    upArrow.setVisibility(View.VISIBLE);
                                    downArrow.setVisibility(View.GONE);
                                    mainlayout.setVisibility(View.VISIBLE);
                                }
                            });

                            downArrow.setOnClickListener(view12 -> {
                                upArrow.setVisibility(View.VISIBLE);
                                downArrow.setVisibility(View.GONE);
                                mainlayout.setVisibility(View.VISIBLE);
                            });

                            upArrow.setOnClickListener(view1 -> {
                                upArrow.setVisibility(View.GONE);
                                downArrow.setVisibility(View.VISIBLE);
                                mainlayout.setVisibility(View.GONE);
                            });
                        } else {
                            layout.setVisibility(View.GONE);
                        }
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Same message panel, fed from SplashActivity.mixList. A null mixList or show value is caught,
     * and the header stays hidden. A null message throws before any row is built, so the title
     * shows with no rows and the toggles still work.
     */
    private void mysqlMessageListDataShowOnTop(View view) {
        LinearLayout mainlayout = view.findViewById(R.id.messagesLayout);
        TextView textView11 = view.findViewById(R.id.topTextTopic);
        RelativeLayout layout = view.findViewById(R.id.messegesLayout);
        ImageView downArrow = view.findViewById(R.id.downArrowButton);
        ImageView upArrow = view.findViewById(R.id.upperArrowButton);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewList);
        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(messageLayoutManager);
        mainlayout.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        upArrow.setVisibility(View.GONE);
        downArrow.setVisibility(View.VISIBLE);
        textView11.setVisibility(View.VISIBLE);

        try {
            String showValue = SplashActivity.mixList.getTopMessageValue();
            String topText = SplashActivity.mixList.getTopMessageText();
            String topMessage = SplashActivity.mixList.getTopMessagesMessage();
            if (Objects.requireNonNull(showValue).equalsIgnoreCase("true")) {
                layout.setVisibility(View.VISIBLE);
                upArrow.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.GONE);
                textView11.setVisibility(View.VISIBLE);
                textView11.setText(topText);
                mainlayout.setVisibility(View.VISIBLE);
                ArrayList<String> childList = new ArrayList<>();
                StringBuilder text = new StringBuilder();
                try {
                    if (!topMessage.equalsIgnoreCase("") && Objects.requireNonNull(topMessage).length() > 0) {
                        for (int i = 0; i < topMessage.length(); i++) {
                            char str = topMessage.charAt(i);
                            if (str == '\n') {

                                childList.add(text.toString());
                                text = new StringBuilder();
                            } else {
                                text.append(str);
                            }
                        }
                        if (text.length() > 0) {
                            childList.add(text.toString());
                        }
                    }
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                }

                try {
                    if (childList.size() > 0) {
                        adapter = new ExpandableListAdapter(childList, Objects.requireNonNull(getActivity()), 0);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (NullPointerException exception) {
                    exception.printStackTrace();
                }
                layout.setOnClickListener(view13 -> {
                    if (mainlayout.getVisibility() == View.VISIBLE) {
                        mainlayout.setVisibility(View.GONE);
                        upArrow.setVisibility(View.GONE);
                        downArrow.setVisibility(View.VISIBLE);
                    } else {
                        upArrow.setVisibility(View.VISIBLE);
                        downArrow.setVisibility(View.GONE);
                        mainlayout.setVisibility(View.VISIBLE);
                    }
                });

                downArrow.setOnClickListener(view12 -> {
                    upArrow.setVisibility(View.VISIBLE);
                    downArrow.setVisibility(View.GONE);
                    mainlayout.setVisibility(View.VISIBLE);
                });

                upArrow.setOnClickListener(view1 -> {
                    upArrow.setVisibility(View.GONE);
                    downArrow.setVisibility(View.VISIBLE);
                    mainlayout.setVisibility(View.GONE);
                });
            } else {
                layout.setVisibility(View.GONE);
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Returns a uniform integer in [min, max], both ends inclusive: min 0 and max 14 call
     * nextInt(15) and give 0 to 14. A new Random is created on each call.
     */
    private static int getRandomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Draws until size distinct values are collected and returns them in draw order. size must not
     * exceed max minus min plus 1, or the loop never ends. Asking for all 15 values of 0 to 14
     * takes about 15 × (1 + 1/2 + … + 1/15) ≈ 50 draws on average, each with a linear contains
     * check.
     */
    public static ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> numbers = new ArrayList<Integer>();
        while (numbers.size() < size) {
            int random = getRandomInt(min, max);
            if (!numbers.contains(random)) {
                numbers.add(random);
            }
        }
        return numbers;
    }
}
