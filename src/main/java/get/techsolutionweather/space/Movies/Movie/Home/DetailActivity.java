/*
 * Shows one movie's detail page from intent extras and lets the user play it from either of two
 * server links, open the download screen, save it to a Firebase playlist, share a short dynamic
 * link or watch a trailer. Below the header sits either a recommendation list or an ad area. The
 * recommendations come from movie lists cached as JSON in the "WeatherSpaceAllValues" preferences,
 * or are fetched from Firebase or a PHP backend. setWeatherSpaceAllValues must fill the movie
 * fields before recommendations are filtered, because filtering reads catergory and movieName. In
 * backend mode a server reply later overwrites those fields, so every later action uses the
 * refreshed values.
 */
package get.techsolutionweather.space.Movies.Movie.Home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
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
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import get.techsolutionweather.space.Adapter.AdlayoutPageAdapter;
import get.techsolutionweather.space.Adapter.MoreListAdapter;
import get.techsolutionweather.space.Adapter.ShortListAdapter;
import get.techsolutionweather.space.Lib.RoundRectCornerImageView;
import get.techsolutionweather.space.Movies.Download.InnerDownloadActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfinitePagerAdapter;
import get.techsolutionweather.space.Movies.Movie.JustAdded.InfiniteViewPager;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.TrailerPlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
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
 * Silences deprecation warnings for deprecated APIs used here, such as AsyncTask, ProgressDialog,
 * the AdMob InterstitialAd class and SwipeRefreshLayout.setColorScheme. It also silences warnings
 * about redundant casts.
 */
@SuppressWarnings({"deprecation", "RedundantCast"})
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    // Fields describing the movie on screen. setWeatherSpaceAllValues copies them from intent
    // extras, defaulting most to "" and key and path to "FALSE". In backend mode
    // UpdateVideoUrlFromSearchActivity overwrites them from the server. Several use the text
    // "FALSE", in any case, to mean "no value". They are forwarded as extras to the player,
    // download and trailer screens, so changes here reach those screens too.
    private String path,key,htmlFile,videoUrl,horizontalImage,verticalImage,driveHorizontalImage,driveVerticalImage,rating,Industry,imbdRating,catergory,movieName,videoUrlSecond,downloadUrlFirst,activity
            ,directLinkFirst
            ,directLinkSecond
            ,downloadUrlSecond;
    // Like and save each use two stacked icons, grey and blue, and the selected state is whichever
    // icon is visible. onClick flips a state by swapping visibility rather than by keeping a
    // boolean, so code that reads the state must check visibility.
    private ImageView downloadButton,saveBlue,shareButton,saveGrey,likeGrey,likeBlue,NewPrintImage,blurImageView;
    // videoPlayLayout holds the two server buttons and stays hidden while videoUrlProgressBar
    // shows that the links are still being fetched.
    private LinearLayout videoPlayLayout,shareLayout;
    private RelativeLayout loadBarLayout;
    // upperPartText shows the part name (the path field) in the details table when the movie is
    // one part of a series. loadDataText is only ever hidden in this screen.
    private TextView movieNameText,printNameText,languageNameText,IndustryNameText,catergoryNameText,imbdNameText,loadDataText
            ,upperPartText;
    // videoUrlProgressBar covers the server buttons until the links are ready. partsProgressBar
    // covers the parts list until a parts lookup finishes or is skipped.
    private ProgressBar videoUrlProgressBar,partsProgressBar;
    // Connectivity helper driven from the lifecycle: checkInternet runs in onStart,
    // cancelDailogBox in onPause and ondestory in onStop.
    private NetworkError internetCheck = new NetworkError();
    // Created afresh on every share tap. It is closed either in sendInvitation or in the failure
    // branch of ShortLink.
    private ProgressDialog progressBar;
    // partsRecyclerView lists the other parts of the same series horizontally. recyclerView lists
    // the vertical recommendations.
    private RecyclerView partsRecyclerView,recyclerView;
    // The details-table row that holds upperPartText; it is shown only when path is not "FALSE".
    private TableRow partsTextRow;
    // Static, so the carousel page survives the activity being recreated and is shared by every
    // DetailActivity instance. The page listener sets it, the auto-scroll runnable advances it and
    // AutoStopScroll steps it back.
    private static int imagePosition;
    // refListener is assigned by both saveVideotoDatabase and checkVideoSaveAlreadyORNot, so it
    // holds whichever listener was registered last. refDeleteListener belongs to
    // deleteVideoToDatabase, and admobListener is removed in onDestroy.
    private ValueEventListener refListener,refDeleteListener,admobListener;
    // The Firebase reference that admobListener is attached to, kept so onDestroy can detach that
    // listener.
    private Firebase admobRef;
    // Shows the portrait poster. setWeatherSpaceAllValues fills it through Glide, with a Picasso
    // fallback.
    private RoundRectCornerImageView verticalImageView;
    // The "parts" heading above the horizontal parts list; it is shown only after a sorted parts
    // list has been handed to the adapter.
    private TextView partText;
    // Public and static, so the count carries across every DetailActivity instance for the life of
    // the process. adCountLogic increments it and loads the Facebook interstitial on every fifth
    // increment.
    public static int AdCounter;



    //Admob Integeration Code.....................................
    private InterstitialAd FirstInterstitialAd;
    // Facebook interstitial, paired with the AdMob one above, which stays null until an ad unit ID
    // is known. This one is created in onCreate but loaded only by adCountLogic or when the AdMob
    // ad fails to load. Its listener shows it as soon as it loads.
    private com.facebook.ads.InterstitialAd interstitialAd;



    // Runs after onCreate on first launch and again each time the user returns from another
    // screen. It re-checks connectivity, clears the pending-download flag and folds the server
    // picker back. Through adCountLogic it also counts one more start toward the Facebook
    // interstitial.
    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so a connection lost while the user was on another screen is
        // reported on return.
        internetCheck.checkInternet(DetailActivity.this);
        // Cleared so that an AdMob interstitial closing later opens the download screen only if
        // the user taps download again after returning.
        downloadActivityFlag = false;
        // The picker may still be open when the user returns from a player, so it is folded back
        // and the back and play controls are restored.
        if (playerServerLayout.getVisibility() == View.VISIBLE){
            playerServerLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }

        //Admob Integration Logic...............................................
        adCountLogic();         //this code is for checking counter for first ad is showing or not
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the slide-up entry animation each time the activity comes to the front, including
        // when returning from another screen.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any connectivity dialog so it is not left attached to a paused window.
        internetCheck.cancelDailogBox();
    }



    @Override
    protected void onStop() {
        // Lets the connectivity helper release what it holds for this activity before the activity
        // stops.
        internetCheck.ondestory(DetailActivity.this);
        try {
            // Stops the carousel, so the handler no longer posts page changes to a pager that is
            // not visible. super.onStop runs on both paths because the framework requires it even
            // when stopping throws IllegalArgumentException.
            AutoStopScroll();
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first; the Facebook ad and the Firebase listener are released afterwards.
        super.onDestroy();


        //Admob Integration Logic...............................................
        if (interstitialAd!=null){
            // Destroying the Facebook ad releases what it holds, now that the activity that showed
            // it is ending.
            interstitialAd.destroy();
        }
        // getAdmobId registers a persistent value listener. It must be detached here, otherwise it
        // would keep firing and creating interstitials for an activity that has finished.
        if (admobRef!=null && admobListener!=null){
            admobRef.removeEventListener(admobListener);
        }
    }

    @Override
    public void onBackPressed() {
        // backFlag comes from the launching intent. The value 5 makes back open PlayerActivity and
        // clear the activities above it, instead of the normal back behaviour.
        if (backFlag==5){
            Intent intent = new Intent(DetailActivity.this, PlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            // Any other backFlag uses the framework's normal back handling. The slide-down exit
            // animation below runs in both cases.
            super.onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for it to apply to the
        // inflated layout.
        setTheme(R.style.moveInformation);
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen hides the status bar for the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflation errors, including running out of memory on a large layout, are caught and
        // printed instead of ending the process.
        try {
            setContentView(R.layout.activity_detail);
        }catch (OutOfMemoryError | RuntimeException e){
            e.printStackTrace();
        }

        //for server video progressBar....................
        try {
            // The spinner over the server buttons is tinted light by multiplying its indeterminate
            // drawable with the colour.
            videoUrlProgressBar = findViewById(R.id.videoUrlProgressBar);
            videoUrlProgressBar.setVisibility(View.VISIBLE);
            videoUrlProgressBar.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
            // The server buttons stay hidden behind the spinner until the links are known.
            videoPlayLayout = findViewById(R.id.videoPlayLayout);
            videoPlayLayout.setVisibility(View.GONE);

            // The loading bar and the loading text start hidden. The recommendation paths hide
            // them again when they finish.
            loadBarLayout = findViewById(R.id.loadingBarLayout);
            loadBarLayout.setVisibility(View.GONE);
            // The pull-to-refresh wrapper around the recommendation list; its listener is set
            // further down in this method.
            refreshLayout = findViewById(R.id.refreshPage);
            loadDataText = findViewById(R.id.dataLoadText);
            loadDataText.setVisibility(View.GONE);


            // The blurred landscape image at the top. Tapping it opens the server picker, the same
            // as the play control.
            blurImageView = findViewById(R.id.BlurImageView);
            playButton = findViewById(R.id.playLayout);
            likeGrey = findViewById(R.id.likegrey);
            likeBlue = findViewById(R.id.likeblue);
            saveGrey = findViewById(R.id.savegrey);
            saveBlue = findViewById(R.id.saveblue);
            shareButton = findViewById(R.id.shareButton);
            // The like layout and both like icons run the same toggle in onClick.
            RelativeLayout likeLayout = findViewById(R.id.likelayout);
            // The share layout and the share icon both start building a short link in onClick.
            shareLayout = findViewById(R.id.shareLayout);
            appBarLayout = findViewById(R.id.appBarLayout);
            // The close control. It is hidden while the server picker is open and shown again
            // whenever the picker folds back.
            backButton = findViewById(R.id.crossButton);
            // The download icon; its visibility is decided later in setWeatherSpaceAllValues from
            // a setting and the activity value.
            downloadButton = findViewById(R.id.downloadIcon);
            // The portrait poster. For "short movie" items setWeatherSpaceAllValues points it at
            // the landscape image instead.
            verticalImageView = findViewById(R.id.verticalPoster);
            partText = findViewById(R.id.partText);
            // Hidden until a sorted parts list has been built and handed to the adapter.
            partText.setVisibility(View.GONE);
            partsProgressBar = findViewById(R.id.partsProgressBar);
            // Visible from the start, so the parts area shows progress until a lookup completes or
            // is skipped.
            partsProgressBar.setVisibility(View.VISIBLE);
            trailerButton = findViewById(R.id.trailerButton);
            // Shown only once setWeatherSpaceAllValues finds a trailer link that is not "FALSE".
            trailerButton.setVisibility(View.GONE);
            LinearLayout downloadLayout = findViewById(R.id.downloadLayout);
            partsTextRow = findViewById(R.id.row7);
            // The parts row in the details table appears only when the movie's path is not
            // "FALSE".
            partsTextRow.setVisibility(View.GONE);
            upperPartText = findViewById(R.id.partTxt);
            partsRecyclerView = findViewById(R.id.partsRecyclerView);
            // A fixed size and disabled nested scrolling let the horizontal list scroll inside the
            // NestedScrollView without taking over vertical gestures.
            partsRecyclerView.setHasFixedSize(true);
            partsRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            partsRecyclerView.setLayoutManager(layoutManager);
            // With auto-measure off, RecyclerView measures itself from its layout parameters
            // instead of asking the layout manager to measure the children.
            layoutManager.setAutoMeasureEnabled(false);
            layoutManager.setSmoothScrollbarEnabled(true);
            // NewPrintImage is the badge that setWeatherSpaceAllValues shows when the "latest"
            // extra is "yes".
            NewPrintImage = findViewById(R.id.newImage);
            movieNameText = findViewById(R.id.nameText);
            // printText shows the rating extra as a print-quality label, languageText shows
            // directLinkFirst, and ratingText shows the imbd score out of 10.
            printNameText = findViewById(R.id.printText);
            languageNameText = findViewById(R.id.languageText);
            IndustryNameText = findViewById(R.id.IndustryText);
            catergoryNameText = findViewById(R.id.catergoryText);
            imbdNameText = findViewById(R.id.ratingText);
            // Like and save start unselected. checkVideoSaveAlreadyORNot is the code that can
            // switch save to blue from playlist data.
            likeGrey.setVisibility(View.VISIBLE);
            likeBlue.setVisibility(View.GONE);
            saveGrey.setVisibility(View.VISIBLE);
            saveBlue.setVisibility(View.GONE);
            // All of these views share onClick, which tells them apart by ID.
            downloadButton.setOnClickListener(DetailActivity.this);
            playButton.setOnClickListener(DetailActivity.this);
            likeGrey.setOnClickListener(DetailActivity.this);
            likeBlue.setOnClickListener(DetailActivity.this);
            saveGrey.setOnClickListener(DetailActivity.this);
            saveBlue.setOnClickListener(DetailActivity.this);
            shareButton.setOnClickListener(DetailActivity.this);
            backButton.setOnClickListener(DetailActivity.this);
            likeLayout.setOnClickListener(DetailActivity.this);
            shareLayout.setOnClickListener(DetailActivity.this);
            blurImageView.setOnClickListener(DetailActivity.this);
            trailerButton.setOnClickListener(DetailActivity.this);
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        // Touching the page background folds the server picker back.
        CoordinatorLayout coordinatorLayout = findViewById(R.id.firstRootLayout);
        coordinatorLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Returning true consumes the touch, so it goes no further down the view tree.
                return true;
            }
        });
        // The ad carousel. The padding and the 5 px page margin keep the slides apart, and the
        // scroll duration factor of 3 slows each automatic page change so the slide can be seen.
        viewPager = findViewById(R.id.viewPager);
        viewPager.setClipToPadding(true);
        viewPager.setPageMargin(5);
        viewPager.setPadding(5,0,5,0);
        //viewpager scroll duration changing code........................
        viewPager.setScrollDurationFactor(3);
        // Holds the two server buttons. It is shown by tapping the poster or the play control and
        // hidden again by almost any other interaction.
        playerServerLayout = findViewById(R.id.playerServerLayout);
        playerServerLayout.setVisibility(View.GONE);
        // button1 plays videoUrl and button2 plays videoUrlSecond, both through playVideo.
        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);
        button1.setOnClickListener(DetailActivity.this);
        button2.setOnClickListener(DetailActivity.this);
        // A floating button that returns to the top; it is shown only after the app bar has fully
        // collapsed.
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        // Nested scrolling is disabled so the vertical list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Requesting focus on the scroll view and scrolling it to 0,0 makes the page open at the
        // header instead of jumping to a focused child further down.
        final NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView);
        nestedScrollView.getParent().requestChildFocus(nestedScrollView, nestedScrollView);
        nestedScrollView.setNestedScrollingEnabled(true);
        nestedScrollView.setSmoothScrollingEnabled(true);
        // fullScroll(FOCUS_UP) and scrollTo(0, 0) both point at the top, so the page starts there
        // whichever takes effect.
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.scrollTo(0, 0);
        // Any scroll of the page folds the server picker back.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
             }
        });

        // The area under the header; its touches are consumed further down so they do not pass
        // through.
        LinearLayout bottomLayout = findViewById(R.id.bottomLayout);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag means the next fully collapsed offset callback only re-arms it
                // instead of showing the button straight away.
                scrollImageView = false;
                // scrollTo jumps to the top at once and smoothScrollTo then settles there.
                // Expanding the app bar with animation brings the header back into view.
                nestedScrollView.scrollTo(0, 0);
                nestedScrollView.smoothScrollTo(0, 0);
                appBarLayout.setExpanded(true,true);
                scrollUpImage.setVisibility(View.GONE);
            }
        });
        // A local copy of the field, used by the offset listener below.
        AppBarLayout appBarLayout = this.appBarLayout;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The preference is read on every offset change, so changing the suggestion
                // setting elsewhere takes effect without reopening this screen.
                String suggestionListShowOrNot =
                        Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE))
                                .getString("suggestionListShowOrNot","");
                if (suggestionListShowOrNot!=null){
                    // The scroll-up button is only used when the suggestion list is on. Here the
                    // value must be exactly "true".
                    if (suggestionListShowOrNot.equals("true")) {
                        // verticalOffset runs from 0 when the app bar is expanded to minus the
                        // total scroll range when it is collapsed. With a range of 600, an offset
                        // of -600 gives 600 - 600 = 0, which means fully collapsed.
                        if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
                            // The button appears on a collapsed callback only if the flag was
                            // already set. The flag is then set, so the following collapse shows
                            // the button.
                            if (scrollImageView) {
                                scrollUpImage.setVisibility(View.VISIBLE);
                            }
                            scrollImageView = true;
                        } else {
                            // Any partial expansion hides the button again.
                            scrollUpImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Touches on the lower area fold the server picker back and are consumed.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // The page opens with the header expanded.
        appBarLayout.setExpanded(true);

        try {
            // The legacy Firebase client needs an Android context before any Firebase reference is
            // created. Later methods repeat this call before building their own references.
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Pull to refresh only does work when a suggestion list is enabled through either
        // preference; otherwise the spinner is simply stopped.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown at once. A loader, getRandomList or the fallback timer
                // stops it later.
                refreshLayout.setRefreshing(true);
                SharedPreferences prefs = Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE));
                String suggestionListShowOrNot = prefs.getString("suggestionListShowOrNot","");
                String playerSugggestionList = prefs.getString("playerSugggestionList","");
                if (suggestionListShowOrNot!=null) {
                    // Either setting enables the refresh; both are compared ignoring case.
                    if (suggestionListShowOrNot.equalsIgnoreCase("true")||playerSugggestionList.equalsIgnoreCase("true")) {
                        // The static flag is true until this session has cached the full movie
                        // list. While it is true, a refresh fetches that list; after that, a
                        // refresh only rebuilds recommendations from the cache.
                        if (WebDetailActivity.MovieDataOnlineLoadFirstTime) {
                            // A 10 000 ms fallback that stops the spinner if the fetch never
                            // answers. Its ticks every 1000 ms are ignored, and the loaders cancel
                            // it once data arrives.
                            loadDataTimer = new CountDownTimer(10000,1000) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    refreshLayout.setRefreshing(false);
                                }
                            };
                            loadDataTimer.start();

                            // "databaseUseOrNot" selects the source. "false", the default, reads
                            // Firebase; any other value posts to the PHP backend.
                            String databaseUseOrNot = prefs.getString("databaseUseOrNot","false");
                            if (databaseUseOrNot!=null){
                                if (databaseUseOrNot.equalsIgnoreCase("false")){
                                    // false tells the Firebase loader to build recommendations,
                                    // not the parts list, once the data is cached.
                                    getDataFromFirebaseBase(false);
                                }else {
                                    // The backend loader always builds recommendations after
                                    // caching the list.
                                    getAllDataFromDatabase();
                                }
                            }
                        }else {
                            // The full list is already cached, so recommendations are rebuilt from
                            // it without a network request.
                            recommendedList();
                        }
                    }else {
                        // With suggestions off there is nothing to reload, so the spinner is
                        // stopped at once.
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        // Sets the spinner colour. setColorScheme is the deprecated form of
        // setColorSchemeResources.
        refreshLayout.setColorScheme(R.color.holo_light_primary);


        //Admob Integration Logic...............................................
        interstitialAd = new com.facebook.ads.InterstitialAd(DetailActivity.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // Both ad containers start hidden, and only the branch chosen below shows one of them.
        RelativeLayout relativeLayout = findViewById(R.id.banner_container_layout);
        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);
        relativeLayout.setVisibility(View.GONE);
        ownBannerLayout.setVisibility(View.GONE);
        TextView recemenderListText = findViewById(R.id.recemenderListText);
        // Must run before recommendedList below, because recommendation filtering reads the
        // catergory and movieName fields that this method fills.
        setWeatherSpaceAllValues();
        SharedPreferences prefs = Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE));
        String suggestionListShowOrNot = prefs.getString("suggestionListShowOrNot","");
        if (suggestionListShowOrNot != null) {
            // There are three layouts. With suggestions on, the page shows the recommendation list
            // with pull to refresh; otherwise the own image-ad carousel or a Facebook native ad
            // takes its place.
            if (suggestionListShowOrNot.equals("true")) {
                //Admob Ads
                relativeLayout.setVisibility(View.GONE);
                // Shows the list and its heading and enables pull to refresh, then builds the
                // first set of recommendations.
                recemenderListText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(true);
                recommendedList();
            }else {
                // With the player-suggestion setting on, recommendations are still computed here,
                // and getRandomList stores them in preferences, even though both branches below
                // hide the list.
                String playerSugggestionList = prefs.getString("playerSugggestionList","");
                String adLayoutShowOrNot = prefs.getString("adLayoutShowOrNot","");
                if (playerSugggestionList!=null){
                    if (playerSugggestionList.equals("true")) {
                        recommendedList();
                    }
                }
                if (adLayoutShowOrNot != null) {
                    // "adLayoutShowOrNot" set to true selects the own image carousel. Refresh is
                    // disabled and any pending load timer is cancelled, because no list will be
                    // loaded.
                    if (adLayoutShowOrNot.equalsIgnoreCase("true")){
                        relativeLayout.setVisibility(View.GONE);
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        recemenderListText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);
                        if (loadDataTimer!=null) {
                            loadDataTimer.cancel();
                        }
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);
                        // Shows cached ad images, or fetches them first; see adShowinLayout.
                        adShowinLayout();
                    }else {
                        // Otherwise a Facebook native ad fills a container 500 dp tall, converted
                        // by dpToPx, with a 30 px top margin.
                        ownBannerLayout.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                dpToPx()
                        );
                        // setMargins takes pixels, so the 30 px gap changes size on screen with
                        // display density.
                        params.setMargins(0,30,0,0);
                        relativeLayout.setLayoutParams(params);
                        recemenderListText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        loadBarLayout.setVisibility(View.GONE);
                        if (loadDataTimer!=null) {
                            loadDataTimer.cancel();
                        }
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setEnabled(false);
                        // The view inside the container that receives the rendered native ad.
                        RelativeLayout facebookLayout = findViewById(R.id.banner_container);
                        // The native ad is rendered only once it loads. On an error nothing is
                        // shown and the container stays empty.
                        final NativeAd nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
                        nativeAd.setAdListener(new NativeAdListener() {
                            boolean flag = true;
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                                // Colours for the library's built-in template, so the ad matches
                                // the dark page.
                                NativeAdViewAttributes customViewAttributes = new NativeAdViewAttributes()
                                        .setBackgroundColor(Color.BLACK)
                                        .setTitleTextColor(Color.WHITE)
                                        .setDescriptionTextColor(Color.LTGRAY)
                                        .setButtonColor(Color.WHITE)
                                        .setButtonTextColor(Color.BLACK);
                                // NativeAdView.render builds the complete template view from the
                                // loaded ad.
                                final View adView = NativeAdView.render(DetailActivity.this,nativeAd, customViewAttributes);
                                // The rendered view is added at a fixed height of 1000 px inside
                                // the container.
                                facebookLayout.addView(adView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1000));
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                        // Initiate a request to load an ad.
                        try {
                            // Starts the request; the listener above renders the ad when it
                            // arrives.
                            nativeAd.loadAd();
                        }catch (IllegalArgumentException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        //Admob Ads
        String admobInterstitialId = prefs.getString("admobinterstitialId",null);
        // The AdMob SDK is initialised before any AdMob interstitial is created below.
        MobileAds.initialize(DetailActivity.this,
                "YOUR_ADMOB_APP_ID");
        // An interstitial ID cached by an earlier fetch is used at once. Without one, the ID is
        // fetched from Firebase or from SplashActivity.mixList, chosen by "firebaseUseOrNot",
        // which defaults to "true".
        if (admobInterstitialId!=null){
            FirstInterstitialAd = new InterstitialAd(DetailActivity.this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialId);
            // This load reaches the show-on-load listener only because FirstadManage runs at the
            // end of onCreate, before the load can complete.
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        }else {
            try {
                SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                String firebaseUseOrNot = sharedPreferences.getString("firebaseUseOrNot","true");
                if (firebaseUseOrNot!=null){
                    if (firebaseUseOrNot.equalsIgnoreCase("true")){
                        // Firebase lookup; it keeps listening and updates the ad whenever the
                        // stored IDs change.
                        getAdmobId();
                    }else {
                        // One-shot read of the IDs that SplashActivity already holds in mixList.
                        getMysqlAdmobId();
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        // Attaches listeners to the ads that exist at this point. An AdMob ad created later by
        // the Firebase ID fetch gets them there.
        FirstadManage();
    }

    // Counts starts and ID fetches across all instances and loads the Facebook interstitial on
    // every fifth one. For example, a counter at 4 becomes 5, is reset to 0 and the ad is
    // requested; its listener then shows it when it loads. A null ad, or a load that throws, only
    // prints the error.
    private void adCountLogic(){
        AdCounter += 1;
        if (AdCounter==5){
            AdCounter = 0;
            if (interstitialAd!=null){
                try {
                    interstitialAd.loadAd();
                }catch (IllegalArgumentException | IllegalStateException e){
                    e.printStackTrace();
                }
            }
        }
    }

    //Admob Integration Logic...............................................
    private void getAdmobId(){
        // Looks up AdMob ad unit IDs in Firebase, at the "mixData" base URL plus a node name. The
        // listener stays registered until onDestroy, and keepSynced keeps the node cached locally.
        // Each change to the node therefore stores all five IDs again, replaces the interstitial
        // and loads it.
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        String mixData = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
            // Defaults to "false" when the setting was never stored, which skips the lookup.
            mixData = sharedPreferences.getString("mixData","false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // A missing or "false" base URL means no Firebase lookup is made and the AdMob
        // interstitial stays as it was.
        if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            String admobPath = mixData + "weatherspaceadmob";
            // Plain concatenation, so the stored base URL must end with a separator.
            Firebase refer = new Firebase(admobPath);
            refer.keepSynced(true);
            admobRef = refer;
            // The returned handle is kept so onDestroy can remove this listener.
            admobListener = refer.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        // requireNonNull turns a missing child into a NullPointerException, which
                        // is caught below. A snapshot that lacks any one of the five IDs therefore
                        // stores none of them.
                        String interstitialld = Objects.requireNonNull(
                                dataSnapshot.child("interstitialld").getValue()).toString();
                        String videold = Objects.requireNonNull(
                                dataSnapshot.child("videold").getValue()).toString();
                        String appodealld = Objects.requireNonNull(
                                dataSnapshot.child("appodealld").getValue()).toString();
                        String bannerid = Objects.requireNonNull(
                                dataSnapshot.child("bannerid").getValue()).toString();
                        String nativeid = Objects.requireNonNull(dataSnapshot.child("nativeid").getValue()).toString();
                        SharedPreferences.Editor editor = Objects.requireNonNull(
                                getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE))
                                .edit();
                        // Cached under these keys so the next DetailActivity finds
                        // "admobinterstitialId" in onCreate and skips this fetch.
                        editor.putString("admobinterstitialId",interstitialld);
                        editor.putString("admobvideoId",videold);
                        editor.putString("appodealld",appodealld);
                        editor.putString("bannerId",bannerid);
                        editor.putString("nativeId",nativeid);
                        editor.apply();
                        // The banner ID is also published through a static field on
                        // SplashActivity, where other code can read it.
                        SplashActivity.ADMOB_BANNER_ID = bannerid;
                        //Initializing Ads
                        FirstInterstitialAd = new InterstitialAd(DetailActivity.this);
                        FirstInterstitialAd.setAdUnitId(interstitialld);
                        // Listeners are attached after the new ad exists and before loadAd, so
                        // onAdLoaded reaches the listener that shows it.
                        FirstadManage();
                        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                        // An ID fetch counts as one more step toward the Facebook interstitial.
                        adCountLogic();
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }
    // Does the same job as getAdmobId, but reads the IDs from SplashActivity.mixList. It is used
    // when "firebaseUseOrNot" is not "true". Any NullPointerException raised while reading or
    // storing is caught and printed.
    private void getMysqlAdmobId(){
        try {
            String admobInterstitialid = SplashActivity.mixList.getAdmobInterstitialid();
            String admobVideoid = SplashActivity.mixList.getAdmobVideoid();
            String admobAppodealid = SplashActivity.mixList.getAdmobAppodealid();
            String admobBannerid = SplashActivity.mixList.getAdmobBannerid();
            String admobNativeid = SplashActivity.mixList.getAdmobNativeid();

            // Stored under the same keys as the Firebase path, so onCreate finds the interstitial
            // ID next time.
            SharedPreferences.Editor editor = Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE)).edit();
            editor.putString("admobinterstitialId",admobInterstitialid);
            editor.putString("admobvideoId",admobVideoid);
            editor.putString("appodealld",admobAppodealid);
            editor.putString("bannerId",admobBannerid);
            editor.putString("nativeId",admobNativeid);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID = admobBannerid;
            //Initializing Ads
            FirstInterstitialAd = new InterstitialAd(DetailActivity.this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialid);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            adCountLogic();
        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }

    // Attaches show-on-load listeners to whichever interstitials exist. When AdMob fails, its
    // listener loads the Facebook ad instead. When an AdMob ad closes after a download tap, it
    // opens the download screen with the same extras as the direct path in onClick.
    private void FirstadManage(){
        //Admob
        if (FirstInterstitialAd != null) {
            try {
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The interstitial is shown as soon as it loads, so loading an ad is
                        // enough to display it.
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // On an AdMob failure the Facebook interstitial is loaded instead, and its
                        // own listener shows it.
                        if (interstitialAd!=null){
                            interstitialAd.loadAd();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                        // The flag is set by the download tap and cleared in onStart, so only a
                        // close that follows a download tap continues to the download screen.
                        if (downloadActivityFlag) {
                            Intent intent = new Intent(DetailActivity.this, InnerDownloadActivity.class);
                            intent.putExtra("videoUrl", videoUrl);
                            intent.putExtra("movieName", movieName);
                            // "false" for key, path and episode marks a single movie rather than a
                            // series part. These extras must stay in step with the download case
                            // in onClick.
                            intent.putExtra("key", "false");
                            intent.putExtra("path", "false");
                            intent.putExtra("episode", "false");
                            intent.putExtra("imageHorizontalPoster", horizontalImage);
                            intent.putExtra("imageVericalPoster", verticalImage);
                            intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                            intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", Industry);
                            intent.putExtra("latestCatergory", "false");
                            intent.putExtra("latest", "false");
                            intent.putExtra("htmlFile", htmlFile);
                            intent.putExtra("videoUrlSecond", videoUrlSecond);
                            intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                            intent.putExtra("directLinkFirst", directLinkFirst);
                            intent.putExtra("directLinkSecond", directLinkSecond);
                            intent.putExtra("activity", activity);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }
                });
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }

        //Facebook
        if (interstitialAd!=null) {
            // Set on every call; a later call replaces the listener.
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
                    // The Facebook interstitial is displayed as soon as it has loaded.
                    interstitialAd.show();
                    // Interstitial ad is loaded and ready to be displayed
                    // Show the ad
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
    // Fetches the own image ads from the PHP backend and caches them as JSON under
    // "nativeAdLayoutList". It then calls adShowinLayout, which now finds the cache and starts the
    // carousel.
    private void adsLayout(){
        String path ;
        SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
        // "urlPath" is the backend base URL. The default "false" means there is no backend, and
        // then no request is made.
        path = sharedPreferences.getString("urlPath","false");
        //getting ads layout here................................
        try {
            // A local AsyncTask: doInBackground makes the HTTP call off the main thread and
            // onPostExecute parses on the main thread. executeOnExecutor with the thread pool lets
            // it run alongside the other requests instead of queuing on the serial default
            // executor.
            class ServerRequest extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {}

                @Override
                protected String doInBackground(String... strings) {
                    String result = null;
                    String web_url;
                    // The single argument names the request; only "getAllMovieData" is acted on.
                    String whichMethod = strings[0];
                    if (path!= null && whichMethod.equals("getAllMovieData")&& (!path.equalsIgnoreCase("false"))) {
                        // Plain concatenation, so "urlPath" must end with a path separator.
                        web_url = path + "PhpFile" + "/nativeAdLayout.php";
                        HttpURLConnection httpURLConnection = null;
                        try {
                            URL url = new URL(web_url);
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            // A form-encoded POST with 5000 ms connect and read timeouts. Past
                            // either timeout the request fails and returns null.
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // The body is the single field referNo=false, URL-encoded as UTF-8.
                            String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            // Lines are joined without their line breaks, which does not matter
                            // for JSON.
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            result = stringBuilder.toString();
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return result;
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            // Network, I/O or URL errors leave result null, and onPostExecute then
                            // does nothing.
                            e.printStackTrace();
                        } finally {
                            // Disconnects on every path, including after an exception.
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                        return result;
                    }else {
                        return result;
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    String ImageUrlHorizontal,advertismentUrl;
                    // A null reply means no carousel; nothing is retried here.
                    if (result!=null) {
                        JSONObject jobject;
                        JSONArray jArray;
                        try {
                            jobject = new JSONObject(result);
                            // Expects an object holding "nativeAdList", an array of objects with
                            // "imageUrl" and "advertismentUrl". A row missing either key throws
                            // JSONException, which only the outer catch handles, so the rest of
                            // the list is dropped and nothing is cached.
                            jArray = jobject.getJSONArray("nativeAdList");
                            List<JustAddedMessages> mainList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject object = jArray.getJSONObject(i);
                                    try {
                                        ImageUrlHorizontal = (object.getString("imageUrl"));
                                        advertismentUrl = (object.getString("advertismentUrl"));
                                        mainList.add(new JustAddedMessages(ImageUrlHorizontal,advertismentUrl));
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences.Editor editor =
                                            getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                                    Gson gson = new Gson();
                                    // Cached as JSON, so later screens and later calls to
                                    // adShowinLayout can show the ads without a network request.
                                    String json = gson.toJson(mainList);
                                    editor.putString("nativeAdLayoutList", json);
                                    editor.apply();
                                    // Re-enters adShowinLayout, which now reads the list just
                                    // stored.
                                    adShowinLayout();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError |
                                        JsonSyntaxException | ClassCastException e) {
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
            ServerRequest request=new ServerRequest();
            // Runs on the shared thread pool; the argument is the request name checked in
            // doInBackground.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();

        }
    }
    // Installs an empty carousel first so the pager always has an adapter. It then shows the
    // cached ad list if the list has entries, or fetches it with adsLayout.
    private void adShowinLayout(){
        List<JustAddedMessages> nativeAdLayoutList = new ArrayList<>();
        // Each page comes from AdlayoutPageAdapter, wrapped so that the pager can keep scrolling
        // forward.
        InfinitePagerAdapter adapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(DetailActivity.this,nativeAdLayoutList));
        viewPager.setAdapter(adapter);
        try {
            SharedPreferences pref = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = pref.getString("nativeAdLayoutList", null);
            // Gson needs a TypeToken to recover the element type of a generic list, which is
            // erased at runtime.
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json!=null) {
                nativeAdLayoutList = gson.fromJson(json, type);
            }
        }catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){
            e.printStackTrace();
        }
        // fromJson returns null for the JSON text "null", so null is replaced by an empty list.
        if (nativeAdLayoutList==null){
            nativeAdLayoutList = new ArrayList<>();
        }
        // A non-empty cache is shown now. An empty cache triggers a backend fetch, which calls
        // back here when it has stored the list.
        if (nativeAdLayoutList.size()>0){
            showImageAdapter(nativeAdLayoutList.size(),nativeAdLayoutList);
        }else {
            adsLayout();
        }
    }

    //imageslayout............................
    private PagerAdapter pageAdapter;
    // The pager used by the carousel. The adapters given to it are wrapped in
    // InfinitePagerAdapter.
    private InfiniteViewPager viewPager;
    // Installs the ad adapter, restores the static page position and starts automatic scrolling
    // every 5 seconds, pausing while the user drags. The size parameter is not read in this
    // method.
    private void showImageAdapter(final int size, final List<JustAddedMessages> advertiseUrlList){
        try {
            // The adapter is kept in a field because the auto-scroll runnable reads its count.
            pageAdapter = new InfinitePagerAdapter(new AdlayoutPageAdapter(DetailActivity.this,advertiseUrlList));
            viewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        try {
            // Restores the page the carousel was on, which is kept in the static imagePosition.
            viewPager.setCurrentItem(imagePosition);
        }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                // Keeps the stored position in step with manual swipes, so automatic scrolling
                // continues from the page the user chose.
                imagePosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Scroll state 1 is dragging and 2 is settling. A drag stops the timer, and the
                // release restarts it, so the next automatic move is a full 5 seconds away.
                if (i == 1){
                    AutoStopScroll();
                }else if (i == 2){
                    AutoStartScroll();
                }
            }
        });
        // The first automatic move happens 5 seconds after the carousel is shown.
        AutoStartScroll();

    }

    private Runnable runnable;
    private Handler handler;

    // Restarts the 5-second page timer. Stopping first clears any chain posted on the previous
    // handler, so calling this twice does not run two chains at once.
    private void AutoStartScroll() {
        AutoStopScroll();

        // A new handler on the current (main) thread; the runnable reposts itself on it.
        handler = new Handler();
        Runnable Update = new Runnable() {
            public void run() {
                try {
                    // Wraps to 0 when the position equals the adapter's count; otherwise it moves
                    // one page on.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition++;
                    }
                    viewPager.setCurrentItem(imagePosition);
                }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
                // The runnable schedules itself again in 5000 ms, so scrolling continues until
                // AutoStopScroll removes it.
                handler.postDelayed(this, 5000);
            }
        };
        // Kept in a field so AutoStopScroll can remove this exact runnable.
        runnable = Update;
        handler.postDelayed(runnable, 5000);
    }

    // Steps the stored position back by one, never below 0: 3 becomes 2 and 0 stays 0. It then
    // clears the handler. removeCallbacksAndMessages(null) removes every pending runnable and
    // message on the handler, so all scheduled page moves stop.
    public void AutoStopScroll() {
        imagePosition--;
        if(imagePosition < 0){
            imagePosition = 0;
        }
        try {
            // Nothing has been scheduled until AutoStartScroll has run at least once, so a null
            // handler is skipped.
            if (handler != null) {
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(runnable);
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Every tappable view registered in onCreate is handled here by ID.
        switch (view.getId()){
            case R.id.button1:
                // "FALSE", in any case, marks a server without a link, so the user is told to use
                // the other server. A null link is still passed to playVideo.
                if (videoUrl != null){
                    if (videoUrl.equalsIgnoreCase("FALSE")){
                        Toast.makeText(DetailActivity.this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                    }else {
                        playVideo(videoUrl);
                    }
                }else {
                    playVideo(videoUrl);
                }
                break;
            case R.id.button2:
                // Mirrors server 1 for the second link, pointing the user at server 1 when this
                // one is "FALSE".
                if (videoUrlSecond != null){
                    if (videoUrlSecond.equalsIgnoreCase("FALSE")){
                        Toast.makeText(DetailActivity.this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                    }else {
                        playVideo(videoUrlSecond);
                    }
                }else {
                    playVideo(videoUrlSecond);
                }
                break;

            // Like is only a visual toggle. Nothing is stored or sent, so its state is lost when
            // the screen closes. The three like targets share this code.
            case R.id.likegrey:
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility()==View.VISIBLE) {
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                }else {
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;
            case R.id.likeblue:

                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility()==View.VISIBLE) {
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                }else {
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;
            case R.id.likelayout:

                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (likeGrey.getVisibility()==View.VISIBLE) {
                    likeGrey.setVisibility(View.GONE);
                    likeBlue.setVisibility(View.VISIBLE);
                }else {
                    likeGrey.setVisibility(View.VISIBLE);
                    likeBlue.setVisibility(View.GONE);
                }
                break;
            case R.id.savegrey:

                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // A visible grey icon means not saved, so the tap writes to the playlist and turns
                // the icon blue; otherwise the matching entry is removed. The icon flips at once,
                // before the Firebase call completes.
                if (saveGrey.getVisibility()==View.VISIBLE){
                    saveVideotoDatabase();
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                }else {
                    // The delete matches on the htmlFile field, which identifies the movie in the
                    // playlist.
                    deleteVideoToDatabase(htmlFile);
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.saveblue:

                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (saveGrey.getVisibility()==View.VISIBLE){
                    saveVideotoDatabase();
                    saveBlue.setVisibility(View.VISIBLE);
                    saveGrey.setVisibility(View.GONE);
                }else {
                    deleteVideoToDatabase(htmlFile);
                    saveBlue.setVisibility(View.GONE);
                    saveGrey.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shareButton:

                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // The dialog stays up until ShortLink returns, and taps outside it do not dismiss
                // it.
                progressBar=new ProgressDialog(this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                // The short link wraps htmlFile, the movie's share address from the "shareUrl"
                // extra.
                ShortLink(htmlFile);
                break;
            case R.id.shareLayout:
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                progressBar=new ProgressDialog(this);
                progressBar.setMessage("Please Wait...");
                progressBar.setCanceledOnTouchOutside(false);
                progressBar.show();
                ShortLink(htmlFile);
                break;
            case R.id.crossButton:
                // Goes through onBackPressed, so the backFlag routing applies to the close button
                // too.
                onBackPressed();
                break;
            case R.id.BlurImageView:
                // The poster and the play control open the server picker. In backend mode, if the
                // links are still loading, a new request is made with flag true, so a toast
                // announces when they are ready. In Firebase mode the extras already hold the
                // final links, so the buttons are revealed at once.
                if (playerServerLayout.getVisibility() == View.GONE){
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                    String databaseUseOrNot = prefs.getString("databaseUseOrNot","false");
                    if (databaseUseOrNot != null) {
                        if (databaseUseOrNot.equalsIgnoreCase("true")) {
                            if (videoUrlProgressBar.getVisibility() == View.VISIBLE) {
                                // A visible spinner means the first refresh has not finished, so
                                // it is asked again.
                                UpdateVideoUrlFromSearchActivity(true);
                            }
                        }else {
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // A second tap on the poster or play control folds the picker back.
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.playLayout:
                if (playerServerLayout.getVisibility() == View.GONE){
                    playerServerLayout.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                    String databaseUseOrNot = prefs.getString("databaseUseOrNot","false");
                    if (databaseUseOrNot != null) {
                        if (databaseUseOrNot.equalsIgnoreCase("true")) {
                            if (videoUrlProgressBar.getVisibility() == View.VISIBLE) {
                                UpdateVideoUrlFromSearchActivity(true);
                            }
                        }else {
                            videoUrlProgressBar.setVisibility(View.GONE);
                            videoPlayLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.downloadIcon:
                if (playerServerLayout.getVisibility() == View.VISIBLE){
                    playerServerLayout.setVisibility(View.GONE);
                    backButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Set before the checks, so that if an interstitial is showing, its close opens
                // the download screen.
                downloadActivityFlag = true;
                String downloadButtonShowOrNot =
                        Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE))
                                .getString("downloadButtonShowOrNot","");
                // Settings "1" and "2" open the download screen here. Any other non-empty value
                // waits for the loaded interstitial to close (the flag), or opens it here when no
                // interstitial is loaded.
                if (downloadButtonShowOrNot != null && !downloadButtonShowOrNot.equals("")) {
                    // For example, a setting of "4" with a loaded AdMob ad opens nothing here.
                    // With no loaded ad, or with "1", the screen opens at once.
                    if (downloadButtonShowOrNot.equalsIgnoreCase("1")||downloadButtonShowOrNot.equalsIgnoreCase("2")
                            ||FirstInterstitialAd==null||!FirstInterstitialAd.isLoaded()){
                        Intent intent = new Intent(DetailActivity.this,InnerDownloadActivity.class);
                        intent.putExtra("videoUrl",videoUrl);
                        intent.putExtra("movieName",movieName);
                        // The same extras as onAdClosed sends, with "false" marking a single movie
                        // rather than a series part.
                        intent.putExtra("key","false");
                        intent.putExtra("path","false");
                        intent.putExtra("episode","false");
                        intent.putExtra("imageHorizontalPoster",horizontalImage);
                        intent.putExtra("imageVericalPoster",verticalImage);
                        intent.putExtra("driveImageHorizontalPoster",driveHorizontalImage);
                        intent.putExtra("driveImageVerticalPoster",driveVerticalImage);
                        intent.putExtra("Catergory",catergory);
                        intent.putExtra("rating",rating);
                        intent.putExtra("Industry",Industry);
                        intent.putExtra("latestCatergory","false");
                        intent.putExtra("latest","false");
                        intent.putExtra("htmlFile",htmlFile);
                        intent.putExtra("videoUrlSecond",videoUrlSecond);
                        intent.putExtra("downloadUrlFirst",downloadUrlFirst);
                        intent.putExtra("downloadUrlSecond",downloadUrlSecond);
                        intent.putExtra("directLinkFirst",directLinkFirst);
                        intent.putExtra("directLinkSecond",directLinkSecond);
                        intent.putExtra("activity",activity);
                        startActivity(intent);
                    }
                }
                break;
                
            case R.id.trailerButton:
                // The trailer plays from directLinkSecond; the button is visible only when that
                // link is not "FALSE".
                Intent intent = new Intent(DetailActivity.this,TrailerPlayer.class);
                intent.putExtra("url",directLinkSecond);
                startActivity(intent);
                break;
        }
    }

    // Set by the download tap, read when an AdMob interstitial closes and cleared in onStart.
    private boolean downloadActivityFlag = false;
    private RelativeLayout trailerButton;
    private AppBarLayout appBarLayout;
    // Bound in onCreate: the server picker, the scroll-up button and the play and back controls.
    private RelativeLayout playerServerLayout,scrollUpImage,playButton,backButton;
    // Gate for the scroll-up button; see the app bar offset listener in onCreate.
    private boolean scrollImageView = true;
    // From the "backFlag" extra. The value 5 sends back to PlayerActivity, and the value is also
    // passed to the recommendation adapter.
    private int backFlag = 0;
    // Copies the intent extras into the movie fields and decides how the video links and the parts
    // list are obtained. It then fills the labels, the trailer and download buttons and the
    // posters. Backend mode ("databaseUseOrNot" set to "true") refreshes links and parts from the
    // server. Firebase mode treats the extras as final and reads parts from the cached full list.
    private void setWeatherSpaceAllValues() {
        NewPrintImage.setVisibility(View.GONE);
        // Stays "" when there are no extras, which leaves the badge hidden.
        String latest = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // Defaults of "" let the label code below compare strings without null checks. key
                // and path default to "FALSE", which means not part of a series.
                videoUrl = extras.getString("url","");
                videoUrlSecond = extras.getString("urlSecond","");
                downloadUrlFirst = extras.getString("downloadUrlFirst","");
                downloadUrlSecond = extras.getString("downloadUrlSecond","");
                directLinkFirst = extras.getString("directLinkFirst","");
                directLinkSecond = extras.getString("directLinkSecond","");
                movieName = extras.getString("movieName","");
                imbdRating = extras.getString("imbd","");
                horizontalImage = extras.getString("imageHorizontalPoster","");
                verticalImage = extras.getString("imageVericalPoster","");
                driveHorizontalImage = extras.getString("driveImageHorizontalPoster","");
                driveVerticalImage = extras.getString("driveImageVerticalPoster","");
                catergory = extras.getString("Catergory","");
                activity = extras.getString("activity","");
                rating = extras.getString("rating","");
                Industry = extras.getString("Industry","");
                htmlFile = extras.getString("shareUrl","");
                latest = extras.getString("latest","");
                // An int extra, unlike the others; 0 when it is absent.
                backFlag = extras.getInt("backFlag",0);
                key = extras.getString("key","FALSE");
                path = extras.getString("path","FALSE");
                SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                String databaseUseOrNot = prefs.getString("databaseUseOrNot","false");

                if (databaseUseOrNot!=null){
                    if (databaseUseOrNot.equalsIgnoreCase("true")){
                        videoUrlProgressBar.setVisibility(View.VISIBLE);
                        videoPlayLayout.setVisibility(View.GONE);
                        // A 3000 ms fallback that reveals the server buttons even if the refresh
                        // has not answered. UpdateVideoUrlFromSearchActivity starts it and a reply
                        // cancels it, so it must exist before that call.
                        videoUrlTimer = new CountDownTimer(3000,1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                videoUrlProgressBar.setVisibility(View.GONE);
                                videoPlayLayout.setVisibility(View.VISIBLE);
                            }
                        };
                        // false means no "ready" toast when this first refresh returns.
                        UpdateVideoUrlFromSearchActivity(false);

                        if (path!=null) {
                            // A path other than "FALSE" shows the parts row, with the path as its
                            // text.
                            if (!path.equalsIgnoreCase("FALSE")) {
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);
                            } else {
                                partsTextRow.setVisibility(View.GONE);
                            }
                        }else {
                            partsTextRow.setVisibility(View.GONE);
                        }

                        // "movieSuggesionPartsShowOrNot" must be "true", ignoring case, for the
                        // parts list to be fetched at all.
                        String movieSuggesionPartsShowOrNot = prefs.getString("movieSuggesionPartsShowOrNot","");
                        if (movieSuggesionPartsShowOrNot!=null) {
                            if (movieSuggesionPartsShowOrNot.equalsIgnoreCase("true")) {
                                if (!key.equalsIgnoreCase("FALSE")) {
                                    // The timer's finish calls getVideoPartsForDataBase again,
                                    // which restarts the same timer. The parts request therefore
                                    // repeats every 3 seconds until a non-null reply cancels it.
                                    partsDataTimer = new CountDownTimer(3000, 1000) {
                                        @Override
                                        public void onTick(long l) {

                                        }

                                        @Override
                                        public void onFinish() {
                                            getVideoPartsForDataBase();
                                        }
                                    };
                                    // The first request goes out now; the timer covers the
                                    // retries.
                                    getVideoPartsForDataBase();
                                } else {
                                    // Key "FALSE" means a standalone movie, so there are no parts
                                    // and only the spinner is hidden.
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }else {
                                // With parts display turned off, the whole parts area is hidden.
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        }else {
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    }else {
                        if (path!=null) {
                            if (!path.equalsIgnoreCase("FALSE")) {
                                partsTextRow.setVisibility(View.VISIBLE);
                                upperPartText.setText(path);
                            } else {
                                partsTextRow.setVisibility(View.GONE);
                            }
                        }else {
                            partsTextRow.setVisibility(View.GONE);
                        }

                        String movieSuggesionPartsShowOrNot = prefs.getString("movieSuggesionPartsShowOrNot","");
                        if (movieSuggesionPartsShowOrNot!=null) {
                            if (movieSuggesionPartsShowOrNot.equalsIgnoreCase("true")) {
                                if (!key.equalsIgnoreCase("FALSE")) {
                                    // The parts are read from the cache 500 ms later on the main
                                    // thread, after onCreate has returned.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getVideoPartsForFirebaseOffline();
                                        }
                                    },500);
                                } else {
                                    partsProgressBar.setVisibility(View.GONE);
                                }
                            }else {
                                partText.setVisibility(View.GONE);
                                partsProgressBar.setVisibility(View.GONE);
                                partsRecyclerView.setVisibility(View.GONE);
                            }
                        }else {
                            partText.setVisibility(View.GONE);
                            partsProgressBar.setVisibility(View.GONE);
                            partsRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }
        // "yes" in the "latest" extra shows the new-print badge.
        if (!latest.equalsIgnoreCase("")){
            if (latest.equalsIgnoreCase("yes")) {
                NewPrintImage.setVisibility(View.VISIBLE);
            }
        }
        if (!movieName.equalsIgnoreCase("")){
            String displayName = movieName;
            // Names over 55 characters are cut to the first 50 plus "...", so a 60-character name
            // shows as 53 characters. Names of 51 to 55 characters stay whole.
            if (displayName.length()>55){
                StringBuilder builder = new StringBuilder();
                for (int i=0;i<50;i++){
                    builder.append(displayName.charAt(i));
                }
                displayName = builder.append("...")
                        .toString();
            }
            movieNameText.setText(displayName);
        }else {
            // An empty name shows "N/A".
            movieNameText.setText("N/A");
        }

        if (!rating.equalsIgnoreCase("")){
            // The rating extra is shown as the print quality. "FALSE", "English" or "Hindi" there
            // are shown as "HD 720p".
            if (rating.equalsIgnoreCase("FALSE")||rating.equalsIgnoreCase("English")||rating.equalsIgnoreCase("Hindi")){
                printNameText.setText("HD 720p");
            }else {
                printNameText.setText(rating);
            }
        }else {
            printNameText.setText("N/A");
        }

        // directLinkFirst is shown as the language label, with "FALSE" or "" shown as "N/A".
        if (!directLinkFirst.equalsIgnoreCase("")) {
            if (directLinkFirst.equalsIgnoreCase("FALSE")) {
                languageNameText.setText("N/A");
            } else {
                languageNameText.setText(directLinkFirst);
            }
        }else {
            languageNameText.setText("N/A");
        }
        if (!Industry.equalsIgnoreCase("")){
            // "HollywoodEnglish" is shown as "Hollywood"; other industries are shown as they are.
            if (Industry.equalsIgnoreCase("HollywoodEnglish")){
                IndustryNameText.setText("Hollywood");
            }else {
                IndustryNameText.setText(Industry);
            }
        }else {
            IndustryNameText.setText("N/A");
        }
        if (!catergory.equalsIgnoreCase("")){
            if (!catergory.equalsIgnoreCase("FALSE")){
                // For short movies, both vertical image fields are pointed at the horizontal
                // images. This affects the poster here and the extras passed on to other screens.
                if (catergory.equalsIgnoreCase("short movie")){
                    driveVerticalImage = driveHorizontalImage;
                    verticalImage = horizontalImage;
                }
                catergoryNameText.setText(catergory);
            }else {
                catergoryNameText.setText("N/A");
            }
        }else {
            catergoryNameText.setText("N/A");
        }
        if (!imbdRating.equalsIgnoreCase("")){
            // Shown as a score out of 10, so "7.5" becomes "7.5/10". "FALSE" or "NA" show "N/A",
            // and an empty value leaves the label unchanged.
            if (imbdRating.equalsIgnoreCase("FALSE")||imbdRating.equalsIgnoreCase("NA")){
                imbdNameText.setText("N/A");
            }else {
                imbdNameText.setText(imbdRating+"/10");
            }
        }
        //for showing trailer button
        if (directLinkSecond!=null){
            if (!directLinkSecond.equalsIgnoreCase("FALSE")) {
                trailerButton.setVisibility(View.VISIBLE);
            }else {
                trailerButton.setVisibility(View.GONE);
            }
        }else {
            trailerButton.setVisibility(View.GONE);
        }

        // Setting "3" hides download. Otherwise activity "2", which playVideo sends to the YouTube
        // player, hides it, and any other activity shows it. An empty setting or an empty activity
        // leaves the layout's own visibility.
        String downloadButtonShowOrNot = Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE)).getString("downloadButtonShowOrNot","");
        if (downloadButtonShowOrNot != null && !downloadButtonShowOrNot.equals("")) {
            if (downloadButtonShowOrNot.equalsIgnoreCase("3")) {
                downloadButton.setVisibility(View.GONE);
            } else {
                try {
                    if (!activity.equalsIgnoreCase("")) {
                        if (activity.equalsIgnoreCase("2")) {
                            downloadButton.setVisibility(View.GONE);
                        } else {
                            downloadButton.setVisibility(View.VISIBLE);
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }

        try {
            // The drive image is tried first with Glide. If it fails, Picasso loads the plain
            // horizontal image at 400 by 400 with a banner placeholder. Returning true from
            // onLoadFailed tells Glide the failure is handled, so it does not set its own error
            // image. Returning false from onResourceReady lets Glide set the image.
            Glide.with(this).load(driveHorizontalImage).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // An empty fallback address is skipped, leaving the view as Glide left it.
                    if (!horizontalImage.isEmpty()) {
                        try {
                            Picasso.get().load(horizontalImage).error(R.drawable.banner_hoirzontal_image).resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image).into(blurImageView);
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
            }).into(blurImageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        try {
            // The same two-stage load for the portrait poster, with a 200 by 200 Picasso fallback.
            Glide.with(this).load(driveVerticalImage).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
            }).into(verticalImageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }
    // Requests the other parts of this series from getMovieParts.php, sending the htmlFile and key
    // fields. The reply is sorted by numeric path, cached as "movieParts" and shown in the
    // horizontal list. Starting partsDataTimer first makes the request repeat every 3 seconds
    // until a reply arrives.
    private void getVideoPartsForDataBase(){
        if (partsDataTimer!=null) {
            partsDataTimer.start();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String path = sharedPreferences.getString("urlPath","false");

        try {
            class ServerRequest extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {}

                @Override
                protected String doInBackground(String... strings) {
                    String result = null;
                    String web_url;
                    String whichMethod = strings[0];
                    // Requests are made only when "urlPath" holds a backend base URL.
                    if (path!= null && whichMethod.equals("getAllMovieData")&& (!path.equalsIgnoreCase("false"))) {
                        web_url = path + "PhpFile" + "/getMovieParts.php";
                        HttpURLConnection httpURLConnection = null;
                        try {
                            URL url = new URL(web_url);
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            // The same 5000 ms timeouts as the other backend calls; past them the
                            // result is null and the retry timer fires.
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // The fields are read on the worker thread when the request runs, so a
                            // refresh that has already returned supplies its values.
                            String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8")+"&"
                                                + URLEncoder.encode("partName","UTF-8")+"="+URLEncoder.encode(key,"UTF-8");
                            bufferedWriter.write(data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            result = stringBuilder.toString();
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return result;
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                        return result;
                    }else {
                        return result;
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    // Locals shadow the activity's fields, so parsing the parts does not overwrite
                    // the movie on screen.
                    String activity, horizontalImage, verticalImage, videoUrl, videoUrlSecond,
                            downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                            movieName, imbdRating, catergory,rating,
                            htmlFile,Industry,latest,latestCatergory,key,path,driveHorizontalImage,driveVerticalImage;
                    JSONObject jobject;
                    JSONArray jArray;
                    if (result!=null) {
                        // Only a non-null reply stops the retry timer; a failed request leaves the
                        // timer to fire and try again.
                        if (partsDataTimer!=null){
                            partsDataTimer.cancel();
                        }
                        //getting parts list
                        try {
                            jobject = new JSONObject(result);
                            // Expects "partsList", an array of rows with the keys read below. A
                            // missing key throws JSONException, which the inner catch does not
                            // handle, so the whole reply is dropped.
                            jArray = jobject.getJSONArray("partsList");
                            try {
                                if (jArray.length()>=0){

                                    List<JustAddedMessages> moreList = new ArrayList<>();
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject object = jArray.getJSONObject(i);
                                        try {
                                            activity = (object.getString("activity"));
                                            horizontalImage = (object.getString("ImageUrlHorizontal"));
                                            verticalImage = (object.getString("ImageUrlVertical"));
                                            videoUrl = (object.getString("videoUrl"));
                                            videoUrlSecond = (object.getString("videoUrlSecond"));
                                            downloadUrlFirst = (object.getString("downloadUrlOne"));
                                            downloadUrlSecond = (object.getString("downloadUrlSecond"));
                                            directLinkFirst = (object.getString("directOne"));
                                            directLinkSecond = (object.getString("directSecond"));
                                            movieName = (object.getString("movieName"));
                                            imbdRating = (object.getString("imbd"));
                                            catergory = (object.getString("catergory"));
                                            rating = (object.getString("rating"));
                                            htmlFile = (object.getString("htmlFile"));
                                            Industry = (object.getString("Industry"));
                                            latest = (object.getString("latest"));
                                            latestCatergory = (object.getString("latestCatergory"));
                                            key = (object.getString("keyName"));
                                            path = (object.getString("pathName"));
                                            driveHorizontalImage = (object.getString("driveImageUrlHorizontal"));
                                            driveVerticalImage = (object.getString("driveImageUrlVertical"));
                                            moreList.add(new JustAddedMessages(activity, horizontalImage,
                                                    verticalImage, videoUrl, videoUrlSecond,
                                                    downloadUrlFirst, downloadUrlSecond,
                                                    directLinkFirst, directLinkSecond,
                                                    movieName, imbdRating, catergory,
                                                    rating, htmlFile,
                                                    Industry, latest,
                                                    latestCatergory,key,path,driveHorizontalImage,
                                                    driveVerticalImage));
                                        }catch (NullPointerException e){
                                            e.printStackTrace();
                                        }
                                    }

                                    if (moreList.size()>0) {
                                        // sort the parts by their numeric path value
                                        int[] upperSorting = new int[moreList.size()];
                                        int upperJ = 0;
                                        // Parts whose path is not an integer are left out of the
                                        // sort array, and upperJ counts only the paths that
                                        // parsed.
                                        for (int i = 0; i < moreList.size(); i++) {
                                            try {
                                                int myNumber = Integer.parseInt(String.valueOf(moreList.get(i).getPath()));
                                                upperSorting[upperJ] = myNumber;
                                                upperJ++;
                                            }catch (NumberFormatException e){
                                                e.printStackTrace();
                                            }
                                        }
                                        // With no integer paths there is nothing to order, so the
                                        // parts heading stays hidden.
                                        if (upperJ>0) {
                                            List<JustAddedMessages> movieList = new ArrayList<>();
                                            int a;
                                            // An exchange sort in ascending order. For [3, 1, 2],
                                            // i = 0 swaps 3 and 1 to give [1, 3, 2], then i = 1
                                            // swaps 3 and 2 to give [1, 2, 3].
                                            for (int i = 0; i < moreList.size(); i++) {
                                                a = i + 1;
                                                for (int j = a; j < moreList.size(); j++) {
                                                    if (upperSorting[i] > upperSorting[j]) {
                                                        int temp = upperSorting[i];
                                                        upperSorting[i] = upperSorting[j];
                                                        upperSorting[j] = temp;
                                                    }
                                                }
                                            }
                                            // Walks every slot of the sorted array and, for each
                                            // value, adds the first part whose path text equals
                                            // that number. Each value can add at most one part,
                                            // and a value that matches no path adds nothing.
                                            for (int j = 0; j < upperSorting.length; j++) {
                                                String listValue = String.valueOf(upperSorting[j]);
                                                for (int x = 0; x < moreList.size(); x++) {
                                                    if (listValue.equalsIgnoreCase(moreList.get(x).getPath())) {
                                                        movieList.add(moreList.get(x));
                                                        break;
                                                    }
                                                }
                                            }
                                            try {
                                                SharedPreferences.Editor editor =
                                                        getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE).edit();
                                                Gson gson = new Gson();
                                                String json = gson.toJson(movieList);
                                                // Cached as JSON under "movieParts" for other
                                                // screens to read.
                                                editor.putString("movieParts", json);
                                                editor.apply();
                                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                                                e.printStackTrace();
                                            }
                                            ShortListAdapter adapter = new ShortListAdapter(DetailActivity.this,movieList, 1, false, true
                                            );
                                            // The adapter receives the sorted list. The parts
                                            // heading appears only when at least one path parsed.
                                            partsRecyclerView.setAdapter(adapter);
                                            partText.setVisibility(View.VISIBLE);
                                        }else {
                                            partText.setVisibility(View.GONE);
                                        }
                                        partsProgressBar.setVisibility(View.GONE);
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
            ServerRequest request=new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }
// videoUrlTimer reveals the server buttons after 3 seconds; partsDataTimer repeats the parts
// request every 3 seconds.
private CountDownTimer videoUrlTimer,partsDataTimer;
    // Fetches fresh details for this movie from notificationMovie.php by htmlFile and writes the
    // first row of "movieList" straight into the activity's fields, then shows the server buttons.
    // flag true adds a toast saying the video is ready; it is used when the user is already
    // waiting at the picker.
    private void UpdateVideoUrlFromSearchActivity(boolean flag){
        // Starting the fallback timer first means the buttons appear after 3 seconds even without
        // a reply.
        if (videoUrlTimer!=null) {
            videoUrlTimer.start();
        }
        String finalpath;
        SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
        finalpath = sharedPreferences.getString("urlPath","false");

        try {
            class ServerRequest extends AsyncTask<String,Void,String>{
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... strings) {
                    String result = null;
                    String web_url;
                    String whichMethod = strings[0];
                    if (finalpath!=null) {
                        if (whichMethod.equals("getAllMovieData") && (!finalpath.equalsIgnoreCase("false"))) {
                            // The request carries only htmlFile, which identifies the movie to the
                            // backend.
                            web_url = finalpath + "PhpFile" + "/notificationMovie.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(web_url);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode(htmlFile, "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder stringBuilder = new StringBuilder();
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                                result = stringBuilder.toString();
                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return result;
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                            return result;
                        } else {
                            return result;
                        }
                    }else {
                        return result;
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    JSONObject jobject;
                    JSONArray jArray;
                    if (result!=null) {
                        // A reply has arrived, so the fallback timer is no longer needed.
                        if (videoUrlTimer!=null) {
                            videoUrlTimer.cancel();
                        }
                        //getting movie details
                        try {
                            jobject = new JSONObject(result);
                            jArray = jobject.getJSONArray("movieList");
                            try {
                                if (jArray.length()>0){
                                    JSONObject object = jArray.getJSONObject(0);
                                        // These assignments go to the activity's fields, not to
                                        // locals, so play, download, share and save use the
                                        // refreshed values. Labels already drawn are not redrawn.
                                        activity = (object.getString("activity"));
                                        videoUrl = (object.getString("videoUrl"));
                                        videoUrlSecond = (object.getString("videoUrlSecond"));
                                        downloadUrlFirst = (object.getString("downloadUrlOne"));
                                        downloadUrlSecond = (object.getString("downloadUrlSecond"));
                                        directLinkFirst = (object.getString("directOne"));
                                        directLinkSecond = (object.getString("directSecond"));
                                        movieName = (object.getString("movieName"));
                                        imbdRating = (object.getString("imbd"));
                                        catergory = (object.getString("catergory"));
                                        horizontalImage = (object.getString("ImageUrlHorizontal"));
                                        verticalImage = (object.getString("ImageUrlVertical"));
                                        rating = (object.getString("rating"));
                                        htmlFile = (object.getString("htmlFile"));
                                        Industry = (object.getString("Industry"));
                                        driveHorizontalImage = (object.getString("driveImageUrlHorizontal"));
                                        driveVerticalImage = (object.getString("driveImageUrlVertical"));
                                        key = (object.getString("keyName"));
                                        path = (object.getString("pathName"));

                                        // A server name of "FALSE" clears the stored name to "".
                                        if (movieName.equalsIgnoreCase("FALSE")){
                                            DetailActivity.this.movieName = "";
                                        }

                                        if (flag) {
                                            Toast.makeText(DetailActivity.this, "Your Video is Ready Go and Play", Toast.LENGTH_SHORT).show();
                                        }
                                        // The spinner gives way to the server buttons once the
                                        // fields hold the fresh links.
                                        videoUrlProgressBar.setVisibility(View.GONE);
                                        videoPlayLayout.setVisibility(View.VISIBLE);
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
            ServerRequest request=new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException | RejectedExecutionException e){
            e.printStackTrace();
        }
    }

    // Builds the parts list from the cached full movie list. If this session has not cached that
    // list yet, the Firebase loader runs with choice true and calls back here after clearing the
    // static flag, so the two do not loop.
    private void getVideoPartsForFirebaseOffline(){
        if (WebDetailActivity.MovieDataOnlineLoadFirstTime){
            getDataFromFirebaseBase(true);
        }else {
            List<JustAddedMessages> movieList = new ArrayList<>();
            try {
                SharedPreferences pref =
                        getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                // "AllListMovieData" is written by getDataFromFirebaseBase and
                // getAllDataFromDatabase.
                String json = pref.getString("AllListMovieData", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();
                if (json!=null) {
                    movieList = gson.fromJson(json, type);
                }
            }catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){
                e.printStackTrace();
            }
            if (movieList==null){
                movieList = new ArrayList<>();
            }
            if (movieList.size()>0){
                List<JustAddedMessages> moreList = new ArrayList<>();
                for (int i =0;i<movieList.size();i++){
                    // Siblings share this movie's key but have a different htmlFile, which leaves
                    // the current movie out.
                    if (movieList.get(i).getKey().equalsIgnoreCase(key)){
                        if (!movieList.get(i).getHtmlFile().equalsIgnoreCase(htmlFile)){
                            moreList.add(movieList.get(i));
                        }
                    }
                }
                if (moreList.size()>0) {
                    // sort the parts by their numeric path value
                    int[] upperSorting = new int[moreList.size()];
                    int upperJ = 0;
                    // A path that is not an integer throws NumberFormatException and is left out,
                    // so upperJ counts only parsed paths. For paths "2", "1" and "x", upperJ ends
                    // at 2.
                    for (int i = 0; i < moreList.size(); i++) {
                        try {
                            int myNumber = Integer.parseInt(String.valueOf(moreList.get(i).getPath()));
                            upperSorting[upperJ] = myNumber;
                            upperJ++;
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                    if (upperJ>0) {
                        List<JustAddedMessages> sortList = new ArrayList<>();
                        int a;
                        for (int i = 0; i < moreList.size(); i++) {
                            a = i + 1;
                            for (int j = a; j < moreList.size(); j++) {
                                // The same ascending exchange sort as the backend path: [3, 1, 2]
                                // becomes [1, 2, 3].
                                if (upperSorting[i] > upperSorting[j]) {
                                    int temp = upperSorting[i];
                                    upperSorting[i] = upperSorting[j];
                                    upperSorting[j] = temp;
                                }
                            }
                        }
                        for (int j = 0; j < upperSorting.length; j++) {
                            String listValue = String.valueOf(upperSorting[j]);
                            for (int x = 0; x < moreList.size(); x++) {
                                if (listValue.equalsIgnoreCase(moreList.get(x).getPath())) {
                                    sortList.add(moreList.get(x));
                                    break;
                                }
                            }
                        }
                        try {
                            SharedPreferences.Editor editor =
                                    getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(sortList);
                            // The sorted list is cached as "movieParts", as in the backend path.
                            editor.putString("movieParts", json);
                            editor.apply();
                        } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e) {
                            e.printStackTrace();
                        }
                        ShortListAdapter adapter = new ShortListAdapter(DetailActivity.this,sortList, 1, false, true
                        );
                        partsRecyclerView.setAdapter(adapter);
                        partText.setVisibility(View.VISIBLE);
                    }else {
                        partText.setVisibility(View.GONE);
                    }
                    partsProgressBar.setVisibility(View.GONE);
                }else {
                    // With no other parts, the whole parts area is hidden.
                    partText.setVisibility(View.GONE);
                    partsProgressBar.setVisibility(View.GONE);
                    partsRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }




    // Movies in the current category other than this one. checkCatergory or checkIndustry rebuild
    // it, and getRandomList samples it.
    private List<JustAddedMessages> catergoryListAdapter;
    // The sample shown in the recommendation list and stored as "playerSuggestionList".
    private List<JustAddedMessages> randomList;
    // The pool recommendations are drawn from: a cached list, or the just-added list fetched by
    // getJustAddedData or getJustAddedDataFromOwnDatabase.
    private List<JustAddedMessages> productList;
    private SwipeRefreshLayout refreshLayout;
    // The 10-second pull-to-refresh fallback; the loaders and getRandomList cancel it.
    private CountDownTimer loadDataTimer;
    // Picks a pool from the first non-empty cache among "AllListMovieData", "latestListShow" and
    // "justAdded", then filters it by category. If all three are empty it fetches the just-added
    // list instead, and that fetch's callback does the filtering.
    private void recommendedList(){
        loadDataText.setVisibility(View.GONE);
        try {
            SharedPreferences preferences =
                    getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = preferences.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json!=null) {
                productList = gson.fromJson(json, type);
            }
        }catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){
            e.printStackTrace();
        }

        if (productList==null){
            productList = new ArrayList<>();
        }
        // false means an asynchronous fetch has started and will run the category filter itself,
        // so the switch below is skipped.
        boolean flag = true;
        if (productList.size()<1) {
           try {
               SharedPreferences pref =
                       getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
               Gson gson = new Gson();
               String json = pref.getString("latestListShow",null);
               Type type = new TypeToken<List<JustAddedMessages>>() {
               }.getType();
               if (json!=null) {
                   productList = gson.fromJson(json, type);
               }
           }catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){
               e.printStackTrace();
           }

           if (productList==null){
               productList = new ArrayList<>();
           }
            // Tried only when "latestListShow" also gave nothing.
            if (productList.size()<1) {
                try {
                    SharedPreferences pre =
                            getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = pre.getString("justAdded", null);
                    Type type = new TypeToken<List<JustAddedMessages>>() {
                    }.getType();
                    if (json!=null) {
                        productList = gson.fromJson(json, type);
                    }
                }catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e){
                    e.printStackTrace();
                }
            }
            if (productList==null){
                productList = new ArrayList<>();
            }
            // All three caches are empty, so the pool must come from the network.
            if (productList.size()<1){
                loadDataText.setVisibility(View.GONE);
                flag = false;
                SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                String databaseUseOrNot = prefs.getString("databaseUseOrNot","false");
                if (databaseUseOrNot!=null){
                    if (databaseUseOrNot.equalsIgnoreCase("false")){
                        // Firebase source: the "latest" node under the "movie" base URL.
                        getJustAddedData();
                    }else {
                        // Backend source: justAdded.php.
                        getJustAddedDataFromOwnDatabase();
                    }
                }
            }
        }
        if (flag) {
            // Only the exact spellings listed are handled. checkCatergory compares ignoring case,
            // so each lower-case and upper-case pair gives the same result. Any other category
            // produces no recommendations, and "short movie" filters by industry instead.
            switch (catergory) {
                case "Action":
                    checkCatergory("Action");
                    break;
                case "action":
                    checkCatergory("action");
                    break;
                case "Drama":
                    checkCatergory("Drama");
                    break;
                case "drama":
                    checkCatergory("drama");
                    break;
                case "Comedy":
                    checkCatergory("Comedy");
                    break;
                case "comedy":
                    checkCatergory("comedy");
                    break;
                case "Romance":
                    checkCatergory("Romance");
                    break;
                case "romance":
                    checkCatergory("romance");
                    break;
                case "Thriller":
                    checkCatergory("Thriller");
                    break;
                case "thriller":
                    checkCatergory("thriller");
                    break;
                case "Horror":
                    checkCatergory("Horror");
                    break;
                case "horror":
                    checkCatergory("horror");
                    break;
                case "motivational":
                    checkCatergory("motivational");
                    break;
                case "Motivational":
                    checkCatergory("Motivational");
                    break;
                case "Animation":
                    checkCatergory("Animation");
                    break;
                case "animation":
                    checkCatergory("animation");
                    break;
                case "Animated":
                    checkCatergory("Animated");
                    break;
                case "Fantacy":
                    checkCatergory("Fantacy");
                    break;
                case "fantacy":
                    checkCatergory("fantacy");
                    break;
                case "Fantasy":
                    checkCatergory("Fantasy");
                    break;
                case "fantasy":
                    checkCatergory("fantasy");
                    break;
                case "Adult":
                    checkCatergory("Adult");
                    break;
                case "short movie":
                    checkIndustry();
                    break;
                case "Punjabi":
                    checkCatergory("Punjabi");
                    break;
                case "punjabi":
                    checkCatergory("punjabi");
                    break;
                case "South":
                    checkCatergory("South");
                    break;
                case "south":
                    checkCatergory("south");
                    break;
            }
        }
    }

    // Reads the "movie" base URL and listens on its "latest" node. Every snapshot rebuilds
    // productList from the children and reruns the category filter. The listener is not removed,
    // so later changes to the node rebuild the recommendations again.
    private void getJustAddedData(){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        boolean flag = true;
        String movie = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
            movie = sharedPreferences.getString("movie","false");
            // A missing or "false" base URL sets flag, and nothing is fetched.
            if (movie == null||movie.equalsIgnoreCase("false")){
                flag = true;
            }else {
                flag = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(movie!=null){
            if(flag){

            }else if(!movie.equalsIgnoreCase("false")) {
                String firebaseData = movie +"latest";
                Firebase refer3 = new Firebase(firebaseData);
                // keepSynced keeps a local copy of the node, so repeat reads can be answered from
                // the cache.
                refer3.keepSynced(true);
                refer3.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // A fresh list on each snapshot, so children removed from the node do not
                        // linger.
                        productList = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            try {
                                // A child missing any field throws inside requireNonNull and is
                                // skipped, while the other children are kept.
                                productList.add(new JustAddedMessages(Objects.requireNonNull(snapshot.child("activity").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("ImageUrlHorizontal").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("ImageUrlVertical").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("videoUrl").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("videoUrlSecond").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("downloadUrlOne").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("downloadUrlSecond").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("directOne").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("directSecond").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("movieName").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("imbd").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("catergory").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("rating").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("htmlFile").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("Industry").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("latest").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("latestCatergory").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("keyName").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("pathName").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("driveImageUrlHorizontal").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("driveImageUrlVertical").getValue()).toString()
                                ));
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        }
                        try{
                            // The same category dispatch as in recommendedList, run here after the
                            // fetch.
                            switch (catergory) {
                                case "Action":
                                    checkCatergory("Action");
                                    break;
                                case "action":
                                    checkCatergory("action");
                                    break;
                                case "Drama":
                                    checkCatergory("Drama");
                                    break;
                                case "drama":
                                    checkCatergory("drama");
                                    break;
                                case "Comedy":
                                    checkCatergory("Comedy");
                                    break;
                                case "comedy":
                                    checkCatergory("comedy");
                                    break;
                                case "Romance":
                                    checkCatergory("Romance");
                                    break;
                                case "romance":
                                    checkCatergory("romance");
                                    break;
                                case "Thriller":
                                    checkCatergory("Thriller");
                                    break;
                                case "thriller":
                                    checkCatergory("thriller");
                                    break;
                                case "Horror":
                                    checkCatergory("Horror");
                                    break;
                                case "horror":
                                    checkCatergory("horror");
                                    break;
                                case "motivational":
                                    checkCatergory("motivational");
                                    break;
                                case "Motivational":
                                    checkCatergory("Motivational");
                                    break;
                                case "Animation":
                                    checkCatergory("Animation");
                                    break;
                                case "animation":
                                    checkCatergory("animation");
                                    break;
                                case "Animated":
                                    checkCatergory("Animated");
                                    break;
                                case "Fantacy":
                                    checkCatergory("Fantacy");
                                    break;
                                case "fantacy":
                                    checkCatergory("fantacy");
                                    break;
                                case "Fantasy":
                                    checkCatergory("Fantasy");
                                    break;
                                case "fantasy":
                                    checkCatergory("fantasy");
                                    break;
                                case "Adult":
                                    checkCatergory("Adult");
                                    break;
                                case "short movie":
                                    checkIndustry();
                                    break;
                                case "Punjabi":
                                    checkCatergory("Punjabi");
                                    break;
                                case "punjabi":
                                    checkCatergory("punjabi");
                                    break;
                                case "South":
                                    checkCatergory("South");
                                    break;
                                case "south":
                                    checkCatergory("south");
                                    break;
                            }
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    // Fetches the just-added list from justAdded.php into productList and filters it by category.
    // It is the backend counterpart of getJustAddedData.
    private void getJustAddedDataFromOwnDatabase(){
        String path;
        SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
        path = sharedPreferences.getString("urlPath","false");

        try {
            class ServerRequest extends AsyncTask<String,Void,String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... strings) {
                    String result = null;
                    String web_url;
                    String whichMethod = strings[0];
                    // Requests are made only when "urlPath" holds a backend base URL.
                    if (path!= null && whichMethod.equals("getAllMovieData")&& (!path.equalsIgnoreCase("false"))) {
                        web_url = path + "PhpFile" + "/justAdded.php";
                        HttpURLConnection httpURLConnection = null;
                        try {
                            URL url = new URL(web_url);
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            httpURLConnection.setRequestMethod("POST");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.setDoInput(true);
                            httpURLConnection.setReadTimeout(5000);
                            httpURLConnection.setConnectTimeout(5000);
                            OutputStream outputStream = httpURLConnection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // The same single referNo=false field as the other list requests.
                            String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            bufferedWriter.write(data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = httpURLConnection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder stringBuilder = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            result = stringBuilder.toString();
                            bufferedReader.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            return result;
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                        return result;
                    }else {
                        return result;
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    // Locals shadow the activity's fields, which is why the switch below names
                    // DetailActivity.this.catergory.
                    String activity, horizontalImage, verticalImage, videoUrl, videoUrlSecond,
                            downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                            movieName, imbdRating, catergory, latest,latestCatergory,
                            rating, Industry,
                            htmlFile,key,path,driveHorizontalImage,driveVerticalImage;
                    JSONObject jobject;
                    JSONArray jArray;
                    if (result!=null) {
                        try {
                            jobject = new JSONObject(result);
                            jArray = jobject.getJSONArray("justAddedList");
                            // productList is replaced before parsing. A row missing a key throws
                            // JSONException out of the loop, so the switch is skipped and
                            // productList keeps only the rows parsed so far.
                            productList = new ArrayList<>();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object = jArray.getJSONObject(i);
                                try {
                                    activity = (object.getString("activity"));
                                    horizontalImage = (object.getString("ImageUrlHorizontal"));
                                    verticalImage = (object.getString("ImageUrlVertical"));
                                    videoUrl = (object.getString("videoUrl"));
                                    videoUrlSecond = (object.getString("videoUrlSecond"));
                                    downloadUrlFirst = (object.getString("downloadUrlOne"));
                                    downloadUrlSecond = (object.getString("downloadUrlSecond"));
                                    directLinkFirst = (object.getString("directOne"));
                                    directLinkSecond = (object.getString("directSecond"));
                                    movieName = (object.getString("movieName"));
                                    imbdRating = (object.getString("imbd"));
                                    catergory = (object.getString("catergory"));
                                    rating = (object.getString("rating"));
                                    htmlFile = (object.getString("htmlFile"));
                                    Industry = (object.getString("Industry"));
                                    latest = (object.getString("latest"));
                                    latestCatergory = (object.getString("latestCatergory"));
                                    key = (object.getString("keyName"));
                                    path = (object.getString("pathName"));

                                    driveHorizontalImage = (object.getString("driveImageUrlHorizontal"));
                                    driveVerticalImage = (object.getString("driveImageUrlVertical"));
                                    productList.add(new JustAddedMessages(activity, horizontalImage,
                                            verticalImage, videoUrl, videoUrlSecond,
                                            downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond,
                                            movieName, imbdRating, catergory,
                                            rating, htmlFile,
                                            Industry,latest,latestCatergory,key,path,driveHorizontalImage,
                                            driveVerticalImage));
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }

                            try{
                                // Reads the field, not the local of the same name, so the filter
                                // uses this movie's category.
                                switch (DetailActivity.this.catergory) {
                                    case "Action":
                                        checkCatergory("Action");
                                        break;
                                    case "action":
                                        checkCatergory("action");
                                        break;
                                    case "Drama":
                                        checkCatergory("Drama");
                                        break;
                                    case "drama":
                                        checkCatergory("drama");
                                        break;
                                    case "Comedy":
                                        checkCatergory("Comedy");
                                        break;
                                    case "comedy":
                                        checkCatergory("comedy");
                                        break;
                                    case "Romance":
                                        checkCatergory("Romance");
                                        break;
                                    case "romance":
                                        checkCatergory("romance");
                                        break;
                                    case "Thriller":
                                        checkCatergory("Thriller");
                                        break;
                                    case "thriller":
                                        checkCatergory("thriller");
                                        break;
                                    case "Horror":
                                        checkCatergory("Horror");
                                        break;
                                    case "horror":
                                        checkCatergory("horror");
                                        break;
                                    case "motivational":
                                        checkCatergory("motivational");
                                        break;
                                    case "Motivational":
                                        checkCatergory("Motivational");
                                        break;
                                    case "Animation":
                                        checkCatergory("Animation");
                                        break;
                                    case "animation":
                                        checkCatergory("animation");
                                        break;
                                    case "Animated":
                                        checkCatergory("Animated");
                                        break;
                                    case "Fantacy":
                                        checkCatergory("Fantacy");
                                        break;
                                    case "fantacy":
                                        checkCatergory("fantacy");
                                        break;
                                    case "Fantasy":
                                        checkCatergory("Fantasy");
                                        break;
                                    case "fantasy":
                                        checkCatergory("fantasy");
                                        break;
                                    case "Adult":
                                        checkCatergory("Adult");
                                        break;
                                    case "short movie":
                                        checkIndustry();
                                        break;
                                    case "Punjabi":
                                        checkCatergory("Punjabi");
                                        break;
                                    case "punjabi":
                                        checkCatergory("punjabi");
                                        break;
                                    case "South":
                                        checkCatergory("South");
                                        break;
                                    case "south":
                                        checkCatergory("south");
                                        break;
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        }catch (JSONException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            ServerRequest request=new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    // Collects the movies whose category matches ignoring case and whose name differs from this
    // movie, then samples them. For example, with "Action" a movie tagged "ACTION" matches.
    private void  checkCatergory(String catergor){
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            String getCatergory = productList.get(i).getCatergory();
            if (catergor.equalsIgnoreCase(getCatergory)) {
                // Leaving out this movie by name, ignoring case, keeps it out of its own
                // recommendations.
                if(!movieName.equalsIgnoreCase(productList.get(i).getMovieName())) {
                    catergoryListAdapter.add(productList.get(i));
                }
            }
        } getRandomList();
    }
    // For short movies the match is on the industry "short movie" instead of the category, again
    // leaving out this movie by name.
    private void  checkIndustry(){
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            String getIndustry = productList.get(i).getIndustry();
            if ("short movie".equalsIgnoreCase(getIndustry)) {
                if(!movieName.equalsIgnoreCase(productList.get(i).getMovieName())) {
                    catergoryListAdapter.add(productList.get(i));
                }
            }
        } getRandomList();
    }

    // Builds the recommendation sample in three size bands. More than 40 matches take 40 random
    // draws, 21 to 39 matches take 30, and other pool sizes use every match. A draw that repeats
    // an earlier index adds nothing, so a sample can be smaller than the number of draws.
    private void getRandomList() {
        if (productList==null){
            productList = new ArrayList<>();
        }
        // randomList is created afresh on each call, so earlier suggestions are not kept.
        randomList = new ArrayList<>();
        if (catergoryListAdapter.size() > 40) {
            int[] rand = new int[40];
            int j =0;
            for (int i = 0; i < 40; i++) {
                int low = 1;
                int high = catergoryListAdapter.size() - 1;
                // A random index into the matches, between low and high inclusive.
                int randomNumber = (new Random().nextInt((high - low) + 1) + low);
                boolean isIn = false;
                rand[j] = randomNumber;
                j++;
                if (i > 0) {
                    // Compares only with the draws recorded so far. A repeat is dropped from the
                    // record by stepping j back.
                    for (int r = 0; r < j - 1; r++) {
                        if (rand[r] == randomNumber) {
                            isIn = true;
                            break;
                        }
                    }
                    if (isIn) {
                        j--;
                    } else {
                        // Draws are also checked against this movie's name before being added.
                        if (!catergoryListAdapter.get(randomNumber).getMovieName().equalsIgnoreCase(movieName)) {
                            randomList.add(catergoryListAdapter.get(randomNumber));
                        }
                    }
                }
            }
        }else if(catergoryListAdapter.size()>20 && catergoryListAdapter.size()<40){
            int[] rand = new int[30];
            int j =0;
            for (int i = 0; i < 30; i++) {
                int low = 1;
                int high = catergoryListAdapter.size() - 1;
                int randomNumber = (new Random().nextInt((high - low) + 1) + low);
                boolean isIn = false;
                rand[j] = randomNumber;
                j++;
                if (i > 0) {
                    for (int r = 0; r < j - 1; r++) {
                        if (rand[r] == randomNumber) {
                            isIn = true;
                            break;
                        }
                    }
                    if (isIn) {
                        j--;
                    } else {
                        if (!catergoryListAdapter.get(randomNumber).getMovieName().equalsIgnoreCase(movieName)) {
                            randomList.add(catergoryListAdapter.get(randomNumber));
                        }
                    }
                }
            }

        }else{
            // Small pools keep every match in order, still leaving out this movie.
            for (int i = 0;i<catergoryListAdapter.size();i++){
                if(!catergoryListAdapter.get(i).getMovieName().equalsIgnoreCase(movieName)) {
                    randomList.add(catergoryListAdapter.get(i));
                }
            }

        }


        try {
            SharedPreferences.Editor editor =
                    Objects.requireNonNull(getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE))
                            .edit();
            Gson gson = new Gson();
            String json = gson.toJson(randomList);
            // The sample is stored as JSON under "playerSuggestionList" for other screens, then
            // shown through MoreListAdapter with backFlag.
            editor.putString("playerSuggestionList",json).apply();
            MoreListAdapter adapter = new MoreListAdapter(DetailActivity.this,randomList,backFlag,true);
            recyclerView.setAdapter(adapter);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

                // Every completed recommendation build ends here: the loading bar is hidden, the
                // refresh fallback cancelled and the spinner stopped.
                loadBarLayout.setVisibility(View.GONE);
        if (loadDataTimer!=null) {
            loadDataTimer.cancel();
        }
                refreshLayout.setRefreshing(false);
    }

    //play video here...................................
    private void playVideo(String link) {
        // Opens the player that matches activity: "1" opens the general video player with series
        // extras, "2" the YouTube player, and anything else the drive player. An empty or null
        // activity opens nothing.
        try {
            if (activity != null && !activity.equalsIgnoreCase("")) {
                switch (activity) {
                    case "1": {
                        Intent intent = new Intent(DetailActivity.this, VideoPlayer.class);
                        intent.putExtra("url", link);
                        intent.putExtra("movieName", movieName);
                        intent.putExtra("imageHorizontalPoster", horizontalImage);
                        intent.putExtra("imageVericalPoster", verticalImage);
                        intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                        intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                        intent.putExtra("Catergory", catergory);
                        intent.putExtra("activity", activity);
                        intent.putExtra("rating", rating);
                        intent.putExtra("Industry", Industry);
                        // Only this player receives key, path, directLinkSecond and catergoryFlag.
                        intent.putExtra("catergoryFlag", 0);
                        intent.putExtra("htmlFile", htmlFile);
                        intent.putExtra("key", key);
                        intent.putExtra("path", path);
                        intent.putExtra("directLinkSecond", directLinkSecond);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                        break;
                    }
                    case "2": {
                        Intent intent = new Intent(DetailActivity.this, Youtube.class);
                        intent.putExtra("url", link);
                        intent.putExtra("movieName", movieName);
                        intent.putExtra("imageHorizontalPoster", horizontalImage);
                        intent.putExtra("imageVericalPoster", verticalImage);
                        intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                        intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                        intent.putExtra("Catergory", catergory);
                        intent.putExtra("activity", activity);
                        intent.putExtra("rating", rating);
                        intent.putExtra("Industry", Industry);
                        intent.putExtra("htmlFile", htmlFile);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                        break;
                    }
                    default: {
                        Intent intent = new Intent(DetailActivity.this, DrivePlayer.class);
                        intent.putExtra("url", link);
                        intent.putExtra("movieName", movieName);
                        intent.putExtra("imageHorizontalPoster", horizontalImage);
                        intent.putExtra("imageVericalPoster", verticalImage);
                        intent.putExtra("driveImageHorizontalPoster", driveHorizontalImage);
                        intent.putExtra("driveImageVerticalPoster", driveVerticalImage);
                        intent.putExtra("Catergory", catergory);
                        intent.putExtra("activity", activity);
                        intent.putExtra("rating", rating);
                        intent.putExtra("Industry", Industry);
                        intent.putExtra("htmlFile", htmlFile);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                        break;
                    }
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }



//for sending html url to user throw short dynamic link
private void sendInvitation(String dynamicLink) {
    // Closes the waiting dialog, then opens the share chooser. The subject is a fixed line and the
    // body repeats the movie name around the short link. The same body goes into both the
    // plain-text and the HTML-text extras.
    if (progressBar!=null) {
        if (progressBar.isShowing()) {
            progressBar.cancel();
        }
    }
    String text = "Watch Amazing Movies & WebSeries from Weather Space App" + " \n\n" + "Movie Name : " + movieName + "\n" + "Link : " +dynamicLink  + " \n\n" + "Use this Link to Watch -" + movieName ;
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch Amazing Movies & WebSeries from Weather Space App");
    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
    sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, text);
    startActivity(Intent.createChooser(sendIntent, "Share With"));

}
    // Builds a long dynamic link that carries the encoded htmlFile and the app package, asks
    // Firebase Dynamic Links to shorten it and shares the result. The listener is tied to this
    // activity, so the Tasks API removes it when the activity stops.
    private void ShortLink(String htmlFileLink){
        // Uri.encode keeps characters such as "&" and "?" in htmlFile from breaking the query
        // string.
        String link = "https://links.example/?link=" + Uri.encode(htmlFileLink) + "&apn=get.techsolutionweather.space&amv=1&efr=1";

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(link))
                .setDomainUriPrefix("links.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // Shortening runs on the network; only a successful task yields a link to
                        // share.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                                // KITKAT is API 19; below it shortLink stays null and nothing is
                                // shared.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                                    shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // The preview link is read and discarded.
                                    Objects.requireNonNull(task.getResult()).getPreviewLink();
                                }
                            // sendInvitation runs only with a link, and it closes the dialog
                            // itself.
                            if (shortLink != null) {
                                sendInvitation(shortLink.toString());
                            }
                        } else {
                            // Error
                            if (progressBar!=null) {
                                if (progressBar.isShowing()) {
                                    progressBar.cancel();
                                }
                            }
                            Toast.makeText(DetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

// Capitalises the first letter of each space-separated word and lowercases the rest, so "hELLO
// world" gives "Hello World". An empty first word, for example from "", returns "".
private String firstLetterCaps(String data) {
    String firstLetter;
    String remainingLetters;

    String[] words = data.split(" ");
    StringBuilder builder = new StringBuilder();
    if (words[0].length() > 0) {
        firstLetter = String.valueOf(Character.toUpperCase(words[0].charAt(0)));
        remainingLetters = words[0].subSequence(1, words[0].length()).toString().toLowerCase();
        builder.append(firstLetter).append(remainingLetters);

        // Later words are joined back with single spaces, in their original order.
        for (int i = 1; i < words.length; i++) {
            builder.append(" ");
            firstLetter = String.valueOf(Character.toUpperCase(words[i].charAt(0)));
            remainingLetters = words[i].subSequence(1, words[i].length()).toString().toLowerCase();
            builder.append(firstLetter).append(remainingLetters);
        }
    }
    return builder.toString();
}

    //save video to Firebase database................
    private void saveVideotoDatabase() {
        // Adds this movie to the user's playlist in Firebase, at the "recent" base URL under
        // "weatherspacePlaylist/" and the "myRefer" ID, which has a fixed default. It reads the
        // playlist once to find the next numeric key and removes its listener. It then writes a
        // map of the movie's fields with the newer Firebase Database client.
        saveGrey.setClickable(true);
        saveBlue.setClickable(true);
        SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        String refer = prefs.getString("myRefer", "PRI98036");
        boolean flag = true;
        String recent = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
            recent = sharedPreferences.getString("recent","false");
            // A missing or "false" base URL means nothing is saved.
            if (recent == null||recent.equalsIgnoreCase("false")){
                flag = true;
            }else {
                flag = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(recent!=null){
            if(flag){

            }else if(!recent.equalsIgnoreCase("false")) {
                // One node per user: the playlist lives under the "myRefer" ID.
                String URL_FOR_PLAYLIST = recent +"weatherspacePlaylist/"+ refer;
                Firebase reff = new Firebase(URL_FOR_PLAYLIST);
                final String finalRecent = recent;
                refListener = reff.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        String lastChild="0";
                        // The cap is more than 50 children. Integer-like keys come back in numeric
                        // order, so with keys "1" to "51", product[0] is "1" and the new entry
                        // gets "52".
                        if (dataSnapshot.getChildrenCount() > 50) {
                            // playlist is full: drop the oldest entry and append after the last key
                            String[] product = new String[(int) dataSnapshot.getChildrenCount()];
                            int j = 0;
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                String tName = snapshot.getKey();
                                product[j] = tName;
                                j++;
                                lastChild = tName;
                                try {
                                    // Each numeric key is turned into key + 1, so after the loop
                                    // lastChild holds one more than the last key.
                                    lastChild = Integer.toString(Integer.parseInt(tName)+1);
                                }catch (NumberFormatException e){e.printStackTrace();}
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put("catergory", catergory);
                            map.put("activity", activity);
                            map.put("htmlFile", htmlFile);
                            map.put("ImageUrlHorizontal", horizontalImage);
                            map.put("ImageUrlVerical", verticalImage);
                            map.put("driveImageUrlHorizontal", driveHorizontalImage);
                            map.put("driveImageUrlVertical", driveVerticalImage);
                            map.put("movieName", movieName);
                            map.put("rating", rating);
                            map.put("videoUrl", videoUrl);
                            map.put("videoUrlSecond", videoUrlSecond);
                            map.put("Industry", Industry);
                            map.put("latest", "");
                            map.put("latestCatergory", "");
                            map.put("key", "");
                            map.put("path", "");


                            StringBuilder builder = new StringBuilder(finalRecent);
                            // The newer client takes the base URL without its last character,
                            // which the read path uses as the separator before the node name.
                            builder.deleteCharAt(finalRecent.length()-1);
                            DatabaseReference databaseData = FirebaseDatabase.getInstance(builder.toString()).getReference();
                            // The oldest entry is removed before the new one is written.
                            databaseData.child("weatherspacePlaylist").child(refer).child(product[0]).removeValue();
                            databaseData.child("weatherspacePlaylist").child(refer).child(String.valueOf(lastChild))
                                    .setValue(map)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // Both icons stay clickable whether the write succeeds
                                            // or fails.
                                            saveGrey.setClickable(true);
                                            saveBlue.setClickable(true);
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            saveGrey.setClickable(true);
                                            saveBlue.setClickable(true);
                                        }
                                    });
                        }else {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                lastChild = snapshot.getKey();
                            }
                            // Below the cap, the new key is one more than the last key. An empty
                            // playlist keeps "0", so the first entry goes at "1".
                            try {
                                lastChild = Integer.toString(Integer.parseInt(lastChild)+1);
                            }catch (NumberFormatException e){e.printStackTrace();}

                            Map<String, Object> map = new HashMap<>();
                            map.put("catergory", catergory);
                            map.put("activity", activity);
                            map.put("htmlFile", htmlFile);
                            map.put("ImageUrlHorizontal", horizontalImage);
                            map.put("ImageUrlVerical", verticalImage);
                            map.put("driveImageUrlHorizontal", driveHorizontalImage);
                            map.put("driveImageUrlVertical", driveVerticalImage);
                            map.put("movieName", movieName);
                            map.put("rating", rating);
                            map.put("videoUrl", videoUrl);
                            map.put("videoUrlSecond", videoUrlSecond);
                            map.put("Industry", Industry);
                            map.put("latest", "");
                            map.put("latestCatergory", "");
                            map.put("key", "");
                            map.put("path", "");



                            StringBuilder builder = new StringBuilder(finalRecent);
                            builder.deleteCharAt(finalRecent.length()-1);
                            DatabaseReference databaseData = FirebaseDatabase.getInstance(builder.toString()).getReference();

                            if (refer!=null) {
                                databaseData.child("weatherspacePlaylist").child(refer).child(String.valueOf(lastChild))
                                        .setValue(map)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                saveGrey.setClickable(true);
                                                saveBlue.setClickable(true);
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {
                                                saveGrey.setClickable(true);
                                                saveBlue.setClickable(true);
                                            }
                                        });

                            }
                        }
                        // Removing the listener after the first snapshot stops the write from
                        // retriggering this handler and appending again.
                        reff.removeEventListener(refListener);
                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }

    }

    //delete video to  Firebase database.......................
    private void deleteVideoToDatabase(String htmlfilelink) {
        // Removes the first playlist entry whose htmlFile equals this movie's htmlFile field. It
        // uses a one-shot read of the same node as saveVideotoDatabase. Entries with an empty
        // htmlFile are skipped, and the comparison is case-sensitive.
        SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        String refer = prefs.getString("myRefer", "PRI98036");
        boolean flag = true;
        String recent = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
            recent = sharedPreferences.getString("recent","false");
            if (recent == null||recent.equalsIgnoreCase("false")){
                flag = true;
            }else {
                flag = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(recent!=null) {
            if(flag){

            }else if (!recent.equalsIgnoreCase("false")) {
                // The same node that saveVideotoDatabase writes to.
                String URL_FOR_PLAYLIST = recent +"weatherspacePlaylist/"+ refer;
                Firebase reff = new Firebase(URL_FOR_PLAYLIST);
                final String finalRecent = recent;
                refDeleteListener = reff.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            String key = null;
                            try {
                                if (!Objects.requireNonNull(snapshot.child("htmlFile").getValue()).toString().equalsIgnoreCase("")) {
                                    if (Objects.requireNonNull(snapshot.child("htmlFile").getValue()).toString().equals(htmlFile)) {
                                        key = snapshot.getKey();
                                        StringBuilder builder = new StringBuilder(finalRecent);
                                        builder.deleteCharAt(finalRecent.length()-1);
                                        // The newer client takes the base URL without its last
                                        // character, as in saveVideotoDatabase.
                                        FirebaseDatabase.getInstance(builder.toString())
                                                .getReference()
                                                .child("weatherspacePlaylist")
                                                .child(Objects.requireNonNull(refer))
                                                .child(key).removeValue()
                                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                    @Override
                                                    public void onSuccess(Void aVoid) {
                                                        saveGrey.setClickable(true);
                                                        saveBlue.setClickable(true);
                                                    }
                                                })
                                                .addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        saveGrey.setClickable(true);
                                                        saveBlue.setClickable(true);
                                                        Toast.makeText(DetailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                        // Only the first match is removed; duplicates of the same
                                        // movie stay.
                                        break;
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }

                        if (dataSnapshot.exists()) {

                        }
                        // One-shot: the listener is detached after the first snapshot.
                        reff.removeEventListener(refDeleteListener);
                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    //for checking already available on playlist or not

    private void checkVideoSaveAlreadyORNot() {
        // Listens on the user's playlist and turns the save icon blue when any entry's htmlFile
        // equals this movie's. The listener stays registered.
        SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        String refer = prefs.getString("myRefer", "PRI98036");
        boolean flag = true;
        String recent = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
            recent = sharedPreferences.getString("recent","false");
            if (recent == null||recent.equalsIgnoreCase("false")){
                flag = true;
            }else {
                flag = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if(recent!=null) {
            if(flag){

            }else if (!recent.equalsIgnoreCase("false")) {
                String URL_FOR_PLAYLIST = recent +"weatherspacePlaylist/"+ refer;
                Firebase reff = new Firebase(URL_FOR_PLAYLIST);
                refListener = reff.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            try {
                                if (!Objects.requireNonNull(snapshot.child("htmlFile").getValue()).toString().equalsIgnoreCase("")) {
                                    if (Objects.requireNonNull(snapshot.child("htmlFile").getValue()).toString().equals(htmlFile)) {
                                        saveBlue.setVisibility(View.VISIBLE);
                                        saveGrey.setVisibility(View.GONE);
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
        }
    }
    // Reads every movie once from the "allMovie" node under the "all" base URL. It caches the list
    // as "AllListMovieData" and the names as "searchNameList", and clears the static first-load
    // flag. choice true then builds the parts list; false builds recommendations.
    private void getDataFromFirebaseBase(boolean choice){
        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        String all = "false";
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
            all = sharedPreferences.getString("all","false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

            // A missing or "false" base URL means no fetch. The refresh spinner is then left to
            // the 10-second fallback.
            if (all != null && !all.equalsIgnoreCase("false")) {
                String firebaseData = all + "allMovie";
                Firebase refer = new Firebase(firebaseData);
                refer.keepSynced(true);
                refer.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // The listener is removed at once, so later changes to the node do not run
                        // this again.
                        refer.removeEventListener(this);
                        // The name array is sized to the child count and indexed by child
                        // position. A child missing movieName leaves a null slot, and one missing
                        // any later field keeps its name but is left out of the list.
                        String[] movieNameArrayTemp = new String[(int)dataSnapshot.getChildrenCount()];
                        int j=0;
                        List<JustAddedMessages> movieList = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            try {
                                movieNameArrayTemp[j] = Objects.requireNonNull(snapshot.child("movieName").getValue()).toString();
                                movieList.add(new JustAddedMessages(Objects.requireNonNull(snapshot.child("activity").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("ImageUrlHorizontal").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("ImageUrlVertical").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("videoUrl").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("videoUrlSecond").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("downloadUrlOne").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("downloadUrlSecond").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("directOne").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("directSecond").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("movieName").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("imbd").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("catergory").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("rating").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("htmlFile").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("Industry").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("latest").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("latestCatergory").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("keyName").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("pathName").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("driveImageUrlHorizontal").getValue()).toString(),
                                        Objects.requireNonNull(snapshot.child("driveImageUrlVertical").getValue()).toString()
                                ));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            j++;
                        }

                        try {
                            SharedPreferences.Editor editor =
                                    getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            String jsonList = gson.toJson(movieList);
                            // The names are stored separately as a JSON string array, for name
                            // search elsewhere.
                            String arrayList = gson.toJson(movieNameArrayTemp);
                            editor.putString("AllListMovieData", jsonList);
                            editor.putString("searchNameList", arrayList);
                            editor.apply();
                            // The flag is shared with WebDetailActivity. Once it is false,
                            // refreshes and parts lookups read the cache instead of fetching.
                            WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                            if (loadDataTimer!=null) {
                                loadDataTimer.cancel();
                            }
                            // Stops the pull-to-refresh spinner once data has arrived.
                            if (refreshLayout!=null) {
                                refreshLayout.setRefreshing(false);
                            }
                            if (choice){
                                getVideoPartsForFirebaseOffline();
                            }else {
                                recommendedList();
                            }
                        }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e){
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            }
    }


//get all data from database
private void getAllDataFromDatabase() {
    // The backend counterpart of getDataFromFirebaseBase. It fetches allData.php, caches the list
    // and the names under the same keys, clears the static flag and always builds recommendations.
    String path;
    SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
    path = sharedPreferences.getString("urlPath","false");

    try {
        class ServerRequest extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... strings) {
                String result = null;
                String web_url;
                String whichMethod = strings[0];
                if (path != null && whichMethod.equals("getAllMovieData") && (!path.equalsIgnoreCase("false"))) {
                    // Plain concatenation, so "urlPath" must end with a path separator.
                    web_url = path + "PhpFile" + "/allData.php";
                    HttpURLConnection httpURLConnection = null;
                    try {
                        URL url = new URL(web_url);
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setDoOutput(true);
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                        String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                        bufferedWriter.write(data);
                        bufferedWriter.flush();
                        bufferedWriter.close();
                        outputStream.close();
                        InputStream inputStream = httpURLConnection.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        result = stringBuilder.toString();
                        bufferedReader.close();
                        inputStream.close();
                        httpURLConnection.disconnect();
                        return result;
                    } catch (IOException | NullPointerException | IllegalArgumentException e) {
                        e.printStackTrace();
                    } finally {
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }
                    return result;
                } else {
                    return result;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                String activity, horizontalImage, verticalImage, videoUrl, videoUrlSecond,
                        imbdRating, catergory, latest,latestCatergory,
                        rating, Industry, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
                        movieNameFree,htmlFile,id,key,path,driveHorizontalImage,driveVerticalImage;
                JSONObject jobject;
                JSONArray jArray;
                if (result != null) {
                    //getting all movie list
                    try {
                        jobject = new JSONObject(result);
                        jArray = jobject.getJSONArray("movieList");
                        // A row missing any key throws JSONException to the outer catch, so
                        // nothing is cached and no recommendations are built.
                        String[] movieNameArrayTemp = new String[jArray.length()];
                        int j = 0;
                        List<JustAddedMessages> movieList = new ArrayList<>();
                        try {
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object = jArray.getJSONObject(i);
                                try {
                                    movieNameArrayTemp[j] = (object.getString("movieName"));
                                    id = (object.getString("id"));
                                    activity = (object.getString("activity"));
                                    horizontalImage = (object.getString("ImageUrlHorizontal"));
                                    verticalImage = (object.getString("ImageUrlVertical"));
                                    videoUrl = (object.getString("videoUrl"));
                                    videoUrlSecond = (object.getString("videoUrlSecond"));
                                    downloadUrlFirst = (object.getString("downloadUrlOne"));
                                    downloadUrlSecond = (object.getString("downloadUrlSecond"));
                                    directLinkFirst = (object.getString("directOne"));
                                    directLinkSecond = (object.getString("directSecond"));
                                    movieNameFree = (object.getString("movieName"));
                                    imbdRating = (object.getString("imbd"));
                                    catergory = (object.getString("catergory"));
                                    rating = (object.getString("rating"));
                                    htmlFile = (object.getString("htmlFile"));
                                    Industry = (object.getString("Industry"));
                                    latest = (object.getString("latest"));
                                    latestCatergory = (object.getString("latestCatergory"));
                                    key = (object.getString("keyName"));
                                    path = (object.getString("pathName"));
                                    driveHorizontalImage = (object.getString("driveImageUrlHorizontal"));
                                    driveVerticalImage = (object.getString("driveImageUrlVertical"));

                                    // This constructor takes the row's id as an extra first
                                    // argument.
                                    movieList.add(new JustAddedMessages(id,activity, horizontalImage,
                                            verticalImage, videoUrl, videoUrlSecond,
                                            downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond,
                                            movieNameFree, imbdRating, catergory,
                                            rating, htmlFile,
                                            Industry, latest,
                                            latestCatergory,key,path,driveHorizontalImage,
                                            driveVerticalImage));
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                                j++;
                            }

                            try {
                                SharedPreferences.Editor editor =
                                        getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                                Gson gson = new Gson();
                                String jsonList = gson.toJson(movieList);
                                String arrayList = gson.toJson(movieNameArrayTemp);
                                editor.putString("AllListMovieData", jsonList);
                                editor.putString("searchNameList", arrayList);
                                editor.apply();
                                // From here on the cache is used instead of fetching, as on the
                                // Firebase path.
                                WebDetailActivity.MovieDataOnlineLoadFirstTime = false;
                                if (loadDataTimer!=null) {
                                    loadDataTimer.cancel();
                                }
                                refreshLayout.setRefreshing(false);
                                recommendedList();
                            }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e){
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
        ServerRequest request=new ServerRequest();
        request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");
    }catch (NullPointerException e){
        e.printStackTrace();
    }


}

    // Converts a fixed 500 dp to pixels with the system display density, truncated toward zero.
    // Density 2.0 gives 1000 px and density 2.75 gives 1375 px.
    private int dpToPx() {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) ((500 * displayMetrics.density));
    }

    // Converts pixels to dp, truncated: 300 px at density 2.0 gives 150.
    private int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    // Shows a one-time spotlight on the download icon while "movieDownloadTarget" is true, which
    // is the default. Tapping the target stores false, so the spotlight never shows again.
    // cancelable(false) means a tap outside the circle does not dismiss it.
    private void firstTimeShowTapTarget(){
        final SharedPreferences sharedPref = getSharedPreferences("WeatherSpaceAllValues",Context.MODE_PRIVATE);
        boolean loadPoint = sharedPref.getBoolean("movieDownloadTarget",true);
        if (loadPoint) {
            TapTargetView.showFor(this,
                    TapTarget.forView(findViewById(R.id.downloadIcon), "Download", "One Click to Download Any Movies & WebSeries")
                            .outerCircleColor(R.color.colorPrimaryDark)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white_light)   // Specify a color for the target circle
                            .titleTextSize(25)                  // Specify the size of the title text
                            .titleTextColor(R.color.white_light)      // Specify the color of the title text
                            .descriptionTextSize(18)            // Specify the size of the description text
                            .descriptionTextColor(R.color.light_gray)  // Specify the color of the description text
                            .textColor(R.color.white_light)            // Specify a color for both the title and description text
                            .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                            .dimColor(R.color.colorPrimaryDark)            // Dim behind the view with the given color
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                            .targetRadius(60),                  // Specify the target radius
                    new TapTargetView.Listener() {
                        boolean doubleTapFlag = true;
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            // The default handler dismisses the spotlight; the flag is then
                            // stored.
                            super.onTargetClick(view);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean("movieDownloadTarget",false);
                            editor.apply();
                        }
                    });
        }

    }
}
