/*
 * Shows a randomly chosen banner ad, switches between a loading screen and the main screen, runs a
 * flexible in-app update, asks for an app rating and caches chat messages. All of this shares one
 * preferences file, "WeatherSpaceAllValues", where cached lists and flags such as "showRatingBox",
 * "firstMessageSendOrNot" and "MyObject" are kept between runs. Remote data comes either from
 * Firebase nodes under a base URL stored as "mixData" or from SplashActivity.mixList. The update
 * path must start in updateAppThroughtPlayStoreApi, because the download prompt and its restart
 * action use the manager created there.
 */
package get.techsolutionweather.space;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.tabs.TabLayout;
import get.techsolutionweather.space.Adapter.sliderRecylerAdapter;
import get.techsolutionweather.space.Movies.Download.DownloadManagerOwn;
import get.techsolutionweather.space.Movies.Recent.RecentActivity;
import get.techsolutionweather.space.Movies.Search.SearchActivity;
import java.util.Arrays;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.FirebaseException;
import com.firebase.client.ValueEventListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.NavigiationDrawer.ChatMessages;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import get.techsolutionweather.space.Lib.DownloadSongService;
import android.content.BroadcastReceiver;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.iid.FirebaseInstanceId;
import get.techsolutionweather.space.Lib.MyTouchListener;
import get.techsolutionweather.space.NavigiationDrawer.ShareAdapter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import android.os.AsyncTask;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import get.techsolutionweather.space.Movies.Movie.Home.MovieFragment;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedActivity;
import get.techsolutionweather.space.Movies.Movie.ShortMovies.ShortMoviesActivity;
import get.techsolutionweather.space.Movies.WebSeries.WebSeriesActivity;

public class PlayerActivity extends AppCompatActivity  implements InstallStateUpdatedListener {


    /**
     * Stays null until updateAppThroughtPlayStoreApi runs, and the snackbar's RESTART action
     * dereferences it.
     */
    private AppUpdateManager appUpdateManager;

    private ImageView adImageView;
    private List<JustAddedMessages> list;
    /**
     * Firebase reference to this user's chat node, assigned in getAllChatMessage.
     */
    private Firebase ref;





    /**
     * Decodes the cached banner list and picks one entry at random. It loads that entry's image
     * into adImageView and makes a tap open the entry's ad link. When nothing usable is cached, it
     * falls back to adsLayout().
     */
    private void adShowinLayout() {


        // Starting from an empty list means a missing key or a failed parse ends in the
        // adsLayout() branch instead of throwing later.
        List<JustAddedMessages> list = new ArrayList<>();


        try {

            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            Gson gson = new Gson();

            String json = sharedPreferences.getString("bannerAdLayoutList", null);
            // The anonymous TypeToken subclass keeps the generic type List<JustAddedMessages>,
            // which Gson needs to build typed elements rather than maps.
            Type type = new TypeToken<List<JustAddedMessages>>() {

            }.getType();
            if (json != null) {
                list = gson.fromJson(json, type);
            }

        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Gson.fromJson can return null, for example when the stored text is the JSON literal
        // null, so the value is normalised to an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }


        if (list.size() > 0) {
            // The index is uniform in [0, size): with three cached entries, each of 0, 1 and 2 is
            // equally likely. The entry is final so the click listener below can capture it.
            final JustAddedMessages newlist = list.get(new Random().nextInt(list.size()));

            // The test is a substring match, so "x.gif?v=1" also counts as a GIF and is loaded
            // with asGif so it animates. In both branches the placeholder drawable shows until the
            // load finishes.
            if (newlist.getImageUrl().contains(".gif")) {
                try {
                    Glide.with(this).asGif()
                            .load(newlist.getImageUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    Glide.with(this)
                            .load(newlist.getImageUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .into(adImageView);
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }

            }


            adImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = newlist.getAdverstimentUrl();
                    // Store links use a plain ACTION_VIEW intent, so the system chooses whichever
                    // app handles them.
                    if (url.contains("play.google.com")) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Try the UC browser first, then fall back to Chrome
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The intent is started from a click handler with a new-task flag and
                        // pinned to one browser package at a time.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.UCMobile.intl");


                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // The same intent is reused with only the package changed. If neither
                            // package is installed, nothing opens and the exception is only
                            // printed.
                            intent.setPackage("com.android.chrome");
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ignored) {
                                ignored.printStackTrace();
                            }
                        }

                    }

                }
            });
        } else {
            adsLayout();
        }


    }






    public static ImageView backButton;
    public static RelativeLayout searchButton, downloadListButton, silderLinear;
    public static LinearLayout loadingLayout;
    public ViewPager viewPager;

    /**
     * Sets up the home screen: the four tabs, the top buttons, the drawer with its items and
     * poster, then starts the loads and checks that a start runs. The first start registers the
     * install (getReferNumber); later starts read the settings that drive the dialogs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        backButton = findViewById(R.id.backButton);
        searchButton = findViewById(R.id.searchButton);
        downloadListButton = findViewById(R.id.downloadListButton);
        silderLinear = findViewById(R.id.silderLinear);
        loadingLayout = findViewById(R.id.loadingLayout);
        adImageView = findViewById(R.id.adImageView);
        poster = findViewById(R.id.poster);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 4));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        final DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
        silderLinear.setOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        searchButton.setOnClickListener(view -> startActivity(new Intent(this, SearchActivity.class)));
        downloadListButton.setOnClickListener(view -> startActivity(new Intent(this, DownloadManagerOwn.class)));
        backButton.setOnClickListener(view -> startActivity(new Intent(this, RecentActivity.class)));

        // The drawer adapter numbers its items in this order; "New Information" is item 5 only
        // while the settings show it.
        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Feedback", "Invite Friends", "Privacy Policy", "Downloads", "Telegram"));
        List<Integer> icons = new ArrayList<>(Arrays.asList(android.R.drawable.ic_dialog_email, android.R.drawable.ic_menu_share,
                android.R.drawable.ic_menu_info_details, android.R.drawable.stat_sys_download, android.R.drawable.ic_menu_send));
        if ("true".equalsIgnoreCase(preferences.getString("newInfoShowIconOrNot", ""))) {
            names.add("New Information");
            icons.add(android.R.drawable.ic_menu_agenda);
        }
        names.add("Check Update");
        icons.add(android.R.drawable.ic_popup_sync);
        int[] images = new int[icons.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = icons.get(i);
        }
        RecyclerView drawerList = findViewById(R.id.drawerList);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(new sliderRecylerAdapter(names, images, this));

        FirstTimeLoaderLayout();
        adShowinLayout();
        if (preferences.getBoolean("activityFetchData", true)) {
            getReferNumber();
        } else {
            GetWebSeriesPath();
            getAllChatMessage();
        }
        if ("false".equalsIgnoreCase(preferences.getString("databaseUseOrNot", "false"))) {
            getBannerUrl();
        } else {
            getBannerUrlFromOwnDatabase();
        }
        appPermissionDialogBox();
    }


    /**
     * Being static, this flag lasts across activity instances for the life of the process.
     */
    private static boolean firstTimeLoadingLayout = true;

    /**
     * The static views and viewPager must already be assigned before this runs. While
     * "firstTimeLoadDataComplete" is true (its default), the main UI is hidden behind the
     * loading layout and the list is fetched. Otherwise the main UI is shown.
     */
    private void FirstTimeLoaderLayout() {



        // Hiding the loader first gives a known state before either branch sets visibility.
        loadingLayout.setVisibility(View.GONE);
        SharedPreferences preferences = Objects.requireNonNull(this.getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE));
        boolean firstTime = preferences.getBoolean("firstTimeLoadDataComplete", true);





        if (firstTime) {

            silderLinear.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            downloadListButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);



            // The default "false" selects LatestList(). Any other value, such as "true", selects
            // LatestListFromOwnDatabse(), because the comparison ignores case.
            String databaseUseOrNot = preferences.getString("databaseUseOrNot", "false");


            if (databaseUseOrNot!=null) {
                if (databaseUseOrNot.equalsIgnoreCase("false")) {
                    LatestList();
                } else {
                    LatestListFromOwnDatabse();
                }
            }



        } else {
            // Both branches set the same visibility. The only difference is that the first one
            // clears the static flag.
            if (firstTimeLoadingLayout) {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                firstTimeLoadingLayout = false;
            } else {
                silderLinear.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                downloadListButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

            }

        }





    }








    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 is the request code passed to startUpdateFlowForResult. Any result other than
        // RESULT_OK, such as a declined prompt, re-runs the update check, so the prompt returns
        // while an update is still available.
        if (requestCode == 100) {
            if (resultCode != RESULT_OK) {
               updateAppThroughtPlayStoreApi();

            }
           else {
                Toast.makeText(this, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // DOWNLOADED means the flexible update has finished downloading in the background and
        // waits for the user to install it.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {

            popupSnackbarForCompleteUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    private void popupSnackbarForCompleteUpdate() {

        // The layout must contain overview_coordinator_layout. LENGTH_INDEFINITE keeps the bar up
        // until its action is used or it is dismissed.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.overview_coordinator_layout),
                        "Weather Space Update is Completed.",
                        Snackbar.LENGTH_INDEFINITE);

        // completeUpdate installs the downloaded update and restarts the app.
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());

        snackbar.setActionTextColor(getResources().getColor(R.color.white_light));
        snackbar.show();
    }



    private void updateAppThroughtPlayStoreApi() {



        // A new manager is created on every call and replaces the previous one in the field.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }
        appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager.registerListener(this);

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Only flexible updates are requested. If no update is available, or the flexible type
            // is not allowed, nothing happens.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
            {

                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            PlayerActivity.this,
                            100);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Reads the "weatherspaceshowRatingBox" node under the "mixData" base URL. The dialog shows
     * only when the node's "value" is "true" and the local flag still allows it. When the remote
     * value is anything else, the local flag is reset to true, so a later "true" shows the dialog
     * again even after a user declined.
     */
    private void showRatingBox() {
        String url = "false";
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
             url = sharedPreferences.getString("mixData", "false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if (url!=null) {
            if (!url.equalsIgnoreCase("false")) {

                // The node path is the stored base string followed directly by the node name; no
                // separator is added.
                Firebase firebaseString = new Firebase(url+"weatherspaceshowRatingBox");
                firebaseString.keepSynced(true);

                // addValueEventListener fires once with the current data and again on every later
                // change, so the check repeats while the listener stays attached.
                firebaseString.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        boolean showBox = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getBoolean("showRatingBox", true);

                        if (snapshot.child("value").getValue().toString().equals("true")) {
                            if (showBox) {
                                showRatingDialog();
                            }

                        } else {
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            editor.putBoolean("showRatingBox", true);
                            editor.apply();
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
     * Makes the same decision as showRatingBox, but reads the remote value from
     * SplashActivity.mixList once instead of listening to Firebase.
     */
    private void mysqlShowRatingBox() {


        boolean showBox = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE)
                .getBoolean("showRatingBox", true);

        String value = SplashActivity.mixList.getShowRatingBoxValue();
        if (value.equals("true")) {
            if (showBox) {
                showRatingDialog();
            }

        }
        else {
            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
            editor.putBoolean("showRatingBox", true);
            editor.apply();
        }
    }

    /**
     * The dialog cannot be dismissed by an outside touch. The key listener cancels it on back-key
     * down without touching "showRatingBox", so it can appear again later, while both buttons set
     * the flag to false.
     */
    private void showRatingDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.cancel();
                    return true;
                } else {
                    return false; //Pass on to other listeners.
                }
            } else {
                return false;
            }
        });

        builder.setMessage("If you enjoy playing the app, would you mind taking a moment to rate it? Thank you for your support!")
                .setCancelable(false).setPositiveButton("RATE IT NOW",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                        editor.putBoolean("showRatingBox", false);
                        editor.apply();
                        try {
                            // The market scheme opens the store app. If no app handles it, the
                            // catch opens the same listing through a web URL.
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        }


                    }

                }).setNegativeButton("NO THANKS",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                        try {
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            editor.putBoolean("showRatingBox", false);
                            editor.apply();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    }
                });
        AlertDialog alert113 = builder.create();
        alert113.setTitle("Rate this App");

        alert113.show();

    }

    /**
     * Listens to this user's chat node, keyed by "myRefer" under the "mixData" base URL, and turns
     * each child into a ChatMessages. The whole list is cached as JSON under "MyObject", and
     * "firstMessageSendOrNot" records whether any message exists.
     */
    private void getAllChatMessage() {

        SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);

        String referId = sharedPreferences.getString("myRefer", "PRI98036");
        String url = "false";

        try {
            url = sharedPreferences.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        if (url!=null) {
            if (!url.equalsIgnoreCase("false")) {

                String urlChat = url + "weatherspaceChatMessage/" + referId;


                try {
                    ref = new Firebase(urlChat);
                } catch (FirebaseException e) {
                    e.printStackTrace();
                }

                ref.keepSynced(true);

                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        List<ChatMessages> list = new ArrayList<>();

                        // Every change rebuilds the list from scratch using all current children
                        // of the node.
                        for (DataSnapshot postSnapShot : dataSnapshot.getChildren()) {

                            try {

                                // Each of the five fields goes through getValue().toString(), so a
                                // child missing any field throws NullPointerException. That child
                                // is skipped, and the others are kept.
                                ChatMessages chatMessages = new ChatMessages(postSnapShot.child("message").getValue().toString(),
                                        postSnapShot.child("time").getValue().toString(),
                                        postSnapShot.child("date").getValue().toString(),
                                        postSnapShot.child("whoSend").getValue().toString(),
                                        postSnapShot.child("seen").getValue().toString());

                                list.add(chatMessages);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }


                        }

                        // The list is also empty when every child was malformed, so the flag is
                        // cleared in that case too.
                        if (list.size() == 0) {
                            try {
                                SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                                editor.putBoolean("firstMessageSendOrNot", false);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }

                        } else {


                            try {


                                SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                                Gson gson = new Gson();

                                String json = gson.toJson(list);

                                // Each update overwrites the whole cached list rather than
                                // appending to it.
                                editor.putString("MyObject", json);
                                editor.putBoolean("firstMessageSendOrNot", true);

                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError e) {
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


    /*
     * Shows a horizontal slider poster in an ImageView and turns it into a shortcut to a detail screen
     * for the first entry of a list of JustAddedMessages. getNavigationSliderPosterURL first reads the
     * list cached as Gson JSON under "sliderNavigationList" in the "WeatherSpaceAllValues"
     * preferences, and if it is non-empty it binds the image and a click handler at once. Then, when
     * the "movie" preference holds a base location, it attaches a Firebase listener that rebuilds the
     * list, writes it back to the same cache key and binds the poster and handler again. Each image
     * load tries Glide with the drive URL and falls back to Picasso with the plain horizontal URL. The
     * poster field must be assigned before the method runs, because the click listener is set outside
     * any try block.
     */
    /**
     * Target view for both Glide and Picasso and owner of the click listener; every bind replaces
     * the previous listener, so a click always opens the entry bound most recently.
     */
    private ImageView poster;


    // Loads the slider poster from the cached list first, then keeps it updated from Firebase.
    private void getNavigationSliderPosterURL() {


        // Starts empty so that a missing cache or a failed parse leaves size zero, and then the
        // cached path binds nothing and only the Firebase path can set the poster.
        List<JustAddedMessages> sliderList = new ArrayList<>();
        try{
            // This is the same file and key that the Firebase callback writes, so the cache holds
            // the last list received from the server.
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("sliderNavigationList", null);
            // The anonymous TypeToken subclass captures the full generic type
            // List<JustAddedMessages>, so Gson builds typed elements instead of generic maps.
            Type type = new TypeToken<List<JustAddedMessages>>(){}.getType();

            // getString returns null when the key was never written, for example on the first run
            // before any Firebase data arrives, so parsing is skipped.
            if (json != null){
                try {
                    // Gson returns null for an empty string or a literal "null", which is why the
                    // list is checked for null below; malformed JSON throws JsonSyntaxException,
                    // is caught, and leaves the empty list in place.
                    sliderList = gson.fromJson(json, type);
                }
                catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                    e.printStackTrace();
                }
            }


        }catch (NullPointerException | IncompatibleClassChangeError e3){e3.printStackTrace();}

        // Turns a null result from Gson into an empty list so the size check cannot throw.
        if (sliderList==null){sliderList = new ArrayList<>();}
        // Only element 0 is ever shown or opened; any further entries in the list are ignored.
        if ((sliderList.size()>0)){
            // Declared final so the anonymous Glide and click listeners can capture it.
            final JustAddedMessages  singleList=sliderList.get(0);
            //setting slider poster image
            if(singleList.getImageUrlHorizontal()!=null){
                // The null check above guards the plain horizontal URL, which is the one the
                // Picasso fallback loads; Glide first tries the drive URL with the banner drawable
                // as placeholder.
                try {
                    Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                // Returning true tells Glide the failure is handled, so Glide does
                                // not put its own error drawable on the view; Picasso then loads
                                // the plain horizontal URL into the same poster, resized to 400 by
                                // 400, using the banner drawable as placeholder and error image.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    try {
                                        Picasso.get()
                                                .load(singleList.getImageUrlHorizontal())
                                                .error(R.drawable.banner_hoirzontal_image) //this is optional the image to display if error occurs
                                                .resize(400, 400)
                                                .placeholder(R.drawable.banner_hoirzontal_image) //temporary
                                                .into(poster);
                                    }
                                    catch (IllegalArgumentException | NullPointerException e2){e2.printStackTrace();}

                                    return true;
                                }

                                // Returning false lets Glide set the loaded drawable on poster in
                                // the normal way.
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(poster);

                }
                catch (IllegalArgumentException | NullPointerException e){e.printStackTrace();}

            }
            //slider poser clicked
            final String finalIndustry=singleList.getIndustry();
            // The entry's fields are copied into final locals when the handler is bound, so a
            // click uses these values even after the cache changes, until the next bind replaces
            // the listener.
            final String finalHorizontalImage=singleList.getImageUrlHorizontal();
            final String finalDriveHorizontalImage=singleList.getDriveImageUrlHorizontal();
            final String finalKey=singleList.getKey();
            final String finalPath=singleList.getPath();
            final String finalMovieUrl=singleList.getVideoUrl();
            final String finalMovieUrlSecond=singleList.getVideoUrlSecond();
            final String finaldownloadUrlFirst=singleList.getDownloadUrlFirst();
            final String finaldownloadUrlSecond=singleList.getDownloadUrlSecond();
            final String finalDirectUrlFirst=singleList.getDirectLinkFirst();
            final String finalDirectUrlSecond=singleList.getDirectLinkSecond();
            final String finalActivity=singleList.getActivity();
            final String finalMovieName=singleList.getMovieName();
            final String finalImbd=singleList.getImbd();
            final String finalVerticalImage=singleList.getImageUrlVertical();
            final String finalDriveVerticalImage=singleList.getDriveImageUrlVertical();
            final String finalCatergory=singleList.getCatergory();
            final String finalHtmlFile=singleList.getHtmlFile();
            final String finalRating=singleList.getRating();
            final String finalEpisode=singleList.getLatest();
            final String finalLatestCatergory=singleList.getLatestCatergory();
            // Replaces any listener set before; the Firebase path later replaces this one again.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        // When industry is null, a click does nothing.
                        if(finalIndustry!=null){
                            // The match ignores case, so "WEBSERIES" also opens the web-series
                            // screen; any other value, including an empty string, goes to
                            // DetailActivity.
                            if(finalIndustry.equalsIgnoreCase("webSeries")){
                                Intent intent=new Intent(PlayerActivity.this, WebDetailActivity.class);
                                // The extra keys differ between the two screens: here "url"
                                // carries the horizontal image, while the movie branch puts the
                                // video URL under "url"; path is sent as "season" and latest as
                                // "episodeNo".
                                intent.putExtra("url",finalHorizontalImage);
                                intent.putExtra("DriveUrl",finalDriveHorizontalImage);
                                intent.putExtra("verticalImage",finalVerticalImage);
                                intent.putExtra("driveVerticalImage",finalDriveVerticalImage);
                                intent.putExtra("key",finalKey);
                                intent.putExtra("episodeNo",finalEpisode);
                                // "flag" is sent as the String "1" and "recentBackFlag" as the int
                                // 3, so the receiver has to read them with getStringExtra and
                                // getIntExtra, or it gets null or the default value.
                                intent.putExtra("flag","1");
                                intent.putExtra("season",finalPath);
                                intent.putExtra("videoUrl",finalMovieUrl);
                                intent.putExtra("urlSecond",finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst",finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond",finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst",finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond",finalDirectUrlSecond);
                                intent.putExtra("activity",finalActivity);
                                intent.putExtra("fullName",finalMovieName);
                                intent.putExtra("recentBackFlag",3);
                                startActivity(intent);
                                // Only the web-series branch finishes this activity, so Back from
                                // WebDetailActivity does not return here; the movie branch keeps
                                // it on the back stack.
                                finish();
                            }else {
                                Intent intent=new Intent(PlayerActivity.this, DetailActivity.class);
                                // In this branch "url" is the first video URL, and both image URLs
                                // travel under their own poster keys.
                                intent.putExtra("url",finalMovieUrl);
                                intent.putExtra("urlSecond",finalMovieUrlSecond);
                                intent.putExtra("downloadUrlFirst",finaldownloadUrlFirst);
                                intent.putExtra("downloadUrlSecond",finaldownloadUrlSecond);
                                intent.putExtra("directLinkFirst",finalDirectUrlFirst);
                                intent.putExtra("directLinkSecond",finalDirectUrlSecond);
                                intent.putExtra("movieName",finalMovieName);
                                intent.putExtra("imbd",finalImbd);
                                intent.putExtra("imageHorizontalPoster",finalHorizontalImage);
                                intent.putExtra("imageVericalPoster",finalVerticalImage);
                                intent.putExtra("driveImageHorizontalPoster",finalDriveHorizontalImage);
                                intent.putExtra("driveImageVerticalPoster",finalDriveVerticalImage);
                                intent.putExtra("Catergory",finalCatergory);
                                intent.putExtra("activity",finalActivity);
                                intent.putExtra("shareUrl",finalHtmlFile);
                                intent.putExtra("rating",finalRating);
                                intent.putExtra("Industry",finalIndustry);
                                intent.putExtra("latest",finalEpisode );
                                intent.putExtra("key",finalKey);
                                intent.putExtra("path",finalPath);
                                intent.putExtra("latestCatergory",finalLatestCatergory );
                                // No finish() is called here, so pressing Back from DetailActivity
                                // returns to this screen.
                                startActivity(intent);
                            }
                        }

                    }catch (NullPointerException e3){e3.printStackTrace();}

                }
            });

        }



        // Stays null if reading the preferences throws, and then the Firebase listener is never
        // attached.
        String movieWeather=null;
        try {
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            // A missing key yields "false", which is the value that turns off the remote update
            // below.
            movieWeather=prefs.getString("movie", "false");
        }catch (NullPointerException e3){e3.printStackTrace();}
        if (movieWeather!=null){
            // The comparison ignores case, so "False" or "FALSE" also skips Firebase.
            if(!movieWeather.equalsIgnoreCase("false")){
                // Plain concatenation with no separator: a stored value B gives the location
                // BsliderPoster, so the stored value must already end where "sliderPoster" can be
                // appended.
                ref = new Firebase(movieWeather+"sliderPoster");
                // keepSynced(true) keeps a local copy of this location in sync, so the listener
                // can fire from that copy while offline.
                ref.keepSynced(true);
                // A value listener fires once with the current data and again on every change, and
                // each call rebuilds the list, the cache and the poster from scratch.
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        //need to save in shared preference also
                        List<JustAddedMessages> sliderList = new ArrayList<>();
                        // Each child is one slider entry; children come in key order, so the entry
                        // shown is the child with the lowest key among those that parse.
                        for (DataSnapshot ds: dataSnapshot.getChildren()){
                            // A missing child makes getValue() return null, and the following
                            // toString() throws NullPointerException, which drops only that child:
                            // with three children where the second lacks "rating", the list holds
                            // two entries and element 0 is still the first child.
                            try{
                                // The database child names do not match the intent keys, for
                                // example "downloadUrlOne", "directOne", "keyName" and "pathName",
                                // so a rename has to be made on both sides.
                                String activity=ds.child("activity").getValue().toString();
                                String imageUrlHorizontal=ds.child("ImageUrlHorizontal").getValue().toString();
                                String imageUrlVertical=ds.child("ImageUrlVertical").getValue().toString();
                                String videoUrl=ds.child("videoUrl").getValue().toString();
                                String videoUrlSecond=ds.child("videoUrlSecond").getValue().toString();
                                String downloadUrlOne=ds.child("downloadUrlOne").getValue().toString();
                                String downloadUrlSecond=ds.child("downloadUrlSecond").getValue().toString();
                                String directOne=ds.child("directOne").getValue().toString();
                                String directSecond=ds.child("directSecond").getValue().toString();
                                String movieName=ds.child("movieName").getValue().toString();
                                String imbd=ds.child("imbd").getValue().toString();
                                String catergory=ds.child("catergory").getValue().toString();
                                String rating=ds.child("rating").getValue().toString();
                                String htmlFile=ds.child("htmlFile").getValue().toString();
                                String industry=ds.child("Industry").getValue().toString();
                                String latest=ds.child("latest").getValue().toString();
                                String latestCatergory=ds.child("latestCatergory").getValue().toString();
                                String key=ds.child("keyName").getValue().toString();
                                String pathName=ds.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal=ds.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical=ds.child("driveImageUrlVertical").getValue().toString();
                                // The 21 values are passed positionally, so reordering them
                                // changes which field each database value lands in.
                                sliderList.add(new JustAddedMessages(activity,imageUrlHorizontal,imageUrlVertical,videoUrl,videoUrlSecond,downloadUrlOne,downloadUrlSecond,directOne,directSecond,movieName,imbd,catergory,rating,htmlFile,industry,latest,latestCatergory,key,pathName,driveImageUrlHorizontal,driveImageUrlVertical));
                            }catch (NullPointerException | ArrayIndexOutOfBoundsException e){e.printStackTrace();}

                        }

                        //saving to shared preference
                        try{
                            // The cache is written before the empty check, so an empty remote list
                            // stores "[]" and the next cached read binds nothing.
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(sliderList);
                            editor.putString("sliderNavigationList", json);
                            // apply() writes in the background and reports no result, so a failed
                            // write goes unnoticed and the old cache stays.
                            editor.apply();

                        }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError e3){e3.printStackTrace();}

                        // With no usable entries the method returns early, and the poster keeps
                        // its previous image and click handler.
                        if (sliderList.isEmpty()) {
                            return;
                        }

                        //change the image
                        final JustAddedMessages  singleList=sliderList.get(0);
                        // Same guard as the cached path: the check is on the plain horizontal URL
                        // and the load starts with the drive URL.
                        if(singleList.getImageUrlHorizontal()!=null){
                            try {
                                // Glide.with throws IllegalArgumentException when the activity is
                                // already destroyed, which can happen because this callback may
                                // arrive late; the catch below absorbs it.
                                Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal())
                                        .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                try {
                                                    Picasso.get()
                                                            .load(singleList.getImageUrlHorizontal())
                                                            .error(R.drawable.banner_hoirzontal_image) //this is optional the image to display if error occurs
                                                            .resize(400, 400)
                                                            .placeholder(R.drawable.banner_hoirzontal_image) //temporary
                                                            .into(poster);
                                                }
                                                catch (IllegalArgumentException | NullPointerException e2){e2.printStackTrace();}

                                                // Marks the Glide failure as handled so that only
                                                // Picasso's result or its error drawable shows.
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                // Glide applies the drawable itself on success.
                                                return false;
                                            }
                                        }).into(poster);

                            }
                            catch (IllegalArgumentException | NullPointerException e){e.printStackTrace();}

                        }

                        //poster listner change
                        //slider poser clicked
                        final String finalIndustry=singleList.getIndustry();
                        // The values are captured again from the new first entry, so the listener
                        // set below reflects the latest server data.
                        final String finalHorizontalImage=singleList.getImageUrlHorizontal();
                        final String finalDriveHorizontalImage=singleList.getDriveImageUrlHorizontal();
                        final String finalKey=singleList.getKey();
                        final String finalPath=singleList.getPath();
                        final String finalMovieUrl=singleList.getVideoUrl();
                        final String finalMovieUrlSecond=singleList.getVideoUrlSecond();
                        final String finaldownloadUrlFirst=singleList.getDownloadUrlFirst();
                        final String finaldownloadUrlSecond=singleList.getDownloadUrlSecond();
                        final String finalDirectUrlFirst=singleList.getDirectLinkFirst();
                        final String finalDirectUrlSecond=singleList.getDirectLinkSecond();
                        final String finalActivity=singleList.getActivity();
                        final String finalMovieName=singleList.getMovieName();
                        final String finalImbd=singleList.getImbd();
                        final String finalVerticalImage=singleList.getImageUrlVertical();
                        final String finalDriveVerticalImage=singleList.getDriveImageUrlVertical();
                        final String finalCatergory=singleList.getCatergory();
                        final String finalHtmlFile=singleList.getHtmlFile();
                        final String finalRating=singleList.getRating();
                        final String finalEpisode=singleList.getLatest();
                        final String finalLatestCatergory=singleList.getLatestCatergory();
                        // Overwrites the listener the cached path set, so after the first callback
                        // clicks follow the Firebase data.
                        poster.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    if(finalIndustry!=null){
                                        // Same case-insensitive routing as the cached path, and
                                        // the extras must stay identical to it so that both paths
                                        // open the same screen with the same data.
                                        if(finalIndustry.equalsIgnoreCase("webSeries")){
                                            Intent intent=new Intent(PlayerActivity.this, WebDetailActivity.class);
                                            intent.putExtra("url",finalHorizontalImage);
                                            intent.putExtra("DriveUrl",finalDriveHorizontalImage);
                                            intent.putExtra("verticalImage",finalVerticalImage);
                                            intent.putExtra("driveVerticalImage",finalDriveVerticalImage);
                                            intent.putExtra("key",finalKey);
                                            intent.putExtra("episodeNo",finalEpisode);
                                            // The String "1" and, below, the int 3 must keep these
                                            // types to match what the web-series screen reads.
                                            intent.putExtra("flag","1");
                                            intent.putExtra("season",finalPath);
                                            intent.putExtra("videoUrl",finalMovieUrl);
                                            intent.putExtra("urlSecond",finalMovieUrlSecond);
                                            intent.putExtra("downloadUrlFirst",finaldownloadUrlFirst);
                                            intent.putExtra("downloadUrlSecond",finaldownloadUrlSecond);
                                            intent.putExtra("directLinkFirst",finalDirectUrlFirst);
                                            intent.putExtra("directLinkSecond",finalDirectUrlSecond);
                                            intent.putExtra("activity",finalActivity);
                                            intent.putExtra("fullName",finalMovieName);
                                            intent.putExtra("recentBackFlag",3);
                                            startActivity(intent);
                                            // As in the cached path, this activity closes only
                                            // when a web series is opened.
                                            finish();
                                        }else {
                                            Intent intent=new Intent(PlayerActivity.this, DetailActivity.class);
                                            // "url" again holds the first video URL for the movie
                                            // screen.
                                            intent.putExtra("url",finalMovieUrl);
                                            intent.putExtra("urlSecond",finalMovieUrlSecond);
                                            intent.putExtra("downloadUrlFirst",finaldownloadUrlFirst);
                                            intent.putExtra("downloadUrlSecond",finaldownloadUrlSecond);
                                            intent.putExtra("directLinkFirst",finalDirectUrlFirst);
                                            intent.putExtra("directLinkSecond",finalDirectUrlSecond);
                                            intent.putExtra("movieName",finalMovieName);
                                            intent.putExtra("imbd",finalImbd);
                                            intent.putExtra("imageHorizontalPoster",finalHorizontalImage);
                                            intent.putExtra("imageVericalPoster",finalVerticalImage);
                                            intent.putExtra("driveImageHorizontalPoster",finalDriveHorizontalImage);
                                            intent.putExtra("driveImageVerticalPoster",finalDriveVerticalImage);
                                            intent.putExtra("Catergory",finalCatergory);
                                            intent.putExtra("activity",finalActivity);
                                            intent.putExtra("shareUrl",finalHtmlFile);
                                            intent.putExtra("rating",finalRating);
                                            intent.putExtra("Industry",finalIndustry);
                                            intent.putExtra("latest",finalEpisode );
                                            intent.putExtra("key",finalKey);
                                            intent.putExtra("path",finalPath);
                                            intent.putExtra("latestCatergory",finalLatestCatergory );
                                            // Leaves this activity on the back stack so Back
                                            // returns to the poster.
                                            startActivity(intent);
                                        }
                                    }

                                }catch (NullPointerException e3){e3.printStackTrace();}

                            }
                        });


                    }

                    // A cancelled listen takes no action; the poster keeps whatever was bound
                    // last, from the cache or an earlier callback.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                    }
                });
            }
        }

    }



    private static boolean adFlag=true;
    private Dialog updatDialog;
    public static String appDownloadLink;
    public static String APP_NAME;
    public static String apkFileName;
    private InterstitialAd FirstInterstitialAd;
    private boolean firstInterstitialShown;
    private Dialog appCloseDialog;
    private static boolean shortLinkMovieFlag =true;
    private static final int REQUEST_PERMISSIONS = 1;
    //Show App Close Dialog

    @SuppressLint("InflateParams")
    private void showDialogBoxAppClose(String appClosetext, String imageUrl)
    {
        View view= LayoutInflater.from(PlayerActivity.this).inflate(R.layout.appcloselayout,null);
        appCloseDialog = new Dialog(PlayerActivity.this,R.style.CustomAlertDialog);
        appCloseDialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.copyFrom(Objects.requireNonNull(appCloseDialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(appCloseDialog.getWindow()).setAttributes(lp);
        }
        appCloseDialog.setCancelable(false);
        appCloseDialog.setCanceledOnTouchOutside(false);
        try
        {
            appCloseDialog.show();
        }
        catch (WindowManager.BadTokenException | IllegalStateException e)
        {
            e.printStackTrace();
        }
        TextView appClosetextView = view.findViewById(R.id.text);
        ImageView closeImage=view.findViewById(R.id.imageView);
        appClosetextView.setText(appClosetext);

        try {
            RequestOptions requestOptions3= new RequestOptions()
                    .placeholder(R.drawable.posterround)
                    .error(R.drawable.posterround);
            Glide.with(PlayerActivity.this)
                    .load(imageUrl)
                    .apply(requestOptions3)
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                            try
                            {
                                appCloseDialog.show();
                            }
                            catch (WindowManager.BadTokenException e)
                            {
                                e.printStackTrace();
                            }


                            return false;
                        }
                    })
                    .into(closeImage);

        }catch (IllegalArgumentException |NullPointerException e)
        {
            e.printStackTrace();
        }


        Button we = view.findViewById(R.id.exit);
        we.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                appCloseDialog.cancel();
                finish();
            }
        });
    }

    private void appUpdateCode()
    {
        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String mixData_FireBase=null;
        try {
             mixData_FireBase = preferences.getString("mixData","false");
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        if(mixData_FireBase==null || mixData_FireBase.equalsIgnoreCase("false"))
        {
            return;
        }

        ref = new Firebase(mixData_FireBase+"weatherspaceappVersion");
        ref.keepSynced(true);

        ref.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot snapshot)
            {
                try {
                    for (DataSnapshot ds : snapshot.getChildren())
                    {

                        int appVersion = 0;
                        String showDialogBoxOrNot = "false";
                        try {
                            appVersion = Integer.parseInt(Objects.requireNonNull(ds.child("value").getValue()).toString());
                            showDialogBoxOrNot = Objects.requireNonNull(ds.child("showDialogBoxOrNot").getValue()).toString();
                        } catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                        int versionNumber = 0;
                        try
                        {
                            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            try
                            {
                                versionNumber = (int) Double.parseDouble(pinfo.versionName);
                            } catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                        } catch (PackageManager.NameNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                        try {
                            if (showDialogBoxOrNot.equalsIgnoreCase("true")&&appVersion!=versionNumber)
                            {
                                updateDialogBox(Objects.requireNonNull(ds.child("text").getValue()).toString(),Objects.requireNonNull(ds.child("flag").getValue()).toString(),Objects.requireNonNull(ds.child("url").getValue()).toString(),Long.parseLong(Objects.requireNonNull(ds.child("size").getValue()).toString()),Objects.requireNonNull(ds.child("appName").getValue()).toString(),Objects.requireNonNull(ds.child("backButtonPress").getValue()).toString(),Objects.requireNonNull(ds.child("playstoreUpdateShow").getValue()).toString(), Objects.requireNonNull(ds.child("imageUrl").getValue()).toString());
                            }
                        }catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        }

                    }
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError)
            {

            }
        });
    }

    private void mysqlappUpdateCode()
    {
        int appVersion = 0;
        String showDialogBoxOrNot = "false";
        try {
            appVersion = Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
            showDialogBoxOrNot =SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        int versionNumber = 0;
        try
        {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            try
            {
                versionNumber = (int) Double.parseDouble(pinfo.versionName);
            } catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        try {
            if (showDialogBoxOrNot.equalsIgnoreCase("true")&&appVersion!=versionNumber)
            {
                updateDialogBox(SplashActivity.mixList.getAppVersionText(),SplashActivity.mixList.getAppVersionFlag(),SplashActivity.mixList.getAppVersionUrl(),Long.parseLong(SplashActivity.mixList.getAppVersionSize()),SplashActivity.mixList.getAppVersionAppName(),SplashActivity.mixList.getAppVersionBackButtonPress(),SplashActivity.mixList.getAppVersionPlayStoreUpdateShow(), SplashActivity.mixList.getAppVersionImageUrl());
            }
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    //Show Update Dialog

    @SuppressLint("InflateParams")
    private void updateDialogBox(String updateText, String flag, final String url, long appSize, String appName, String backButtonPressOrNot, final String playstoreUpdateShowOrNot, String imageUrl)
    {
        final View view = LayoutInflater.from(PlayerActivity.this).inflate(R.layout.updatelayout, null);
        updatDialog = new Dialog(PlayerActivity.this, R.style.CustomAlertDialog);
        updatDialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.copyFrom(Objects.requireNonNull(updatDialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(updatDialog.getWindow()).setAttributes(lp);
        }
        if (backButtonPressOrNot.equalsIgnoreCase("true"))
        {
            updatDialog.setCancelable(false);
            updatDialog.setCanceledOnTouchOutside(false);
        } else
        {
            updatDialog.setCancelable(true);
            updatDialog.setCanceledOnTouchOutside(true);
        }

        try {
            if (updatDialog != null) {

                if(updatDialog.isShowing())
                {
                    updatDialog.cancel();
                }
                updatDialog.show();
            }
        }catch (WindowManager.BadTokenException  |IllegalStateException e)
        {
            e.printStackTrace();
        }

        appDownloadLink=url;
        apkFileName=appName;

        APP_NAME="";
        for(int j=0;j<apkFileName.length();j++)
        {
            char ch=apkFileName.charAt(j);
            if(ch=='.')
            {
                break;
            }
            else
            {
                APP_NAME+=ch;
            }
        }
        TextView updateTextView = view.findViewById(R.id.text);
        updateTextView.setText(updateText);
        ImageView updateImage = view.findViewById(R.id.imageView);
        try
        {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.bannerimage);

            Glide.with(PlayerActivity.this)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .into(updateImage);

        }catch (IllegalArgumentException |NullPointerException e)
        {
           e.printStackTrace();
        }

        Button update = view.findViewById(R.id.update);
        final String finalUrl = url;
        final String finalFlag = flag;
        final String finalPlaystoreUpdateShowOrNot = playstoreUpdateShowOrNot;
        update.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                updatDialog.cancel();
                if (finalFlag!=null)
                {
                    if (finalPlaystoreUpdateShowOrNot.equalsIgnoreCase("true"))
                    {
                        updateAppThroughtPlayStoreApi();

                    } else {
                        if (finalFlag.equalsIgnoreCase("1"))
                        {
                            goUpdateThroughPlayStore(finalUrl);
                        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {

                            if (checkPermission())
                            {
                                Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                startService(DownloadSongService.getDownloadService(PlayerActivity.this, finalUrl, "DownloadManager".concat("/"), APP_NAME));

                            } else {
                                requestPermission();
                            }
                        }
                        else
                        {
                            Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                            startService(DownloadSongService.getDownloadService(PlayerActivity.this, finalUrl, "DownloadManager".concat("/"), APP_NAME));
                        }
                    }

                }
            }
        });
    }

    private void goUpdateThroughPlayStore(String url)
    {
        try
        {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private boolean checkPermission()
    {
        int result = ContextCompat.checkSelfPermission(PlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission()
    {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            Toast.makeText(PlayerActivity.this, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(PlayerActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                        Toast.makeText(PlayerActivity.this, "Downloading Failed", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                        startService(DownloadSongService.getDownloadService(PlayerActivity.this, appDownloadLink, "DownloadManager".concat("/"), APP_NAME));
                    }
                }
                break;
            default:
                break;
        }
    }

    //Keep only letters, digits, spaces and parentheses

    public static  String validMovieName(String movie)
    {
        String movieNew="";
        for(int i=0;i<movie.length();i++)
        {
            char ch=movie.charAt(i);
            if((ch>='a'&&ch<='z')||(ch>='A'&&ch<='Z')||(ch>='0'&&ch<='9')||ch==' '||ch=='('||ch==')')
            {
                movieNew+=ch;
            }
        }
        return movieNew;
    }

    //get Admob Id

    private void getAdmobId()
    {
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String mixData_FireBase=null;
        try {
            mixData_FireBase =  preferences.getString("mixData","false");
        }catch (NullPointerException |StackOverflowError e)
        {
        e.printStackTrace();
        }
        Firebase reference;
        if(mixData_FireBase==null || mixData_FireBase.equalsIgnoreCase("false"))
        {
            return;
        }

        reference = new Firebase(mixData_FireBase+"weatherspaceadmob");
        reference.keepSynced(true);

       reference.addValueEventListener(new ValueEventListener()
       {
           @Override
           public void onDataChange(DataSnapshot snapshot)
           {
               try
               {
                   String admobinterstitialld = Objects.requireNonNull(snapshot.child("interstitialld").getValue()).toString();
                   String admobAdmobvideold = Objects.requireNonNull(snapshot.child("videold").getValue()).toString();
                   String admobAppodeald = Objects.requireNonNull(snapshot.child("appodealld").getValue()).toString();
                   String banner_id = Objects.requireNonNull(snapshot.child("bannerid").getValue()).toString();
                   String Native_id = Objects.requireNonNull(snapshot.child("nativeid").getValue()).toString();

                   SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                   SharedPreferences.Editor editor = preferences.edit();
                   editor.putString("admobinterstitialId", admobinterstitialld);
                   editor.putString("admobvideoId", admobAdmobvideold);
                   editor.putString("appodealld", admobAppodeald);
                   editor.putString("bannerId", banner_id);
                   editor.putString("nativeId", Native_id);
                   editor.apply();
                   SplashActivity.ADMOB_BANNER_ID = banner_id;
                   adFlag = false;
                   FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
                   FirstInterstitialAd.setAdUnitId(admobinterstitialld);
                   FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                   if (FirstInterstitialAd.isLoaded()) {
                       FirstInterstitialAd.show();
                   }
                   adlister();
               } catch (NullPointerException e){
                   e.printStackTrace();
               }
           }
           @Override
           public void onCancelled(FirebaseError firebaseError) {

           }
       });

    }

    private void getMysqlAdmobId()
    {
        try
        {
            String admobinterstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String admobvideoId = SplashActivity.mixList.getAdmobVideoid();
            String appodealld = SplashActivity.mixList.getAdmobAppodealid();
            String bannerId = SplashActivity.mixList.getAdmobBannerid();
            String nativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("admobinterstitialId",admobinterstitialId);
            editor.putString("admobvideoId",admobvideoId);
            editor.putString("appodealld",appodealld);
            editor.putString("bannerId",bannerId);
            editor.putString("nativeId",nativeId);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID=bannerId;
            adFlag =false;

            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            if (FirstInterstitialAd.isLoaded()) {
                FirstInterstitialAd.show();
            }
            adlister();
        }catch (NullPointerException e)
        {
          e.printStackTrace();
        }
    }

    private void adlister()
    {
        FirstInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                if (!firstInterstitialShown && FirstInterstitialAd != null && FirstInterstitialAd.isLoaded())
                {
                    firstInterstitialShown = true;
                    FirstInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                if (FirstInterstitialAd != null && FirstInterstitialAd.isLoaded())
                {
                    FirstInterstitialAd.show();
                }
            }

            @Override
            public void onAdOpened()
            {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed()
            {
                // Code to be executed when when the interstitial ad is closed.

                //Load Next Ad
                FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication()
            {

            }
        });
    }

    private boolean checkSystemWritePermission()
    {
      boolean retVal = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
          {
              retVal = Settings.System.canWrite(this);
          }
       }catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
        return retVal;
    }

    private static void setAutoOrientationEnabled(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
    }

    private void openAndroidPermissionsMenu()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
          try {
              Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
              intent.setData(Uri.parse("package:" + getPackageName()));
              startActivity(intent);
          }catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
        }
    }

    //Load ads, slider posters, update, close, share and rating data from Firebase or MySQL
    private void GetWebSeriesPath()
    {
        if(adFlag)
        {
            try {
                SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                String mixData=preferences.getString("firebaseUseOrNot","true");

                if(mixData!=null)
                {
                    if(mixData.equalsIgnoreCase("true"))
                    {
                        getAdmobId();

                        if(shortLinkMovieFlag)
                        {
                            downloadFromOtherWebSite();
                        }
                    }
                    else
                    {
                        getMysqlAdmobId();

                        if(shortLinkMovieFlag)
                        {
                            mysqlDownloadFromOtherWebSite();
                        }
                    }
                }
            }catch (NullPointerException |StackOverflowError e)
            {
            e.printStackTrace();
            }
        }

        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String databaseOrNot=preferences.getString("databaseUseOrNot","false");
        if(databaseOrNot!=null)
        {
            if(databaseOrNot.equalsIgnoreCase("false"))
            {
                getNavigationSliderPosterURL();
            }
            else {
                getNavigationSliderPosterURLfromDatabase();
            }
        }


        try {
            SharedPreferences preferences2 = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            String mixData=preferences2.getString("firebaseUseOrNot","true");

            if(mixData!=null)
            {
                if(mixData.equalsIgnoreCase("true"))
                {
                    appUpdateCode();
                    appClose();
                    getShareApplication();
                    showRatingBox();

                }
                else
                {
                    mysqlappUpdateCode();
                    appCloseMySql();
                    mysqlgetShareApplication();
                    mysqlShowRatingBox();
                }
            }
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }


    /*
     * Collects device and install details into a remote record, offers a dialog for sharing either
     * this app's installed APK or an invitation link through any app that accepts a send intent, and
     * works out the link text that the invitation carries. Its switches live in the private
     * preferences file WeatherSpaceAllValues, where the keys userDetail, mixData, shareApkBox and
     * playVideoFirstTime decide which paths run. Remote switches come either from legacy Firebase
     * listeners or from the values already held in SplashActivity.mixList. The dialog fills its grid
     * through getPlanTextList and sends a tapped entry to shareApkFile or sendInvitation according to
     * whichFileShare. sendInvitation reads the static shareUrlLink, which is set only by the
     * download-link methods or by the ShortLink callback, so one of those must finish first.
     */
    /**
     * Static, so it is shared by every instance and outlives the activity. It stays null until a
     * link source completes, and a null value is concatenated as the text "null".
     */
    private static String shareUrlLink;
    BroadcastReceiver onComplete;
    private RecyclerView.Adapter adapter;
    private Dialog dialog;

    /**
     * false means the APK is shared and true means the invitation text is sent. It starts false to
     * match radioButton2, which the dialog checks first.
     */
    private boolean whichFileShare = false;

    /**
     * Formats the current time in the device's default time zone as two-digit day, month and
     * four-digit year, followed by a 24-hour clock with seconds.
     */
    private String Date() {
        Calendar date = Calendar.getInstance();
        SimpleDateFormat date2 = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss");
        return (date2.format(date.getTime()));
    }

    /**
     * Returns Settings.Secure.ANDROID_ID. That value is stored under the macAddress field of the
     * record.
     */
    private String checkMacStatus() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * When userDetail is absent or holds "false", this calls GetWebSeriesPath and writes nothing.
     * Otherwise it treats the stored value as a database URL, pushes the record under
     * userDetail/<pushId>, and on success saves pushId under myRefer. Either way the chat is then
     * listened to under the key that myRefer holds.
     */
    private void getReferNumber() {
        String UserId = checkMacStatus();

        String Date = Date();
        boolean flag = false;
        String version = "0";
        try {
            // version falls back to "0" if the package lookup fails.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The token may be null, and it is stored in the map as it is.
        String token = FirebaseInstanceId.getInstance().getToken();
        Map<String, Object> valueFrom = new HashMap<>();
        valueFrom.put("Date", Date);
        valueFrom.put("token", token);
        valueFrom.put("version", version);
        valueFrom.put("appName", "Weather Space");
        valueFrom.put("macAddress", UserId);
        SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        String myRefer = "false";
        try {
            myRefer = prefs.getString("userDetail", "false");
            // The default "false" stands for a key that was never written, so a stored literal
            // "false" behaves the same way.
            if (myRefer != null && myRefer.equalsIgnoreCase("false")) {
                GetWebSeriesPath();
                getAllChatMessage();
            } else {
                flag = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            flag = true;
        }

        // Both conditions are needed. If getString threw, flag is true but myRefer still holds its
        // initial "false", so nothing is written.
        if (flag && !myRefer.equalsIgnoreCase("false")) {
            // the stored value ends with a trailing character that is dropped to get the database URL
            StringBuilder sb = new StringBuilder(myRefer);
            // A stored value of n characters keeps its first n-1. A one-character value leaves an
            // empty string.
            sb.deleteCharAt(myRefer.length() - 1);

            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance(sb.toString());
            DatabaseReference databaseReference = firebaseDatabase.getReference();

            // push() makes a unique key on the client. The same key is stored under myRefer after
            // the write succeeds, so the record can be found again later.
            final String pushId = databaseReference.push().getKey();
            if (pushId != null) {
                // The failure listener is empty, so a failed write leaves preferences unchanged
                // and is not retried.
                databaseReference.child("userDetail").child(pushId)
                        .setValue(valueFrom)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                try {
                                    SharedPreferences.Editor runForMyFetching = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();

                                    // activityFetchData and myRefer are committed together in one
                                    // apply, so they change as a pair.
                                    runForMyFetching.putBoolean("activityFetchData", false);
                                    runForMyFetching.putString("myRefer", pushId);
                                    runForMyFetching.apply();
                                    getAllChatMessage();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        });


            }
        }
    }

    /**
     * Listens for the share-box switch at mixData plus "weatherspaceShareBox". The two are joined
     * directly with no separator. Nothing happens while mixData is absent or "false".
     */
    private void getShareApplication() {
        String mixData = "false";
        try {
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            mixData = prefs.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            Firebase reference = new Firebase(mixData + "weatherspaceShareBox");
            // addValueEventListener fires on the first load and again on every remote change until
            // it is removed. The dialog can therefore be offered more than once while the
            // conditions hold.
            reference.keepSynced(true);
            reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor pref = prefs.edit();
                        // shareApkBox becomes true once the user dismisses or uses the dialog. The
                        // dialog shows only while it is false and playVideoFirstTime is true.
                        boolean shareApkBox = prefs.getBoolean("shareApkBox", false);
                        boolean playVideoFirstTime = prefs.getBoolean("playVideoFirstTime", false);
                        // requireNonNull throws when either child is missing. The catch below then
                        // skips the whole update, including the reset.
                        String value = Objects.requireNonNull(dataSnapshot.child("value").getValue()).toString();
                        String apkFileName = Objects.requireNonNull(dataSnapshot.child("apkFileName").getValue()).toString();
                        // Any value other than "true" (compared ignoring case) resets shareApkBox
                        // to false. That lets the dialog appear again once the remote switch is
                        // turned back on.
                        if (value.equalsIgnoreCase("true")) {
                            if (!shareApkBox && playVideoFirstTime) {
                                showShareDailogBox(apkFileName);
                            }
                        } else {
                            pref.putBoolean("shareApkBox", false);
                            pref.apply();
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

    /**
     * Makes the same decision as the listener in getShareApplication, but only once, using values
     * already loaded into SplashActivity.mixList.
     */
    private void mysqlgetShareApplication() {
        try {
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            SharedPreferences.Editor pref = prefs.edit();
            boolean shareApkBox = prefs.getBoolean("shareApkBox", false);
            boolean playVideoFirstTime = prefs.getBoolean("playVideoFirstTime", false);
            // A null mixList or a null value throws here, and the catch turns that into doing
            // nothing.
            String value = SplashActivity.mixList.getShareBoxValue();
            String apkFileName = SplashActivity.mixList.getShareBoxApkFileName();
            if (value.equalsIgnoreCase("true")) {
                if (!shareApkBox && playVideoFirstTime) {
                    showShareDailogBox(apkFileName);
                }
            } else {
                pref.putBoolean("shareApkBox", false);
                pref.apply();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the share dialog. APK mode lists targets for the package-archive MIME type,
     * and text mode lists targets for text/plain. apkFileName becomes the name of the copied file.
     */
    private void showShareDailogBox(final String apkFileName) {
        list = new ArrayList<>();
        final View view = LayoutInflater.from(this).inflate(R.layout.sharelayout, null);
        dialog = new Dialog(this, R.style.CustomAlertDialog);
        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        dialog.setContentView(view);
        // Requests full width and a height of 78 dp.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, dpToPx(78));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The window's current attributes are merged into these parameters and then set back,
            // only on KitKat and later.
            layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(dialog.getWindow()).setAttributes(layoutParams);
        }

        // Back dismisses the dialog but an outside touch does not. Every cancel runs the listener
        // below, which sets shareApkBox to true so both share-box checks skip the dialog from then
        // on.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences.Editor pref = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                pref.putBoolean("shareApkBox", true);
                pref.apply();
            }
        });
        final RecyclerView recyclerView = dialog.findViewById(R.id.shareIconList);
        final RadioButton radioButton2 = dialog.findViewById(R.id.button_2);
        final RadioButton radioButton = dialog.findViewById(R.id.button_1);
        ImageView cross = dialog.findViewById(R.id.crossButton);
        // The first list is built for APK targets, matching the radio button checked below and the
        // default of whichFileShare.
        list = getPlanTextList(new ArrayList<JustAddedMessages>(), "application/vnd.android.package-archive");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ShareAdapter(this, list);
        recyclerView.setAdapter(adapter);
        radioButton2.setChecked(true);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cancelling here also runs the cancel listener, so the cross button marks the
                    // box as handled.
                    dialog.cancel();
                } catch (WindowManager.BadTokenException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to text mode. The field list and the adapter are both replaced so that
                // click positions index the same data that is shown.
                whichFileShare = true;
                List<JustAddedMessages> list = new ArrayList<>();
                PlayerActivity.this.list = getPlanTextList(list, "text/plain");
                adapter = new ShareAdapter(PlayerActivity.this, PlayerActivity.this.list);
                recyclerView.setAdapter(adapter);

            }
        });

        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches back to APK mode and rebuilds the targets for the package-archive type.
                whichFileShare = false;
                List<JustAddedMessages> list = new ArrayList<>();
                PlayerActivity.this.list = getPlanTextList(list, "application/vnd.android.package-archive");
                adapter = new ShareAdapter(PlayerActivity.this, PlayerActivity.this.list);
                recyclerView.setAdapter(adapter);
            }
        });
        recyclerView.addOnItemTouchListener(new MyTouchListener(this, recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // Negative positions are ignored.
                    if (position >= 0) {
                        try {
                            // The dialog closes before sharing starts, and shareApkBox is set to
                            // true directly as well as through the cancel listener.
                            dialog.cancel();
                            SharedPreferences.Editor pref = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            pref.putBoolean("shareApkBox", true);
                            pref.apply();
                        } catch (WindowManager.BadTokenException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                        JustAddedMessages list = null;
                        try {
                            // Reads the activity's list, not the local variable that shadows the
                            // name. An out-of-range position leaves the entry null.
                            list = PlayerActivity.this.list.get(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                        try {
                            String apkFile = null;
                            if (list != null) {
                                // The entry's package name directs the share intent to that one
                                // app.
                                apkFile = list.getPackageName();
                            }
                            try {
                                if (apkFile != null) {
                                    if (!whichFileShare) {
                                        shareApkFile(apkFile, apkFileName);
                                    } else {
                                        sendInvitation(apkFile);
                                    }
                                } else {
                                    Toast.makeText(PlayerActivity.this, "Something is Wrong please try again", Toast.LENGTH_LONG).show();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {

            }

            @Override
            public void onRightSwipe(View view, int position) {

            }
        }));
        try {
            // show can throw if the activity's window is no longer valid, so the failure is
            // caught.
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the PackageManager for every activity that handles ACTION_SEND with the given MIME type
     * and appends one entry per match. An app with two matching activities therefore appears
     * twice. The caller's list is filled and returned, and it stays empty when nothing matches.
     */
    @SuppressWarnings("SameParameterValue")
    private List<JustAddedMessages> getPlanTextList(List<JustAddedMessages> list, String string) {
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_SEND, null);
        mainIntent.setType(string);
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo resolveInfo : pkgAppsList) {
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            Drawable icon = applicationInfo.loadIcon(pm);
            String appName = applicationInfo.loadLabel(pm).toString();
            String packageName = applicationInfo.packageName;
            JustAddedMessages msg = new JustAddedMessages(icon, appName, packageName);
            list.add(msg);
        }
        return list;
    }

    /**
     * Copies this app's installed APK from sourceDir to ExtractedApk/<apkFileName>.apk in the
     * external cache, then sends that file to the single package appPackageName.
     */
    private void shareApkFile(String appPackageName, String apkFileName) {
        String fa1 = getApplicationContext().getApplicationInfo().sourceDir;
        File selectedFile = new File(fa1);
        try {
            File extractedDir = new File(getExternalCacheDir() + "/ExtractedApk");
            if (extractedDir.isDirectory() || extractedDir.mkdirs()) {
                File apkFile = new File(extractedDir.getPath() + "/" + apkFileName + ".apk");
                // An existing file is reused. FileOutputStream truncates it, so the old content is
                // overwritten rather than appended.
                if (apkFile.exists() || apkFile.createNewFile()) {
                    // copy the installed apk into the cache so it can be shared
                    try (FileInputStream objIs = new FileInputStream(selectedFile);
                         FileOutputStream objOs = new FileOutputStream(apkFile)) {
                        // The copy runs in 1024-byte chunks. read returns -1 at the end, which ends
                        // the loop.
                        byte[] byteBuffer = new byte[1024];
                        int bytes;
                        while ((bytes = objIs.read(byteBuffer)) > 0) {
                            objOs.write(byteBuffer, 0, bytes);
                        }
                    }

                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage(appPackageName);
                        shareIntent.setType("application/vnd.android.package-archive");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apkFile));
                        startActivity(shareIntent);

                        //share apk file to other apps
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the description followed by shareUrlLink as plain text to one package. The link is
     * read at call time, so its value depends on which link request finished last.
     */
    private void sendInvitation(String appPackageName) {
        String mimeType = "text/plain";
        String description = "Install this Amazing App to Watch Movies & WebSeries and Much More \n";
        String media = shareUrlLink;
        String shareWith = appPackageName;

        String text = description + media;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Weather Space App");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The same plain text is also supplied as the HTML extra.
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, text);
        shareIntent.setPackage(shareWith);
        startActivity(shareIntent);
    }

    /**
     * Registers a listener on mixData plus "weatherspaceappDownloadLink" that keeps shareUrlLink
     * current. When mixData is "false" or null it does nothing.
     */
    private void downloadFromOtherWebSite() {
        try {
            // The legacy Firebase client needs an Android context before any Firebase reference is
            // created below.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        String mixData = "false";
        try {
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            mixData = prefs.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (mixData != null) {
            if (!mixData.equalsIgnoreCase("false")) {
                Firebase reference = new Firebase(mixData + "weatherspaceappDownloadLink");
                reference.keepSynced(true);
                reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            String showOrNot = Objects.requireNonNull(dataSnapshot.child("showOrNot").getValue()).toString();
                            String url = Objects.requireNonNull(dataSnapshot.child("link").getValue()).toString();
                            // "false" in any letter case wraps the URL in a long dynamic link and
                            // shortens it asynchronously. Any other value uses the URL directly
                            // and synchronously.
                            if (showOrNot.equalsIgnoreCase("false")) {
                                // The long link carries the target URL, this app's package as apn,
                                // and amv=1.
                                String longLink = "https://appallshare.page.link/?link=" + Uri.encode(url) + "&apn=get.techsolutionweather.space&amv=1";

                                ShortLink(longLink);
                            } else {
                                shareUrlLink = url;
                            }
                        } catch (NullPointerException e) {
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

    /**
     * Works the same way as the listener in downloadFromOtherWebSite, but reads once from
     * SplashActivity.mixList. A null mixList or null values are caught and leave shareUrlLink
     * unchanged.
     */
    private void mysqlDownloadFromOtherWebSite() {
        try {
            String showOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();

            String url = SplashActivity.mixList.getAppDownloadLinklink();
            if (showOrNot.equalsIgnoreCase("false")) {
                String longLink = "https://appallshare.page.link/?link=" + Uri.encode(url) + "&apn=get.techsolutionweather.space&amv=1";

                ShortLink(longLink);
            } else {
                shareUrlLink = url;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a short dynamic link for longLink. shareUrlLink changes only on success, so a
     * failed request keeps whatever value was set before.
     */
    private void ShortLink(String longLink) {
        shortLinkMovieFlag = false;
        // The completion listener is tied to this activity. The Tasks API removes such listeners
        // when the activity stops, so a result that arrives later is dropped.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("appallshare.page.link")

                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                            // Below KitKat, shortLink stays null and shareUrlLink is not updated.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            // A null short link on a successful task also leaves the previous
                            // shareUrlLink in place.
                            if (shortLink != null) {
                                shareUrlLink = shortLink.toString();
                            }
                        }
                    }
                });
    }


    /*
     * Loads the movie and web-series catalogues for the home screen and caches each one as a JSON
     * string in the "WeatherSpaceAllValues" preferences. The work runs as a chain: the top-banner list
     * is fetched first, its completion fetches the just-added list, and that completion fetches the
     * web-series list, which hands off to the next step. At every link the "databaseUseOrNot"
     * preference picks the source: "false" (any case) means a Firebase node under the base path in the
     * "movie" preference, and anything else means a POST to a PHP script under the "urlPath"
     * preference through an AsyncTask. Every record is mapped into a JustAddedMessages from the same
     * 21 keys in the same order, and the whole list is serialized with Gson. Firebase listeners stay
     * attached, so each later change at a node repeats its save and, except at the banner node, its
     * hand-off.
     */
    /**
     * Fetches the movie top-banner list from Firebase, stores it under "MovieHomePoster" and then
     * starts the just-added step. Nothing happens unless the "movie" preference holds a base path
     * other than "false".
     */
    private void getBannerUrl(){
        // Created once per call and captured by the anonymous listener, so it is the list that
        // this registration's onDataChange adds to and serializes.
        final List<JustAddedMessages> listMessage = new ArrayList<>();
        Firebase  mref;
        try {
            // The legacy Firebase client needs an Android context before any reference is built;
            // the try means a failure here is only logged and the method carries on.
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // Starts as "false" so that, if reading preferences throws, the check below sees the
        // no-path value and registers no listener.
        String pathRecent ="false";
        boolean movie=true;
        try {
            SharedPreferences share = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            pathRecent = share.getString("movie", "false");
            // movie is true when the preference is missing (default "false") or holds "false" in
            // any case, e.g. "FALSE"; either way no Firebase source is configured and the method
            // ends without registering anything.
            movie = pathRecent != null && pathRecent.equalsIgnoreCase("false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if(!movie && !pathRecent.equalsIgnoreCase("false")) {
            // The node path is plain concatenation, so the stored base must end with its own
            // separator; a base ending in "/" yields base + "movieBanner".
            mref = new Firebase(pathRecent + "movieBanner");
            // keepSynced keeps this node cached locally, so later reads and callbacks can be
            // served from the cache.
            mref.keepSynced(true);
            // addValueEventListener stays registered: onDataChange runs for the first snapshot and
            // again on every change, each time saving the list; the just-added step starts once.
            mref.addValueEventListener(new ValueEventListener() {
                private boolean justAddedStarted;
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    listMessage.clear();
                    // Each child is one banner record; a missing field makes getValue() return
                    // null and toString() throw, which the per-record catch turns into skipping
                    // only that record.
                    for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {

                        try {
                        listMessage.add(new JustAddedMessages(item_snapshot.child("activity").getValue().toString() , item_snapshot.child("ImageUrlHorizontal").getValue().toString(), item_snapshot.child("ImageUrlVertical").getValue().toString(), item_snapshot.child("videoUrl").getValue().toString(), item_snapshot.child("videoUrlSecond").getValue().toString(), item_snapshot.child("downloadUrlOne").getValue().toString(), item_snapshot.child("downloadUrlSecond").getValue().toString(), item_snapshot.child("directOne").getValue().toString(), item_snapshot.child("directSecond").getValue().toString(), item_snapshot.child("movieName").getValue().toString(), item_snapshot.child("imbd").getValue().toString(), item_snapshot.child("catergory").getValue().toString(), item_snapshot.child("rating").getValue().toString(), item_snapshot.child("htmlFile").getValue().toString(), item_snapshot.child("Industry").getValue().toString(), item_snapshot.child("latest").getValue().toString(), item_snapshot.child("latestCatergory").getValue().toString(), item_snapshot.child("keyName").getValue().toString(), item_snapshot.child("pathName").getValue().toString(), item_snapshot.child("driveImageUrlHorizontal").getValue().toString() , item_snapshot.child("driveImageUrlVertical").getValue().toString()));

                    }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                    // The whole list replaces the previous "MovieHomePoster" JSON; apply() updates
                    // the in-memory preferences at once and writes to disk in the background.
                    try{
                    SharedPreferences share= getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor=share.edit();
                        Gson gson = new Gson();
                        editor.putString("MovieHomePoster", gson.toJson(listMessage));
                        editor.apply();
                    }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                        e.printStackTrace();
                    }
                    // The next step's source is chosen here, so a Firebase banner can be followed
                    // by a PHP-backed just-added list when "databaseUseOrNot" is anything but
                    // "false".
                    SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                    String databaseUseOrNot=share.getString("databaseUseOrNot", "false");
                    if(databaseUseOrNot !=null && !justAddedStarted) {
                        justAddedStarted = true;
                        if (databaseUseOrNot.equalsIgnoreCase("false")) {
                            getJustAddedData();
                        } else {
                            getJustAddedDataFromOwnDatabase();
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });

        }
    }

    /**
     * PHP-backed variant of getBannerUrl: POSTs to movieTopBanner.php under the "urlPath" base,
     * parses the "movieTopBannerList" array, stores it as "MovieHomePoster" and starts the
     * just-added step by the same rule.
     */
    private void getBannerUrlFromOwnDatabase() {

        SharedPreferences share = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        // Read on the calling thread and captured as final so the background task can use it; the
        // default "false" means no server is configured.
        final String path = share.getString("urlPath", "false");
        try {

            // doInBackground does the network request off the main thread and returns the raw body
            // or null; onPostExecute parses and stores it on the main thread, which is also where
            // the next step is started.
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {

                    String refer = params[0];

                    if (path != null) {

                        // Only the "getAllMovieData" request is handled; any other argument, or a
                        // "false" base, falls through to return null and onPostExecute then does
                        // nothing.
                        if (refer.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                            // Plain concatenation, so the base must end with "/" to produce a path
                            // of the form base/PhpFile/movieTopBanner.php.
                            String link = path + "PhpFile/movieTopBanner.php";
                            String data;
                            BufferedReader bufferedReader;
                            String result = null;
                            HttpURLConnection con = null;
                            try {
                                URL url = new URL(link);
                                con = (HttpURLConnection) url.openConnection();
                                con.setRequestMethod("POST");      //set request type
                                // setDoOutput(true) must precede getOutputStream so the form pairs
                                // travel as the POST body rather than in the URL.
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                // Both timeouts are 5000 ms; a slow or unreachable server raises
                                // an IOException, which leaves result null.
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);

                                OutputStream outputStream = con.getOutputStream();
                                BufferedWriter bufferedWriter1 = new BufferedWriter(
                                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // URLEncoder leaves these plain ASCII words unchanged, so the body
                                // sent is exactly referNo=false.
                                data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter1.write(data);
                                bufferedWriter1.flush();
                                bufferedWriter1.close();
                                outputStream.close();
                                InputStream inputStream = con.getInputStream();
                                // The reply is decoded as UTF-8. readLine
                                // drops the line breaks and the loop joins lines with nothing
                                // between them, which the JSON parser tolerates.
                                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                String line;
                                StringBuilder stringBuilder = new StringBuilder();
                                while ((line = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                con.disconnect();

                                result = stringBuilder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (con != null) {
                                    con.disconnect();
                                }
                            }
                            return result;
                    }


                }
                return null;
                }
                @Override
                protected void onPostExecute(String result) {

                    // A null body means the request was skipped or failed; nothing is stored and
                    // the chain stops here.
                    if (result != null) {
                        try {
                            JSONObject json = new JSONObject(result);

                            // The reply must be a JSON object holding a "movieTopBannerList"
                            // array; if the key is absent or not an array, getJSONArray throws
                            // JSONException, caught below, and the chain stops.
                            JSONArray postArray = json.getJSONArray("movieTopBannerList");
                            try {
                                List<JustAddedMessages> listMessage = new ArrayList<>();
                                for (int i = 0; i < postArray.length(); i++) {
                                    JSONObject post = postArray.getJSONObject(i);
                                    try {

                                        // getString throws JSONException for a missing key, and
                                        // the per-item catch only handles NullPointerException, so
                                        // one incomplete record ends the loop at the outer catch
                                        // and nothing from this reply is stored or handed on.
                                        listMessage.add(new JustAddedMessages(post.getString("activity"), post.getString("ImageUrlHorizontal"), post.getString("ImageUrlVertical"), post.getString("videoUrl"), post.getString("videoUrlSecond"), post.getString("downloadUrlOne"), post.getString("downloadUrlSecond"), post.getString("directOne"), post.getString("directSecond"), post.getString("movieName") ,  post.getString("imbd"), post.getString("catergory"), post.getString("rating"), post.getString("htmlFile"), post.getString("Industry"),  post.getString("latest") ,  post.getString("latestCatergory") ,  post.getString("keyName"),  post.getString("pathName"),  post.getString("driveImageUrlHorizontal") , post.getString("driveImageUrlVertical")));
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }

                                // An empty array still overwrites "MovieHomePoster" with "[]"
                                // before moving on.
                                try{
                                    SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor=share.edit();
                                    Gson gson = new Gson();
                                    editor.putString("MovieHomePoster", gson.toJson(listMessage));
                                    editor.apply();
                                }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                                    e.printStackTrace();
                                }

                                // Same hand-off rule as the Firebase variant, read after the save
                                // so both sources continue the chain the same way.
                                try{
                                    SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                                    String databaseUseOrNot=share.getString("databaseUseOrNot", "false");
                                    if(databaseUseOrNot !=null) {
                                        if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                            getJustAddedData();
                                        } else {
                                            getJustAddedDataFromOwnDatabase();
                                        }
                                    }
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }

                            }catch (JSONException | NullPointerException e){
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // THREAD_POOL_EXECUTOR runs this request alongside other AsyncTasks instead of queuing
            // it on the default serial executor; the string argument arrives as params[0].
            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Fetches the "latest" node into the "justAdded" preference and then starts the web-series
     * step. It builds a Firebase reference without calling setAndroidContext itself, so that call
     * must already have run in the process.
     */
    private void getJustAddedData(){
        final List<JustAddedMessages> listMessage = new ArrayList<>();
        Firebase mRef;
        String pathRecent ="false";
        boolean movie=true;
        try {
                SharedPreferences share = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            pathRecent = share.getString("movie", "false");
            // Inverse test to getBannerUrl's: null or "false" marks no Firebase source, and the
            // null check below keeps a null string from being dereferenced.
            movie = pathRecent == null || pathRecent.equalsIgnoreCase("false");
        }catch (NullPointerException e){
          e.printStackTrace();
        }
        if(pathRecent != null) {
            if(!movie && !pathRecent.equalsIgnoreCase("false")) {
                mRef = new Firebase(pathRecent + "latest");
                mRef.keepSynced(true);
                mRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        listMessage.clear();
                        // Same per-record rule as the banner listener: a record with any missing
                        // child is skipped and the rest are kept.
                        for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {
                            try {
                                listMessage.add(new JustAddedMessages(item_snapshot.child("activity").getValue().toString() , item_snapshot.child("ImageUrlHorizontal").getValue().toString(), item_snapshot.child("ImageUrlVertical").getValue().toString(), item_snapshot.child("videoUrl").getValue().toString(), item_snapshot.child("videoUrlSecond").getValue().toString(), item_snapshot.child("downloadUrlOne").getValue().toString(), item_snapshot.child("downloadUrlSecond").getValue().toString(), item_snapshot.child("directOne").getValue().toString(), item_snapshot.child("directSecond").getValue().toString(), item_snapshot.child("movieName").getValue().toString(), item_snapshot.child("imbd").getValue().toString(), item_snapshot.child("catergory").getValue().toString(), item_snapshot.child("rating").getValue().toString(), item_snapshot.child("htmlFile").getValue().toString(), item_snapshot.child("Industry").getValue().toString(), item_snapshot.child("latest").getValue().toString(), item_snapshot.child("latestCatergory").getValue().toString(), item_snapshot.child("keyName").getValue().toString(), item_snapshot.child("pathName").getValue().toString(), item_snapshot.child("driveImageUrlHorizontal").getValue().toString() , item_snapshot.child("driveImageUrlVertical").getValue().toString()));

                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                        try{
                            SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor=share.edit();
                            Gson gson = new Gson();
                            // Replaces the "justAdded" JSON with this snapshot's records, even
                            // when the list is empty.
                            editor.putString("justAdded", gson.toJson(listMessage));
                            editor.apply();
                        }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                            e.printStackTrace();
                        }
                        SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                        String databaseUseOrNot=share.getString("databaseUseOrNot", "false");
                        // Picks the web-series source: "false" uses Firebase through getWebSeries,
                        // anything else the PHP-backed WebSeriesListFromOwnDatabase.
                        if(databaseUseOrNot.equalsIgnoreCase("false")) {
                            getWebSeries();
                        }else{
                            WebSeriesListFromOwnDatabase();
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
     * PHP-backed variant of getJustAddedData: the same request as getBannerUrlFromOwnDatabase but
     * to justAdded.php, reading the "justAddedList" array and storing it under "justAdded" before
     * starting the web-series step.
     */
    private void getJustAddedDataFromOwnDatabase() {

        SharedPreferences share = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        final String path = share.getString("urlPath", "false");
        try {

            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {

                    String refer = params[0];

                    if (path != null) {

                        if (refer.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                            // Same base-plus-script concatenation as the banner request, here with
                            // justAdded.php.
                            String link = path + "PhpFile/justAdded.php";
                            String data;
                            BufferedReader bufferedReader;
                            String result = null;
                            HttpURLConnection con = null;
                            try {
                                URL url = new URL(link);
                                con = (HttpURLConnection) url.openConnection();
                                con.setRequestMethod("POST");      //set request type
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                con.setReadTimeout(5000);
                                con.setConnectTimeout(5000);

                                OutputStream outputStream = con.getOutputStream();
                                BufferedWriter bufferedWriter1 = new BufferedWriter(
                                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter1.write(data);
                                bufferedWriter1.flush();
                                bufferedWriter1.close();
                                outputStream.close();
                                InputStream inputStream = con.getInputStream();
                                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                String line;
                                StringBuilder stringBuilder = new StringBuilder();
                                while ((line = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                con.disconnect();

                                result = stringBuilder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (con != null) {
                                    con.disconnect();
                                }
                            }
                            return result;
                        }


                    }
                    return null;
                }
                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {
                        try {
                            JSONObject json = new JSONObject(result);

                            // Unlike the banner variant, parsing, saving and the hand-off share
                            // one try, so a missing "justAddedList" key or an incomplete record
                            // skips the save and the next step alike.
                            JSONArray postArray = json.getJSONArray("justAddedList");
                            List<JustAddedMessages> listMessage = new ArrayList<>();
                            for (int i = 0; i < postArray.length(); i++) {
                                JSONObject post = postArray.getJSONObject(i);
                                try {

                                    listMessage.add(new JustAddedMessages(post.getString("activity"), post.getString("ImageUrlHorizontal"), post.getString("ImageUrlVertical"), post.getString("videoUrl"), post.getString("videoUrlSecond"), post.getString("downloadUrlOne"), post.getString("downloadUrlSecond"), post.getString("directOne"), post.getString("directSecond"), post.getString("movieName") ,  post.getString("imbd"), post.getString("catergory"), post.getString("rating"), post.getString("htmlFile"), post.getString("Industry"),  post.getString("latest") ,  post.getString("latestCatergory") ,  post.getString("keyName"),  post.getString("pathName"),  post.getString("driveImageUrlHorizontal") , post.getString("driveImageUrlVertical")));
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }

                            try{
                                SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                                SharedPreferences.Editor editor=share.edit();
                                Gson gson = new Gson();
                                editor.putString("justAdded", gson.toJson(listMessage));
                                editor.apply();
                            }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                                e.printStackTrace();
                            }

                            try{
                                SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                                String databaseUseOrNot=share.getString("databaseUseOrNot", "false");
                                if(databaseUseOrNot !=null) {
                                    if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                        getWebSeries();
                                    } else {
                                        WebSeriesListFromOwnDatabase();
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }

                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }



    /**
     * Fetches the "webSeries" node into the "webSeriesList" preference and hands off to the
     * home-banner step. When the "movie" preference is "false" it calls GetWebSeriesPath instead
     * and returns without touching Firebase.
     */
    private void getWebSeries(){


        try {
            Firebase.setAndroidContext(this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String pathRecent ="false";
        boolean movie=true;
        try {
              SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
             pathRecent = share.getString("movie", "false");
             // Only here does the "false" value lead to another call; movie stays true in that
             // branch, so the check below returns right after it.
             if(pathRecent!= null && pathRecent.equalsIgnoreCase("false")) {
                 GetWebSeriesPath ();
              }else{
                 movie= false;
             }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // If reading preferences threw before movie was cleared, movie is still true and the
        // method returns here as well.
        if(movie || pathRecent.equalsIgnoreCase("false")) {
            return;
        }

        final List<JustAddedMessages> tempList = new ArrayList<>();
        // Kept in the field rather than a local, so the latest web-series reference stays
        // reachable from the activity.
        ref = new Firebase(pathRecent+"webSeries");
        ref.keepSynced(true);
        // Like the other listeners, this one fires for every later change, each time rebuilding
        // the save and repeating the hand-off.
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                tempList.clear();
                for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {
                    try {
                        tempList.add(new JustAddedMessages(item_snapshot.child("activity").getValue().toString() , item_snapshot.child("ImageUrlHorizontal").getValue().toString(), item_snapshot.child("ImageUrlVertical").getValue().toString(), item_snapshot.child("videoUrl").getValue().toString(), item_snapshot.child("videoUrlSecond").getValue().toString(), item_snapshot.child("downloadUrlOne").getValue().toString(), item_snapshot.child("downloadUrlSecond").getValue().toString(), item_snapshot.child("directOne").getValue().toString(), item_snapshot.child("directSecond").getValue().toString(), item_snapshot.child("movieName").getValue().toString(), item_snapshot.child("imbd").getValue().toString(), item_snapshot.child("catergory").getValue().toString(), item_snapshot.child("rating").getValue().toString(), item_snapshot.child("htmlFile").getValue().toString(), item_snapshot.child("Industry").getValue().toString(), item_snapshot.child("latest").getValue().toString(), item_snapshot.child("latestCatergory").getValue().toString(), item_snapshot.child("keyName").getValue().toString(), item_snapshot.child("pathName").getValue().toString(), item_snapshot.child("driveImageUrlHorizontal").getValue().toString() , item_snapshot.child("driveImageUrlVertical").getValue().toString()));
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }
                try {
                    // An empty snapshot leaves the previously stored "webSeriesList" untouched
                    // and, because the hand-off sits inside this block, ends the chain for that
                    // callback.
                    if (tempList.size() > 0) {
                        SharedPreferences share=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = share.edit();
                        Gson gson = new Gson();
                        try {
                            editor.putString("webSeriesList", gson.toJson(tempList));
                            editor.apply();
                            // The static flag on WebDetailActivity is cleared only after a
                            // non-empty list has been queued for saving; a failure in toJson or
                            // putString skips it.
                            WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                        } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        SharedPreferences sh=getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE );
                        String databaseUseOrNot=sh.getString("databaseUseOrNot","false");

                        // Next step: "false" goes to homeBannerAndName, anything else to
                        // webSeriesTopBannerFromOwnDatabase; both are reached only when at least
                        // one web-series record was read.
                        if(databaseUseOrNot.equalsIgnoreCase("false")){
                            homeBannerAndName();
                        }else{
                            webSeriesTopBannerFromOwnDatabase();
                         }
                    }
                }catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException | ClassCastException e) {
                     e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }


    /*
     * Loads the web-series catalogue and its top-banner posters and caches both as Gson JSON in the
     * "WeatherSpaceAllValues" preferences. It also offers screen-rotation permission helpers and a
     * four-tab pager adapter. WebSeriesListFromOwnDatabase posts to a PHP endpoint built from the
     * stored "urlPath". Only after it saves a non-empty list does it choose the banner source: the
     * Firebase node under the stored "movie" base when "databaseUseOrNot" is "false", otherwise a
     * second PHP endpoint. Both banner paths write the same "webSeriesTopPoster" key and close the
     * shared pDialog with a toast, so pDialog is the one piece of state the load chain and the UI
     * share.
     */
    /**
     * Progress dialog that either banner loader cancels once its posters are stored. Both loaders
     * check for null and isShowing first, so a dialog that was never shown or is already closed is
     * left alone and no toast appears.
     */
    private ProgressDialog pDialog;

    /**
     * First step of the load chain. It returns at once; the request, parsing and caching happen
     * later on the AsyncTask. Each call starts an independent request, and each one that succeeds
     * rewrites the cache and triggers a banner load of its own.
     */
    private void WebSeriesListFromOwnDatabase() {

        // The default string "false" means no server is configured. doInBackground checks for it
        // and returns null without touching the network, so nothing is cached and no banner load
        // follows.
        final String path = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getString("urlPath", "false");

        try{
           // Declared as a local class so doInBackground can read the captured final path. The
           // same-named class in webSeriesTopBannerFromOwnDatabase is a separate type.
           class ServerRequest extends AsyncTask<String, Void, String>{


               @Override
               protected void onPreExecute() {
               }

               @Override
               protected String doInBackground(String... params) {
                   // The POST always sends the fixed body referNo=false; URLEncoder leaves both
                   // the key and the value unchanged.
                   String referNo = "false";
                   String type = params[0];
                   // Only the task type passed to the execute call below leads to a request; any
                   // other type falls through to return null.
                   if (type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")){
                       // The endpoint is appended directly to the stored base, so any separator
                       // between them must already be part of urlPath. For example, a base ending
                       // in a slash gives that base followed by PhpFile/webSeriesNew.php.
                       String login_url = path + "PhpFile/webSeriesNew.php";
                       HttpURLConnection connection = null;
                       try {
                           URL url = new URL(login_url);
                           connection = (HttpURLConnection) url.openConnection();
                           connection.setRequestMethod("POST");
                           connection.setDoOutput(true);
                           connection.setDoInput(true);
                           // Connecting and reading are each limited to 5000 ms. A timeout is
                           // raised as an IOException, caught below, and the task ends with null.
                           connection.setReadTimeout(5000);
                           connection.setConnectTimeout(5000);
                           OutputStream outputStream = connection.getOutputStream();
                           BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                           String data = URLEncoder.encode("referNo","UTF-8")+"="+URLEncoder.encode(referNo,"UTF-8");
                           bufferedWriter.write(data);
                           bufferedWriter.flush();
                           bufferedWriter.close();
                           outputStream.close();
                           InputStream inputStream = connection.getInputStream();
                           // Malformed bytes are replaced, so decoding the reply never fails on
                           // unexpected bytes.
                           BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           String line;
                           StringBuilder stringBuilder = new StringBuilder();
                           // readLine strips line terminators and the lines are joined with
                           // nothing in between. The JSON still parses because raw newlines in
                           // JSON are only whitespace between tokens.
                           while ((line = bufferedReader.readLine()) != null){
                               stringBuilder.append(line);
                           }
                           bufferedReader.close();
                           inputStream.close();
                           connection.disconnect();
                           return stringBuilder.toString();
                       }catch (IOException | NullPointerException | IllegalArgumentException e){
                           // An IOException, a null from the connection, or a malformed URL from a
                           // bad urlPath all end here. The method then returns null, which
                           // onPostExecute treats as nothing to do.
                           e.printStackTrace();
                       } finally {
                           if (connection != null) {
                               connection.disconnect();
                           }
                       }
                   }
                   return null;
               }

               @Override
               protected void onPostExecute(String s) {
                   // onPostExecute runs on the main thread. A null result (no server, another task
                   // type, or a failed request) skips all parsing, so the previously cached list
                   // stays in place.
                   if (s != null){
                       try {
                           JSONObject jsonObject = new JSONObject(s);
                           // A reply that is not a JSON object, or that has no "webSeriesList"
                           // array, throws JSONException to the outermost catch, so nothing is
                           // stored.
                           JSONArray jsonArray = jsonObject.getJSONArray("webSeriesList");
                           List<JustAddedMessages> list = new ArrayList<>();
                           JSONObject jsonObject1;
                           try {
                               // Entries become JustAddedMessages in array order. The loop and the
                               // save after it share one try, so a JSONException from any entry
                               // aborts the whole batch. For example, three good entries followed
                               // by one without "rating" leave the cache untouched.
                               for (int i=0;i<jsonArray.length();++i) {
                                   jsonObject1 = jsonArray.getJSONObject(i);

                                   try {

                                       // getString throws JSONException for a missing key, and the
                                       // inner catch handles only NullPointerException, so that
                                       // exception reaches the catch around the loop. The 21
                                       // values are passed by position in the same order that the
                                       // other two loaders use.
                                       list.add(new JustAddedMessages(
                                               jsonObject1.getString("activity"),
                                               jsonObject1.getString("ImageUrlHorizontal"),
                                               jsonObject1.getString("ImageUrlVertical"),
                                               jsonObject1.getString("videoUrl"),
                                               jsonObject1.getString("videoUrlSecond"),
                                               jsonObject1.getString("downloadUrlOne"),
                                               jsonObject1.getString("downloadUrlSecond"),
                                               jsonObject1.getString("directOne"),
                                               jsonObject1.getString("directSecond"),
                                               jsonObject1.getString("movieName"),
                                               jsonObject1.getString("imbd"),
                                               jsonObject1.getString("catergory"),
                                               jsonObject1.getString("rating"),
                                               jsonObject1.getString("htmlFile"),
                                               jsonObject1.getString("Industry"),
                                               jsonObject1.getString("latest"),

                                               jsonObject1.getString("latestCatergory"),
                                               jsonObject1.getString("keyName"),
                                               jsonObject1.getString("pathName"),
                                               jsonObject1.getString("driveImageUrlHorizontal"),
                                               jsonObject1.getString("driveImageUrlVertical")));

                                   }catch (NullPointerException e){
                                       e.printStackTrace();
                                   }
                               }
                               try {
                                   // An empty array ends the chain here: nothing is stored, no
                                   // banner load starts, and pDialog stays open.
                                   if (list.size() > 0) {
                                       SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                                       SharedPreferences.Editor editor = preferences.edit();
                                       Gson gson = new Gson();
                                       try {
                                           String json = gson.toJson(list);
                                           // apply writes to disk in the background, but readers
                                           // of the same preferences see the new string
                                           // immediately.
                                           editor.putString("webSeriesList", json);
                                           editor.apply();
                                           // A serialization or put failure above jumps past this
                                           // line, so the flag keeps its previous value in that
                                           // case.
                                           WebDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                       }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                                           e.printStackTrace();
                                       }
                                       // This branch runs even if the save above failed. A missing
                                       // key or the exact text "false" in any case selects
                                       // Firebase; any other stored value selects the PHP banner
                                       // endpoint.
                                       if (preferences.getString("databaseUseOrNot","false").equalsIgnoreCase("false")){
                                           homeBannerAndName();
                                       }else{
                                           webSeriesTopBannerFromOwnDatabase();
                                       }

                                   }

                               }catch (OutOfMemoryError | NullPointerException |NoSuchMethodError | JsonSyntaxException | ClassCastException e){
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
           // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
           // waiting behind them on the default serial executor.
           request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");

        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Firebase branch of the banner load. It registers a persistent value listener, so the
     * callback runs once with the current data and again on every later change, rewriting
     * "webSeriesTopPoster" each time. Every call to this method adds one more listener to the
     * node.
     */
    private void homeBannerAndName() {
        List<JustAddedMessages> list = new ArrayList<>();

       String myUrlDb = "false";
        try {
            // The Firebase base location, with "false" as the not-configured default. A null or
            // "false" value skips the listener entirely, which leaves pDialog open.
            myUrlDb = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getString("movie", "false");
        }catch (NullPointerException | IllegalArgumentException e){
            e.printStackTrace();
        }

        if (myUrlDb != null && !myUrlDb.equalsIgnoreCase("false")){
            // The child name is concatenated directly onto the base, so the stored value must
            // supply any trailing separator.
            Firebase reference2 = new Firebase(myUrlDb + "webSeriesTopPoster");
            // keepSynced keeps this node cached and updated on the device, so the listener can be
            // served from local data while offline.
            reference2.keepSynced(true);
            reference2.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    list.clear();
                    // Each child of the node is one poster, visited in the snapshot's order.
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        String activity, ImageUrlHorizontal, ImageUrlVertical, VideoUrl, VideoUrlSecond,DownloadUrl,
                                DownloadUrlSecond,DirectOne,DirectSecond,
                                MovieName, imbd, catergory,rating, htmlCode, url,
                                latest, latestCatergory,keyName,pathName,
                                driveImageUrlHorizontal, driveImageUrlVertical;


                        try {
                            // getValue() returns null for an absent child, so toString throws
                            // NullPointerException and the catch below skips only that poster; the
                            // others still load. Non-string values such as numbers are stored as
                            // their toString text.
                            activity = dataSnapshot1.child("activity").getValue().toString();
                            ImageUrlHorizontal = dataSnapshot1.child("ImageUrlHorizontal").getValue().toString();
                            ImageUrlVertical = dataSnapshot1.child("ImageUrlVertical").getValue().toString();
                            VideoUrl = dataSnapshot1.child("videoUrl").getValue().toString();
                            VideoUrlSecond = dataSnapshot1.child("videoUrlSecond").getValue().toString();
                            DownloadUrl = dataSnapshot1.child("downloadUrlOne").getValue().toString();
                            DownloadUrlSecond = dataSnapshot1.child("downloadUrlSecond").getValue().toString();
                            DirectOne = dataSnapshot1.child("directOne").getValue().toString();
                            DirectSecond = dataSnapshot1.child("directSecond").getValue().toString();
                            MovieName = dataSnapshot1.child("movieName").getValue().toString();
                            imbd = dataSnapshot1.child("imbd").getValue().toString();
                            catergory = dataSnapshot1.child("catergory").getValue().toString();
                            rating = dataSnapshot1.child("rating").getValue().toString();
                            htmlCode = dataSnapshot1.child("htmlFile").getValue().toString();
                            // The "Industry" child is held in url and passed in the same position
                            // where the PHP loaders pass their "Industry" value.
                            url = dataSnapshot1.child("Industry").getValue().toString();
                            latest = dataSnapshot1.child("latest").getValue().toString();
                            latestCatergory = dataSnapshot1.child("latestCatergory").getValue().toString();
                            keyName = dataSnapshot1.child("keyName").getValue().toString();
                            pathName = dataSnapshot1.child("pathName").getValue().toString();
                            driveImageUrlHorizontal = dataSnapshot1.child("driveImageUrlHorizontal").getValue().toString();
                            driveImageUrlVertical = dataSnapshot1.child("driveImageUrlVertical").getValue().toString();

                            try {
                                // The argument order matches the two PHP loaders, so every cache
                                // under these keys holds the same record shape.
                                list.add(new JustAddedMessages(activity, ImageUrlHorizontal, ImageUrlVertical,
                                        VideoUrl,VideoUrlSecond, DownloadUrl, DownloadUrlSecond,DirectOne,DirectSecond,
                                        MovieName, imbd, catergory,rating, htmlCode, url, latest, latestCatergory,
                                        keyName,pathName,driveImageUrlHorizontal,driveImageUrlVertical));

                            }catch (IllegalStateException | NullPointerException e){
                                e.printStackTrace();
                            }
                        }catch (IllegalStateException | NullPointerException e){
                            e.printStackTrace();
                        }

                    }
                    // Runs after the loop even if every child was skipped. An empty node therefore
                    // stores "[]" and replaces any earlier posters.
                    try{
                        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(list);
                        editor.putString("webSeriesTopPoster", json);
                        editor.apply();

                    }catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e){
                        e.printStackTrace();
                    }
                    try {
                        // Only a callback that finds the dialog still showing cancels it and shows
                        // the toast. Later data changes find it closed and stay silent.
                        if (pDialog != null && pDialog.isShowing()) {
                            pDialog.cancel();
                            Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                        }
                    }catch (IllegalArgumentException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

                // A cancelled or denied read is ignored: nothing is stored and pDialog stays open.
                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * PHP branch of the banner load, used when databaseUseOrNot holds anything other than "false".
     * It sends the same request as the list loader, but to webSeriesTopBanner.php. It reads a
     * "webSeriesTopBannerList" array and stores the result under the same key the Firebase branch
     * uses.
     */
    private void webSeriesTopBannerFromOwnDatabase() {
        final String path = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getString("urlPath", "false");

        try {
            class ServerRequest extends AsyncTask<String, Void, String> {


                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String referNo = "false";
                    String type = params[0];
                    // Here a null path is rejected before the string comparisons, along with the
                    // "false" default and any other task type.
                    if (path != null && type.equals("getAllMovieData") && !path.equalsIgnoreCase("false")) {
                        String login_url = path + "PhpFile/webSeriesTopBanner.php";
                        HttpURLConnection connection = null;
                        try {
                            URL url = new URL(login_url);
                            connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            connection.setReadTimeout(5000);
                            connection.setConnectTimeout(5000);
                            OutputStream outputStream = connection.getOutputStream();
                            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(referNo, "UTF-8");
                            bufferedWriter.write(data);
                            bufferedWriter.flush();
                            bufferedWriter.close();
                            outputStream.close();
                            InputStream inputStream = connection.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            String line;
                            StringBuilder stringBuilder = new StringBuilder();
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            connection.disconnect();
                            return stringBuilder.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        } finally {
                            if (connection != null) {
                                connection.disconnect();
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
                            // A reply that is not an object, or that has no
                            // "webSeriesTopBannerList" array, throws JSONException to the outer
                            // catch, so nothing is stored and pDialog stays open.
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesTopBannerList");
                            List<JustAddedMessages> list = new ArrayList<>();
                            JSONObject jsonObject1;
                            // Each entry has its own try, and the save and dialog steps sit inside
                            // the loop, so they run after every entry using the list built so far.
                            // With three entries the key is written three times and the last write
                            // holds all three. An empty array stores nothing and leaves the dialog
                            // open.
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                try {
                                    // getJSONObject throws when element i is not an object. A
                                    // missing key in the getString calls below also throws
                                    // JSONException, which passes the inner NullPointerException
                                    // catch and reaches the outer one.
                                    jsonObject1 = jsonArray.getJSONObject(i);
                                    try {

                                        list.add(new JustAddedMessages(
                                                jsonObject1.getString("activity"),
                                                jsonObject1.getString("ImageUrlHorizontal"),
                                                jsonObject1.getString("ImageUrlVertical"),
                                                jsonObject1.getString("videoUrl"),
                                                jsonObject1.getString("videoUrlSecond"),
                                                jsonObject1.getString("downloadUrlOne"),
                                                jsonObject1.getString("downloadUrlSecond"),
                                                jsonObject1.getString("directOne"),
                                                jsonObject1.getString("directSecond"),
                                                jsonObject1.getString("movieName"),
                                                jsonObject1.getString("imbd"),
                                                jsonObject1.getString("catergory"),
                                                jsonObject1.getString("rating"),
                                                jsonObject1.getString("htmlFile"),
                                                jsonObject1.getString("Industry"),
                                                jsonObject1.getString("latest"),

                                                jsonObject1.getString("latestCatergory"),
                                                jsonObject1.getString("keyName"),
                                                jsonObject1.getString("pathName"),
                                                jsonObject1.getString("driveImageUrlHorizontal"),
                                                jsonObject1.getString("driveImageUrlVertical")));

                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                } catch (JSONException | NullPointerException e) {
                                    e.printStackTrace();
                                    // a malformed entry stops the whole update
                                    return;
                                }
                                try {
                                    SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(list);
                                    editor.putString("webSeriesTopPoster", json);
                                    editor.apply();

                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException e0) {
                                    e0.printStackTrace();
                                }
                                // The first pass through the loop finds the dialog showing and
                                // closes it, so the toast appears at most once however many
                                // entries arrive.
                                try {
                                    if (pDialog != null && pDialog.isShowing()) {
                                        pDialog.cancel();
                                        Toast.makeText(PlayerActivity.this, "Your Data Load Successfully!!!", Toast.LENGTH_LONG).show();
                                    }
                                } catch (IllegalArgumentException | IllegalStateException e2) {
                                    e2.printStackTrace();
                                }
                            }

                        } catch (JSONException | NullPointerException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
            ServerRequest request = new ServerRequest();
            // Started on the thread pool like the list request, so it does not queue behind other
            // AsyncTasks.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on automatic rotation when checkSystemWritePermission reports true; otherwise it only
     * shows a toast asking the user to enable the modify-system-settings permission. Any exception
     * from either helper is reduced to a short "Permission NOT Granted" toast.
     */
    private void appPermissionDialogBox() {
        try {
            if (checkSystemWritePermission()) {
                setAutoOrientationEnabled(this);
                // SCREEN_ORIENTATION_UNSPECIFIED hands orientation back to the system, so the
                // device's rotation setting decides it.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                Toast.makeText(this, "Allow modify system settings ==> ON ", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Permission NOT Granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Explains why rotation needs a permission and leaves the choice to the user. Allow closes the
     * dialog and calls openAndroidPermissionsMenu; Deny only closes it. Nothing about the answer
     * is stored, so calling this again shows the same dialog.
     */
    private void CallDailogBoxWhenPermissionNotGranted() {
        AlertDialog.Builder alert;
        alert = new AlertDialog.Builder(PlayerActivity.this,R.style.AppCompatAlertDialogStyle);
        alert.setTitle("Allow Permission");
        alert.setMessage("Press Allow Button to Granted Screen Rotation Sensor Permission Which Help us to Rotation Screen Automatically when you see the Movie, If You Press Cancel So do Manually.");
        alert.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try{
                    dialog.cancel();
                    openAndroidPermissionsMenu();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });
        alert.setNegativeButton("Deny", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    dialog.cancel();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });
        // The method returns right after showing the dialog; the user's choice is handled only in
        // the two button listeners.
        alert.show();
    }




    /**
     * Fetches the own server's banner list (nativeAdLayout.php), caches it as "bannerAdLayoutList"
     * and shows one of its entries. An empty answer leaves the banner empty, so adShowinLayout
     * and this method do not call each other again.
     */
    @SuppressLint("StaticFieldLeak")
    private void adsLayout() {
        final String path = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getString("urlPath", "false");
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return postReferNo(path, "nativeAdLayout.php");
            }

            @Override
            protected void onPostExecute(String result) {
                List<JustAddedMessages> adList = new ArrayList<>();
                try {
                    JSONArray jArray = new JSONObject(result).getJSONArray("nativeAdList");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);
                        adList.add(new JustAddedMessages(object.getString("imageUrl"), object.getString("advertismentUrl")));
                    }
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                if (adList.size() > 0) {
                    getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit()
                            .putString("bannerAdLayoutList", new Gson().toJson(adList)).apply();
                    adShowinLayout();
                }
            }
        }.execute();
    }

    /**
     * POSTs referNo=false to path + "PhpFile/" + phpFile and returns the answer, or null when no
     * server is configured ("false") or the request fails. Runs on a background thread.
     */
    private static String postReferNo(String path, String phpFile) {
        if (path == null || path.equalsIgnoreCase("false")) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(path + "PhpFile/" + phpFile).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write((URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            outputStream.close();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                response.append(line);
            }
            bufferedReader.close();
            connection.disconnect();
            return response.toString();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * First-run load from Firebase: reads the "latestTab" node under the "movie" base and hands
     * the titles to saveLatestList.
     */
    private void LatestList() {
        String movieUrl = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getString("movie", "false");
        if (movieUrl == null || movieUrl.equalsIgnoreCase("false")) {
            return;
        }
        Firebase.setAndroidContext(this);
        new Firebase(movieUrl + "latestTab").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<JustAddedMessages> latestList = new ArrayList<>();
                Gson gson = new Gson();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    try {
                        latestList.add(gson.fromJson(gson.toJson(snapshot.getValue()), JustAddedMessages.class));
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                saveLatestList(latestList);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * First-run load from the own server: latest.php's "latestList" array, handed to
     * saveLatestList.
     */
    @SuppressLint("StaticFieldLeak")
    private void LatestListFromOwnDatabse() {
        final String path = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getString("urlPath", "false");
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return postReferNo(path, "latest.php");
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    saveLatestList(new Gson().<List<JustAddedMessages>>fromJson(
                            new JSONObject(result).getJSONArray("latestList").toString(),
                            new TypeToken<List<JustAddedMessages>>() {}.getType()));
                } catch (JSONException | JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Caches the first-run titles as "latestList", the key that the movie tab's grid reads,
     * marks the first load complete and shows the home screen in place of the loading layout.
     */
    private void saveLatestList(List<JustAddedMessages> latestList) {
        if (latestList == null || latestList.isEmpty()) {
            return;
        }
        getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit()
                .putString("latestList", new Gson().toJson(latestList))
                .putBoolean("firstTimeLoadDataComplete", false).apply();
        FirstTimeLoaderLayout();
    }

    /**
     * Own-server twin of getNavigationSliderPosterURL: shows the poster that the settings row
     * (SplashActivity.mixList) names.
     */
    private void getNavigationSliderPosterURLfromDatabase() {
        try {
            Glide.with(PlayerActivity.this).load(SplashActivity.mixList.getNavigationSliderPosterImageUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(poster);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the app-close dialog while the "weatherspaceappClose" node under mixData has the
     * value "true", with that node's text and image.
     */
    private void appClose() {
        String url = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getString("mixData", "false");
        if (url == null || url.equalsIgnoreCase("false")) {
            return;
        }
        Firebase.setAndroidContext(this);
        new Firebase(url + "weatherspaceappClose").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                try {
                    if (snapshot.child("value").getValue().toString().equals("true")) {
                        showDialogBoxAppClose(snapshot.child("text").getValue().toString(),
                                snapshot.child("imageUrl").getValue().toString());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Makes the same decision as appClose, from SplashActivity.mixList.
     */
    private void appCloseMySql() {
        try {
            if (SplashActivity.mixList.getAppCloseValue().equals("true")) {
                showDialogBoxAppClose(SplashActivity.mixList.getAppCloseText(), SplashActivity.mixList.getAppCloseImageUrl());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the system-wide display density, as SplashActivity's twin does.
     */
    private int dpToPx(int dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * Static pager adapter, so it holds no reference to the activity. All four pages are built in
     * the constructor in a fixed order: JustAddedActivity, MovieFragment, WebSeriesActivity,
     * ShortMoviesActivity.
     */
    static class PagerAdapter extends FragmentPagerAdapter {
        int mNumOfTabs;
        private List<Fragment> fragments;

        /**
         * numOfTabs sets the page count independently of the fragment list, so it must be between
         * 0 and 4. For example, 5 makes getItem(4) throw IndexOutOfBoundsException, while 3 hides
         * the last page.
         */
        PagerAdapter(FragmentManager supportFragmentManager, int numOfTabs) {
            super(supportFragmentManager);
            this.mNumOfTabs = numOfTabs;

            fragments = new ArrayList<>();
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance every time for a given position; FragmentPagerAdapter asks
            // for an item only when it has no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The pager uses this value to decide how many pages exist, so it also decides which
            // indices reach getItem.
            return mNumOfTabs;
        }
    }
}
