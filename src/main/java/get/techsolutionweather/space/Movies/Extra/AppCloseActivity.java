/*
 * Shows a closing screen that promotes another app, with its text, link and button filled from
 * remote configuration. On each start it loads a set of base paths, either from a realtime
 * Firebase node or from a chain of HTTP POST endpoints guarded by a six-second timer that falls
 * back to Firebase, and both routes save them in the "WeatherSpaceAllValues" preferences. The
 * Firebase route then reads a screen record from a node under the saved mixData base, while the
 * HTTP route posts for a mix-data record and takes its FinalAppClose fields. Either route sets the
 * views, the flag and the button link, then closes the progress dialog. The download button opens
 * the link or starts a download service, and a download-complete receiver then opens the
 * installer.
 */
package get.techsolutionweather.space.Movies.Extra;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import get.techsolutionweather.space.Adapter.MixList;
import get.techsolutionweather.space.Lib.DownloadSongService;
import get.techsolutionweather.space.Network.NetworkError;
import get.techsolutionweather.space.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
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
 * The screen starts with the layout's own text; remote data replaces only the values that are not
 * the string "false".
 */
public class AppCloseActivity extends AppCompatActivity {

    /**
     * Views that receive the remote screen text; they are found once in onCreate and written from
     * either data callback on the main thread.
     */
    private TextView titleText, subTitleText, appNameText, anyText, downloadLinkText,downloadLocationText, contactText, buttonText;
    /**
     * Latest screen values from whichever source answered last; downloadThroughtButton is the link
     * used by the button, and appName also supplies the downloaded file's name.
     */
    private String title, subTitle, appName,anyTextWritten, downloadLocation,downloadLink, downloadThroughtButton, contact, buttonTextWritten;
    private NetworkError internetCheck = new NetworkError();
    /**
     * Request code matched in onRequestPermissionsResult to tell the storage permission request
     * apart from others.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * "1" makes the button open the link and hides the download location; any other value,
     * including the "false" it starts with, makes the button download the file.
     */
    private String flag = "false";
    /**
     * Shown in onCreate and cancelled when a data source fills the screen or when the activity
     * stops.
     */
    private ProgressDialog progressDialog;
    /**
     * Six-second fallback to Firebase on the HTTP route; it is cancelled when the first HTTP
     * request completes.
     */
    private CountDownTimer mysqlPathCountDown;
    /**
     * The references and listeners are held so that a repeated load can detach the old listener
     * and onDestroy can detach the last one.
     */
    private Firebase pathRef, appCloseRef;
    private ValueEventListener pathListener, appCloseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and the view lookups.
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_app_close);
            titleText = findViewById(R.id.title);
            subTitleText = findViewById(R.id.subTitle);
            appNameText = findViewById(R.id.appName);
            anyText = findViewById(R.id.anyText);

            downloadLinkText = findViewById(R.id.downloadLinkText);
            downloadLocationText = findViewById(R.id.downloadLocation);
            contactText = findViewById(R.id.contactText);
            buttonText = findViewById(R.id.buttonText);

            CardView downloadButton = findViewById(R.id.downloadButton);
            // The flag is read when the button is clicked, not when the listener is set, so it
            // follows the latest remote value.
            downloadButton.setOnClickListener(view -> {
                if(flag.equalsIgnoreCase("1")) {
                    goUpdateThroughPlayStore();
                }
                else {
                    // From API 23 write access to external storage is a runtime permission; below
                    // that it is granted at install, so the download starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission()) {
                            Toast.makeText(AppCloseActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                            // Passes the button link, a folder string and the file name from
                            // apkFileName(); the receiver later looks for that same file name
                            // under Download.
                            startService(DownloadSongService.getDownloadService(AppCloseActivity.this, downloadThroughtButton,
                                    "DownloadManager" + "/", apkFileName()));
                        } else {
                            // The download is not started here; onRequestPermissionsResult starts
                            // it if the user grants access.
                            requestPermission();
                        }
                    } else {
                        Toast.makeText(AppCloseActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                        startService(DownloadSongService.getDownloadService(AppCloseActivity.this, downloadThroughtButton,
                                "DownloadManager" + "/", apkFileName()));
                    }
                }
            });

            Toolbar toolbar = findViewById(R.id.tool_bar);
            setSupportActionBar(toolbar);

            try {
                // Html.fromHtml wraps the fixed title in a font tag so it shows in white on the
                // toolbar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    //noinspection ConstantConditions
                    getSupportActionBar().setTitle(Html.fromHtml("<font color='" + "#ffffff" + "'>" + "Weather Space" + "</font>"));
            } catch (NullPointerException np) {
                // getSupportActionBar() is null if the toolbar could not be set, so the title is
                // skipped rather than ending onCreate.
                np.printStackTrace();
            }

            // The dialog stays up until one of the data callbacks cancels it; it is cancelable
            // with back but not by touching outside.
            progressDialog = new ProgressDialog(AppCloseActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.show();

            try {
                // An empty VM policy has no checks enabled, so the file Uri built in onComplete
                // can go to the installer without the platform's file-exposure check throwing.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                // Registered here and unregistered in onDestroy, so completion broadcasts are
                // heard for the whole life of the activity, including while it is stopped.
                registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
            catch (NullPointerException np) {
                np.printStackTrace();
            }
        }
        catch (RuntimeException re) {
            // Any runtime failure during setup is only logged, leaving the activity open with
            // whatever was set up before it.
            re.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // finish() after super.onBackPressed() closes this screen even when the back handling
        // would not.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, before the data load, so the check repeats each time the screen
        // becomes visible.
        internetCheck.checkInternet(this);

        try {
            // A missing "firebaseUseOrNot" key counts as "true", so a first run goes straight to
            // Firebase.
            SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            String firebaseUseOrNot = preferences.getString("firebaseUseOrNot", "true");

            if (firebaseUseOrNot != null) {
                if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                    // Firebase route: GetWebSeriesPath saves the paths and then getLink reads the
                    // screen record.
                    GetWebSeriesPath();
                } else {
                    // HTTP route: the timer calls GetWebSeriesPath after 6000 ms unless the first
                    // HTTP reply arrives sooner and cancels it; the ticks do nothing.
                    mysqlPathCountDown = new CountDownTimer(6000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            GetWebSeriesPath();
                        }
                    };
                    mysqlPathCountDown.start();
                    // The timer is started before the request, so a slow first request still hands
                    // over to Firebase after six seconds.
                    getAllPathFromOwnDatabase();
                }
            }
        }
        catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the check in onStart, so the connection dialog is not left over a paused
        // screen.
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(AppCloseActivity.this);

        try {
            // Cancelling the dialog before super.onStop() keeps it from outliving the visible
            // window.
            if (progressDialog != null)
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.cancel();
                }
            }
            super.onStop();
        } catch (IllegalArgumentException e) {
            // If cancelling the dialog throws IllegalArgumentException, super.onStop() is still
            // called, since the framework requires it.
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching both listeners stops later data changes from writing into views of a destroyed
        // activity.
        if (pathRef != null && pathListener != null) {
            pathRef.removeEventListener(pathListener);
        }
        if (appCloseRef != null && appCloseListener != null) {
            appCloseRef.removeEventListener(appCloseListener);
        }
        try {
            if (onComplete != null) {
                // Balances the registerReceiver call in onCreate.
                unregisterReceiver(onComplete);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to each download-complete broadcast it receives: vibrates for 400 ms, shows a toast,
     * and opens the installer for the file whose name apkFileName() gives.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            try {
                // A device without a vibrator yields null here, and the vibration is skipped.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(400);
                }
            } catch (NullPointerException np) {
                np.printStackTrace();
            }

            Toast.makeText(AppCloseActivity.this, "Downloading Complete", Toast.LENGTH_LONG).show();

            // Intent for installing the apk just downloaded
            Intent intents = new Intent(Intent.ACTION_VIEW);
            intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The path is the external storage root plus "/Download/" plus the name from
            // apkFileName(); for an appName of "apps/Sample.apk" that is
            // ".../Download/Sample.apk".
            intents.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/" +
                            apkFileName())),
                    "application/vnd.android.package-archive");
            // setFlags replaces the read-grant flag added above with only NEW_TASK.
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The install screen comes from the system package installer chosen by the archive
            // MIME type.
            startActivity(intents);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Each entry in grantResults is handled on its own; for an entry that is not
                // denied the download is started with the current button link.
                for(int results :  grantResults){
                    if (results == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(AppCloseActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AppCloseActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                        startService(DownloadSongService.getDownloadService(AppCloseActivity.this, downloadThroughtButton,
                                "DownloadManager" + "/", apkFileName()));
                    }
                }
                break;
        }
    }

    private boolean checkPermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked; the download path needs nothing else from this
        // activity.
        int result = ContextCompat.checkSelfPermission(AppCloseActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the last path segment of appName, for example "folder/Sample.apk" gives
     * "Sample.apk", or null before any remote record has set appName.
     */
    private String apkFileName() {
        if (appName == null) {
            return null;
        }
        return new File(appName).getName();
    }

    private void requestPermission() {
        // Both branches make the same request; when the system reports the user refused before, a
        // toast first explains why the permission is needed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(AppCloseActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(AppCloseActivity.this, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(AppCloseActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(AppCloseActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Loads the base paths from a fixed Firebase node, saves them in the shared preferences and
     * then calls getLink to load the screen record.
     */
    private void GetWebSeriesPath() {
        try {
            // The Firebase client needs an Android context before a reference is created; a
            // failure is only logged.
            Firebase.setAndroidContext(AppCloseActivity.this);
        }
        catch (NullPointerException np) {
            np.printStackTrace();
        }

        // Detaching any earlier listener means repeated calls, from the timer, the HTTP fallback
        // or getLink, leave only one live listener on the node.
        if (pathRef != null && pathListener != null) {
            pathRef.removeEventListener(pathListener);
        }
        Firebase databaseRef = new Firebase("https://sample-project.example/path");
        // keepSynced keeps a local copy of this node current, so the listener can also fire from
        // cached data.
        databaseRef.keepSynced(true);
        pathRef = databaseRef;
        pathListener = databaseRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // requireNonNull turns a missing child into a NullPointerException, which
                    // skips the whole save, because apply() is reached only when all seven values
                    // are present.
                    String webSeries = Objects.requireNonNull(dataSnapshot.child("webSeries").getValue()).toString();
                    String Movie = Objects.requireNonNull(dataSnapshot.child("movie").getValue()).toString();
                    String All = Objects.requireNonNull(dataSnapshot.child("all").getValue()).toString();
                    String Recent = Objects.requireNonNull(dataSnapshot.child("recent").getValue()).toString();
                    String MixData = Objects.requireNonNull(dataSnapshot.child("mixData").getValue()).toString();
                    String shareLink = Objects.requireNonNull(dataSnapshot.child("shareLink").getValue()).toString();

                    SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                    String driveImagesShowOrNot = Objects.requireNonNull(dataSnapshot.child("driveImageShowOrNot").getValue()).toString();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("driveImageShowOrNot", driveImagesShowOrNot);
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", All);
                    editor.putString("recent", Recent);
                    editor.putString("movie", Movie);
                    editor.putString("mixData", MixData);
                    editor.putString("shareLink", shareLink);
                    editor.apply();
                }
                catch (NullPointerException np) {
                    np.printStackTrace();
                }
                // Runs after the try block, so getLink is called on every data change even if the
                // save was skipped; it then works from whatever mixData is already stored.
                getLink();
            }

            // A cancelled read does nothing, leaving the progress dialog up until the activity
            // stops.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Asks a chain of server base paths for the path list over HTTP, starting with the saved one,
     * and on success saves the paths and the working base, then loads the mix data.
     */
    private void getAllPathFromOwnDatabase() {
        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        // A one-element array lets the local ServerRequest class change the current base between
        // retries, which a captured local variable could not.
        final String[] path = {preferences.getString("mysqlPathForAllPath", "false")};

        // Fallback domain endings, tried in turn when the saved path gives no result
        final List<String> urlList = new ArrayList<>();

        urlList.add("dev");
        urlList.add("net");
        urlList.add("org");
        urlList.add("info");

        // The ending found in the saved path is dropped so it is not tried twice; for a saved path
        // containing "org" the retries are "dev", "net", then "info".
        for(int i = 0; i < urlList.size(); i++) {
            if (path[0] != null && path[0].contains(urlList.get(i))) {
                urlList.remove(i);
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

                    String request = params[0];

                    // A base still set to the "false" default makes no request and returns null,
                    // which sends onPostExecute straight to the first fallback.
                    if (request.equals("getAllPath") && !path[0].equalsIgnoreCase("false")) {
                        String link = path[0] + "PhpFile/allPath.php";

                        HttpURLConnection conn = null;
                        try {
                            URL url = new URL(link);
                            conn = (HttpURLConnection) url.openConnection();
                            // The form body is "htmlFile=VIDEO", URL-encoded as UTF-8, with 5000
                            // ms limits on both connecting and reading.
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);

                            String data = URLEncoder.encode("htmlFile", "UTF-8") + "=" + URLEncoder.encode("VIDEO", "UTF-8");

                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();

                            InputStream inputStream = conn.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            // readLine drops line breaks, so the returned body is all the lines
                            // joined without separators, which is harmless for JSON.
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }

                            bufferedReader.close();
                            inputStream.close();
                            conn.disconnect();
                            return sb.toString();

                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            // Any I/O, null or bad-URL failure falls through to return null, which
                            // the main thread treats as a failed base.
                            e.printStackTrace();
                        } finally {
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    // Runs on the main thread; the first completion, success or failure, cancels
                    // the six-second fallback, so later retries are not timed.
                    if (mysqlPathCountDown != null)
                        mysqlPathCountDown.cancel();

                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            JSONArray movies = jsonObject.getJSONArray("pathList");
                            try {

                                if (movies.length() >= 0) {
                                    // Only the first object of "pathList" is read; getString
                                    // throws JSONException for any missing key, and then nothing
                                    // is saved.
                                    JSONObject allPath = movies.getJSONObject(0);
                                    String allMovieData = allPath.getString("allMovieData");
                                    String mixData = allPath.getString("mixData");
                                    String movie = allPath.getString("movie");
                                    String recent = allPath.getString("recent");
                                    String webSeries = allPath.getString("webSeries");
                                    String shareLink = allPath.getString("shareLink");
                                    String userDetail = allPath.getString("userDetail");
                                    String driveImageShowOrNot = allPath.getString("driveImageShowOrNot");

                                    SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("driveImageShowOrNot", driveImageShowOrNot);
                                    editor.putString("webSeriesPath", webSeries);
                                    editor.putString("all", allMovieData);
                                    editor.putString("recent", recent);
                                    editor.putString("movie", movie);
                                    editor.putString("mixData", mixData);
                                    editor.putString("shareLink", shareLink);
                                    editor.putString("userDetail", userDetail);
                                    // Storing the base that answered makes it the first one tried
                                    // on the next start.
                                    editor.putString("mysqlPathForAllPath", path[0]);
                                    editor.apply();

                                    // apply() updates the in-memory preferences at once, so
                                    // getAppMixData reads the base just saved.
                                    getAppMixData();
                                }
                            }
                            catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // On failure the next ending builds a new base, is removed from the list,
                        // and a new request is run; with all endings used up the Firebase route
                        // takes over.
                        if (!urlList.isEmpty()) {
                            path[0] = "https://sample-backend." + urlList.get(0) + ".example/";
                            urlList.remove(0);
                            ServerRequest request = new ServerRequest();
                            // A fresh task is needed for each attempt, as an AsyncTask runs only
                            // once; the thread-pool executor lets it run beside other tasks.
                            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllPath");
                        }
                        else {
                            GetWebSeriesPath();
                        }
                    }
                }
            }
            ServerRequest request = new ServerRequest();
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllPath");
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    /**
     * Reads the screen record from a Firebase node whose address is the saved mixData base plus a
     * fixed node name, and fills the views from it.
     */
    private void getLink() {
        try {
            Firebase.setAndroidContext(AppCloseActivity.this);
        }
        catch (NullPointerException np) {
            np.printStackTrace();
        }

        // "false" is both the default when no base is saved and the value that sends control back
        // to GetWebSeriesPath.
        String mixData = "false";

        try {
            SharedPreferences mixDataPreferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            mixData = mixDataPreferences.getString("mixData", "false");
        }
        catch (NullPointerException np) {
            np.printStackTrace();
        }

        if (mixData != null) {
            if (!mixData.equalsIgnoreCase("false")) {
                // Detaching the previous listener keeps a single listener on the screen record
                // when getLink runs again after a path update.
                if (appCloseRef != null && appCloseListener != null) {
                    appCloseRef.removeEventListener(appCloseListener);
                }
                Firebase databaseRef = new Firebase(mixData + "weatherspaceFinalAppClose");
                databaseRef.keepSynced(true);
                appCloseRef = databaseRef;
                appCloseListener = databaseRef.addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // The fields are assigned one by one, so a missing child stops partway
                            // with the earlier fields already replaced and no views updated.
                            title = dataSnapshot.child("title").getValue().toString();

                            subTitle = dataSnapshot.child("subTitle").getValue().toString();

                            appName = dataSnapshot.child("appName").getValue().toString();

                            anyTextWritten = dataSnapshot.child("anyText").getValue().toString();

                            downloadLocation = dataSnapshot.child("downloadLocation").getValue().toString();

                            downloadLink = dataSnapshot.child("downloadLink").getValue().toString();

                            downloadThroughtButton = dataSnapshot.child("downloadThroughButtonLink").getValue().toString();

                            contact = dataSnapshot.child("contact").getValue().toString();

                            buttonTextWritten = dataSnapshot.child("buttonText").getValue().toString();

                            flag = dataSnapshot.child("flag").getValue().toString();

                            // Each view is written only when its value is not "false", so the
                            // record can leave any line at its layout text.
                            if (!title.equalsIgnoreCase("false")) {
                                titleText.setText(title);
                            }

                            if (!subTitle.equalsIgnoreCase("false")) {
                                subTitleText.setText(subTitle);
                            }

                            if (!appName.equalsIgnoreCase("false")) {
                                appNameText.setText(appName);
                            }

                            if (!anyTextWritten.equalsIgnoreCase("false")) {
                                anyText.setText(anyTextWritten);
                            }

                            if (!downloadLocation.equalsIgnoreCase("false")) {
                                downloadLocationText.setText(downloadLocation);
                            }

                            if (!contact.equalsIgnoreCase("false")) {
                                contactText.setText(contact);
                            }

                            if (!buttonTextWritten.equalsIgnoreCase("false")) {
                                buttonText.setText(buttonTextWritten);
                            }

                            // The location text is hidden only when a link is shown and the flag
                            // is "1", as the button then opens the link instead of downloading.
                            if (!downloadLink.equalsIgnoreCase("false")) {
                                downloadLinkText.setText(downloadLink);
                                if (flag.equalsIgnoreCase("1")) {
                                    downloadLocationText.setVisibility(View.GONE);
                                } else {
                                    downloadLocationText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        catch (NullPointerException np) {
                            np.printStackTrace();
                        }

                        // Reached even after a failed read, so the dialog closes whenever any
                        // record arrives.
                        if (progressDialog != null)
                        {
                            if (progressDialog.isShowing())
                            {
                                progressDialog.cancel();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
            else {
                // With no mixData base saved, the paths are loaded from Firebase first, and that
                // load calls getLink again.
                GetWebSeriesPath();
            }
        }
    }

    /**
     * Posts "movieName=weatherspace" to the saved base and fills the screen from the FinalAppClose
     * fields of the first record in "allMixDataList".
     */
    public void getAppMixData() {

        SharedPreferences preferencesW = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        // Read from preferences rather than passed in, so it uses the base that
        // getAllPathFromOwnDatabase has just saved.
        String path = preferencesW.getString("mysqlPathForAllPath", "false");

        try {
            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(String... params) {

                    String request = params[0];
                    // No request is made without a saved base; the task then returns null and
                    // onPostExecute does nothing, leaving the dialog up.
                    if (path != null && request.equals("getAppMixData") && !path.equalsIgnoreCase("false")) {
                        String link = path + "PhpFile/getAllMixData.php";
                        HttpURLConnection conn = null;
                        try {
                            URL url = new URL(link);
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setDoInput(true);
                            conn.setReadTimeout(5000);
                            conn.setConnectTimeout(5000);

                            String data = URLEncoder.encode("movieName", "UTF-8") + "=" + URLEncoder.encode("weatherspace", "UTF-8");

                            OutputStream os = conn.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            os.close();

                            InputStream inputStream = conn.getInputStream();
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }

                            bufferedReader.close();
                            inputStream.close();
                            conn.disconnect();
                            // The body is returned as a single string with line breaks dropped; on
                            // failure the method falls through to null.
                            return sb.toString();
                        } catch (IllegalArgumentException | NullPointerException | IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray movies = jsonObject.getJSONArray("allMixDataList");
                            try {
                                // Only the first record is used; every key in the MixList
                                // constructor must be present, or getString throws and the screen
                                // keeps its current values.
                                JSONObject allPath = movies.getJSONObject(0);
                                MixList mixList = new MixList(allPath.getString("id"), allPath.getString("AppName")
                                        , allPath.getString("AppSize"), allPath.getString("AppSizeUrl")
                                        , allPath.getString("FinalAppCloseAnyText"), allPath.getString("FinalAppCloseAppName")
                                        , allPath.getString("FinalAppCloseButtonText"), allPath.getString("FinalAppCloseContact")
                                        , allPath.getString("FinalAppCloseDownloadLink"), allPath.getString("FinalAppCloseDownloadLocation")
                                        , allPath.getString("FinalAppCloseDownloadThroughButtonLink"), allPath.getString("FinalAppCloseFlag")
                                        , allPath.getString("FinalAppCloseSubTitle"), allPath.getString("FinalAppCloseTitle")
                                        , allPath.getString("ShareBoxApkFileName"), allPath.getString("ShareBoxValue")
                                        , allPath.getString("TopMessagesMessage"), allPath.getString("TopMessageText")
                                        , allPath.getString("TopMessageValue"), allPath.getString("AdmobAdLayout")
                                        , allPath.getString("AdmobAppClose"), allPath.getString("AdmobAppodealid")
                                        , allPath.getString("AdmobBannerid"), allPath.getString("AdmobDatabaseUse")
                                        , allPath.getString("AdmobDownloadButtonShowOrNot"), allPath.getString("AdmobForPathFirebaseUseOrNot")
                                        , allPath.getString("AdmobInterstitialid"), allPath.getString("AdmobMovieParts")
                                        , allPath.getString("AdmobNativeid"), allPath.getString("AdmobPathUrl")
                                        , allPath.getString("AdmobPlayerSuggestionList"), allPath.getString("AppMobSuggestionList")
                                        , allPath.getString("AdmobUrlPath"), allPath.getString("AdmobVideoid")
                                        , allPath.getString("AdmobWebSeriesSeason"), allPath.getString("AppCloseImageUrl")
                                        , allPath.getString("AppCloseText"), allPath.getString("AppCloseValue")
                                        , allPath.getString("AppDownloadLinklink"), allPath.getString("AppDownloadLinkShowOrNot")
                                        , allPath.getString("AppVersionAppName"), allPath.getString("AppVersionBackButtonPress")
                                        , allPath.getString("AppVersionFlag"), allPath.getString("AppVersionImageUrl")
                                        , allPath.getString("AppVersionPlayStoreUpdateShow"), allPath.getString("AppVersionShowDialogBoxOrNot")
                                        , allPath.getString("AppVersionSize"), allPath.getString("AppVersionText")
                                        , allPath.getString("AppVersionUrl"), allPath.getString("AppVersionValue")
                                        , allPath.getString("DownloadOtherApkFileApkUrl"), allPath.getString("DownloadOtherApkFileAppName")
                                        , allPath.getString("DownloadOtherApkFileText"), allPath.getString("DownloadOtherApkFileValue")
                                        , allPath.getString("NavigationSliderPosterImageUrl"), allPath.getString("NewInstructionDialogBoxImageUrl")
                                        , allPath.getString("NewInstructionDialogBoxText"), allPath.getString("NewInstructionDialogBoxValue")
                                        , allPath.getString("OnlyLatestListValue"), allPath.getString("OnlyLatestListWebSeriesValue")
                                        , allPath.getString("ShareImageImageUrl"), allPath.getString("ShareImageShareText")
                                        , allPath.getString("ShowRatingBoxValue"), allPath.getString("NewInformationTitle")
                                        , allPath.getString("NewInformationMessage"), allPath.getString("NewInformationImageUrl")
                                        , allPath.getString("NewInfoShowIconOrNot"));

                                // Copies the same ten screen fields that the Firebase record sets,
                                // so the button and views behave alike whichever source filled
                                // them.
                                try {
                                    title = mixList.getFinalAppCloseTitle();
                                    subTitle = mixList.getFinalAppCloseSubTitle();
                                    appName = mixList.getFinalAppCloseAppName();
                                    anyTextWritten = mixList.getFinalAppCloseAnyText();
                                    downloadLocation = mixList.getFinalAppCloseDownloadLocation();
                                    downloadLink = mixList.getFinalAppCloseDownloadLink();
                                    downloadThroughtButton = mixList.getFinalAppCloseDownloadThroughButtonLink();
                                    contact = mixList.getFinalAppCloseContact();
                                    buttonTextWritten = mixList.getFinalAppCloseButtonText();
                                    flag = mixList.getFinalAppCloseFlag();

                                    if (!title.equalsIgnoreCase("false")) {
                                        titleText.setText(title);
                                    }

                                    if (!subTitle.equalsIgnoreCase("false")) {
                                        subTitleText.setText(subTitle);
                                    }

                                    if (!appName.equalsIgnoreCase("false")) {
                                        appNameText.setText(appName);
                                    }

                                    if (!anyTextWritten.equalsIgnoreCase("false")) {
                                        anyText.setText(anyTextWritten);
                                    }

                                    if (!downloadLocation.equalsIgnoreCase("false")) {
                                        downloadLocationText.setText(downloadLocation);
                                    }

                                    if (!contact.equalsIgnoreCase("false")) {
                                        contactText.setText(contact);
                                    }

                                    if (!buttonTextWritten.equalsIgnoreCase("false")) {
                                        buttonText.setText(buttonTextWritten);
                                    }

                                    // As on the Firebase route, a shown link with flag "1" hides
                                    // the download location.
                                    if (!downloadLink.equalsIgnoreCase("false")) {
                                        downloadLinkText.setText(downloadLink);
                                        if (flag.equalsIgnoreCase("1")) {
                                            downloadLocationText.setVisibility(View.GONE);
                                        } else {
                                            downloadLocationText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                catch (NullPointerException np) {
                                    np.printStackTrace();
                                }

                                // Cancelled after the views are set, or after a null field stopped
                                // that, but not when parsing failed.
                                if (progressDialog != null)
                                {
                                    if (progressDialog.isShowing())
                                    {
                                        progressDialog.cancel();
                                    }
                                }
                            }
                            catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            ServerRequest request = new ServerRequest();
            // The thread-pool executor lets this request run without waiting behind other
            // AsyncTasks.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAppMixData");
        }
        catch (NullPointerException | IllegalArgumentException np) {
            np.printStackTrace();
        }
    }

    /**
     * Used when the flag is "1": hands the button link to whatever app handles ACTION_VIEW for
     * that Uri.
     */
    private void goUpdateThroughPlayStore() {
        try {
            Uri uri = Uri.parse(downloadThroughtButton);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

}
