package get.techsolutionweather.space.Movies.WebSeries;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.Adapter.AdlayoutPageAdapter;
import get.techsolutionweather.space.Adapter.ShortListAdapter;
import get.techsolutionweather.space.Lib.MyTouchListener;
import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.Movies.Download.InnerDownloadActivity;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfinitePagerAdapter;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfiniteViewPager;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.TrailerPlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.Network.NetworkError;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick switch handles the play area, banner,
 * both server buttons, save, like, share, download, trailer and close views that onCreate
 * registers with this.
 */
public class WebDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * recomendedList is a three-column grid, while seasonList and episodeList scroll sideways. All
     * three have nested scrolling turned off, so the outer NestedScrollView moves them together
     * with the rest of the page.
     */
    private RecyclerView recomendedList,seasonList,episodeList;
    private ImageView imageView,likeGreyButton, likeBlueButton,saveGreyButton, saveBlueButton,downloadButton;
    private RoundRectCornerImageView verticalImageView;
    private TextView movieText,catergoryText,languageText,ratingText,seasonText,episodeText,episodeNameText,seasonNameText;
    private ProgressBar movieProgressBar;
    private ProgressDialog progressBar;
    /**
     * State of the current selection. key and path (a season such as "S2") identify what is shown,
     * videoUrl and videoUrlSecond feed the two server buttons, activity chooses the player in
     * playVideo, htmlFile identifies the entry for sharing and in the saved playlist, and
     * saveMovieName is the title built in getDataFromAllDataAndWebSeries.
     */
    private String videoUrl,horizontalPoster,verticalImage,key,savePath,videoUrlSecond,activity,saveMovieName,htmlFile,catergory,horizontalImage;
    /**
     * Static, so a catalogue read from Firebase once is shared by later openings of this screen
     * and reused by getInnerKey for as long as allEpisodeListFlag is false.
     */
    private static List<JustAddedMessages> allEpisodeList;
    /**
     * Both lists are rebuilt on every data load. seasonMessage holds this series' other seasons,
     * and episodeMessage holds its episodes in catalogue order, so index i is episode i+1, which
     * the episode-strip tap handler relies on.
     */
    private List<JustAddedMessages> seasonMessage,episodeMessage;
    private RecyclerView.Adapter adapter;
    private LinearLayout buttonLayout,bottomLayout;
    private RelativeLayout playButton,crossButton,likeLayout,loadingLayout,scrollUpImage,trailerButton;
    private RelativeLayout facebookBannerLayout,playerServerLayout;
    public static boolean webSeriesDataOnlineLoadFirsTime=true;
    /**
     * Static. It stays true until a Firebase read finds the "webSeries" node; after that,
     * getInnerKey shows the cached allEpisodeList instead of querying the database again.
     */
    public static boolean allEpisodeListFlag=true;
    private LinearLayoutManager episodeLayoutManager;
    /**
     * Episode number as text, compared with a running count. It is "" when none was chosen, in
     * which case the first episode is used, and "Complete" for a whole-season entry.
     */
    private String episodeNo;
    private ValueEventListener refDeleteListener;
    /**
     * A value of 5 makes the back press go to PlayerActivity. It is read from the "recentBackFlag"
     * extra with a default of 1.
     */
    private int homeBackFlag;
    /**
     * A tap on the scroll-up button clears this flag, so the next fully collapsed app-bar callback
     * does not show the button again; that callback then sets it back to true.
     */
    private boolean  scrollImageView=true;
    private PagerAdapter pageAdapter;
    /**
     * loadDataTimer is created only by pull-to-refresh and clears the refresh spinner after 10 s.
     * webSeriesEpisodeCountTimer repeats the server episode request every 3 s until a reply
     * arrives.
     */
    private CountDownTimer loadDataTimer,webSeriesEpisodeCountTimer;
    public static boolean firstTimeLoadData=true;
    /**
     * The ad pager's auto-scroll loop. AutoStartScroll creates a new pair each time, and
     * AutoStopScroll removes whatever is still pending on the handler.
     */
    private Handler handler;
    private Runnable runnable;
    private ValueEventListener refListener;
    private SwipeRefreshLayout refreshLayout;
    private com.facebook.ads.InterstitialAd interstitialAd;
    public static boolean MovieDataOnlineLoadFirstTime=true;
    private String path;
    /**
     * Current page of the ad pager. It is static, so it survives reopening the screen;
     * showImageAdapter restores it, and the auto-scroll loop and the page listener move it.
     */
    private static int imagePosition;
    /**
     * AdMob interstitial built from the stored or fetched unit id. The listener attached in
     * FirstadManage shows it as soon as it loads.
     */
    private InterstitialAd FirstInterstitialAd;
    /**
     * Set by the download icon and reset in every onStart. When the AdMob interstitial closes
     * while this is true, its listener opens the download screen.
     */
    private boolean downloadActivityFlag=false;
    private InfiniteViewPager viewPager;
    /**
     * Kept so that showImageAdapter can remove the previous listener before adding a new one.
     * Without that, listeners would pile up each time the ads are reloaded.
     */
    private ViewPager.OnPageChangeListener adPageChangeListener;
    private TableLayout detailListLayout;
    private NetworkError internetCheck =new NetworkError();
    /**
     * The Drive image URLs are tried first by Glide, with the plain image URLs as the Picasso
     * fallback. The download and direct links are passed on to the download screen, and
     * directLinkSecond also decides whether the trailer button appears.
     */
    private String DriveUrl,driveHorizontalImage,driveVerticalImage,downloadUrlFirst,downloadUrlSecond,directLinkFirst,directLinkSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, which requestWindowFeature requires.
        // Together they remove the title bar and make the window full screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // onCreate already runs on the UI thread, so runOnUiThread inflates the layout
            // immediately, and the findViewById calls below see the inflated views. An
            // OutOfMemoryError during inflation is caught and printed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setContentView(R.layout.activity_web_detail);

                }
            });
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        try {
            // The loading overlay stays visible until getRandomList or one of the ad branches of
            // recommenderList hides it.
            loadingLayout = findViewById(R.id.loadingBarLayout);
            loadingLayout.setVisibility(View.VISIBLE);
            likeLayout = findViewById(R.id.likelayout);
            crossButton = findViewById(R.id.crossButton);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
      trailerButton = findViewById(R.id.trailerButton);
       refreshLayout = findViewById(R.id.refreshPage);
        buttonLayout = findViewById(R.id.buttonLayout);
        imageView = findViewById(R.id.BlurImageView);
        playButton = findViewById(R.id.playLayout);
        movieText = findViewById(R.id.nameText);
        episodeText = findViewById(R.id.episodeTxt);
        seasonText = findViewById(R.id.seasonTxt);
        episodeNameText = findViewById(R.id.episodeText);
        seasonNameText = findViewById(R.id.seasonText);
        languageText = findViewById(R.id.languageText);
        ratingText = findViewById(R.id.ratingText);
        catergoryText = findViewById(R.id.catergoryText);
        verticalImageView = findViewById(R.id.verticalPoster);
        downloadButton = findViewById(R.id.downloadIcon);
        detailListLayout = findViewById(R.id.detailListLayout);
        movieProgressBar = findViewById(R.id.movieNameProgresBar);
        // Tints the indeterminate spinner with a multiply filter. It stays visible until
        // getDataFromAllDataAndWebSeries hides it, and startEpisodeList shows it again for the
        // next load.
        movieProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
        movieProgressBar.setVisibility(View.VISIBLE);
        // The detail controls start hidden so that nothing half-filled appears;
        // getDataFromAllDataAndWebSeries makes them visible once a catalogue has been matched.
        downloadButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
         trailerButton.setVisibility(View.GONE);
        detailListLayout.setVisibility(View.GONE);
        episodeText.setVisibility(View.GONE);
        seasonText.setVisibility(View.GONE);
        LinearLayout downloadLayout = findViewById(R.id.downloadLayout);
        saveGreyButton = findViewById(R.id.savegrey);
        saveBlueButton = findViewById(R.id.saveblue);
        ImageView shareButton = findViewById(R.id.shareButton);
        likeGreyButton = findViewById(R.id.likegrey);
        likeBlueButton = findViewById(R.id.likeblue);
        saveGreyButton.setOnClickListener(this);
        saveBlueButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeGreyButton.setOnClickListener(this);
        likeBlueButton.setOnClickListener(this);
        imageView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        trailerButton.setOnClickListener(this);

        // The layout manager is kept in a field because getDataFromAllDataAndWebSeries scrolls it
        // to the current episode after each load. A fixed size and no nested scrolling let the
        // horizontal strip sit inside the NestedScrollView.
        episodeList = findViewById(R.id.episodeList);
        episodeList.setHasFixedSize(true);
        episodeList.setNestedScrollingEnabled(false);
         episodeLayoutManager = new LinearLayoutManager(WebDetailActivity.this, LinearLayoutManager.HORIZONTAL,false);
        episodeList.setLayoutManager(episodeLayoutManager);
        episodeLayoutManager.setAutoMeasureEnabled(false);
        episodeLayoutManager.setSmoothScrollbarEnabled(true);



        seasonList = findViewById(R.id.seasonList);
        seasonList.setHasFixedSize(true);
        seasonList.setNestedScrollingEnabled(false);
        LinearLayoutManager horizontalLayoutManager2 = new LinearLayoutManager(WebDetailActivity.this, LinearLayoutManager.HORIZONTAL,false);
        seasonList.setLayoutManager(horizontalLayoutManager2);
        horizontalLayoutManager2.setAutoMeasureEnabled(false);
        horizontalLayoutManager2.setSmoothScrollbarEnabled(true);


        recomendedList = findViewById(R.id.recommenderList);
        recomendedList.setHasFixedSize(true);
        recomendedList.setNestedScrollingEnabled(false);
        // A GridLayoutManager with three columns, held through its LinearLayoutManager supertype
        // so that the same auto-measure and scrollbar calls can be made on it.
        LinearLayoutManager horizontalLayoutManager = new GridLayoutManager(WebDetailActivity.this, 3);
        recomendedList.setLayoutManager(horizontalLayoutManager);
        horizontalLayoutManager.setAutoMeasureEnabled(false);
        horizontalLayoutManager.setSmoothScrollbarEnabled(true);

        // The native-ad container starts hidden. recommenderList shows it only when neither the
        // suggestion grid nor the own-banner pager is enabled in preferences.
        facebookBannerLayout = findViewById(R.id.banner_container_layout);
        facebookBannerLayout.setVisibility(View.GONE);

        // Pager for the own-banner ads, set up with a 5 px page margin and 5 px side padding. Its
        // adapter and auto-scroll are installed later by adShowinLayout and showImageAdapter.
        viewPager = findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5,0,5,0);
        viewPager.setScrollDurationFactor(3);

        // Loads the fixed banner in the layout's adView with a default request on every creation,
        // independent of the interstitial setup below.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

       // Pull-to-refresh shows the spinner for at most 10 s through loadDataTimer; any successful
       // load cancels the timer and clears the spinner earlier. It reloads episodes from the same
       // source that getInnerKey would use, except that on the Firebase path it always queries
       // again instead of using the cached list.
       refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
           public void onRefresh() {
               refreshLayout.setRefreshing(true);
                loadDataTimer=new CountDownTimer(10000,1000) {
                   @Override
                   public void onTick(long l) {

                   }

                   @Override
                   public void onFinish() {
                       refreshLayout.setRefreshing(false);

                   }
               };
               loadDataTimer.start();
               SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
               String databaseUseOrNot = zeroPrefs.getString("databaseUseOrNot","false");
               if (databaseUseOrNot != null) {
                   if (databaseUseOrNot.equalsIgnoreCase("false")) {
                       getWebSeriesListFromFirebase();
                   }else {
                       // The timer is only built here. getWebSeriesEpisodeList starts it, and each
                       // time it runs out without a reply it calls that method again, so requests
                       // repeat every 3 s until one returns.
                       webSeriesEpisodeCountTimer=new CountDownTimer(3000,1000) {
                           @Override
                           public void onTick(long l) {

                           }

                           @Override
                           public void onFinish() {
                               getWebSeriesEpisodeList();

                           }
                       };
                       getWebSeriesEpisodeList();
                   }
               }
           }
       });

       refreshLayout.setColorScheme(R.color.holo_light_primary);
        // The Audience Network interstitial is created here but loaded only by adCountLogic, on
        // every fifth count.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        SharedPreferences Prefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        // An AdMob interstitial id already stored in preferences is used at once. Otherwise it is
        // fetched, from Firebase when "firebaseUseOrNot" is "true" (the default) or from
        // SplashActivity's cached list, and both fetchers store it so the next opening finds it.
        String admobInterstitialId = Prefs.getString("admobinterstitialId",null);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        if (admobInterstitialId!=null) {
            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        }else {
            try {
                SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                String firebaseUseOrNot = zeroPrefs.getString("firebaseUseOrNot","true");
                if (firebaseUseOrNot != null) {
                    if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                        getAdmobId();
                    } else {
                        getMysqlAdmobId();
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        CoordinatorLayout rootLayout = findViewById(R.id.firstRootLayout);
        // Any touch on the root view closes the server-choice panel and brings back the close and
        // play buttons. Returning true consumes the touch, so it goes no further.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // The panel holding the two server buttons starts hidden; tapping the banner or the play
        // area opens it, and most other interactions close it again.
        playerServerLayout = findViewById(R.id.playerServerLayout);
        playerServerLayout.setVisibility(View.GONE);
        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        // Asking the parent to focus the scroll view and scrolling to 0 make the page open at the
        // top instead of jumping to a focused child.
        final NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);
        // Scrolling closes the server panel the same way the touch handlers do, so the panel never
        // stays open while the content moves under it.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        bottomLayout.setVisibility(View.GONE);
        // scrollImageView is cleared before scrolling up, which keeps the button hidden for the
        // next fully collapsed callback. scrollTo jumps at once, and the app bar is then expanded
        // with animation.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollImageView=false;
                nestedScrollView.scrollTo(0,0);
                nestedScrollView.smoothScrollTo(0,0);
                appBarLayout.setExpanded(true,true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });
        // The scroll-up button appears only when the app bar is fully collapsed and the suggestion
        // grid is enabled. Fully collapsed means the absolute offset equals the total scroll
        // range, e.g. an offset of -600 with a range of 600; any other offset hides the button.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if(Math.abs(verticalOffset)-appBarLayout.getTotalScrollRange() == 0) {
                    SharedPreferences zeroPrefs = Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE));
                    String suggestionListShowOrNot = zeroPrefs.getString("suggestionListShowOrNot","");
                    if (suggestionListShowOrNot != null) {
                        if (suggestionListShowOrNot.equals("true")) {
                            if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                                if (scrollImageView) {
                                    scrollUpImage.setVisibility(View.VISIBLE);
                                }
                                scrollImageView=true;
                            } else {
                                scrollUpImage.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });
        // Touches on the lower section also close the server panel and are consumed, like touches
        // on the root view.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (playerServerLayout.getVisibility() == View.VISIBLE) {
                    playerServerLayout.setVisibility(View.GONE);
                    crossButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        appBarLayout.setExpanded(true);
        // The extras decide the mode. With "flag" equal to "0", playback links come from the
        // intent and the season comes from "path". Any other flag clears both video URLs and takes
        // the season from "season". If "flag" is missing, requireNonNull throws, the outer catch
        // swallows the exception, and nothing is loaded.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            try {
                if (Objects.requireNonNull(extra.getString("flag")).equalsIgnoreCase("0")) {
                    horizontalPoster = extra.getString("url","");
                    DriveUrl = extra.getString("DriveUrl","");
                    verticalImage=extra.getString("verticalImage","");
                    driveVerticalImage = extra.getString("driveVerticalImage","");
                    key = extra.getString("key","");
                    episodeNo = extra.getString("episodeNo","");
                    activity = extra.getString("activity","");
                    videoUrl = extra.getString("videoUrl","");
                    videoUrlSecond = extra.getString("urlSecond","");
                    downloadUrlFirst = extra.getString("downloadUrlFirst","");
                    downloadUrlSecond = extra.getString("downloadUrlSecond","");
                    directLinkFirst = extra.getString("directLinkFirst","");
                    directLinkSecond = extra.getString("directLinkSecond","");
                    homeBackFlag = extra.getInt("recentBackFlag",1);
                    path = extra.getString("path","");
                    // Runs after onCreate has returned and 100 ms have passed. It loads the
                    // catalogue and fills the lower area; both branches make the same two calls.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstTimeLoadData){
                                getInnerKey();
                                recommenderList();
                            }else {
                                getInnerKey();
                                recommenderList();
                            }
                        }
                    },100);
                } else {
                    videoUrl="";
                    videoUrlSecond="";
                    horizontalPoster = extra.getString("url","");
                    DriveUrl = extra.getString("DriveUrl","");
                    verticalImage=extra.getString("verticalImage","");
                    driveVerticalImage = extra.getString("driveVerticalImage","");
                    key = extra.getString("key","");
                    episodeNo = extra.getString("episodeNo","");
                    path = extra.getString("season","");
                    homeBackFlag = extra.getInt("recentBackFlag",1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (firstTimeLoadData){
                                getInnerKey();
                                recommenderList();
                            }else {
                                getInnerKey();
                                recommenderList();
                            }
                        }
                    },100);
                }
                // Glide tries the Drive banner first. If that fails, onLoadFailed falls back to
                // Picasso with horizontalPoster (skipped when it is empty) and returns true, so
                // Glide applies no failure handling of its own. onResourceReady returns false, so
                // Glide sets the image itself.
                try {
                    Glide.with(WebDetailActivity.this)
                            .load(DriveUrl)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!horizontalPoster.isEmpty()) {
                                        try {
                                            Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                        } catch (IllegalArgumentException | NullPointerException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                            })
                            .into(imageView);
                }catch (IllegalArgumentException | NullPointerException e){
                   e.printStackTrace();
                }
                // Same fallback for the vertical poster: the Drive image is tried first, then
                // verticalImage is loaded through Picasso at 200×200 with the poster placeholder.
                try {
                    Glide.with(WebDetailActivity.this)
                            .load(driveVerticalImage)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!verticalImage.isEmpty()) {
                                        try {
                                            Picasso.get().load(verticalImage).error(R.drawable.bannerimage).resize(200, 200).placeholder(R.drawable.bannerimage).into(verticalImageView);
                                        } catch (IllegalArgumentException | NullPointerException e1) {
                                            e1.printStackTrace();
                                        }

                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                            })
                            .into(verticalImageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. downloadActivityFlag is reset here so that an ad closing later
        // opens the download screen only after a new download tap in this visit.
        internetCheck.checkInternet(WebDetailActivity.this);
        downloadActivityFlag=false;
        if (playerServerLayout.getVisibility() == View.VISIBLE){
            playerServerLayout.setVisibility(View.GONE);
            crossButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
        // FirstadManage has to run before adCountLogic, because the Audience Network listener that
        // shows the ad once it has loaded must already be attached when adCountLogic calls loadAd.
        FirstadManage();
        adCountLogic();
        // A tap on strip position p opens episode p+1 unless that episode is already showing. With
        // episodeNo "3", for example, tapping position 4 loads episode "5" and tapping position 2
        // does nothing. A non-numeric episodeNo such as "" or "Complete" leaves the total at 0, so
        // taps are ignored.
        episodeList.addOnItemTouchListener(new MyTouchListener(WebDetailActivity.this, episodeList, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {

            }

            @Override
            public void onRightSwipe(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {
                if (position >= 0) {
                    try {
                        int episodeNumberTotal = 0;
                        try {
                            episodeNumberTotal = Integer.parseInt(episodeNo);
                        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        if (episodeNumberTotal > 0) {
                            if (episodeNumberTotal != (position + 1)) {
                                JustAddedMessages currentList = episodeMessage.get(position);
                                if (currentList != null) {
                                    int getepisodeNumber = position + 1;
                                    startEpisodeList(currentList.getImageUrlHorizontal(), currentList.getDriveImageUrlHorizontal(), currentList.getKey(),currentList.getPath(), Integer.toString(getepisodeNumber));
                                }
                            }
                        }
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-up animation on every resume, including returns from the player and
        // download screens.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // Stops the ad pager's auto-scroll before super.onStop. The catch still calls
        // super.onStop, so the lifecycle call happens even when stopping throws
        // IllegalArgumentException.
        internetCheck.ondestory(WebDetailActivity.this);
        try {
            AutoStopScroll();
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Audience Network interstitial and cancels the 3 s retry timer, which would
        // otherwise keep calling getWebSeriesEpisodeList after the screen is gone.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (webSeriesEpisodeCountTimer != null) {
            webSeriesEpisodeCountTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // With homeBackFlag at 5, back opens PlayerActivity with FLAG_ACTIVITY_CLEAR_TOP, dropping
        // the activities above it, and finishes this one. Other values use the normal back stack,
        // and the slide-down animation applies in both cases.
        if (homeBackFlag == 5){
            Intent intent = new Intent(WebDetailActivity.this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    /**
     * Counts detail-screen openings in DetailActivity's static AdCounter, which that screen
     * shares. Counts 1 to 4 do nothing; the fifth resets the counter to 0 and loads the Audience
     * Network interstitial, which the listener from FirstadManage shows once it has loaded.
     */
    private void adCountLogic(){
        DetailActivity.AdCounter++;
        if (DetailActivity.AdCounter==5){
            DetailActivity.AdCounter=0;
            if (interstitialAd != null) {
                try {
                    interstitialAd.loadAd();
                }catch (IllegalArgumentException | IllegalStateException e){
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Attaches show-on-load listeners to both interstitials, so whichever finishes loading is
     * displayed immediately. The AdMob listener is attached only if FirstInterstitialAd already
     * exists when onStart runs.
     */
    private void FirstadManage(){
        if (FirstInterstitialAd!=null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // Show the ad once it is loaded
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    // When the ad closes after a download tap in this visit, opens the download
                    // screen with the same extras the download icon sends, so the request is not
                    // lost behind the ad.
                    @Override
                    public void onAdClosed() {
                        if (downloadActivityFlag){
                            Intent intentMedia = new Intent(WebDetailActivity.this, InnerDownloadActivity.class);
                            intentMedia.putExtra("activity", activity);
                            intentMedia.putExtra("videoUrl", videoUrl);
                            intentMedia.putExtra("movieName", saveMovieName);
                            intentMedia.putExtra("key", key);
                            intentMedia.putExtra("path", path);
                            intentMedia.putExtra("episode", episodeNo);
                            intentMedia.putExtra("imageHorizontalPoster", horizontalImage);
                            intentMedia.putExtra("imageVericalPoster", verticalImage);
                            intentMedia.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intentMedia.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intentMedia.putExtra("Catergory",catergory);
                            intentMedia.putExtra("rating","false");
                            intentMedia.putExtra("Industry","webSeries");
                            intentMedia.putExtra("latestCatergory","false");
                            intentMedia.putExtra("latest","false");
                            intentMedia.putExtra("htmlFile", htmlFile);
                            intentMedia.putExtra("videoUrlSecond", videoUrlSecond);
                            intentMedia.putExtra("downloadUrlFirst", downloadUrlFirst);
                            intentMedia.putExtra("downloadUrlSecond", downloadUrlSecond);
                            intentMedia.putExtra("directLinkFirst", directLinkFirst);
                            intentMedia.putExtra("directLinkSecond", directLinkSecond);
                            intentMedia.putExtra("activity",activity);
                            startActivity(intentMedia);
                        }
                    }

                });
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        if (interstitialAd != null) {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
        }
    }
    /**
     * Reads the ad ids once from the "weatherspaceadmob" node under the "mixData" base URL, stores
     * them in preferences and in SplashActivity.ADMOB_BANNER_ID, and builds the AdMob
     * interstitial. Nothing happens while "mixData" is "false", which is its default.
     */
    private void getAdmobId(){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        SharedPreferences zeroPrefs =null;
        String mixData ="false";
        try {
            zeroPrefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            mixData = zeroPrefs.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (mixData != null) {
            if (!mixData.equalsIgnoreCase("false")) {
                Firebase detailReference = new Firebase(mixData + "weatherspaceadmob");
                detailReference.keepSynced(true);
                // This listener runs once. It creates and loads a new interstitial, and also
                // counts toward adCountLogic.
                detailReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // A missing child gives getValue() null, so toString throws. The catch
                            // then skips storing the ids and creating the interstitial altogether.
                            String interstitialId = dataSnapshot.child("interstitialld").getValue().toString();
                            String videoId = dataSnapshot.child("videold").getValue().toString();
                            String appodealId = dataSnapshot.child("appodealld").getValue().toString();
                            String bannerId = dataSnapshot.child("bannerid").getValue().toString();
                            String nativeId = dataSnapshot.child("nativeid").getValue().toString();
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            editor.putString("admobinterstitialId", interstitialId);
                            editor.putString("admobvideoId", videoId);
                            editor.putString("appodealld", appodealId);
                            editor.putString("bannerId", bannerId);
                            editor.putString("nativeId", nativeId);
                            editor.apply();
                            SplashActivity.ADMOB_BANNER_ID = bannerId;
                            FirstInterstitialAd = new InterstitialAd(WebDetailActivity.this);
                            FirstInterstitialAd.setAdUnitId(interstitialId);
                            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                            adCountLogic();

                        } catch (NullPointerException e) {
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
     * Does the same storing and loading as getAdmobId, but takes the ids from
     * SplashActivity.mixList. A null list or id ends in the NullPointerException catch. The
     * adCountLogic call here adds a count on top of the one from onStart.
     */
    private void getMysqlAdmobId(){
        try {
            String admobInterstitialid = SplashActivity.mixList.getAdmobInterstitialid();
            String admobVedioId = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealId = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerId = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeId = SplashActivity.mixList.getAdmobNativeid();
            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
            editor.putString("admobinterstitialId", admobInterstitialid);
            editor.putString("admobvideoId", admobVedioId);
            editor.putString("appodealld", admobAppodealId);
            editor.putString("bannerId", admobBannerId);
            editor.putString("nativeId", admobNativeId);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID = admobBannerId;
            FirstInterstitialAd = new InterstitialAd(WebDetailActivity.this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialid);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            adCountLogic();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Switches the screen to another episode or season. It stores the chosen key, path and episode
     * number, shows the spinner, hides the lower section and reloads the banner, then after 200 ms
     * reloads the catalogue and the recommendations, which rebuild the strip and labels for the
     * new selection. Only the horizontal images change here; the vertical poster fields keep their
     * values until the load replaces them.
     */
    private void startEpisodeList(String imageHorizontal,String driveImageHorizontal,String movieKey,String movieToken,String episode) {
        movieProgressBar.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        horizontalImage=imageHorizontal;
        DriveUrl = driveImageHorizontal;
        key=movieKey;
        path=movieToken;
        episodeNo=episode;

        try {
            Glide.with(WebDetailActivity.this)
                    .load(DriveUrl)
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (!horizontalPoster.isEmpty()) {
                                try {
                                    Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                } catch (IllegalArgumentException | NullPointerException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                    })
                    .into(imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }

        if (firstTimeLoadData) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInnerKey();
                    recommenderList();
                }
            }, 200);
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInnerKey();
                    recommenderList();
                }
            }, 200);
        }
    }

    /**
     * Fills the lower area in one of three modes read from preferences. When
     * "suggestionListShowOrNot" is "true", a recommendation grid is built from the cached
     * "webSeriesList" JSON. Otherwise, when "adLayoutShowOrNot" is "true", the own-banner pager is
     * shown; failing both, an Audience Network native ad is rendered into the banner container.
     * The ad modes hide the loading overlay at once, while the grid mode leaves that to
     * getRandomList, which runs only when the cached list exists and is non-empty.
     */
    private void recommenderList(){
        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);
        ownBannerLayout.setVisibility(View.GONE);
        TextView recemenderTextView = findViewById(R.id.recemenderListText);
        SharedPreferences Prefs = Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE));
        String suggestionListShowOrNot = Prefs.getString("suggestionListShowOrNot","");
        if (suggestionListShowOrNot != null) {
            if (suggestionListShowOrNot.equals("true")) {
                facebookBannerLayout.setVisibility(View.GONE);
                recemenderTextView.setVisibility(View.VISIBLE);
                recomendedList.setVisibility(View.VISIBLE);
                // Gson returns null for a null input string, so a missing "webSeriesList"
                // preference gives a null list, which the check below handles.
                String webseriesString = Prefs.getString("webSeriesList", null);
                Gson gson = new Gson();
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();
                List<JustAddedMessages> moviesList = gson.fromJson(webseriesString, type);
                if (moviesList != null) {
                    try {
                    if (moviesList.size() > 0) {
                        List<JustAddedMessages> filterList = new ArrayList<>();
                        // take the leading run of entries whose activity is FALSE
                        for (int i = 0; i < moviesList.size(); i++) {
                            JustAddedMessages messages = moviesList.get(i);
                            if (messages.getActivity().equalsIgnoreCase("FALSE")) {
                                filterList.add(moviesList.get(i));
                            } else {
                                break;
                            }
                        }
                        getRandomList(filterList);


                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

                }
            } else {
                String adLayoutShowOrNot = Prefs.getString("adLayoutShowOrNot","");
                if (adLayoutShowOrNot != null) {
                    if (adLayoutShowOrNot.equalsIgnoreCase("true")) {
                        facebookBannerLayout.setVisibility(View.GONE);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        recemenderTextView.setVisibility(View.GONE);
                        recomendedList.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                        if(loadDataTimer!= null){
                            loadDataTimer.cancel();
                        }
                        adShowinLayout();
                    } else {
                        try {
                        ownBannerLayout.setVisibility(View.GONE);
                        facebookBannerLayout.setVisibility(View.VISIBLE);
                        recemenderTextView.setVisibility(View.GONE);
                        recomendedList.setVisibility(View.GONE);
                        try {
                            // The ad container gets full width, a height of 500 dp converted by
                            // dpToPx, and a 30 px top margin.
                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx());
                            params.setMargins(0, 30, 0, 0);
                            facebookBannerLayout.setLayoutParams(params);
                        } catch (ClassCastException e) {
                            e.printStackTrace();
                        }
                        loadingLayout.setVisibility(View.GONE);
                        if(loadDataTimer!= null){
                            loadDataTimer.cancel();
                        }
                        final RelativeLayout facebookLayout = findViewById(R.id.banner_container);
                        // Once the ad has loaded, it is rendered with a black background, white
                        // title and light grey description into banner_container at a fixed height
                        // of 1000 px. Load errors are ignored, which leaves the container empty.
                        final NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                        NativeAdListener nativeListener = new NativeAdListener() {
                            private boolean flag = true;

                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                                final NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                                        .setBackgroundColor(Color.BLACK)
                                        .setTitleTextColor(Color.WHITE)
                                        .setDescriptionTextColor(Color.LTGRAY)
                                        .setButtonColor(Color.WHITE)
                                        .setButtonTextColor(Color.BLACK);
                                View inflatedView = NativeAdView.render(WebDetailActivity.this, nativeAd, attributes);
                                facebookLayout.addView(inflatedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        };
                        nativeAd.setAdListener(nativeListener);
                        try {
                            nativeAd.loadAd();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } catch(ClassCastException e){
                        e.printStackTrace();
                    }
                    }
                }
            }
        }
    }
    /**
     * Fetches the own-banner ad list from the "urlPath" server in the background, stores it as
     * "nativeAdLayoutList" and, when it is non-empty, hands control back to adShowinLayout. With
     * "urlPath" missing or "false", or on any network error, nothing is stored and the pager stays
     * empty. Because the callback fires only for a non-empty list, an empty reply ends the
     * exchange between adShowinLayout and adsLayout instead of looping.
     */
    private void adsLayout(){
        SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String path = zeroPrefs.getString("urlPath","false");
        try {
            // doInBackground runs the request on a pool thread, and onPostExecute runs on the UI
            // thread, where preferences are written and adShowinLayout touches views.
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... arg0) {
                    String link;
                    // Only the "getAllMovieData" request tag is recognised; anything else, or a
                    // missing server path, returns null at once.
                    String request = arg0[0];
                    if (path != null) {
                        if (request.equals("getAllMovieData")) {
                            if (!path.equalsIgnoreCase("false")) {
                                link = path + "PhpFile/nativeAdLayout.php";
                            }else {
                                return null;
                            }
                        }else {
                            return null;
                        }
                    }else {
                        return null;
                    }
                    String data = "";
                    HttpURLConnection conn = null;
                    try {
                        // The script receives a single form field, referNo=false, URL-encoded as
                        // UTF-8.
                        String referCode = "false";
                        URL url;
                        url = new URL(link);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setDoInput(true);
                        // Connect and read timeouts are both 5 s. A timeout surfaces as an
                        // IOException, which the catch below turns into a null result after
                        // disconnecting.
                        conn.setReadTimeout(5000);
                        conn.setConnectTimeout(5000);

                        OutputStream os;
                        os = conn.getOutputStream();
                        BufferedWriter writer;
                        writer = new BufferedWriter(
                                new OutputStreamWriter(os, StandardCharsets.UTF_8));
                        data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(referCode, "UTF-8");

                        writer.write(data);
                        writer.flush();
                        writer.close();
                        os.close();
                        InputStream is;
                        is = conn.getInputStream();
                        BufferedReader reader;
                        // The response is decoded as UTF-8. Lines are joined with their line
                        // breaks removed before JSON parsing.
                        reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        StringBuilder dataContent = new StringBuilder();
                        while ((data = reader.readLine()) != null) {
                            dataContent.append(data);
                        }
                        reader.close();
                        is.close();
                        conn.disconnect();
                        return dataContent.toString();
                    } catch (IOException | NullPointerException | IllegalArgumentException e) {
                        e.printStackTrace();
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // A null result (an error or no server path) is ignored. Otherwise the reply
                    // must be a JSON object with a "nativeAdList" array of objects carrying
                    // "imageUrl" and "advertismentUrl"; a missing key throws JSONException, which
                    // drops the whole list.
                    if (result != null) {
                        try {
                            JSONObject jObject = new JSONObject(result);
                            JSONArray jArray;
                            List<JustAddedMessages> detailList = new ArrayList<JustAddedMessages>();
                            jArray = jObject.getJSONArray("nativeAdList");
                            try {
                                for (int j = 0; j < jArray.length(); j++) {
                                    JSONObject obj = jArray.getJSONObject(j);
                                    try {
                                        detailList.add(new JustAddedMessages(
                                                obj.getString("imageUrl"),
                                                obj.getString("advertismentUrl")
                                        ));
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    // The list is saved even when it is empty, so a later
                                    // adShowinLayout finds an empty cache and asks the server
                                    // again.
                                    String jsonText = gson.toJson(detailList);
                                    editor.putString("nativeAdLayoutList", jsonText);
                                    editor.apply();
                                    if (detailList.size() > 0) {
                                        adShowinLayout();
                                    }
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e) {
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
            }ServerRequest request = new ServerRequest();
            // executeOnExecutor with THREAD_POOL_EXECUTOR lets this request run in parallel with
            // the episode request instead of queueing behind it on AsyncTask's default serial
            // executor.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Shows the cached "nativeAdLayoutList" in the pager. If that cache is missing or empty, it
     * fetches the list from the server instead, and the fetch calls back here once a non-empty
     * list is saved.
     */
    private void adShowinLayout() {
        // An empty adapter is installed first, so the pager shows nothing old while the cached
        // list is read or fetched.
        List<JustAddedMessages> nativeAdlayoutlist = new ArrayList<>();
        PagerAdapter pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(WebDetailActivity.this, nativeAdlayoutlist));
        viewPager.setAdapter(pageAdapter);
        try {
            SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            Gson gson = new Gson();
            String myMessageJson = zeroPrefs.getString("nativeAdLayoutList", null);
            Type mylist = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            nativeAdlayoutlist = gson.fromJson(myMessageJson, mylist);
        }catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){
            e.printStackTrace();
        }
        if (nativeAdlayoutlist==null){
            nativeAdlayoutlist=new ArrayList<>();
        }
        if (nativeAdlayoutlist.size() > 0) {
            showImageAdapter(nativeAdlayoutlist.size(),nativeAdlayoutlist);
        }else {
            adsLayout();
        }
    }
    /**
     * Wraps the ads in InfinitePagerAdapter, restores the page kept in the static imagePosition,
     * swaps the previous page-change listener for a new one and starts auto-scroll. Dragging stops
     * the loop, and a settling pager restarts it, so the user's swipe is not fought by the timer.
     */
    private void showImageAdapter(final int size,List<JustAddedMessages> nativeAdlayoutlist) {

        try {
            pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(WebDetailActivity.this, nativeAdlayoutlist));
            viewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        try {
            viewPager.setCurrentItem(imagePosition);
        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        // Removing the old listener first keeps a single listener on the pager no matter how many
        // times the ads are reloaded.
        if (adPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(adPageChangeListener);
        }
        adPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Records the selected page so that the auto-scroll loop and later openings of the
                // screen continue from it.
                imagePosition=position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (arg0 ==ViewPager.SCROLL_STATE_DRAGGING){
                    AutoStopScroll();
                }else if(arg0==ViewPager.SCROLL_STATE_SETTLING){
                    AutoStartScroll();
                }
            }
        };
        viewPager.addOnPageChangeListener(adPageChangeListener);
        //for auto scroll
        AutoStartScroll();
    }
    /**
     * Stops any running loop first, which also steps imagePosition back one, then every 5000 ms
     * advances imagePosition, moves the pager there and reschedules itself. When imagePosition
     * equals the adapter count it wraps to 0; with a count of 4, for example, positions run 3, 4,
     * 0, 1. The count comes from the InfinitePagerAdapter wrapper.
     */
    private void AutoStartScroll(){
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition++;
                    }
                    viewPager.setCurrentItem(imagePosition);
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable, 5000);
    }
    /**
     * Moves imagePosition back one page but never below 0 (3 becomes 2, 0 stays 0), then clears
     * every pending callback and message on the handler, so the loop stops. It is public and is
     * also called from onStop, from the pager listener and from AutoStartScroll.
     */
    public void AutoStopScroll() {
        imagePosition=imagePosition-1;
        if(imagePosition<0){
            //reset to first page
            imagePosition=0;
        }
        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Converts 500 dp to pixels with the system display density; a density of 2.0 gives 1000 px
     * and 1.5 gives 750 px.
     */
    private int dpToPx() {
        return (int) (500 * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * When filterList has 32 or more entries (its size minus one is above 30), shows up to 30
     * random recommendations; otherwise shows filterList as it is. Either way it then hides the
     * loading overlay and cancels the refresh timer. The random pool holds indexes 0 to size minus
     * 2, so the last entry is never a candidate; 40 entries, for example, give a pool of 39
     * indexes, from which at most 30 whose key differs from the open series are picked.
     */
    private void getRandomList(List<JustAddedMessages> filterList) {
        int startWebSeriesCatergoryPosition;
        List<JustAddedMessages>categoryList = new ArrayList<>();
        List<JustAddedMessages> filterlistFFF = new ArrayList<>();
        startWebSeriesCatergoryPosition = filterList.size()-1;
        if (startWebSeriesCatergoryPosition> 30) {
            try {
                List<Integer> list = new ArrayList<>(startWebSeriesCatergoryPosition);
                for (int i = 0; i < startWebSeriesCatergoryPosition; i++) {
                    list.add(i);
                }
                Random r = new Random();
                int icount = 0;
                // Stops after 30 accepted picks or when only the pool's last slot is left. An
                // entry whose key equals the open series is removed from the pool but not
                // counted, so it never appears among the picks.
                while (list.size() > 1 && icount != 30) {
                    int random = r.nextInt(list.size());
                    if ((list.size() - 1) > random) {
                        int generatedNumber = list.remove(random);
                        try {
                            if(!filterList.get(generatedNumber).getKey().equals(key)) {
                                filterlistFFF.add(filterList.get(generatedNumber));
                                icount++;
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }
            try {
                adapter = new ShortListAdapter(WebDetailActivity.this,filterlistFFF,0);
                recomendedList.setAdapter(adapter);
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        } else {
            try {
                adapter = new ShortListAdapter(WebDetailActivity.this, filterList,0);
                recomendedList.setAdapter(adapter);
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        loadingLayout.setVisibility(View.GONE);
        if(loadDataTimer!= null){
            loadDataTimer.cancel();
        }

    }


   /**
    * Chooses the source of the episode catalogue from "databaseUseOrNot". With "false" (the
    * default) the catalogue comes from Firebase, queried until a read succeeds and reused from the
    * static cache after that. Any other value posts to the server script and repeats the request
    * every 3 s through webSeriesEpisodeCountTimer until a reply arrives.
    */
   private void getInnerKey(){
        SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String databaseUseOrNot = zeroPrefs.getString("databaseUseOrNot","false");
        if (databaseUseOrNot != null) {
            if (databaseUseOrNot.equalsIgnoreCase("false")) {
                if (allEpisodeListFlag) {
                    getWebSeriesListFromFirebase();
                } else {
                    // Shows the cached catalogue after 200 ms instead of querying the database
                    // again, using the current path as the season to match.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDataFromAllDataAndWebSeries(path, allEpisodeList);
                        }
                    }, 200);
                }
            } else {
                webSeriesEpisodeCountTimer=new CountDownTimer(3000,1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        getWebSeriesEpisodeList();
                    }
                };
                getWebSeriesEpisodeList();
            }
        }
    }

    /**
     * Starts the retry timer if it has been built, then posts key and season to
     * "PhpFile/webSeriesEpisodeList.php" under "urlPath". A non-null reply cancels the timer, is
     * parsed into catalogue entries, and goes to getDataFromAllDataAndWebSeries. A null reply
     * leaves the timer to run out and call this method again, so with "urlPath" unset the attempts
     * continue until onDestroy cancels the timer.
     */
    private void getWebSeriesEpisodeList() {

        if (webSeriesEpisodeCountTimer!=null){
            webSeriesEpisodeCountTimer.start();
        }
        SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String detailsPath = zeroPrefs.getString("urlPath","false");
        try {
            try {
                class ServerRequest extends AsyncTask<String, Void, String> {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected String doInBackground(String... arg0) {
                        String link;
                        String request = arg0[0];
                        if (detailsPath != null) {
                            if (request.equals("getAllMovieData")) {
                                if (!detailsPath.equalsIgnoreCase("false")) {
                                    link = detailsPath + "PhpFile/webSeriesEpisodeList.php";
                                }else {
                                    return null;
                                }
                            }else {
                                return null;
                            }
                        }else {
                            return null;
                        }
                        String data = "";
                        HttpURLConnection conn = null;
                        try {
                            // Sent as key=<key>&season=<path>. A null key or path makes
                            // URLEncoder.encode throw NullPointerException, which is caught below,
                            // so that attempt counts as failed.
                            String referCode = key;
                            String serverFlag = path;
                            URL url;
                            url = new URL(link);
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);

                            OutputStream os;
                            os = conn.getOutputStream();
                            BufferedWriter writer;
                            writer = new BufferedWriter(
                                    new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            data = URLEncoder.encode("key", "UTF-8") + "=" + URLEncoder.encode(referCode, "UTF-8") + "&" +
                                    URLEncoder.encode("season", "UTF-8") + "=" + URLEncoder.encode(serverFlag, "UTF-8");

                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();
                            InputStream is;
                            is = conn.getInputStream();
                            BufferedReader reader;
                            reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                            StringBuilder dataContent = new StringBuilder();
                            while ((data = reader.readLine()) != null) {
                                dataContent.append(data);
                            }
                            reader.close();
                            is.close();
                            conn.disconnect();
                            return dataContent.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        if (result != null) {
                            // Any non-null body stops the retries, even one that then fails JSON
                            // parsing.
                            if (webSeriesEpisodeCountTimer!=null){
                                webSeriesEpisodeCountTimer.cancel();
                            }
                            try {
                                JSONObject jObject = new JSONObject(result);
                                JSONArray jArray;
                                List<JustAddedMessages> detailList = new ArrayList<JustAddedMessages>();
                                // Every object in "webSeriesEpisodeList" must carry all 21 keys. A
                                // single missing key throws JSONException, which leaves the loop
                                // and skips the display step for the whole reply.
                                jArray = jObject.getJSONArray("webSeriesEpisodeList");
                                try {
                                    for (int j = 0; j < jArray.length(); j++) {
                                        JSONObject obj = jArray.getJSONObject(j);
                                        try {
                                            detailList.add(new JustAddedMessages(
                                                    obj.getString("activity"),
                                                    obj.getString("ImageUrlHorizontal"),
                                                    obj.getString("ImageUrlVertical"),
                                                    obj.getString("videoUrl"),
                                                    obj.getString("videoUrlSecond"),
                                                    obj.getString("downloadUrlOne"),
                                                    obj.getString("downloadUrlSecond"),
                                                    obj.getString("directOne"),
                                                    obj.getString("directSecond"),
                                                    obj.getString("movieName"),
                                                    obj.getString("imbd"),
                                                    obj.getString("catergory"),
                                                    obj.getString("rating"),
                                                    obj.getString("htmlFile"),
                                                    obj.getString("Industry"),
                                                    obj.getString("latest"),
                                                    obj.getString("latestCatergory"),
                                                    obj.getString("keyName"),
                                                    obj.getString("pathName"),
                                                    obj.getString("driveImageUrlHorizontal"),
                                                    obj.getString("driveImageUrlVertical")

                                            ));
                                        }catch (NullPointerException e){
                                            e.printStackTrace();
                                        }
                                    }
                                    try {
                                        if(loadDataTimer!= null){
                                            loadDataTimer.cancel();
                                        }
                                        if (refreshLayout.isRefreshing()) {
                                            refreshLayout.setRefreshing(false);
                                        }
                                        // The field path is used as the season to match, so the
                                        // reply is filtered against the season that was requested.
                                        getDataFromAllDataAndWebSeries(path,detailList);

                                    }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e){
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
                }ServerRequest request = new ServerRequest();
                // A RejectedExecutionException from a saturated pool is caught; the retry timer,
                // already started above, then tries again.
                request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
            }catch (RejectedExecutionException e){
                e.printStackTrace();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Reads the "webSeries" node once from the database whose URL is stored under "movie",
     * rebuilding the static allEpisodeList, and then fills the screen. Each child needs all 21
     * fields; requireNonNull throws on a missing one, and only that child is skipped. When the
     * node is absent, the list stays empty, allEpisodeListFlag stays true and the screen is not
     * filled.
     */
    private void getWebSeriesListFromFirebase() {
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        boolean check = false;
        String urlPath="false";
        try {
            SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            urlPath = zeroPrefs.getString("movie", "false");
            if (urlPath != null) {
                if (!urlPath.equalsIgnoreCase("false")) {
                    check = true;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            // If reading preferences throws, check is forced to true, but urlPath is then still
            // "false", so the query below is skipped anyway.
            check=true;
        }
        if (urlPath != null) {
            if (check) {
                if (!urlPath.equalsIgnoreCase("false")) {
                    try {
                        StringBuilder build = new StringBuilder(urlPath);
                        // Drops the last character of the stored URL before passing it to
                        // FirebaseDatabase.getInstance. An empty stored value throws
                        // StringIndexOutOfBoundsException, which is caught below, and no query is
                        // made.
                        build.deleteCharAt(urlPath.length() - 1);
                        FirebaseDatabase database = FirebaseDatabase.getInstance(build.toString());
                        DatabaseReference myRef;
                        myRef = database.getReference();
                        Query queryRef = myRef.child("webSeries");
                        queryRef.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                            @Override
                            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                                allEpisodeList = new ArrayList<>();
                                if (dataSnapshot.exists()) {
                                    for (com.google.firebase.database.DataSnapshot postSnapShot : dataSnapshot.getChildren()) {
                                        try {
                                            String activity = Objects.requireNonNull(postSnapShot.child("activity").getValue()).toString();
                                            String imageUrlHorizontal = Objects.requireNonNull(postSnapShot.child("ImageUrlHorizontal").getValue()).toString();
                                            String imageUrlVertical = Objects.requireNonNull(postSnapShot.child("ImageUrlVertical").getValue()).toString();
                                            String videoUrl = Objects.requireNonNull(postSnapShot.child("videoUrl").getValue()).toString();
                                            String videoUrlSecond = Objects.requireNonNull(postSnapShot.child("videoUrlSecond").getValue()).toString();
                                            String downloadUrlFirst = Objects.requireNonNull(postSnapShot.child("downloadUrlOne").getValue()).toString();
                                            String downloadUrlSecond = Objects.requireNonNull(postSnapShot.child("downloadUrlSecond").getValue()).toString();
                                            String directLinkFirst = Objects.requireNonNull(postSnapShot.child("directOne").getValue()).toString();
                                            String directLinkSecond = Objects.requireNonNull(postSnapShot.child("directSecond").getValue()).toString();

                                            String movieName = Objects.requireNonNull(postSnapShot.child("movieName").getValue()).toString();
                                            String imbd = Objects.requireNonNull(postSnapShot.child("imbd").getValue()).toString();
                                            String catergory = Objects.requireNonNull(postSnapShot.child("catergory").getValue()).toString();
                                            String rating = Objects.requireNonNull(postSnapShot.child("rating").getValue()).toString();
                                            String htmlFile = Objects.requireNonNull(postSnapShot.child("htmlFile").getValue()).toString();
                                            String industry = Objects.requireNonNull(postSnapShot.child("Industry").getValue()).toString();
                                            String latest = Objects.requireNonNull(postSnapShot.child("latest").getValue()).toString();
                                            String latestCatergory = Objects.requireNonNull(postSnapShot.child("latestCatergory").getValue()).toString();
                                            String keyName = Objects.requireNonNull(postSnapShot.child("keyName").getValue()).toString();
                                            String pathName = Objects.requireNonNull(postSnapShot.child("pathName").getValue()).toString();
                                            String driveImageUrlHorizontal = Objects.requireNonNull(postSnapShot.child("driveImageUrlHorizontal").getValue()).toString();
                                            String driveImageUrlVertical = Objects.requireNonNull(postSnapShot.child("driveImageUrlVertical").getValue()).toString();

                                            allEpisodeList.add(new JustAddedMessages(
                                                    activity,
                                                    imageUrlHorizontal,
                                                    imageUrlVertical,
                                                    videoUrl,
                                                    videoUrlSecond,
                                                    downloadUrlFirst,
                                                    downloadUrlSecond,
                                                    directLinkFirst,
                                                    directLinkSecond,
                                                    movieName,
                                                    imbd,
                                                    catergory,
                                                    rating,
                                                    htmlFile,
                                                    industry,
                                                    latest,
                                                    latestCatergory,
                                                    keyName,
                                                    pathName,
                                                    driveImageUrlHorizontal,
                                                    driveImageUrlVertical

                                            ));
                                        }catch (NullPointerException e){
                                            e.printStackTrace();
                                        }
                                    }
                                    if(loadDataTimer!= null){
                                        loadDataTimer.cancel();
                                    }
                                    if (refreshLayout.isRefreshing()) {
                                        refreshLayout.setRefreshing(false);
                                    }
                                    // Set only after a successful read, so from then on
                                    // getInnerKey switches to the cached list.
                                    allEpisodeListFlag=false;
                                  getDataFromAllDataAndWebSeries(path,allEpisodeList);
                                }

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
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
     * Picks this series' data out of the full catalogue and fills the screen. Matching is on key
     * and path (season), both case-insensitive. Entries with latest "FALSE" carry series
     * information, entries with any other latest value are episodes, and entries with a videoUrl
     * of "FALSE" under another path are other seasons. It also sets the current-episode fields
     * that the play, download, share and save actions send, and it saves the whole list as
     * "playerSuggestionList".
     */
    private void getDataFromAllDataAndWebSeries(String path,List<JustAddedMessages> getList) {
        String latestCompleteWebSeriesMovie="";
        String episodePath="";
        seasonMessage=new ArrayList<>();
        // savePath keeps the season this load used; the player intents and the playlist writes
        // send it as "path".
        this.savePath=path;
        episodeMessage=new ArrayList<>();
        movieProgressBar.setVisibility(View.GONE);
        downloadButton.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        trailerButton.setVisibility(View.VISIBLE);
        detailListLayout.setVisibility(View.VISIBLE);
        episodeText.setVisibility(View.VISIBLE);
        seasonText.setVisibility(View.VISIBLE);

        //Save List Local
        SharedPreferences Prefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        SharedPreferences.Editor editor = Prefs.edit();
        Gson gson = new Gson();
        String jsonText = gson.toJson(getList);
        editor.putString("playerSuggestionList",jsonText);
        editor.apply();
        firstTimeLoadData = false;
        String directLinkNew = "";
        String rating="";
        int count =0;
        boolean flag=true;
        try {
            //find season and episodes
            if (getList != null) {
                if (key != null) {
                    for (int i = 0; i < getList.size(); i++) {
                        JustAddedMessages messages = getList.get(i);
                        if (flag) {
                            // The first series-information entry for this key and season supplies
                            // the rating ("imbd" plus "/10") and the category line, in which a
                            // space follows each comma of directLinkFirst, so "Drama,Thriller"
                            // becomes "Drama, Thriller". flag stops later entries from replacing
                            // them.
                            if (messages.getLatest().equalsIgnoreCase("FALSE")) {
                                if (messages.getKey().equalsIgnoreCase(key)) {
                                    if (messages.getPath().equalsIgnoreCase(path)) {
                                        String directOne = getList.get(i).getDirectLinkFirst();
                                        StringBuilder directLinkNewBuil = new StringBuilder();
                                        for (int j = 0; j < directOne.length(); j++) {
                                            char strDirect = directOne.charAt(j);
                                            directLinkNewBuil.append(strDirect);
                                            if (strDirect == ',') {
                                                directLinkNewBuil.append(" ");
                                            }
                                        }

                                        directLinkNew = directLinkNewBuil.toString();
                                        ratingText.setText(getList.get(i).getImbd()+"/10");
                                        catergoryText.setText(directLinkNew);
                                        flag = false;
                                    }
                                }
                            }
                        }
                        // Episodes are numbered by their order in the list: count is 1 for the
                        // first matching entry, 2 for the next, and so on. The entry whose number
                        // equals episodeNo ("3" selects the third) becomes the current episode,
                        // and with an empty episodeNo the first one does.
                        // latestCompleteWebSeriesMovie ends up holding the latest value of the
                        // last matching episode.
                        if (!messages.getLatest().equalsIgnoreCase("FALSE")) {
                            if (messages.getKey().equalsIgnoreCase(key)) {
                                if (messages.getPath().equalsIgnoreCase(path)) {
                                    count++;
                                    count = (short) count;
                                    try {
                                        latestCompleteWebSeriesMovie  = messages.getLatest();
                                        episodeMessage.add(getList.get(i));
                                        if (episodeNo.equalsIgnoreCase("") && count == 1) {
                                            activity=messages.getActivity();
                                            videoUrl=messages.getVideoUrl();
                                            videoUrlSecond=messages.getVideoUrlSecond();
                                            htmlFile=messages.getHtmlFile();
                                             horizontalImage = messages.getImageUrlHorizontal();
                                             verticalImage = messages.getImageUrlVertical();
                                             driveHorizontalImage = messages.getDriveImageUrlHorizontal();
                                             driveVerticalImage = messages.getDriveImageUrlVertical();
                                             downloadUrlFirst = messages.getDownloadUrlFirst();
                                             downloadUrlSecond = messages.getDownloadUrlSecond();
                                             directLinkFirst = messages.getDirectLinkFirst();
                                             directLinkSecond = messages.getDirectLinkSecond();
                                             catergory = messages.getCatergory();
                                             rating = messages.getRating();
                                        } else {
                                            if (episodeNo.equalsIgnoreCase(Integer.toString(count))) {
                                                activity=messages.getActivity();
                                                videoUrl=messages.getVideoUrl();
                                                videoUrlSecond=messages.getVideoUrlSecond();
                                                htmlFile=messages.getHtmlFile();
                                                horizontalImage = messages.getImageUrlHorizontal();
                                                verticalImage = messages.getImageUrlVertical();
                                                driveHorizontalImage = messages.getDriveImageUrlHorizontal();
                                                driveVerticalImage = messages.getDriveImageUrlVertical();
                                                downloadUrlFirst = messages.getDownloadUrlFirst();
                                                downloadUrlSecond = messages.getDownloadUrlSecond();
                                                directLinkFirst = messages.getDirectLinkFirst();
                                                directLinkSecond = messages.getDirectLinkSecond();
                                                catergory = messages.getCatergory();
                                                rating = messages.getRating();
                                            }
                                        }
                                        episodePath = path;
                                    } catch (NullPointerException e) {
                                      e.printStackTrace();
                                    }


                                }
                            }
                        }
                        // Other seasons are entries for the same key whose videoUrl is "FALSE" and
                        // whose path is neither the current season nor "Complete"; every such
                        // entry is added, including several for the same path.
                        if (messages.getIndustry().equalsIgnoreCase("webSeries")) {
                            if (messages.getVideoUrl().equalsIgnoreCase("FALSE")) {
                                if (messages.getKey().equalsIgnoreCase(key)) {
                                    if (!messages.getPath().equalsIgnoreCase(path)) {
                                        if (!messages.getPath().equalsIgnoreCase("Complete")) {
                                            try {
                                                seasonMessage.add(getList.get(i));
                                            }catch (NullPointerException e){
                                                e.printStackTrace();
                                            }

                                        }
                                    }

                                }
                            }
                        }


                    }
                }
            }
            episodeText.setVisibility(View.VISIBLE);
            // With two or more episodes and a chosen episodeNo, the title is the key and the
            // season label is the path's digits ("S2" gives "2"). saveMovieName inserts "eason-"
            // after the path's first character, so key "X", path "S2" and episode "4" give "X
            // Season-2 Episode 4". Two or more episodes with an empty episodeNo leave these labels
            // unchanged.
            if(count>=2){
                if (!episodeNo.equalsIgnoreCase("")) {
                    if (key.equalsIgnoreCase("GOT")){
                        movieText.setText("Game of Thrones");
                    }else {
                        movieText.setText(key);
                    }
                    StringBuilder build = new StringBuilder(path);
                    build.insert(1,"eason-");
                    String pathSeason = build.toString();
                    saveMovieName=key +" "+pathSeason+" Episode "+episodeNo;
                    seasonNameText.setText(path.replaceAll("[^0-9]", ""));
                    if (episodeNo.equalsIgnoreCase("Complete")) {
                        episodeText.setVisibility(View.GONE);
                        saveMovieName = key +" "+pathSeason+" Complete";
                        episodeNameText.setText("Complete");
                    } else {
                        // rating here is the selected episode's rating field. It is shown in the
                        // language text only when it is neither "FALSE" nor empty.
                        if (rating.equalsIgnoreCase("FALSE")||rating.equalsIgnoreCase("")) {
                            episodeNameText.setText(episodeNo);
                        }else {
                            episodeNameText.setText(episodeNo);
                            languageText.setText(rating);
                        }
                    }
                }
            }else {
                // With fewer than two episodes, the strip heading is hidden. The season counts as
                // complete when the last episode's latest value or the path is "Complete";
                // otherwise it is labelled as episode 1.
                episodeText.setVisibility(View.GONE);
                if (key.equalsIgnoreCase("GOT")){
                    movieText.setText("Game of Thrones");
                }else {
                    movieText.setText(key);
                }
                if (latestCompleteWebSeriesMovie.equalsIgnoreCase("Complete") || episodePath.equalsIgnoreCase("Complete")){
                    String newPath = path;
                    // Inserting "eason-" needs at least one character, so an empty path keeps its
                    // value and the name becomes key, a space, then "Complete".
                    if (path.length()>0) {
                        try {
                            StringBuilder build = new StringBuilder(path);
                            build.insert(1, "eason-");
                            newPath = build.toString();
                        }catch (StringIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }
                    saveMovieName = key +" "+newPath+" "+"Complete";
                    if (rating.equalsIgnoreCase("FALSE")||rating.equalsIgnoreCase("")) {
                        episodeNameText.setText("Complete");
                    }else {
                        seasonNameText.setText(path.replaceAll("[^0-9]", ""));
                        episodeNameText.setText("Complete");
                        languageText.setText(rating);
                    }
                    }else {
                try {
                 if (path != null) {
                     String newPath = path;
                     if (path.length()>0) {
                         try {
                             StringBuilder build = new StringBuilder(path);
                             build.insert(1, "eason-");
                             newPath = build.toString();
                         }catch (StringIndexOutOfBoundsException e){
                             e.printStackTrace();
                         }
                     }
                     saveMovieName = key + " "+newPath+" Episode 1";
                     seasonNameText.setText(path.replaceAll("[^0-9]", ""));
                     if (rating.equalsIgnoreCase("FALSE") || rating.equalsIgnoreCase("")) {
                         episodeNameText.setText("Episode-1");
                     } else {
                         episodeNameText.setText("Episode-1");
                         languageText.setText(rating);
                     }
                 }
            }catch (NullPointerException e){
                e.printStackTrace();
                }
                // the episode row is still filled for a season opened at its first episode
                count = 2;
                }
            }
            try {
                downloadButton.setVisibility(View.VISIBLE);

                buttonLayout.setVisibility(View.VISIBLE);
                // The episode strip is built when more than one episode was counted, or when count
                // was set to 2 above, and the selection is not "Complete".
                if (count>1&&!episodeNo.equalsIgnoreCase("Complete")){
                    try {
                        adapter = new EpisodeAdapter(WebDetailActivity.this, episodeMessage, episodeNo);
                        episodeList.setAdapter(adapter);
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                    // Starts the strip two items before the episode number, so the current episode
                    // sits near the left with its predecessor visible; episode 7 gives index 5
                    // (episode 6), while episodes 1 to 3 or a non-numeric episodeNo give 0. The
                    // second call places that item episodeMessage.size() pixels from the start.
                    int position=0;
                    try {
                        position = Integer.parseInt(episodeNo);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    if (position>3){
                        position = position-2;
                    }else {
                        position=0;
                    }
                    if (episodeMessage!=null){
                        if (episodeMessage.size()>0){
                            episodeLayoutManager.scrollToPosition(position);
                            episodeLayoutManager.scrollToPositionWithOffset(position,episodeMessage.size());
                            episodeLayoutManager.setSmoothScrollbarEnabled(true);
                        }
                    }
                }
                // Other seasons appear only when "webSeriesSeasonShowOrNot" is "true" and at least
                // one season was found; otherwise the season heading is hidden.
                SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                String webSeriesSeasonShowOrNot = zeroPrefs.getString("webSeriesSeasonShowOrNot","");
                if (webSeriesSeasonShowOrNot != null) {
                    if (webSeriesSeasonShowOrNot.equalsIgnoreCase("true")) {
                        if (seasonMessage != null) {
                            if (seasonMessage.size() > 0) {
                                seasonText.setVisibility(View.VISIBLE);
                                try {
                                    sortSeasonList();
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            } else {
                                seasonText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        seasonText.setVisibility(View.GONE);
                    }
                }else {
                    seasonText.setVisibility(View.GONE);
                }
                // The images are loaded again because the matched episode may have replaced
                // driveVerticalImage and verticalImage. The banner uses DriveUrl as set by the
                // intent or by startEpisodeList.
                try {
                    Glide.with(WebDetailActivity.this)
                            .load(DriveUrl)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!horizontalPoster.isEmpty()) {
                                        try {
                                            Picasso.get().load(horizontalPoster).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(imageView);
                                        } catch (IllegalArgumentException | NullPointerException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                            })
                            .into(imageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }
                try {
                    Glide.with(WebDetailActivity.this)
                            .load(driveVerticalImage)
                            .apply(new RequestOptions())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!verticalImage.isEmpty()) {
                                        try {
                                            Picasso.get().load(verticalImage).error(R.drawable.bannerimage).resize(200, 200).placeholder(R.drawable.bannerimage).into(verticalImageView);
                                        } catch (IllegalArgumentException | NullPointerException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                            })
                            .into(verticalImageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }
                // The trailer button is shown only when directLinkSecond is non-null and not
                // "FALSE" in any case.
                if (directLinkSecond!=null) {
                    if (!directLinkSecond.equalsIgnoreCase("FALSE")) {
                        trailerButton.setVisibility(View.VISIBLE);
                    } else {
                        trailerButton.setVisibility(View.GONE);
                    }
                }else {
                    trailerButton.setVisibility(View.GONE);
                }
                // A "downloadButtonShowOrNot" value of "3" hides the download icon, any other
                // non-empty value shows it, and an empty value leaves it visible as set above.
                SharedPreferences zeroPrefss = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                String downloadButtonShowOrNot = zeroPrefss.getString("downloadButtonShowOrNot","");
                if (downloadButtonShowOrNot != null) {
                    if (!downloadButtonShowOrNot.equals("")) {
                        if (downloadButtonShowOrNot.equalsIgnoreCase("3")) {
                            downloadButton.setVisibility(View.GONE);
                        } else {
                            downloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        } catch (NullPointerException e) {
           e.printStackTrace();
        }

    }

    /**
     * Sorts the other seasons by the number in their path. For example, "S3", "S10", "S2" become
     * S2, S3, S10.
     */
    private void sortSeasonList() {
        // Holds one number per season. The indexes follow seasonMessage positions.
        int[]seasonArray = new int[seasonMessage.size()];
        List<JustAddedMessages> sortList= new ArrayList<>();
        String[] values = new String[seasonMessage.size()];
        if (seasonMessage.size()>1) {

            for (int i = 0; i < seasonMessage.size(); i++) {
                JustAddedMessages messages = seasonMessage.get(i);
                try {
                    // Keeps only the digits, so "S10" gives 10.
                    seasonArray[i] = Integer.parseInt(messages.getPath().replaceAll("[^0-9]", ""));

                } catch (NumberFormatException e) {
                    // A path without digits gives an empty string, so parseInt throws
                    // NumberFormatException, which is caught, and that slot keeps 0.
                    e.printStackTrace();
                }
            }
            // Swaps only inside the number array, giving an ascending sort of the season numbers;
            // seasonMessage keeps its order and is matched back below.
            for (int i = 0; i < seasonMessage.size(); i++) {
                int start = i;
                int compare = i + 1;
                for (int j = compare; j < seasonMessage.size(); j++) {
                    if (seasonArray[start] > seasonArray[j]) {
                        int small = seasonArray[start];
                        seasonArray[start] = seasonArray[j];
                        seasonArray[j] = small;
                    }
                }

            }
            for (int i = 0; i < seasonMessage.size(); i++) {
                try {
                    values[i] = "S" + String.valueOf(seasonArray[i]);


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Each sorted number is turned back into "S" plus the number and matched against paths
            // ignoring case, taking the first match. Only paths of that form reappear: "s02"
            // yields 2, is searched for as "S2", and is not matched.
            for (int i = 0; i < values.length; i++) {
                String matchValue = values[i];
                innerloop:
                for (int j = 0; j < seasonMessage.size(); j++) {
                    if (matchValue.equalsIgnoreCase(seasonMessage.get(j).getPath())) {
                    sortList.add(seasonMessage.get(j));
                        break innerloop;

                    }
                }
            }
            try {
                adapter = new ShortListAdapter(WebDetailActivity.this, sortList, 1,true);
                seasonList.setAdapter(adapter);
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }else {
            // With a single season there is nothing to sort, so the list is shown as it is; an
            // empty list also reaches this branch.
            try {
                adapter = new ShortListAdapter(WebDetailActivity.this, seasonMessage, 1,true);
                seasonList.setAdapter(adapter);
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the player chosen by activity: "1" opens VideoPlayer, which alone also receives
     * catergoryFlag and directLinkSecond; "2" opens Youtube; any other non-empty value opens
     * DrivePlayer. A null or empty activity does nothing. The given URL is sent as "url",
     * episodeNo as both "episode" and "latest", and savePath as "path".
     */
    private void playVideo(String videoUrl) {
        if (activity != null) {
            try {
                if (!activity.equalsIgnoreCase("")) {
                    switch (activity) {
                        case "1":
                            Intent intent = new Intent(WebDetailActivity.this, VideoPlayer.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("movieName", saveMovieName);
                            intent.putExtra("flag", 0);
                            intent.putExtra("catergoryFlag", 1);
                            intent.putExtra("key", key);
                            intent.putExtra("path", savePath);
                            intent.putExtra("episode", episodeNo);
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory",catergory);
                            intent.putExtra("activity",activity);
                            intent.putExtra("rating","false");
                            intent.putExtra("Industry","webSeries");
                            intent.putExtra("latestCatergory","false");
                            intent.putExtra("directLinkSecond", directLinkSecond);
                            intent.putExtra("latest",episodeNo);
                            intent.putExtra("htmlFile",htmlFile);
                            startActivity(intent);
                            break;
                        case "2":
                            Intent intent2 = new Intent(WebDetailActivity.this, Youtube.class);
                            intent2.putExtra("url", videoUrl);
                            intent2.putExtra("movieName", saveMovieName);
                            intent2.putExtra("flag", 0);
                            intent2.putExtra("key", key);
                            intent2.putExtra("path", savePath);
                            intent2.putExtra("episode", episodeNo);
                            intent2.putExtra("imageHorizontalPoster", horizontalImage);
                            intent2.putExtra("imageVericalPoster", verticalImage);
                            intent2.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent2.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent2.putExtra("Catergory",catergory);
                            intent2.putExtra("activity",activity);
                            intent2.putExtra("rating","false");
                            intent2.putExtra("Industry","webSeries");
                            intent2.putExtra("latestCatergory","false");
                            intent2.putExtra("latest",episodeNo);
                            intent2.putExtra("htmlFile",htmlFile);
                            startActivity(intent2);
                            break;
                        default:
                            Intent intent3 = new Intent(WebDetailActivity.this, DrivePlayer.class);
                            intent3.putExtra("url", videoUrl);
                            intent3.putExtra("movieName", saveMovieName);
                            intent3.putExtra("flag", 0);
                            intent3.putExtra("key", key);
                            intent3.putExtra("path", savePath);
                            intent3.putExtra("episode", episodeNo);
                            intent3.putExtra("imageHorizontalPoster", horizontalImage);
                            intent3.putExtra("imageVericalPoster", verticalImage);
                            intent3.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent3.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent3.putExtra("Catergory",catergory);
                            intent3.putExtra("activity",activity);
                            intent3.putExtra("rating","false");
                            intent3.putExtra("Industry","webSeries");
                            intent3.putExtra("latestCatergory","false");
                            intent3.putExtra("latest",episodeNo);
                            intent3.putExtra("htmlFile",htmlFile);
                            startActivity(intent3);
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View view) {
       // One switch serves every registered view. Most handlers first close the server panel and
       // restore the close and play buttons so the panel does not stay open behind the action.
       switch (view.getId()){
           // The banner and the play area both toggle the server panel, and while the panel is
           // open the close and play buttons are hidden.
           case R.id.BlurImageView:
               if (playerServerLayout.getVisibility() == View.GONE){
                   playerServerLayout.setVisibility(View.VISIBLE);
                   crossButton.setVisibility(View.GONE);
                   playButton.setVisibility(View.GONE);
               }else {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               break;
           case R.id.playLayout:
               if (playerServerLayout.getVisibility() == View.GONE){
                   playerServerLayout.setVisibility(View.VISIBLE);
                   crossButton.setVisibility(View.GONE);
                   playButton.setVisibility(View.GONE);
               }else {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               break;
           // Each server button plays its own URL. A "FALSE" URL (in any case) shows a toast
           // pointing to the other server, while a null URL is still passed on to playVideo.
           case R.id.button1:
               if (videoUrl!=null){

                   if (videoUrl.equalsIgnoreCase("FALSE")){
                       Toast.makeText(WebDetailActivity.this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                   }else {
                       playVideo(videoUrl);

                   }
               }else {
                   playVideo(videoUrl);
               }
               break;
           case R.id.button2:
               if (videoUrlSecond!=null){

                   if (videoUrlSecond.equalsIgnoreCase("FALSE")){
                       Toast.makeText(WebDetailActivity.this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                   }else {
                       playVideo(videoUrlSecond);
                   }
               }else {
                   playVideo(videoUrlSecond);
               }
               break;
           case R.id.crossButton:
               onBackPressed();
               break;
           // The like state is only the visibility of the grey and blue icons and is not stored
           // anywhere; all three like views flip it the same way.
           case R.id.likelayout:
               if (playerServerLayout.getVisibility() == View.VISIBLE) {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               if (likeGreyButton.getVisibility() == View.VISIBLE) {
                   likeGreyButton.setVisibility(View.GONE);
                   likeBlueButton.setVisibility(View.VISIBLE);
               } else {
                   likeBlueButton.setVisibility(View.GONE);
                   likeGreyButton.setVisibility(View.VISIBLE);
               }
               break;
           // Both save icons run the same logic and decide by the grey icon's visibility. A
           // visible grey icon means the entry is not saved yet, so it is written to the playlist;
           // otherwise the entry with this htmlFile is deleted. The icons flip before the database
           // call finishes.
           case R.id.saveblue:
               if (playerServerLayout.getVisibility() == View.VISIBLE) {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               if (saveGreyButton.getVisibility()==View.VISIBLE){
                   saveVideotoDatabase();
                   saveBlueButton.setVisibility(View.VISIBLE);
                   saveGreyButton.setVisibility(View.GONE);
               }else {
                   deleteVideoToDatabase(htmlFile);
                   saveBlueButton.setVisibility(View.GONE);
                   saveGreyButton.setVisibility(View.VISIBLE);
               }
               break;
           case R.id.savegrey:
               if (playerServerLayout.getVisibility() == View.VISIBLE) {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               if (saveGreyButton.getVisibility()==View.VISIBLE){
                   saveVideotoDatabase();
                   saveBlueButton.setVisibility(View.VISIBLE);
                   saveGreyButton.setVisibility(View.GONE);
               }else {
                   deleteVideoToDatabase(htmlFile);
                   saveBlueButton.setVisibility(View.GONE);
                   saveGreyButton.setVisibility(View.VISIBLE);
               }
               break;
           // The progress dialog stays up until sendInvitation or the failure branch of ShortLink
           // cancels it.
           case R.id.shareButton:
               if (playerServerLayout.getVisibility() == View.VISIBLE) {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               progressBar=new ProgressDialog(WebDetailActivity.this);
               progressBar.setMessage("Please Wait...");
               progressBar.setCanceledOnTouchOutside(false);
               progressBar.show();
               ShortLink(htmlFile);
               break;
           // Marks a download request for the AdMob close listener, then opens the download screen
           // directly only when "downloadButtonShowOrNot" is "1" or "2"; for any other value only
           // the flag is set.
           case R.id.downloadIcon:
               if (playerServerLayout.getVisibility() == View.VISIBLE) {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               downloadActivityFlag=true;
               SharedPreferences zeroPrefs = Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE));
               String downloadButtonShowOrNot = zeroPrefs.getString("downloadButtonShowOrNot","");
               if (downloadButtonShowOrNot != null) {
                   if (!downloadButtonShowOrNot.equals("")) {
                       if (downloadButtonShowOrNot.equalsIgnoreCase("1") || downloadButtonShowOrNot.equalsIgnoreCase("2")) {
                           Intent intentMedia = new Intent(WebDetailActivity.this, InnerDownloadActivity.class);
                           intentMedia.putExtra("activity", activity);
                           intentMedia.putExtra("videoUrl", videoUrl);
                           intentMedia.putExtra("movieName", saveMovieName);
                           intentMedia.putExtra("key", key);
                           intentMedia.putExtra("path", path);
                           intentMedia.putExtra("episode", episodeNo);
                           intentMedia.putExtra("imageHorizontalPoster", horizontalImage);
                           intentMedia.putExtra("imageVericalPoster", verticalImage);
                           intentMedia.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                           intentMedia.putExtra("driveImageVerticalPoster", driveVerticalImage);
                           intentMedia.putExtra("Catergory", catergory);
                           intentMedia.putExtra("rating", "false");
                           intentMedia.putExtra("Industry", "webSeries");
                           intentMedia.putExtra("latestCatergory", "false");
                           intentMedia.putExtra("latest", "false");
                           intentMedia.putExtra("htmlFile", htmlFile);
                           intentMedia.putExtra("videoUrlSecond", videoUrlSecond);
                           intentMedia.putExtra("downloadUrlFirst", downloadUrlFirst);
                           intentMedia.putExtra("downloadUrlSecond", downloadUrlSecond);
                           intentMedia.putExtra("directLinkFirst", directLinkFirst);
                           intentMedia.putExtra("directLinkSecond", directLinkSecond);
                           intentMedia.putExtra("activity", activity);
                           startActivity(intentMedia);
                       }
                   }
               }
               break;
           case R.id.likegrey:
               if (playerServerLayout.getVisibility() == View.VISIBLE) {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               if (likeGreyButton.getVisibility()==View.VISIBLE){
                   likeGreyButton.setVisibility(View.GONE);
                   likeBlueButton.setVisibility(View.VISIBLE);
               }else {
                   likeBlueButton.setVisibility(View.GONE);
                   likeGreyButton.setVisibility(View.VISIBLE);
               }
               break;
           case R.id.likeblue:
               if (playerServerLayout.getVisibility() == View.VISIBLE) {
                   playerServerLayout.setVisibility(View.GONE);
                   crossButton.setVisibility(View.VISIBLE);
                   playButton.setVisibility(View.VISIBLE);
               }
               if (likeGreyButton.getVisibility()==View.VISIBLE){
                   likeGreyButton.setVisibility(View.GONE);
                   likeBlueButton.setVisibility(View.VISIBLE);
               }else {
                   likeBlueButton.setVisibility(View.GONE);
                   likeGreyButton.setVisibility(View.VISIBLE);
               }
               break;
           // Opens TrailerPlayer with directLinkSecond as its "url" extra.
           case R.id.trailerButton:
               Intent intent = new Intent(WebDetailActivity.this, TrailerPlayer.class);
               intent.putExtra("url",directLinkSecond);
               startActivity(intent);
               break;
       }
    }
    /**
     * Closes the share progress dialog and opens the system chooser with a plain-text message
     * naming saveMovieName and the short link. The same text is sent as both EXTRA_TEXT and
     * EXTRA_HTML_TEXT, so receivers that read either one get it.
     */
    private void sendInvitation(String link) {
        if (progressBar!=null){
            if (progressBar.isShowing()){
                progressBar.cancel();
            }
        }
        String shareMessage = "Watch Amazing Movies & WebSeries from Weather Space App"+"\n\n"+"WebSeries Name : "+saveMovieName+"\n"
                +"Link : "+link+" \n\n"+"Use this Link to Watch -"+saveMovieName;
        String sub = "Watch Amazing Movies & WebSeries from Weather Space App";
        String url = shareMessage;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, sub);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.putExtra(Intent.EXTRA_HTML_TEXT, url);
        startActivity(Intent.createChooser(intent, "Share With"));
    }
    /**
     * Builds a short share link around htmlFile, encoded as the link parameter.
     */
    private void ShortLink(String videoUrlLongLink ) {
        // Uri.encode escapes htmlFile, so its own characters cannot break the query; the package
        // name and the amv and efr parameters are appended as fixed values.
        String finalUrl="https://links.example/?link="+Uri.encode(videoUrlLongLink) +"&apn=get.techsolutionweather.space&amv=1&efr=1";
        Uri uri = Uri.parse(finalUrl);
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(uri)
                .setDomainUriPrefix("links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // On success, the short link is read (only on API 19 and later) and shared
                        // through sendInvitation. On failure, the dialog is cancelled and a toast
                        // asks the user to try again.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink=null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();

                            }
                            Uri flowchartLink=null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                flowchartLink = Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            if (shortLink!=null){
                                sendInvitation(shortLink.toString());
                            }
                        } else {
                            // Error
                            if (progressBar!=null){
                                if (progressBar.isShowing()){
                                    progressBar.cancel();
                                }
                            }
                            Toast.makeText(WebDetailActivity.this,"Something Wrong Please try Again",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Adds the current selection to the user's saved playlist, stored under "weatherspacePlaylist"
     * at the "recent" database URL. Reading uses the legacy Firebase client; writing uses
     * FirebaseDatabase. Nothing happens when "recent" is "false" or missing.
     */
    private void saveVideotoDatabase(){
        SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        // The playlist is keyed by the "myRefer" preference, with a fixed fallback code when it is
        // absent.
        String referCode = zeroPrefs.getString("myRefer","PRI98036");
        boolean output=true;
        String urlPath="false";
        try {
            urlPath = zeroPrefs.getString("recent", "false");
            if (urlPath != null) {
                if (urlPath.equalsIgnoreCase("false")) {
                    output = false;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (urlPath != null) {
            if (output) {
                if (!urlPath.equalsIgnoreCase("false")) {

                    String url = urlPath+"weatherspacePlaylist/"+referCode;
                    Firebase detailReference = new Firebase(url);
                    String startingPath = urlPath;
                    refListener= detailReference.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // With more than 50 saved entries, the keys are collected in order,
                            // the first one is removed, and the new entry takes the last key plus
                            // one; keys "1" to "51", for example, lose "1" and gain "52". Firebase
                            // lists keys that parse as integers in ascending numeric order, so the
                            // first key is the oldest entry.
                            int countData = (int) dataSnapshot.getChildrenCount();
                            if (countData > 50) {
                                String[]indexString = new String[countData];
                                int count =0;
                                String newKey="false";
                                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                    newKey=postSnapshot.getKey();
                                    indexString[count] = newKey;
                                    count++;
                                    try {
                                        int newMovieKey = Integer.parseInt(newKey);
                                        newMovieKey= newMovieKey+1;
                                        newKey = Integer.toString(newMovieKey);
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }


                                }



                                // The stored record mirrors the current selection. The vertical
                                // image goes under "ImageUrlVerical" and the second server URL
                                // under "secondUrl".
                                Map<String, Object> params = new HashMap<>();
                                params.put("catergory", catergory);
                                params.put("activity", activity);
                                params.put("htmlFile", htmlFile);
                                params.put("ImageUrlHorizontal", horizontalImage);
                                params.put("ImageUrlVerical", verticalImage);
                                params.put("driveImageUrlHorizontal", driveHorizontalImage);
                                params.put("driveImageUrlVertical", driveVerticalImage);
                                params.put("movieName", saveMovieName);
                                params.put("rating","false");
                                params.put("videoUrl", videoUrl);
                                params.put("secondUrl", videoUrlSecond);
                                params.put("Industry","webSeries");
                                params.put("latest", episodeNo);
                                params.put("latestCatergory", "");
                                params.put("key", key);
                                params.put("path", savePath);
                                StringBuilder build = new StringBuilder(startingPath);
                                // The write goes through FirebaseDatabase with the "recent" URL
                                // minus its last character, while the read above used the legacy
                                // client on the full URL.
                                build.deleteCharAt(startingPath.length() - 1);
                                FirebaseDatabase database = FirebaseDatabase.getInstance(build.toString());
                                DatabaseReference myRef= database.getReference();
                                if (referCode != null) {
                                    myRef.child("weatherspacePlaylist").child(referCode).child(indexString[0]).removeValue();
                                }
                                if (referCode != null) {
                                    myRef.child("weatherspacePlaylist").child(referCode).child(newKey).setValue(params)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            });
                                }
                            }else {
                                // With 50 or fewer entries, the new key is the last key plus one,
                                // or "1" when the playlist is empty (the starting "0" plus one). A
                                // non-numeric last key is used unchanged, so that entry is
                                // overwritten.
                                String newKey="0";

                                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                    newKey=postSnapshot.getKey();

                                }
                                try {
                                    int newMovieKey = Integer.parseInt(newKey);
                                    newMovieKey= newMovieKey+1;
                                    newKey = Integer.toString(newMovieKey);
                                }catch (NumberFormatException e){
                                    e.printStackTrace();
                                }


                                Map<String, Object> params = new HashMap<>();
                                params.put("catergory", catergory);
                                params.put("activity", activity);
                                params.put("htmlFile", htmlFile);
                                params.put("ImageUrlHorizontal", horizontalImage);
                                params.put("ImageUrlVerical", verticalImage);
                                params.put("driveImageUrlHorizontal", driveHorizontalImage);
                                params.put("driveImageUrlVertical", driveVerticalImage);
                                params.put("movieName", saveMovieName);
                                params.put("rating", "false");
                                params.put("videoUrl", videoUrl);
                                params.put("secondUrl", videoUrlSecond);
                                params.put("Industry","webSeries");
                                params.put("latest", episodeNo);
                                params.put("latestCatergory", "");
                                params.put("key", key);
                                params.put("path", savePath);
                                StringBuilder build = new StringBuilder(startingPath);
                                build.deleteCharAt(startingPath.length() - 1);
                                FirebaseDatabase database = FirebaseDatabase.getInstance(build.toString());
                                DatabaseReference myRef= database.getReference();
                                if (referCode != null) {
                                    myRef.child("weatherspacePlaylist").child(referCode).child(newKey).setValue(params)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    saveGreyButton.setClickable(true);
                                                    saveBlueButton.setClickable(true);
                                                }
                                            });
                                }
                            }

                            // Removing the listener after the first snapshot makes this a one-time
                            // read, so the write just made does not run the handler again and add
                            // a second entry.
                            detailReference.removeEventListener(refListener);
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
     * Removes the first playlist entry whose htmlFile equals this screen's htmlFile field exactly
     * (case-sensitive; empty values are skipped), then detaches the listener after the first
     * snapshot. Entries without an htmlFile child throw in toString and are skipped by the catch.
     */
    private void deleteVideoToDatabase(String moviehtmlFile){
        SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String referCode = zeroPrefs.getString("myRefer","PRI98036");
        boolean output=true;
        String urlPath="false";
        try {
            urlPath = zeroPrefs.getString("recent", "false");
            if (urlPath != null) {
                if (urlPath.equalsIgnoreCase("false")) {
                    output = false;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (urlPath != null) {
            if (output) {
                if (!urlPath.equalsIgnoreCase("false")) {

                    String url = urlPath+"weatherspacePlaylist/"+referCode;
                    Firebase detailReference = new Firebase(url);
                    String startingPath = urlPath;
                    refDeleteListener= detailReference.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                try {
                                    // Only the first match is removed; the break leaves the loop,
                                    // so a duplicate saved twice needs a second tap to go.
                                    String hmtlFile = postSnapshot.child("htmlFile").getValue().toString();
                                    if (!hmtlFile.equalsIgnoreCase("")) {
                                        if (hmtlFile.equals(htmlFile)) {
                                            String indexString = postSnapshot.getKey();
                                            StringBuilder build = new StringBuilder(startingPath);
                                            build.deleteCharAt(startingPath.length() - 1);
                                            FirebaseDatabase database = FirebaseDatabase.getInstance(build.toString());
                                            DatabaseReference myRef = database.getReference();
                                            if (referCode != null) {
                                                myRef.child("weatherspacePlaylist").child(referCode).child(indexString).removeValue()
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                saveGreyButton.setClickable(true);
                                                                saveBlueButton.setClickable(true);
                                                            }
                                                        })
                                                        .addOnFailureListener(new OnFailureListener() {
                                                            @Override
                                                            public void onFailure(Exception e) {
                                                                saveGreyButton.setClickable(true);
                                                                saveBlueButton.setClickable(true);
                                                                Toast.makeText(WebDetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                                            }
                                                        });
                                            }
                                            break;
                                        }
                                    }
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }

                            dataSnapshot.exists();
                            detailReference.removeEventListener(refDeleteListener);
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
     * Shows the saved (blue) icon when any playlist entry's htmlFile matches htmlFile, ignoring
     * case. The listener stays attached and is stored in refListener, so it runs again on every
     * playlist change, and it only ever switches the icons to blue.
     */
    private void checkVideoSaveAlreadyORNot(){

        SharedPreferences zeroPrefs = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String referCode = zeroPrefs.getString("myRefer","PRI98036");
        boolean output=true;
        String urlPath="false";
        try {
            urlPath = zeroPrefs.getString("recent", "false");
            if (urlPath != null) {
                if (urlPath.equalsIgnoreCase("false")) {
                    output = false;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (urlPath != null) {
            if (output) {
                if (!urlPath.equalsIgnoreCase("false")) {

                    String url = urlPath+"weatherspacePlaylist/"+referCode;
                    Firebase detailReference = new Firebase(url);
                    refListener=detailReference.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                try {
                                    String hmtlFile = postSnapshot.child("htmlFile").getValue().toString();
                                    if (!hmtlFile.equalsIgnoreCase("")) {
                                        if (hmtlFile.equalsIgnoreCase(htmlFile)) {
                                            saveBlueButton.setVisibility(View.VISIBLE);
                                            saveGreyButton.setVisibility(View.GONE);
                                        }
                                    }
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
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
}
