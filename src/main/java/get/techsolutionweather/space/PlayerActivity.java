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

/**
 * The activity is itself an install-state listener, so onStateUpdate receives Play Core install
 * progress events.
 */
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

            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", 0);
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
     * Being static, this flag lasts across activity instances for the life of the process.
     */
    private static boolean firstTimeLoadingLayout = true;

    /**
     * The static views and viewPager must already be assigned before this runs. While
     * "movieFirstTimeLoadDataComplete" is true (its default), the main UI is hidden behind the
     * loading layout and the list is fetched. Otherwise the main UI is shown.
     */
    private void FirstTimeLoaderLayout() {



        // Hiding the loader first gives a known state before either branch sets visibility.
        loadingLayout.setVisibility(View.GONE);
        SharedPreferences preferences = Objects.requireNonNull(this.getSharedPreferences("WeatherSpaceAllValues", 0));
        boolean firstTime = preferences.getBoolean("movieFirstTimeLoadDataComplete", true);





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
        appUpdateManager = AppUpdateManagerFactory.create(this);

        InstallStateUpdatedListener listener = state -> {  };

        appUpdateManager.registerListener(listener);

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
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", 0);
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
                        boolean showBox = getSharedPreferences("WeatherSpaceAllValues", 0).getBoolean("showRatingBox", true);

                        if (snapshot.child("value").getValue().toString().equals("true")) {
                            if (showBox) {
                                showRatingDialog();
                            }

                        } else {
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", 0).edit();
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


        boolean showBox = getSharedPreferences("WeatherSpaceAllValues", 0)
                .getBoolean("showRatingBox", true);

        String value = SplashActivity.mixList.getShowRatingBoxValue();
        if (value.equals("true")) {
            if (showBox) {
                showRatingDialog();
            }

        }
        else {
            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", 0).edit();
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

                        SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", 0).edit();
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
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", 0).edit();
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

        SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", 0);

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
                                SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", 0).edit();
                                editor.putBoolean("firstMessageSendOrNot", false);
                                editor.apply();
                            } catch (NullPointerException | NoSuchMethodError e) {
                                e.printStackTrace();
                            }

                        } else {


                            try {


                                SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", 0).edit();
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
}
