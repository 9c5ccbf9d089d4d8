/*
 * Shows a screen with a title, a message and an image that are loaded from one of two remote
 * sources. onCreate shows a blocking progress dialog, then reads the "firebaseUseOrNot" preference
 * to choose either a Firebase value listener or an HTTP POST to a PHP endpoint. The HTTP path
 * parses a large settings record, writes many ad, path and feature values back into the same
 * "WeatherSpaceAllValues" preferences file and into static SplashActivity fields, and then fills
 * the views. When a request fails, it retries against other domain endings. Both paths share the
 * three views and the dialog, so these must exist before either loader starts.
 */
package get.techsolutionweather.space.Movies.Extra;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import get.techsolutionweather.space.Adapter.MixList;
import get.techsolutionweather.space.Network.NetworkError;
import get.techsolutionweather.space.R;
import get.techsolutionweather.space.SplashActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-screen activity; all loading is started from onCreate and ends in either a Firebase
 * callback or an AsyncTask's onPostExecute, both on the main thread.
 */
public class NewInformationActivity extends AppCompatActivity {

    /**
     * Filled by whichever loader runs; both loaders write the same two views.
     */
    private TextView title, message;
    private ImageView imageView;
    /**
     * Shown before loading and cancelled only once data arrives, so it stays up while requests are
     * retried.
     */
    private ProgressDialog progressDialog;
    private Firebase newInfoRef;
    private ValueEventListener newInfoListener;
    /**
     * Called at start, pause and stop so its state follows the activity's lifecycle.
     */
    private NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_information);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);


        // Html.fromHtml renders the font tag so the toolbar title gets the colour given in the
        // markup; requireNonNull turns a missing action bar into an NPE that is caught here.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>New Information</font>"));
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }


        // Unlike the title call above, this is not guarded, so a missing action bar throws out of
        // onCreate.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The dialog must exist before a loader is started, because the loader callbacks cancel
        // it.
        progressDialog = new ProgressDialog(NewInformationActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        imageView = findViewById(R.id.imageView);


        // Same preferences file that the MySQL loader later rewrites, so values fetched on one
        // visit decide the source used on the next.
        SharedPreferences newInfoSharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        // The default "true" means Firebase is used when no value has been stored yet; any other
        // stored value, such as "false", selects the HTTP loader.
        String firebaseUseOrNot = newInfoSharedPreferences.getString("firebaseUseOrNot","true");
        if (firebaseUseOrNot != null) {
            if (firebaseUseOrNot.equalsIgnoreCase("true")){
                getNewInformationDataFromFirebase();
            }else {
                getNewInformationDataFromMysql();
            }
        }

    }

    /**
     * Hands the activity to the NetworkError helper each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(NewInformationActivity.this);
    }

    /**
     * Runs on every resume, so the slide-up transition also plays when returning from another
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }


    /**
     * Lets the helper close its dialog before the activity loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    /**
     * The helper is called before super.onStop; if super.onStop throws IllegalArgumentException,
     * it is called again.
     */
    @Override
    protected void onStop() {

        internetCheck.ondestory(NewInformationActivity.this);

        try {
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }
    @Override
    public void onDestroy() {
        if (newInfoRef != null && newInfoListener != null) {
            newInfoRef.removeEventListener(newInfoListener);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The slide-down transition is set after super so it applies to the finish that back triggers.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar up arrow goes through onBackPressed so it gets the same slide-down animation as
     * the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Attaches a Firebase listener under the stored "movie" base path and copies the title,
     * message and imageUrl children into the views.
     */
    private void getNewInformationDataFromFirebase(){
        try{
            Firebase.setAndroidContext(NewInformationActivity.this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        String moviePath=null;
        SharedPreferences getMoviePath;
        boolean appodealAdShowOrNot = true;



        // The "movie" preference defaults to "false", which marks that no base path is stored; in
        // that case the flag is cleared and no listener is attached.
        try {
            getMoviePath = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            moviePath = getMoviePath.getString("movie", "false");
            if (moviePath != null && moviePath.equalsIgnoreCase("false")) {
                appodealAdShowOrNot = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }



        // Both checks have to pass; for example, a stored path "X/" listens at
        // "X/weatherspaceNewInformationTitle", because the child name is appended with no
        // separator.
        if (moviePath != null && appodealAdShowOrNot && !moviePath.equalsIgnoreCase("false")) {
            // keepSynced keeps a local copy of this location current, so the listener can fire
            // from cached data.
            Firebase setAdmobShowFromFireBase = new Firebase(moviePath + "weatherspaceNewInformationTitle");
            setAdmobShowFromFireBase.keepSynced(true);
            newInfoRef = setAdmobShowFromFireBase;

            // addValueEventListener fires once with the current value and again on every later
            // change, so the views are refreshed each time the data changes.
            newInfoListener = setAdmobShowFromFireBase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    try {
                        // The dialog is cancelled before the children are read, so it closes even
                        // if a child is missing.
                        progressDialog.cancel();
                        // A missing child yields a null value, and toString then throws an NPE;
                        // the outer catch leaves the views unchanged for that update.
                        String getTitle = dataSnapshot.child("title").getValue().toString();
                        String getMessage = dataSnapshot.child("message").getValue().toString();
                        String getImageUrl = dataSnapshot.child("imageUrl").getValue().toString();
                        
                        title.setText(getTitle);
                        message.setText(getMessage);

                        try {
                            Glide.with(NewInformationActivity.this)
                                    .load(getImageUrl)
                                    .apply(new RequestOptions())
                                    .listener(new RequestListener<Drawable>() {
                                        // Returning true marks the failure as handled, so Glide
                                        // does not pass it on to the target; returning false on
                                        // success lets Glide set the image.
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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

    /**
     * Fetches the settings record over HTTP, starting from the stored MySQL base path and falling
     * back through other domain endings when a request returns nothing.
     */
    private void getNewInformationDataFromMysql(){

        // A one-element array so the local AsyncTask class can replace the base URL between
        // retries, which a captured local variable would not allow.
        final String[] forPathUrl = new String[1];

        SharedPreferences getPathSharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        String getPathString = getPathSharedPreferences.getString("mysqlPathForAllPath", "false");

        // The default "false" marks that no path is stored; doInBackground then returns null at
        // once, which goes straight to the fallback chain.
        forPathUrl[0] = getPathString;

        // Domain endings still to try as fallbacks; the one already in the stored path is dropped
        List<String> urlPath = new ArrayList<>();
        urlPath.add("dev");
        urlPath.add("net");
        urlPath.add("org");
        urlPath.add("info");

        // Removes only the first ending found in the stored path. For example, a stored path
        // containing "net" leaves dev, org and info as fallbacks. With no stored path, none are
        // removed, so up to four fallbacks are tried, in the order dev, net, org, info.
        for (int i=0;i<urlPath.size();i++){
            if (forPathUrl[0] != null && forPathUrl[0].contains(urlPath.get(i))){
                urlPath.remove(i);
                break;
            }
        }

        try {
            // Declared inside the method so it can read forPathUrl and urlPath and reach the
            // activity's views and dialog from onPostExecute.
            @SuppressLint("StaticFieldLeak")
            class ServerRequest extends AsyncTask<String, Void, String> {
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {

                    // Any other action string makes the task return null, which triggers a
                    // fallback.
                    if (params[0].equals("getAppMixData")) {

                        if (!forPathUrl[0].equalsIgnoreCase("false")){

                            // The base path is expected to end with a slash, because the script
                            // name is appended directly.
                            String urlString  = forPathUrl[0]+"PhpFile/getAllMixData.php";


                            HttpURLConnection httpURLConnection = null;
                            try {

                                URL url = new URL(urlString);
                                httpURLConnection = (HttpURLConnection)url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                // Both timeouts are 5000 ms, so an unreachable host fails within
                                // seconds and the next ending is tried.
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);

                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(

                                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));


                                // Sends a single form-encoded field; the same fixed value is
                                // posted on every attempt.
                                String post_data = URLEncoder.encode("movieName","UTF-8")+"="+URLEncoder.encode("weatherspace","UTF-8");
                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();

                                InputStream inputStream = httpURLConnection.getInputStream();
                                // The response is decoded as UTF-8, as the request body was
                                // written.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,StandardCharsets.UTF_8));

                                String line;

                                StringBuilder result = new StringBuilder();


                                // Lines are joined with no separator, which is harmless for JSON
                                // but removes any line breaks inside string values.
                                while ((line = bufferedReader.readLine())!= null){
                                    result.append(line);
                                }

                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();

                                return result.toString();


                            }catch (IllegalArgumentException | NullPointerException | IOException e){
                                // A connection failure, timeout or error status lands here, and
                                // the null return below makes onPostExecute try the next ending.
                                e.printStackTrace();
                            }finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }



                    }
                    return null;
                }

                /**
                 * Runs on the main thread. A non-null body is parsed and applied; only a null
                 * result leads to a retry.
                 */
                protected void onPostExecute(String result) {
                    if (result != null) {

                        try {

                            // A malformed body or a missing "allMixDataList" array is caught below
                            // without a retry, and the dialog stays open.
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("allMixDataList");
                            JSONObject json;
                            MixList responseList;

                            try {
                                // Only the first record is used; an empty array throws
                                // JSONException here.
                                json = jsonArray.getJSONObject(0);

                                // Every key is read with getString, so a single missing key aborts
                                // the whole record and nothing is stored or shown.
                                responseList = new MixList(

                                        json.getString("id"),
                                        json.getString("AppName"),
                                        json.getString("AppSize"),
                                        json.getString("AppSizeUrl"),
                                        json.getString("FinalAppCloseAnyText"),
                                        json.getString("FinalAppCloseAppName"),
                                        json.getString("FinalAppCloseButtonText"),
                                        json.getString("FinalAppCloseContact"),
                                        json.getString("FinalAppCloseDownloadLink"),
                                        json.getString("FinalAppCloseDownloadLocation"),
                                        json.getString("FinalAppCloseDownloadThroughButtonLink"),
                                        json.getString("FinalAppCloseFlag"),
                                        json.getString("FinalAppCloseSubTitle"),
                                        json.getString("FinalAppCloseTitle"),
                                        json.getString("ShareBoxApkFileName"),
                                        json.getString("ShareBoxValue"),
                                        json.getString("TopMessagesMessage"),
                                        json.getString("TopMessageText"),
                                        json.getString("TopMessageValue"),
                                        json.getString("AdmobAdLayout"),
                                        json.getString("AdmobAppClose"),
                                        json.getString("AdmobAppodealid"),
                                        json.getString("AdmobBannerid"),
                                        json.getString("AdmobDatabaseUse"),
                                        json.getString("AdmobDownloadButtonShowOrNot"),
                                        json.getString("AdmobForPathFirebaseUseOrNot"),
                                        json.getString("AdmobInterstitialid"),
                                        json.getString("AdmobMovieParts"),
                                        json.getString("AdmobNativeid"),
                                        json.getString("AdmobPathUrl"),
                                        json.getString("AdmobPlayerSuggestionList"),
                                        json.getString("AppMobSuggestionList"),
                                        json.getString("AdmobUrlPath"),
                                        json.getString("AdmobVideoid"),
                                        json.getString("AdmobWebSeriesSeason"),
                                        json.getString("AppCloseImageUrl"),
                                        json.getString("AppCloseText"),
                                        json.getString("AppCloseValue"),
                                        json.getString("AppDownloadLinklink"),
                                        json.getString("AppDownloadLinkShowOrNot"),
                                        json.getString("AppVersionAppName"),
                                        json.getString("AppVersionBackButtonPress"),
                                        json.getString("AppVersionFlag"),
                                        json.getString("AppVersionImageUrl"),
                                        json.getString("AppVersionPlayStoreUpdateShow"),
                                        json.getString("AppVersionShowDialogBoxOrNot"),
                                        json.getString("AppVersionSize"),
                                        json.getString("AppVersionText"),
                                        json.getString("AppVersionUrl"),
                                        json.getString("AppVersionValue"),
                                        json.getString("DownloadOtherApkFileApkUrl"),
                                        json.getString("DownloadOtherApkFileAppName"),
                                        json.getString("DownloadOtherApkFileText"),
                                        json.getString("DownloadOtherApkFileValue"),
                                        json.getString("NavigationSliderPosterImageUrl"),
                                        json.getString("NewInstructionDialogBoxImageUrl"),
                                        json.getString("NewInstructionDialogBoxText"),
                                        json.getString("NewInstructionDialogBoxValue"),
                                        json.getString("OnlyLatestListValue"),
                                        json.getString("OnlyLatestListWebSeriesValue"),
                                        json.getString("ShareImageImageUrl"),
                                        json.getString("ShareImageShareText"),
                                        json.getString("ShowRatingBoxValue"),
                                        json.getString("NewInformationTitle"),
                                        json.getString("NewInformationMessage"),
                                        json.getString("NewInformationImageUrl"),
                                        json.getString("NewInfoShowIconOrNot")


                                );

                                // Copies a subset of the record into preferences so other screens
                                // and later launches can read them.
                                try {

                                    String getAdmobInterstitialid = responseList.getAdmobInterstitialid();
                                    String getAdmobVideoid = responseList.getAdmobVideoid();
                                    String getAppodealld = responseList.getAdmobAppodealid();
                                    String getBannerId =  responseList.getAdmobBannerid();
                                    String getNativeId = responseList.getAdmobNativeid();
                                    String getUrlPath = responseList.getAdmobUrlPath();
                                    String getDatabaseUseOrNot = responseList.getAdmobDatabaseUse();
                                    String getMySqlPathNew = responseList.getAdmobPathUrl();
                                    String getFirebaseUseOrNotNew = responseList.getAdmobForPathFirebaseUseOrNot();
                                    String getSuggetionListShowOrNot = responseList.getAppMobSuggestionList();
                                    String getPlayerSuggestionListPlayerSuggestion = responseList.getAdmobPlayerSuggestionList();
                                    String getAdLayoutShowOrNot = responseList.getAdmobAdLayout();
                                    String getDownloadButtonShowOrNot = responseList.getAdmobDownloadButtonShowOrNot();
                                    String getWebSeriesSeason = responseList.getAdmobWebSeriesSeason();
                                    String getMovieSuggestionPermissionName = responseList.getAdmobMovieParts();
                                    String getNewInfoShowIconOrNot = responseList.getNewInfoShowIconOrNotValue();


                                    // The "mysqlPathForAllPath" and "firebaseUseOrNot" keys
                                    // written here are the ones this screen reads on its next
                                    // open, so the server can move the app to another host or
                                    // source.
                                    SharedPreferences admobsharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor admobEditor = admobsharedpreferences.edit();
                                    admobEditor.putString("admobinterstitialId", getAdmobInterstitialid);
                                    admobEditor.putString("admobvideoId", getAdmobVideoid);
                                    admobEditor.putString("appodealld", getAppodealld);
                                    admobEditor.putString("bannerId", getBannerId);
                                    admobEditor.putString("nativeId", getNativeId);
                                    admobEditor.putString("urlPath", getUrlPath);
                                    admobEditor.putString("databaseUseOrNot", getDatabaseUseOrNot);
                                    admobEditor.putString("mysqlPathForAllPath", getMySqlPathNew);
                                    admobEditor.putString("firebaseUseOrNot", getFirebaseUseOrNotNew);
                                    admobEditor.putString("suggestionListShowOrNot", getSuggetionListShowOrNot);
                                    admobEditor.putString("playerSugggestionList", getPlayerSuggestionListPlayerSuggestion);
                                    admobEditor.putString("adLayoutShowOrNot", getAdLayoutShowOrNot);
                                    admobEditor.putString("downloadButtonShowOrNot", getDownloadButtonShowOrNot);
                                    admobEditor.putString("webSeriesSeasonShowOrNot",getWebSeriesSeason);
                                    admobEditor.putString("movieSuggesionPartsShowOrNot",getMovieSuggestionPermissionName);
                                    admobEditor.putString("newInfoShowIconOrNot",getNewInfoShowIconOrNot);
                                    // apply writes asynchronously, so the new values are in memory
                                    // at once but may reach disk later.
                                    admobEditor.apply();

                                    // Static fields shared across the app are updated as well,
                                    // replacing whatever SplashActivity held before.
                                    SplashActivity.ADMOB_BANNER_ID = getBannerId;
                                    SplashActivity.mixList = responseList;
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                    // If storing fails, the return skips updating the views, and
                                    // the dialog stays open.
                                    return;
                                }


                                // Only here is the dialog cancelled on the HTTP path, after the
                                // record has been parsed and stored.
                                try {
                                    progressDialog.cancel();
                                    title.setText(responseList.getNewInformationTitle());
                                    message.setText(responseList.getNewInformationMessage());
                                    try {
                                        Glide.with(NewInformationActivity.this)
                                                .load(responseList.getNewInformationImageUrl())
                                                .apply(new RequestOptions())
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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

                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }

                            } catch (JSONException | NullPointerException e1) {
                                e1.printStackTrace();
                            }



                        } catch (JSONException | NullPointerException e1) {
                            e1.printStackTrace();
                        }
                    }else {

                        // When every ending has been used, the chain stops and no further request
                        // is made.
                        if (!urlPath.isEmpty()){
                            // The retry URL joins a fixed host name with the next untried ending;
                            // that ending is removed so it is never tried twice.
                            forPathUrl[0] = "https://backend-host."+urlPath.get(0)+".example/";
                            urlPath.remove(0);
                            // A new task is made for each retry, because an AsyncTask instance can
                            // execute only once.
                            ServerRequest request = new ServerRequest();
                            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");

                        }

                    }
                }
            }

            // The first attempt uses the stored path. The thread pool executor lets it run
            // alongside other AsyncTasks instead of waiting in the default serial queue.
            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");

        }catch (NullPointerException | IllegalArgumentException e){
            e.printStackTrace();
        }

    }
}
