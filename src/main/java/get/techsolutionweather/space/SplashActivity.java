/*
 * Runs the launch screen: it lays out a full-screen splash, then either resolves a notification
 * link to a movie or web-series detail screen, or loads remote configuration before opening the
 * player or the app-close screen. Configuration comes from one of two routes: a Firebase path node
 * followed by an ad-settings node, or the app's own HTTP scripts tried across several fallback
 * domains. Both routes write the same keys into the "WeatherSpaceAllValues" preferences. Two
 * countdown timers, a static launch gate and a map of Firebase listeners removed in onDestroy tie
 * these asynchronous callbacks together.
 */
package get.techsolutionweather.space;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Adapter.MixList;
import get.techsolutionweather.space.Movies.Extra.AppCloseActivity;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import get.techsolutionweather.space.Network.NetworkError;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's results are a started activity and values in the "WeatherSpaceAllValues"
 * preferences. Values written by one launch, such as "firebaseUseOrNot" and "mysqlPathForAllPath",
 * steer which configuration route the next launch takes in onStart.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Created only when a notification link must be looked up, and it stays null on the normal
     * startup path. The lookup branches cancel it, if it is still showing, before changing
     * screens.
     */
    private ProgressDialog progressDialog;
    /**
     * Progress spinner found in onCreate. onStart hides it when a notification link is being
     * handled, since the progress dialog is shown instead.
     */
    private ProgressBar bar;
    /**
     * Thirty-second fallback for normal startup: if no configuration route launches a screen
     * first, it opens the player with a slow-internet toast. It is cancelled when ad settings
     * arrive through either route, and in onStop.
     */
    private CountDownTimer loadCountDown;
    /**
     * Twenty-second guard used only when the own-server route is chosen. If the first path request
     * has not returned by then, it switches to the Firebase path node. The first onPostExecute of
     * the path request cancels it, even when that response was null.
     */
    private CountDownTimer mysqlPathCountDown;
    /**
     * Banner ad unit id shared with other screens through this static field. It holds the empty
     * string until one of the two configuration routes stores "bannerid" or "AdmobBannerid" here.
     */
    public static String ADMOB_BANNER_ID = "";
    /**
     * Static record built from the first "allMixDataList" entry from the own server. It stays null
     * until a parse succeeds, and a failed parse leaves the previous value in place for the rest
     * of the process.
     */
    public static MixList mixList;
    /**
     * Gate for launching from the ad-settings callbacks. It is set true before each launch check
     * and cleared by launchActivity, so a later remote change to the ad node alone does not open a
     * second screen unless the path listener has fired again first. Being static, it outlives this
     * activity instance.
     */
    private static boolean loadActivityControlFlag;
    /** The value listeners this screen attached, removed in onDestroy. */
    private final Map<Firebase, ValueEventListener> valueListeners = new HashMap<>();
    /**
     * Network checker driven by the lifecycle: checkInternet in onStart, ondestory in onStop and
     * cancelDailogBox in onPause.
     */
    private NetworkError internetCheck = new NetworkError();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate but before setContentView, so the splash layout inflates
        // with this theme.
        setTheme(R.style.splashTime);
        try {
            // Firebase.setAndroidContext has to run before any Firebase reference is built; the
            // later methods repeat the call before creating their own references. Auto-init and
            // the topic subscription let this install receive messages sent to that topic.
            Firebase.setAndroidContext(this);
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseMessaging.getInstance().subscribeToTopic("weatherspaceAll");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // requestWindowFeature must come before setContentView, otherwise the framework throws
            // a runtime exception. A throw here also skips setContentView, because both are in the
            // same try.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_splash);
        } catch (RuntimeException | NoClassDefFoundError e) {
            e.printStackTrace();
        }

        try {
            // Both bottom layouts get margins scaled from a 360 x 640 dp reference screen. For a
            // 1080 x 1920 px display at density 3.0, 1920 px is 640 dp, so paddingBottom is 640 /
            // 640 * 30 = 30 dp (90 px). Likewise 1080 px is 360 dp, so paddingSide is 360 / 360 *
            // 60 = 60 dp (180 px), applied as a left margin only.
            Display display = getWindowManager().getDefaultDisplay();
            int height = display.getHeight();
            int width = display.getWidth();
            int paddingBottom = (int) (pxToDp(height) / 640f * 30);
            int paddingSide = (int) (pxToDp(width) / 360f * 60);
            bar = findViewById(R.id.progress_bar);
            bar.setVisibility(View.VISIBLE);
            // MULTIPLY blends the colour into the indeterminate drawable, tinting the spinner
            // without replacing its shape.
            bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
            RelativeLayout relativeLayout = findViewById(R.id.bottomLayout);
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(dpToPx(paddingSide), 0, 0, dpToPx(paddingBottom));
            linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.setLayoutParams(linearLayoutParams);
            // The second layout keeps the same left margin but uses a bottom margin of 5 dp per
            // 640 dp of height. On the 640 dp example screen that is 5 dp, or 15 px at density
            // 3.0.
            height = getWindowManager().getDefaultDisplay().getHeight();
            paddingBottom = (int) (pxToDp(height) / 640f * 5);
            relativeLayout = findViewById(R.id.bottomLayout2);
            linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(dpToPx(paddingSide), 0, 0, dpToPx(paddingBottom));
            linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.setLayoutParams(linearLayoutParams);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try {
            // Hides the navigation bar in its own try, so a failure here is logged separately from
            // the layout steps above.
            FullScreencall();
        } catch (NullPointerException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * Multiplies by the system display density and truncates toward zero: 30 dp at density 2.75
     * gives 82.5, returned as 82 px.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int px = (int) (dp * density);
        return px;
    }

    /**
     * Divides by the system display density and truncates: 1920 px at density 2.75 gives 698.18,
     * returned as 698 dp. A round trip through both helpers can lose a pixel because both
     * directions truncate.
     */
    private int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int dp = (int) (px / density);
        return dp;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns to this screen, before either the link branch or
        // the startup branch.
        internetCheck.checkInternet(SplashActivity.this);
        // A "key" extra switches to link handling. "false" (any case) goes straight to the player,
        // and any other value starts a lookup with a progress dialog. Without the extra, the
        // normal configuration startup runs.
        if (getIntent().hasExtra("key")) {
            bar.setVisibility(View.GONE);
            if (Objects.requireNonNull(getIntent().getStringExtra("key")).equalsIgnoreCase("false")) {
                Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                startActivity(intent);
                finish();
            } else {
                progressDialog = new ProgressDialog(SplashActivity.this);
                progressDialog.setMessage("Please Wait video fetching...");
                progressDialog.setCanceledOnTouchOutside(false);
                // Back can dismiss the dialog, but a touch outside it cannot. Dismissing it does
                // not stop the lookup, which still changes screens when it finishes.
                progressDialog.setCancelable(true);
                progressDialog.show();
                // Any other key value is treated as a video URL or html file name. It is looked up
                // in the cached lists first, then against whichever backend databaseUseOrNot selects.
                launchNotificationActivity(getIntent().getStringExtra("key"));
            }
        } else {

            // Started only on the normal startup path. The one-second ticks do nothing; only
            // onFinish acts, as the fallback exit.
            loadCountDown = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @SuppressLint("ShowToast")
                @Override
                public void onFinish() {
                    Toast.makeText(SplashActivity.this, "Your Internet is Very Slow Please Check and Try Again", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                    startActivity(intent);
                    finish();
                }
            }.start();

            try {
                // firebaseUseOrNot defaults to "true", so a first launch with empty preferences
                // reads the Firebase path node. Later launches follow the value the previous
                // launch saved from "forPathFirebaseUseOrNot" or "AdmobForPathFirebaseUseOrNot".
                SharedPreferences LoadValues = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                String firebaseOrNot = LoadValues.getString("firebaseUseOrNot", "true");
                if (firebaseOrNot != null) {
                    if (firebaseOrNot.equalsIgnoreCase("true")) {
                        GetWebSeriesPath();
                    } else {
                        // Own-server route: the 20-second guard and the 30-second startup timer
                        // run side by side. A stalled first request therefore falls back to
                        // Firebase after 20 seconds and still leaves 10 seconds before the player
                        // opens by default.
                        mysqlPathCountDown = new CountDownTimer(20000, 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                GetWebSeriesPath();
                            }
                        }.start();
                        getAllPathFromOwnDatabase();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        // Paired with the checkInternet call in onStart.
        internetCheck.ondestory(SplashActivity.this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
        // Cancels only the 30 second startup timer. The 20 second path timer and any pending
        // network tasks keep running after the activity stops, and Firebase listeners until
        // onDestroy.
        if (loadCountDown != null) {
            loadCountDown.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any dialog the network checker is showing whenever the screen pauses.
        internetCheck.cancelDailogBox();
    }

    @Override
    public void onDestroy() {
        // Each listener attached through valueListeners is detached from its own reference. The
        // single-value listener in savePathsThen is not in the map; it fires at most once on its
        // own.
        for (Map.Entry<Firebase, ValueEventListener> listener : valueListeners.entrySet()) {
            listener.getKey().removeEventListener(listener.getValue());
        }
        try {
            super.onDestroy();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing the static gate first means a repeated ad-settings callback cannot launch again.
     * "true" (any case) opens AppCloseActivity, and any other non-null string opens the player;
     * finish() then closes the splash.
     */
    private void launchActivity(String flag) {
        loadActivityControlFlag = false;
        try {
            if (flag.equalsIgnoreCase("true")) {
                Intent intent = new Intent(SplashActivity.this, AppCloseActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the cached movie list, then the cached web-series list, for an entry whose videoUrl
     * or htmlFile equals the link ignoring case. It opens the first match through
     * movieAndWebSeriesNotificationFunction. With no match, or when either cache is empty, it
     * hands the link to whichDatabaseUse.
     */
    private void launchNotificationActivity(String link) {
        // Both lists start empty, so a missing preference or a parse failure still leaves a usable
        // value.
        List<JustAddedMessages> movieList = new ArrayList<>();
        List<JustAddedMessages> webSeriesList = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("AllListMovieData", null);
            // The anonymous TypeToken subclass carries the generic List<JustAddedMessages> type to
            // Gson, which a plain List.class could not express.
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                // Gson returns null for stored "null" JSON text; that case is turned into an empty
                // list below.
                movieList = gson.fromJson(json, type);
            }
        } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("webSeriesList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                webSeriesList = gson.fromJson(json, type);
            }
        } catch (NullPointerException | JsonSyntaxException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (webSeriesList == null) {
            webSeriesList = new ArrayList<>();
        }
        if (movieList == null) {
            movieList = new ArrayList<>();
        }
        boolean flag = false;
        // The cache is used only when both lists have entries. If either is empty, the cached
        // movies are not searched at all and the link goes straight to the backend.
        if (movieList.size() > 0 && webSeriesList.size() > 0) {
            for (int i = 0; i < movieList.size(); i++) {
                JustAddedMessages justAddedMessages = movieList.get(i);
                // equalsIgnoreCase(null) is false, so cached entries missing either field simply
                // don't match. Example: the link "Film.html" matches an entry whose htmlFile is
                // "film.html".
                if (link.equalsIgnoreCase(justAddedMessages.getVideoUrl()) || link.equalsIgnoreCase(justAddedMessages.getHtmlFile())) {
                    flag = true;
                    String activity = justAddedMessages.getActivity();
                    String videoUrl = justAddedMessages.getVideoUrl();
                    String videoUrlSecond = justAddedMessages.getVideoUrlSecond();
                    String downloadUrlFirst = justAddedMessages.getDownloadUrlFirst();
                    String downloadUrlSecond = justAddedMessages.getDownloadUrlSecond();
                    String directLinkFirst = justAddedMessages.getDirectLinkFirst();
                    String directLinkSecond = justAddedMessages.getDirectLinkSecond();
                    String movieName = justAddedMessages.getMovieName();
                    String imbd = justAddedMessages.getImbd();
                    String key = justAddedMessages.getKey();
                    // The entry's path and latest fields travel as season and episode values.
                    // movieAndWebSeriesNotificationFunction forwards them under different extra
                    // names for each target screen.
                    String season = justAddedMessages.getPath();
                    String episode = justAddedMessages.getLatest();
                    String category = justAddedMessages.getCatergory();
                    String imageUrlHorizontal = justAddedMessages.getImageUrlHorizontal();
                    String imageUrlVertical = justAddedMessages.getImageUrlVertical();
                    String rating = justAddedMessages.getRating();
                    String shareUrl = justAddedMessages.getHtmlFile();
                    String industry = justAddedMessages.getIndustry();
                    String driveIUrlHorizontal = justAddedMessages.getDriveImageUrlHorizontal();
                    String driveImageUrlVertical = justAddedMessages.getDriveImageUrlVertical();
                    // A movie name stored as "FALSE" is blanked, so the detail screen receives ""
                    // instead of that text.
                    movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                    movieAndWebSeriesNotificationFunction(activity, movieName, imbd, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond, key, season, episode, category,
                            imageUrlHorizontal, imageUrlVertical, rating, shareUrl, industry, driveIUrlHorizontal, driveImageUrlVertical);
                    // Stops at the first match; later entries with the same link are ignored.
                    break;
                }
            }
            // Web series are searched only when no movie entry matched.
            if (!flag) {
                for (int i = 0; i < webSeriesList.size(); i++) {
                    JustAddedMessages justAddedMessages = webSeriesList.get(i);
                    if (link.equalsIgnoreCase(justAddedMessages.getVideoUrl()) || link.equalsIgnoreCase(justAddedMessages.getHtmlFile())) {
                        flag = true;
                        String activity = justAddedMessages.getActivity();
                        String videoUrl = justAddedMessages.getVideoUrl();
                        String videoUrlSecond = justAddedMessages.getVideoUrlSecond();
                        String downloadUrlFirst = justAddedMessages.getDownloadUrlFirst();
                        String downloadUrlSecond = justAddedMessages.getDownloadUrlSecond();
                        String directLinkFirst = justAddedMessages.getDirectLinkFirst();
                        String directLinkSecond = justAddedMessages.getDirectLinkSecond();
                        String movieName = justAddedMessages.getMovieName();
                        String imbd = justAddedMessages.getImbd();
                        String key = justAddedMessages.getKey();
                        String season = justAddedMessages.getPath();
                        String episode = justAddedMessages.getLatest();
                        String category = justAddedMessages.getCatergory();
                        String imageUrlHorizontal = justAddedMessages.getImageUrlHorizontal();
                        String imageUrlVertical = justAddedMessages.getImageUrlVertical();
                        String rating = justAddedMessages.getRating();
                        String shareUrl = justAddedMessages.getHtmlFile();
                        String industry = justAddedMessages.getIndustry();
                        String driveImageUrlHorizontal = justAddedMessages.getDriveImageUrlHorizontal();
                        String driveImageUrlVertical = justAddedMessages.getDriveImageUrlVertical();
                        movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                        movieAndWebSeriesNotificationFunction(activity, movieName, imbd, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond, key, season, episode, category,
                                imageUrlHorizontal, imageUrlVertical, rating, shareUrl, industry, driveImageUrlHorizontal, driveImageUrlVertical);
                        break;
                    }
                }
            }
            // No cached entry matched, so the backend lookup takes over.
            if (!flag) {
                whichDatabaseUse(link);
            }
        } else {
            whichDatabaseUse(link);
        }
    }


    /**
     * Reads the backend path settings from a single Firebase node and caches them. It then chains
     * into getAdmobId for the ad and feature settings. keepSynced keeps the node cached locally,
     * and because addValueEventListener is used, this runs again on every remote change until
     * onDestroy removes the listener.
     */
    private void GetWebSeriesPath() {
        try {
            Firebase.setAndroidContext(SplashActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Fixed node holding the base paths. Its child values are saved as prefixes that later
        // code appends node names to, such as "allMovie", "webSeries" and "weatherspaceadmob".
        String urlPath = "https://YOUR_FIREBASE_PROJECT.firebaseio.com/path";
        Firebase Data = new Firebase(urlPath);
        Data.keepSynced(true);
        valueListeners.put(Data, Data.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Each of the eight children is required. If any is absent, requireNonNull
                    // throws before apply and no key from this snapshot is saved. The catch then
                    // lets the code below continue with whatever earlier values the preferences
                    // hold.
                    String webSeriesPath = Objects.requireNonNull(dataSnapshot.child("webSeries").getValue()).toString();
                    String moviePath = Objects.requireNonNull(dataSnapshot.child("movie").getValue()).toString();
                    String allPath = Objects.requireNonNull(dataSnapshot.child("all").getValue()).toString();
                    String recent = Objects.requireNonNull(dataSnapshot.child("recent").getValue()).toString();
                    String mixData = Objects.requireNonNull(dataSnapshot.child("mixData").getValue()).toString();
                    String share = Objects.requireNonNull(dataSnapshot.child("shareLink").getValue()).toString();
                    String userDtetail = Objects.requireNonNull(dataSnapshot.child("userDetail").getValue()).toString();
                    String driveImageShowOrNot = Objects.requireNonNull(dataSnapshot.child("driveImageShowOrNot").getValue()).toString();
                    // Remote "webSeries" is saved as "webSeriesPath" and the others under their
                    // own names; the own-server route writes the same eight keys.
                    SharedPreferences.Editor Editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                    Editor.putString("driveImageShowOrNot", driveImageShowOrNot);
                    Editor.putString("webSeriesPath", webSeriesPath);
                    Editor.putString("all", allPath);
                    Editor.putString("recent", recent);
                    Editor.putString("movie", moviePath);
                    Editor.putString("mixData", mixData);
                    Editor.putString("shareLink", share);
                    Editor.putString("userDetail", userDtetail);
                    // apply updates the in-memory preferences at once and writes the file in the
                    // background, so getAdmobId below already reads the new "mixData".
                    Editor.apply();

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Set even when parsing failed, so the ad node that the saved "mixData" points at
                // can still launch a screen.
                loadActivityControlFlag = true;
                getAdmobId();
            }

            // A cancelled read is ignored; the 30-second startup timer then decides.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        }));
    }

    /**
     * Own-server counterpart of GetWebSeriesPath: posts to allPath.php at the saved server,
     * retrying on the fallback domains in order. On success it saves the same eight path keys and
     * continues with getAppMixData. If every domain fails, it falls back to GetWebSeriesPath.
     */
    private void getAllPathFromOwnDatabase() {
        SharedPreferences loadValues = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        // A one-element array, so the local task class, which can only capture effectively final
        // locals, can still switch path between retries. "false" means no server has been saved
        // yet.
        final String[] path = {loadValues.getString("mysqlPathForAllPath", "false")};
        // fallback domain endings, minus the one already in use
        List<String> strings = new ArrayList<>();
        strings.add("dev");
        strings.add("net");
        strings.add("org");
        strings.add("info");

        // Removes only the first ending found in the saved path. Example: a saved path containing
        // "net" leaves dev, org and info to try, in that order. The default "false" contains none,
        // so its first request returns null without touching the network and all four endings are
        // tried.
        for (int i = 0; i < strings.size(); i++) {
            if (path[0] != null && path[0].contains(strings.get(i))) {
                strings.remove(i);
                break;
            }
        }
        try {
            // Declared locally so it can use path and strings. A new instance is created for each
            // retry, because an AsyncTask can be executed only once.
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String operation = params[0];
                    String data;
                    if (operation.equals("getAllPath")) {
                        // A "false" base short-circuits to null, which onPostExecute treats like a
                        // failed request.
                        if (!path[0].equalsIgnoreCase("false")) {
                            HttpURLConnection conn = null;
                            // The saved base must end with "/", since the script path is appended
                            // directly.
                            String url = path[0] + "PhpFile/allPath.php";
                            try {
                                URL object = new URL(url);

                                conn = (HttpURLConnection) object.openConnection();
                                // POST with 5-second connect and read timeouts, which bound each
                                // stalled step of a request to a dead domain.
                                conn.setRequestMethod("POST");

                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);
                                conn.setDoOutput(true);
                                conn.setDoInput(true);


                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));

                                // The body is the fixed form pair htmlFile=VIDEO, URL-encoded as
                                // UTF-8.
                                data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode("VIDEO", "UTF-8");

                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();
                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.UTF_8));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                // readLine drops line breaks, so a multi-line JSON reply is joined
                                // into one line, which the JSON parser still accepts.
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();

                                return (sb.toString());
                            } catch (IOException | NullPointerException | IllegalArgumentException e1) {
                                e1.printStackTrace();
                            } finally {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String data) {
                    // The first reply, even a null one, cancels the 20-second guard. From then on,
                    // retries and the final Firebase fallback are driven only by this method.
                    if (mysqlPathCountDown != null) {
                        mysqlPathCountDown.cancel();
                    }
                    if (data != null) {
                        try {
                            // Expects {"pathList": [ {...} ]} and reads only the first object. An
                            // empty array makes getJSONObject(0) throw, which is caught: nothing
                            // is saved, getAppMixData is not called, and startup waits for the
                            // 30-second timer.
                            JSONArray arr = new JSONObject(data).getJSONArray("pathList");
                            try {
                                if (arr.length() >= 0) {
                                    JSONObject obj = arr.getJSONObject(0);
                                    // Server field allMovieData is stored as "all" and webSeries
                                    // as "webSeriesPath", matching the keys the Firebase route
                                    // writes.
                                    String allMovieData = obj.getString("allMovieData");
                                    String mixData = obj.getString("mixData");
                                    String movie = obj.getString("movie");
                                    String recent = obj.getString("recent");
                                    String webSeries = obj.getString("webSeries");
                                    String shareLink = obj.getString("shareLink");
                                    String userDetail = obj.getString("userDetail");
                                    String driveImageShowOrNot = obj.getString("driveImageShowOrNot");
                                    SharedPreferences.Editor Editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                                    Editor.putString("driveImageShowOrNot", driveImageShowOrNot);
                                    Editor.putString("webSeriesPath", webSeries);
                                    Editor.putString("all", allMovieData);
                                    Editor.putString("recent", recent);
                                    Editor.putString("movie", movie);
                                    Editor.putString("mixData", mixData);
                                    Editor.putString("shareLink", shareLink);
                                    Editor.putString("userDetail", userDetail);
                                    Editor.apply();
                                    // Ad and feature settings are fetched from the own server only
                                    // after the paths were stored.
                                    getAppMixData();
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!strings.isEmpty()) {
                            path[0] = "https://mediahost." + strings.get(0) + ".example/";
                            strings.remove(0);
                            ServerRequest request =
                                    new ServerRequest();
                            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllPath");
                        } else {
                            // All endings are used up, so startup falls back to the Firebase path
                            // node.
                            GetWebSeriesPath();
                        }
                    }
                }
            }
            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllPath");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the ad node under the saved "mixData" prefix, stores ad unit ids and feature switches,
     * and cancels the startup timer. If the gate is set, it then opens the app-close screen or the
     * player. Without a saved "mixData" it attaches nothing, and the 30-second timer decides.
     */
    private void getAdmobId() {
        try {
            Firebase.setAndroidContext(SplashActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String mixPath = "false";
        try {
            SharedPreferences loardPrefernces = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            mixPath = loardPrefernces.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (mixPath != null) {
            if (!mixPath.equalsIgnoreCase("false")) {
                // The saved prefix must end with a path separator, because the node name is
                // appended directly.
                String urlPath = mixPath + "weatherspaceadmob";
                Firebase Data = new Firebase(urlPath);
                Data.keepSynced(true);
                valueListeners.put(Data, Data.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // All eighteen children are required. The first missing one throws,
                            // and the catch skips saving and launching. The listener then waits
                            // for the next change while the 30-second timer keeps running.
                            String interstitialId = Objects.requireNonNull(dataSnapshot.child("interstitialld").getValue()).toString();
                            String videId = Objects.requireNonNull(dataSnapshot.child("videold").getValue()).toString();
                            String appodealId = Objects.requireNonNull(dataSnapshot.child("appodealld").getValue()).toString();
                            String bannerId = Objects.requireNonNull(dataSnapshot.child("bannerid").getValue()).toString();
                            String nativeId = Objects.requireNonNull(dataSnapshot.child("nativeid").getValue()).toString();
                            String appClose = Objects.requireNonNull(dataSnapshot.child("appClose").getValue()).toString();

                            String urlPath = Objects.requireNonNull(dataSnapshot.child("urlPath").getValue()).toString();
                            String databaseUse = Objects.requireNonNull(dataSnapshot.child("databaseUse").getValue()).toString();
                            String mysqlPathForAllPath = Objects.requireNonNull(dataSnapshot.child("pathUrl").getValue()).toString();
                            String firebaseUse = Objects.requireNonNull(dataSnapshot.child("forPathFirebaseUseOrNot").getValue()).toString();
                            String suggestionList = Objects.requireNonNull(dataSnapshot.child("suggestionList").getValue()).toString();
                            String playerSuggestionList = Objects.requireNonNull(dataSnapshot.child("playerSuggestionList").getValue()).toString();
                            String adLayout = Objects.requireNonNull(dataSnapshot.child("adLayout").getValue()).toString();
                            String downloadLinkShowOrNot = Objects.requireNonNull(dataSnapshot.child("downloadButtonShowOrNot").getValue()).toString();
                            String webSeriesSeasonShowOrNot = Objects.requireNonNull(dataSnapshot.child("webSeriesSeason").getValue()).toString();
                            String movieSuggesionPartsShowOrNot = Objects.requireNonNull(dataSnapshot.child("movieParts").getValue()).toString();
                            String showNewInfoIconOrNot = Objects.requireNonNull(dataSnapshot.child("newInfoShowIconOrNot").getValue()).toString();
                            // A missing "monedataStartOrNot" child throws here and stops saving
                            // and launching, just like the children above.
                            Objects.requireNonNull(dataSnapshot.child("monedataStartOrNot").getValue()).toString();


                            // Several remote names are stored under different keys: "pathUrl"
                            // becomes "mysqlPathForAllPath", "forPathFirebaseUseOrNot" becomes
                            // "firebaseUseOrNot" and "databaseUse" becomes "databaseUseOrNot".
                            // These are the keys that onStart, the own-server requests and
                            // whichDatabaseUse read.
                            SharedPreferences.Editor Editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            Editor.putString("admobinterstitialId", interstitialId);
                            Editor.putString("admobvideoId", videId);
                            Editor.putString("appodealld", appodealId);
                            Editor.putString("bannerId", bannerId);
                            Editor.putString("nativeId", nativeId);

                            Editor.putString("urlPath", urlPath);
                            Editor.putString("databaseUseOrNot", databaseUse);
                            Editor.putString("mysqlPathForAllPath", mysqlPathForAllPath);
                            Editor.putString("firebaseUseOrNot", firebaseUse);
                            Editor.putString("suggestionListShowOrNot", suggestionList);
                            Editor.putString("playerSugggestionList", playerSuggestionList);
                            Editor.putString("adLayoutShowOrNot", adLayout);
                            Editor.putString("downloadButtonShowOrNot", downloadLinkShowOrNot);
                            Editor.putString("webSeriesSeasonShowOrNot", webSeriesSeasonShowOrNot);
                            Editor.putString("movieSuggesionPartsShowOrNot", movieSuggesionPartsShowOrNot);
                            Editor.putString("newInfoShowIconOrNot", showNewInfoIconOrNot);
                            Editor.apply();

                            ADMOB_BANNER_ID = bannerId;
                            // Cancelled before launching, so the timer cannot open a second screen
                            // after this one.
                            if (loadCountDown != null) {
                                loadCountDown.cancel();
                            }
                            // True only when the path listener set the gate and no launch has
                            // cleared it since. An appClose of "true" picks the app-close screen.
                            if (loadActivityControlFlag) {
                                if (appClose.equalsIgnoreCase("true")) {
                                    launchActivity("true");
                                } else {
                                    launchActivity("false");
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                }));
            }
        }

    }

    /**
     * Own-server counterpart of getAdmobId: posts to getAllMixData.php with the same domain
     * fallback and builds the static mixList from the first returned entry. It then stores the
     * same preference keys and launches like the Firebase route. When every domain fails it stops
     * there, leaving the 30-second timer to decide.
     */
    private void getAppMixData() {
        SharedPreferences loadValues = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        // Starts from the saved "mysqlPathForAllPath" again, rather than from whichever domain
        // getAllPathFromOwnDatabase ended on, and builds its own fallback list the same way.
        final String[] path = {loadValues.getString("mysqlPathForAllPath", "false")};
        // fallback domain endings, minus the one already in use
        List<String> strings = new ArrayList<>();
        strings.add("dev");
        strings.add("net");
        strings.add("org");
        strings.add("info");

        for (int i = 0; i < strings.size(); i++) {
            if (path[0] != null && path[0].contains(strings.get(i))) {
                strings.remove(i);
                break;
            }
        }
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String operation = params[0];
                    String data;
                    // Only the "getAppMixData" operation is handled. A "false" base yields null
                    // and moves straight to the next domain.
                    if (operation.equals("getAppMixData")) {
                        if (!path[0].equalsIgnoreCase("false")) {
                            HttpURLConnection conn = null;
                            String url = path[0] + "PhpFile/getAllMixData.php";
                            try {
                                URL object = new URL(url);

                                conn = (HttpURLConnection) object.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));

                                // Fixed form body movieName=weatherspace, URL-encoded as UTF-8.
                                data = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder
                                        .encode("weatherspace", "UTF-8");

                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.UTF_8));
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return (sb.toString());
                            } catch (IllegalArgumentException | NullPointerException | IOException e1) {
                                e1.printStackTrace();
                            } finally {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String data) {
                    if (data != null) {
                        try {
                            // Expects {"allMixDataList": [ {...} ]}. Every listed field must be
                            // present, since getString throws JSONException for a missing key, and
                            // the catch then leaves mixList unchanged.
                            JSONArray arr = new JSONObject(data).getJSONArray("allMixDataList");
                            try {
                                JSONObject obj = arr.getJSONObject(0);

                                mixList = new MixList(obj.getString("id"), obj.getString("AppName"),
                                        obj.getString("AppSize"), obj.getString("AppSizeUrl"),
                                        obj.getString("FinalAppCloseAnyText"), obj.getString("FinalAppCloseAppName"),
                                        obj.getString("FinalAppCloseButtonText"), obj.getString("FinalAppCloseContact"),
                                        obj.getString("FinalAppCloseDownloadLink"), obj.getString("FinalAppCloseDownloadLocation"),
                                        obj.getString("FinalAppCloseDownloadThroughButtonLink"), obj.getString("FinalAppCloseFlag"),
                                        obj.getString("FinalAppCloseSubTitle"), obj.getString("FinalAppCloseTitle"),
                                        obj.getString("ShareBoxApkFileName"), obj.getString("ShareBoxValue"),
                                        obj.getString("TopMessagesMessage"), obj.getString("TopMessageText"),
                                        obj.getString("TopMessageValue"), obj.getString("AdmobAdLayout"),
                                        obj.getString("AdmobAppClose"), obj.getString("AdmobAppodealid"),
                                        obj.getString("AdmobBannerid"), obj.getString("AdmobDatabaseUse"),
                                        obj.getString("AdmobDownloadButtonShowOrNot"), obj.getString("AdmobForPathFirebaseUseOrNot"),
                                        obj.getString("AdmobInterstitialid"), obj.getString("AdmobMovieParts"),
                                        obj.getString("AdmobNativeid"), obj.getString("AdmobPathUrl"),
                                        obj.getString("AdmobPlayerSuggestionList"), obj.getString("AppMobSuggestionList"),
                                        obj.getString("AdmobUrlPath"), obj.getString("AdmobVideoid"),
                                        obj.getString("AdmobWebSeriesSeason"), obj.getString("AppCloseImageUrl"),
                                        obj.getString("AppCloseText"), obj.getString("AppCloseValue"),
                                        obj.getString("AppDownloadLinklink"), obj.getString("AppDownloadLinkShowOrNot"),
                                        obj.getString("AppVersionAppName"), obj.getString("AppVersionBackButtonPress"),
                                        obj.getString("AppVersionFlag"), obj.getString("AppVersionImageUrl"),
                                        obj.getString("AppVersionPlayStoreUpdateShow"), obj.getString("AppVersionShowDialogBoxOrNot"),
                                        obj.getString("AppVersionSize"), obj.getString("AppVersionText"),
                                        obj.getString("AppVersionUrl"), obj.getString("AppVersionValue"),
                                        obj.getString("DownloadOtherApkFileApkUrl"), obj.getString("DownloadOtherApkFileAppName"),
                                        obj.getString("DownloadOtherApkFileText"), obj.getString("DownloadOtherApkFileValue"),
                                        obj.getString("NavigationSliderPosterImageUrl"), obj.getString("NewInstructionDialogBoxImageUrl"),
                                        obj.getString("NewInstructionDialogBoxText"), obj.getString("NewInstructionDialogBoxValue"),
                                        obj.getString("OnlyLatestListValue"), obj.getString("OnlyLatestListWebSeriesValue"),
                                        obj.getString("ShareImageImageUrl"), obj.getString("ShareImageShareText"),
                                        obj.getString("ShowRatingBoxValue"), obj.getString("NewInformationTitle"),
                                        obj.getString("NewInformationMessage"), obj.getString("NewInformationImageUrl"),
                                        obj.getString("NewInfoShowIconOrNot"), obj.getString("MoneDataStartOrNot"));
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Set just before the check below, so on this route a successful reply
                        // launches at once.
                        loadActivityControlFlag = true;
                        try {
                            // If mixList is still null, the first getter throws and the catch
                            // skips saving and launching. If an earlier parse in this process set
                            // mixList, those values are used instead.
                            String interstitialId = mixList.getAdmobInterstitialid();
                            String videId = mixList.getAdmobVideoid();
                            String appodealId = mixList.getAdmobAppodealid();
                            String bannerId = mixList.getAdmobBannerid();
                            String nativeId = mixList.getAdmobNativeid();
                            String appClose = mixList.getAdmobAppClose();

                            String urlPath = mixList.getAdmobUrlPath();
                            String databaseUse = mixList.getAdmobDatabaseUse();
                            String mysqlPathForAllPath = mixList.getAdmobPathUrl();
                            String firebaseUse = mixList.getAdmobForPathFirebaseUseOrNot();
                            String suggestionList = mixList.getAppMobSuggestionList();
                            String playerSuggestionList = mixList.getAdmobPlayerSuggestionList();
                            String adLayout = mixList.getAdmobAdLayout();
                            String downloadLinkShowOrNot = mixList.getAdmobDownloadButtonShowOrNot();
                            String webSeriesSeasonShowOrNot = mixList.getAdmobWebSeriesSeason();
                            String movieSuggesionPartsShowOrNot = mixList.getAdmobMovieParts();
                            String showNewInfoIconOrNot = mixList.getNewInfoShowIconOrNotValue();
                            mixList.getMonedataStartOrNot();


                            // Same keys as getAdmobId writes, so later launches and lookups read
                            // them the same way whichever route supplied them.
                            SharedPreferences.Editor Editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            Editor.putString("admobinterstitialId", interstitialId);
                            Editor.putString("admobvideoId", videId);
                            Editor.putString("appodealld", appodealId);
                            Editor.putString("bannerId", bannerId);
                            Editor.putString("nativeId", nativeId);

                            Editor.putString("urlPath", urlPath);
                            Editor.putString("databaseUseOrNot", databaseUse);
                            Editor.putString("mysqlPathForAllPath", mysqlPathForAllPath);
                            Editor.putString("firebaseUseOrNot", firebaseUse);
                            Editor.putString("suggestionListShowOrNot", suggestionList);
                            Editor.putString("playerSugggestionList", playerSuggestionList);
                            Editor.putString("adLayoutShowOrNot", adLayout);
                            Editor.putString("downloadButtonShowOrNot", downloadLinkShowOrNot);
                            Editor.putString("webSeriesSeasonShowOrNot", webSeriesSeasonShowOrNot);
                            Editor.putString("movieSuggesionPartsShowOrNot", movieSuggesionPartsShowOrNot);
                            Editor.putString("newInfoShowIconOrNot", showNewInfoIconOrNot);
                            Editor.apply();

                            ADMOB_BANNER_ID = bannerId;
                            if (loadCountDown != null) {
                                loadCountDown.cancel();
                            }
                            if (loadActivityControlFlag) {
                                // An AdmobAppClose of "true" opens the app-close screen; anything
                                // else opens the player.
                                if (appClose.equalsIgnoreCase("true")) {
                                    launchActivity("true");
                                } else {
                                    launchActivity("false");
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The domain failed, so the next remaining ending is tried. Once the list
                        // is empty, nothing further is requested.
                        if (!strings.isEmpty()) {
                            path[0] = "https://mediahost." + strings.get(0) + ".example/";
                            strings.remove(0);
                            ServerRequest request =
                                    new ServerRequest();
                            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
                        }
                    }
                }
            }
            ServerRequest request =
                    new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");

        } catch (NullPointerException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Immersive sticky mode exists from API 19, hence the SDK_INT > 18 check. The navigation bar
     * hides, and a swipe shows it only briefly.
     */
    private  void FullScreencall() {
        if(Build.VERSION.SDK_INT > 18) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    // check which database use 
    private void whichDatabaseUse(String key) {
        try {
            SharedPreferences LoardValues = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            String databaseUse = LoardValues.getString("databaseUseOrNot", "false");
            if (databaseUse != null) {

                if (databaseUse.equalsIgnoreCase("false")) {
                    getDataFromFirebaseBase(key);
                } else {
                    getAllDataFromDatabase(key);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * A fresh install has no saved paths yet: reads the "all" (movies) and "movie" (web series)
     * bases from the path node, saves them, then runs lookup to look the link up again. Share
     * links opened before the first start use it too.
     */
    public static void savePathsThen(final Context context, final Runnable lookup) {
        // A single-value read fetches the node once and detaches itself, so it needs no entry in
        // valueListeners.
        new Firebase("https://YOUR_FIREBASE_PROJECT.firebaseio.com/path").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // If either child is missing, nothing is saved and lookup is not run.
                if (dataSnapshot.child("all").getValue() != null && dataSnapshot.child("movie").getValue() != null) {
                    context.getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit()
                            .putString("all", dataSnapshot.child("all").getValue().toString())
                            .putString("movie", dataSnapshot.child("movie").getValue().toString()).apply();
                    // "all" is saved before lookup runs, so if lookup reaches
                    // getDataFromFirebaseBase again, that method finds the prefix and does not
                    // come back here.
                    lookup.run();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    // get movie detail from firebase Store
    private void getDataFromFirebaseBase(final String shareFlag) {
        try {
            Firebase.setAndroidContext(SplashActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // flag ends false only when "all" is unsaved and savePathsThen has taken over; otherwise a
        // listener is attached below.
        boolean flag = true;
        String path = "false";
        try {
            SharedPreferences LoardValues = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            path = LoardValues.getString("all", "false");
            if (path != null) {
                // "all" was never saved, so this call attaches no listener. flag=false keeps the
                // code below from doing anything; the paths are read first, and then the lookup
                // goes back through the backend choice.
                if (path.equalsIgnoreCase("false")) {
                    flag = false;
                    savePathsThen(SplashActivity.this, () -> whichDatabaseUse(shareFlag));
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // On a preferences failure, path keeps its "false" start value, so the listener below
            // is still not attached.
            flag = true;
        }
        if (path != null) {
            if (flag) {
                if (!path.equalsIgnoreCase("false")) {
                    // The saved prefix must end with a separator, because "allMovie" is appended
                    // directly.
                    String urlPath = path + "allMovie";
                    final Firebase Data = new Firebase(urlPath);
                    Data.keepSynced(true);
                    // Kept as a live listener, so it reruns on every change to the list until
                    // onDestroy removes it.
                    valueListeners.put(Data, Data.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            try {

                                // This local flag shadows the outer one and only records whether
                                // the scan matched.
                                boolean flag = false;

                                for (final DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                                    // Both fields are read with requireNonNull, so a child lacking
                                    // either throws, and the outer catch ends the whole scan for
                                    // this snapshot. The web-series scan instead catches per
                                    // child.
                                    if (shareFlag.equalsIgnoreCase(Objects.requireNonNull(postSnapShot.child("videoUrl").getValue()).toString())
                                            || shareFlag.equalsIgnoreCase(Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString())) {
                                        flag = true;

                                        String effect = Objects.requireNonNull(postSnapShot.child("activity").getValue()).toString();
                                        String url = Objects.requireNonNull(postSnapShot.child("videoUrl").getValue()).toString();
                                        String url2 = Objects.requireNonNull(postSnapShot.child("videoUrlSecond").getValue()).toString();
                                        String url3 = Objects.requireNonNull(postSnapShot.child("downloadUrlOne").getValue()).toString();
                                        String url4 = Objects.requireNonNull(postSnapShot.child("downloadUrlSecond").getValue()).toString();
                                        String url5 = Objects.requireNonNull(postSnapShot.child("directOne").getValue()).toString();
                                        String url6 = Objects.requireNonNull(postSnapShot.child("directSecond").getValue()).toString();
                                        String movieName = Objects.requireNonNull(postSnapShot.child("movieName").getValue()).toString();
                                        String imbd = Objects.requireNonNull(postSnapShot.child("imbd").getValue()).toString();
                                        String key = Objects.requireNonNull(postSnapShot.child("keyName").getValue()).toString();
                                        String path = Objects.requireNonNull(postSnapShot.child("pathName").getValue()).toString();
                                        String latest = Objects.requireNonNull(postSnapShot.child("latest").getValue()).toString();
                                        String catergory = Objects.requireNonNull(postSnapShot.child("catergory").getValue()).toString();
                                        String ImageUrlHorizontal = Objects.requireNonNull(postSnapShot.child("ImageUrlHorizontal").getValue()).toString();
                                        String ImageUrlVertical = Objects.requireNonNull(postSnapShot.child("ImageUrlVertical").getValue()).toString();
                                        String rating = Objects.requireNonNull(postSnapShot.child("rating").getValue()).toString();
                                        String htmlFile = Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString();
                                        String Industry = Objects.requireNonNull(postSnapShot.child("Industry").getValue()).toString();
                                        String driveImageUrlHorizontal = Objects.requireNonNull(postSnapShot.child("driveImageUrlHorizontal").getValue()).toString();
                                        String driveImageUrlVertical = Objects.requireNonNull(postSnapShot.child("driveImageUrlVertical").getValue()).toString();
                                        movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                        movieAndWebSeriesNotificationFunction(effect, movieName, imbd, url, url2, url3, url4, url5, url6, key, path, latest, catergory,
                                                ImageUrlHorizontal, ImageUrlVertical, rating, htmlFile, Industry, driveImageUrlHorizontal, driveImageUrlVertical);
                                        break;
                                    }
                                }
                                // The backend choice is re-read at callback time. If the own
                                // server has been selected since, the web-series scan is skipped
                                // and nothing further happens here.
                                if (!flag) {


                                    SharedPreferences LoardValues = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                    String databaseUse = LoardValues.getString("databaseUseOrNot", "false");
                                    if (databaseUse != null) {
                                        if (databaseUse.equalsIgnoreCase("false")) {
                                            WebSeriesListFromFirebaseDatabase(shareFlag);
                                        }
                                    }
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    }));
                }
            }
        }
    }

    // get all data from own server
    private void getAllDataFromDatabase(final String shareFlag) {
        // "urlPath" must end with "/", because the script name is appended directly. Its absence
        // ("false") makes the task return null, and then the player opens as below.
        SharedPreferences LoardValues = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        final String path = LoardValues.getString("urlPath", "false");

        try {
            class ServerRequest extends AsyncTask<String, Void, String> {


                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String operation = params[0];
                    String data;
                    // The null check guards the getString result, and the operation name must be
                    // "getAllMovieData".
                    if (path != null && operation.equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")) {
                            HttpURLConnection conn = null;
                            String url = path + "PhpFile/notificationMovie.php";
                            try {
                                URL object = new URL(url);

                                conn = (HttpURLConnection) object.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);

                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                // The link is sent URL-encoded as the htmlFile form field; for
                                // example, the link "a b.html" is posted as htmlFile=a+b.html.
                                data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder
                                        .encode(shareFlag, "UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();

                                InputStream is = conn.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                        new InputStreamReader(is, StandardCharsets.UTF_8));

                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                reader.close();
                                is.close();
                                conn.disconnect();
                                return (sb.toString());
                            } catch (IOException | NullPointerException | IllegalArgumentException e1) {
                                e1.printStackTrace();
                            } finally {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String data) {
                    // A null reply comes from a "false" base or a failed request.
                    if (data != null) {
                        try {
                            // The response must hold a "movieList" array. Any parse failure is
                            // caught, and the player opens as below.
                            JSONArray arr = new JSONObject(data).getJSONArray("movieList");
                            try {
                                // The first returned entry is opened without comparing it to the
                                // link again.
                                if (arr.length() > 0) {
                                    JSONObject obj = arr.getJSONObject(0);
                                    String effect = obj.getString("activity");
                                    String url = obj.getString("videoUrl");
                                    String url2 = obj.getString("videoUrlSecond");
                                    String url3 = obj.getString("downloadUrlOne");
                                    String url4 = obj.getString("downloadUrlSecond");
                                    String url5 = obj.getString("directOne");
                                    String url6 = obj.getString("directSecond");
                                    String movieName = obj.getString("movieName");
                                    String imbd = obj.getString("imbd");
                                    String key = obj.getString("keyName");
                                    String path = obj.getString("pathName");
                                    String latest = obj.getString("latest");
                                    String catergory = obj.getString("catergory");
                                    String ImageUrlHorizontal = obj.getString("ImageUrlHorizontal");
                                    String ImageUrlVertical = obj.getString("ImageUrlVertical");
                                    String rating = obj.getString("rating");
                                    String htmlFile = obj.getString("htmlFile");
                                    String Industry = obj.getString("Industry");
                                    String driveImageUrlHorizontal = obj.getString("driveImageUrlHorizontal");
                                    String driveImageUrlVertical = obj.getString("driveImageUrlVertical");
                                    movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                    movieAndWebSeriesNotificationFunction(effect, movieName, imbd, url, url2, url3, url4, url5, url6, key,
                                            path, latest, catergory, ImageUrlHorizontal, ImageUrlVertical, rating, htmlFile, Industry
                                            , driveImageUrlHorizontal, driveImageUrlVertical);
                                } else {
                                    // An empty list means the server returned no entry for the
                                    // link. The dialog closes, and the player opens with an
                                    // expired-link message.
                                    if (progressDialog != null) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }

                                    }
                                    Toast.makeText(SplashActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    // No answer, or one that did not parse: the user is told and sent to the player.
                    if (!isFinishing()) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(SplashActivity.this, "Your Internet is Very Slow Please Check and Try Again", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(SplashActivity.this, PlayerActivity.class));
                        finish();
                    }
                }
            }
            ServerRequest request = new ServerRequest();
            // The thread-pool executor lets this request run in parallel instead of queuing behind
            // other AsyncTasks on the default serial executor.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // get web series movie detail from Database
    private void WebSeriesListFromFirebaseDatabase(final String shareFlag) {

        String path = "false";
        try {
            SharedPreferences LoardValues = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            path = LoardValues.getString("movie", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (path != null) {
            if (!path.equalsIgnoreCase("false")) {
                String urlPath = path + "webSeries";
                final Firebase Data = new Firebase(urlPath);
                Data.keepSynced(true);
                valueListeners.put(Data, Data.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            boolean flag = false;
                            for (final DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                                // A per-child catch means one incomplete entry is skipped, and the
                                // scan continues with the next child.
                                try {
                                    if (shareFlag.equalsIgnoreCase(Objects.requireNonNull(postSnapShot.child("videoUrl").getValue()).toString())
                                            || shareFlag.equalsIgnoreCase(Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString())) {
                                        flag = true;
                                        String effect = Objects.requireNonNull(postSnapShot.child("activity").getValue()).toString();
                                        String url = Objects.requireNonNull(postSnapShot.child("videoUrl").getValue()).toString();
                                        String url2 = Objects.requireNonNull(postSnapShot.child("videoUrlSecond").getValue()).toString();
                                        String url3 = Objects.requireNonNull(postSnapShot.child("downloadUrlOne").getValue()).toString();
                                        String url4 = Objects.requireNonNull(postSnapShot.child("downloadUrlSecond").getValue()).toString();
                                        String url5 = Objects.requireNonNull(postSnapShot.child("directOne").getValue()).toString();
                                        String url6 = Objects.requireNonNull(postSnapShot.child("directSecond").getValue()).toString();
                                        String movieName = Objects.requireNonNull(postSnapShot.child("movieName").getValue()).toString();
                                        String imbd = Objects.requireNonNull(postSnapShot.child("imbd").getValue()).toString();
                                        String key = Objects.requireNonNull(postSnapShot.child("keyName").getValue()).toString();
                                        String path = Objects.requireNonNull(postSnapShot.child("pathName").getValue()).toString();
                                        String latest = Objects.requireNonNull(postSnapShot.child("latest").getValue()).toString();
                                        String catergory = Objects.requireNonNull(postSnapShot.child("catergory").getValue()).toString();
                                        String ImageUrlHorizontal = Objects.requireNonNull(postSnapShot.child("ImageUrlHorizontal").getValue()).toString();
                                        String ImageUrlVertical = Objects.requireNonNull(postSnapShot.child("ImageUrlVertical").getValue()).toString();
                                        String rating = Objects.requireNonNull(postSnapShot.child("rating").getValue()).toString();
                                        String htmlFile = Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString();
                                        String Industry = Objects.requireNonNull(postSnapShot.child("Industry").getValue()).toString();
                                        String driveImageUrlHorizontal = Objects.requireNonNull(postSnapShot.child("driveImageUrlHorizontal").getValue()).toString();
                                        String driveImageUrlVertical = Objects.requireNonNull(postSnapShot.child("driveImageUrlVertical").getValue()).toString();
                                        movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                        movieAndWebSeriesNotificationFunction(effect, movieName, imbd, url, url2, url3, url4, url5, url6, key, path, latest, catergory,
                                                ImageUrlHorizontal, ImageUrlVertical, rating, htmlFile, Industry, driveImageUrlHorizontal, driveImageUrlVertical);
                                        break;
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached when no child matched, including when the list is empty.
                            if (!flag) {
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.cancel();
                                    }
                                }
                                Toast.makeText(SplashActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(SplashActivity.this, PlayerActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                }));
            }
        }
    }


    // all movie notification function
    private void movieAndWebSeriesNotificationFunction(String effect, String movieName, String imbd, String url, String url2, String url3, String url4, String url5, String url6, String key,
                                                       String path, String latest, String catergory, String ImageUrlHorizontal, String ImageUrlVertical, String rating, String htmlFile,
                                                       String industry, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (effect != null) {
            try {
                if (industry.equalsIgnoreCase("webSeries")) {
                    Intent intent = new Intent(SplashActivity.this, WebDetailActivity.class);
                    // The two screens use different extra names for the same data. Here "url"
                    // carries the horizontal image, while DetailActivity receives the video URL
                    // under "url" and the image as "imageHorizontalPoster".
                    intent.putExtra("url", ImageUrlHorizontal);
                    intent.putExtra("DriveUrl", driveImageUrlHorizontal);
                    intent.putExtra("verticalImage", ImageUrlVertical);
                    intent.putExtra("driveVerticalImage", driveImageUrlVertical);
                    intent.putExtra("key", key);
                    // An episode stored as "FALSE" opens episode "1"; any other value is passed
                    // through as the episode number.
                    if (latest.equalsIgnoreCase("FALSE")) {
                        intent.putExtra("episodeNo", "1");
                    } else {
                        intent.putExtra("episodeNo", latest);
                    }

                    intent.putExtra("activity", effect);
                    intent.putExtra("videoUrl", url);
                    intent.putExtra("urlSecond", url2);
                    intent.putExtra("downloadUrlFirst", url3);
                    intent.putExtra("downloadUrlSecond", url4);
                    intent.putExtra("directLinkFirst", url5);
                    intent.putExtra("directLinkSecond", url6);
                    intent.putExtra("flag", "1");
                    intent.putExtra("fullName", movieName);
                    intent.putExtra("imbd", imbd);
                    // The entry's pathName goes out as "season" here, but as "path" for
                    // DetailActivity.
                    intent.putExtra("season", path);
                    intent.putExtra("recentBackFlag", 5);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, DetailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("urlSecond", url2);
                    intent.putExtra("downloadUrlFirst", url3);
                    intent.putExtra("downloadUrlSecond", url4);
                    intent.putExtra("directLinkFirst", url5);
                    intent.putExtra("directLinkSecond", url6);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("imbd", imbd);
                    intent.putExtra("backFlag", 5);
                    intent.putExtra("key", key);
                    intent.putExtra("path", path);
                    intent.putExtra("episode", latest);
                    intent.putExtra("imageHorizontalPoster", ImageUrlHorizontal);
                    intent.putExtra("imageVericalPoster", ImageUrlVertical);
                    intent.putExtra("driveImageHorizontalPoster", driveImageUrlHorizontal);
                    intent.putExtra("driveImageVerticalPoster", driveImageUrlVertical);
                    intent.putExtra("Catergory", catergory);
                    intent.putExtra("activity", effect);
                    intent.putExtra("rating", rating);
                    intent.putExtra("Industry", industry);
                    intent.putExtra("latestCatergory", "false");
                    intent.putExtra("latest", latest);
                    intent.putExtra("shareUrl", htmlFile);
                    startActivity(intent);
                    finish();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


}
