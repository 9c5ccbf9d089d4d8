/*
 * Resolves a shared link into one stored video record and opens the screen that plays or describes
 * it. The activity starts either with an "activity" extra that holds a video URL, or with no such
 * extra, in which case the Firebase Dynamic Link that launched it is resolved first. The link is
 * looked up in the movie list, read from Firebase or from a PHP server depending on the
 * "databaseUseOrNot" preference. Only when no movie matches is the web series list searched, from
 * the same source. The url field decides which record field is compared and, in the final
 * startActivity overload, whether a player or a detail screen opens. A progress dialog opened in
 * onCreate stays up until a match is found or an error or expired-link toast is shown.
 */
package get.techsolutionweather.space.Movies.Extra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import get.techsolutionweather.space.Movies.Movie.Home.DetailActivity;
import get.techsolutionweather.space.Movies.Player.DrivePlayer;
import get.techsolutionweather.space.Movies.Player.VideoPlayer;
import get.techsolutionweather.space.Movies.Player.Youtube;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends AppCompatActivity {
    /**
     * Created in onCreate before any lookup starts, so the callbacks that cancel it normally see a
     * non-null dialog; they still null-check it and check isShowing before cancelling.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays "" when the launch intent has no "activity" extra. Every lookup and startActivity
     * branch on it: when it is empty the shared link is matched against a record's htmlFile and a
     * player opens; when it holds a value the link is matched against videoUrl and a detail screen
     * opens.
     */
    private String url = "";
    /**
     * Used across onStart, onPause and onStop, so one instance spans the activity's visible
     * lifetime.
     */
    private NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the splash layout as a blank backdrop while the lookup runs; its own spinner is
        // hidden just below and the dialog takes its place.
        setContentView(R.layout.activity_splash);
        try {
            // The legacy com.firebase.client library needs an Android context set before any
            // Firebase reference is built, and references are built later in
            // getDataFromFirebaseBase and WebSeriesListFromFirebaseDatabase.
            Firebase.setAndroidContext(ShareActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // The "" default keeps url empty when the extra is absent, so a plain dynamic-link
                // launch and a launch with no extras both take the getShareLink path.
                url = bundle.getString("activity", "");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        try {
            // The spinner is hidden and also tinted; the catch covers a layout without this view,
            // where findViewById returns null and the calls throw.
            ProgressBar progressBar = findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.GONE);
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // Shown before any request starts and closed only by startActivity, the failure handlers
        // or the no-match branches. It is cancelable, so Back closes it, but the lookup keeps
        // running and can still open a screen later.
        progressDialog = new ProgressDialog(ShareActivity.this);
        progressDialog.setMessage("Please Wait video fetching...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        // An empty url means the link must first be read from the launch intent, which
        // getShareLink does asynchronously; otherwise the extra itself is the link to look up.
        if (url.equalsIgnoreCase("")) {
            getShareLink();
        } else {
            SharedPreferences sharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            // The default "false" picks Firebase when the preference was never written. Any other
            // stored text that is not "false" in some letter case, for example "true", picks the
            // PHP server.
            String databaseUseOrNot = sharedpreferences.getString("databaseUseOrNot", "false");
            if (databaseUseOrNot != null) {
                if (databaseUseOrNot.equalsIgnoreCase("false")) {
                    // firebase database
                    getDataFromFirebaseBase(url);
                } else {
                    // my own database
                    getAllDataFromDatabase(url);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the connectivity check repeats after the user
        // comes back from another app, not only on first launch.
        internetCheck.checkInternet(ShareActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the check in onStart so that whatever it shows is closed whenever the
        // activity leaves the foreground.
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // Called before super.onStop so the helper is torn down while the activity is still in its
        // started state; an IllegalArgumentException from the first super call leads to one more
        // attempt.
        internetCheck.ondestory(ShareActivity.this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    private void getShareLink() {
        // Reads the dynamic link carried by the launch intent. Registering the listeners with the
        // activity makes them activity-scoped, so the Task API drops them when the activity stops
        // and they don't fire into a stopped screen.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(ShareActivity.this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                // Get deep link from result (may be null if no link is found)
                if (pendingDynamicLinkData != null) {
                    // Same source choice as in onCreate, made again here because this branch only
                    // runs once the link has been resolved.
                    SharedPreferences sharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                    String databaseUseOrNot = sharedpreferences.getString("databaseUseOrNot", "false");
                    if (databaseUseOrNot != null) {
                        if (databaseUseOrNot.equalsIgnoreCase("false")) {
                            // firebase database
                            getDataFromFirebaseBase(Objects.requireNonNull(pendingDynamicLinkData.getLink()).toString());
                        } else {
                            // my own database
                            getAllDataFromDatabase(Objects.requireNonNull(pendingDynamicLinkData.getLink()).toString());
                        }
                    }
                }
            }
        }).addOnFailureListener(ShareActivity.this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Resolving the link failed, so no lookup will follow; the dialog is closed here
                // because nothing else would close it.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
                Toast.makeText(ShareActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getDataFromFirebaseBase(String shareLink) {
        try {
            // Repeated so the method does not depend on onCreate having set the context; it is
            // also re-entered from the callback passed to savePathsThen below.
            Firebase.setAndroidContext(ShareActivity.this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // True unless "all" was never stored; it then routes the call to savePathsThen instead of
        // building a reference on the "false" placeholder.
        boolean internet = true;
        String allMovieLink = "false";
        try {
            SharedPreferences sharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            // "all" holds the base Firebase location. "false", the default, means it was never
            // stored: the path node is read first, as on the splash screen.
            allMovieLink = sharedpreferences.getString("all", "false");
            if (allMovieLink != null) {
                if (allMovieLink.equalsIgnoreCase("false")) {
                    internet = false;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Builds a reference only when a real base location was stored; otherwise control goes to
        // the else branch and comes back here later.
        if (allMovieLink != null && internet && (!allMovieLink.equalsIgnoreCase("false"))) {
            Firebase fbAllMovie;
            // The base is joined with no separator, so the stored value must already end in a
            // slash for "allMovie" to become a child of it.
            fbAllMovie = new Firebase(allMovieLink + "allMovie");
            // Keeps this node cached and synced on the device, so the single-value read below and
            // later reads can be answered from local data.
            fbAllMovie.keepSynced(true);
            // A one-time listener: it fires once with the node's current value and is then removed.
            fbAllMovie.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Records whether any record matched; it decides below whether the web series
                    // list is searched next.
                    boolean flag = false;
                    try {
                        // Children are scanned in the order the snapshot gives them, and the first
                        // matching record wins because of the break that follows each hand-off.
                        for (DataSnapshot item : dataSnapshot.getChildren()) {
                            // Chooses the compared field: htmlFile for a dynamic-link launch,
                            // videoUrl for a launch with the extra.
                            if (url.equalsIgnoreCase("")) {
                                // The comparison ignores letter case, so links that differ only in
                                // case still match. A record with no htmlFile value makes
                                // requireNonNull throw, which ends the whole scan at the catch
                                // below without the web series fallback.
                                if (shareLink.equalsIgnoreCase(Objects.requireNonNull(item.child("htmlFile").getValue()).toString())) {
                                    String activity = Objects.requireNonNull(item.child("activity").getValue()).toString();
                                    String videoUrl = Objects.requireNonNull(item.child("videoUrl").getValue()).toString();
                                    String videoUrlSecond = Objects.requireNonNull(item.child("videoUrlSecond").getValue()).toString();
                                    String downloadUrlFirst = Objects.requireNonNull(item.child("downloadUrlOne").getValue()).toString();
                                    String downloadUrlSecond = Objects.requireNonNull(item.child("downloadUrlSecond").getValue()).toString();
                                    String directLinkFirst = Objects.requireNonNull(item.child("directOne").getValue()).toString();
                                    String directLinkSecond = Objects.requireNonNull(item.child("directSecond").getValue()).toString();
                                    String movieName = Objects.requireNonNull(item.child("movieName").getValue()).toString();
                                    // A stored movieName of "FALSE" in any case, such as "False",
                                    // becomes "" so no placeholder title reaches the next screen;
                                    // other names pass through unchanged.
                                    movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                    String imdb = Objects.requireNonNull(item.child("imbd").getValue()).toString();
                                    String key = Objects.requireNonNull(item.child("keyName").getValue()).toString();
                                    String path = Objects.requireNonNull(item.child("pathName").getValue()).toString();
                                    String episode = Objects.requireNonNull(item.child("latest").getValue()).toString();
                                    String catergory = Objects.requireNonNull(item.child("catergory").getValue()).toString();
                                    String imageHorizontal = Objects.requireNonNull(item.child("ImageUrlHorizontal").getValue()).toString();
                                    String imageVertical = Objects.requireNonNull(item.child("ImageUrlVertical").getValue()).toString();
                                    String rating = Objects.requireNonNull(item.child("rating").getValue()).toString();
                                    // Read again from the same child so startActivity receives
                                    // htmlFile along with the other fields.
                                    String htmlFile = Objects.requireNonNull(item.child("htmlFile").getValue()).toString();
                                    String industry = Objects.requireNonNull(item.child("Industry").getValue()).toString();
                                    String driveImageUrlHorizontal = Objects.requireNonNull(item.child("driveImageUrlHorizontal").getValue()).toString();
                                    String driveImageUrlVertical = Objects.requireNonNull(item.child("driveImageUrlVertical").getValue()).toString();
                                    String latestCatergory = Objects.requireNonNull(item.child("latestCatergory").getValue()).toString();

                                    // Each field above is read with requireNonNull, so a matched
                                    // record missing any of them throws before this call and never
                                    // opens a screen.
                                    startActivity(activity, movieName, imdb, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, key, path, episode, catergory, imageHorizontal, imageVertical, rating,
                                            htmlFile, industry, driveImageUrlHorizontal, driveImageUrlVertical, latestCatergory);
                                    flag = true;
                                    // Stops at the first match; later children with the same link
                                    // are never looked at.
                                    break;
                                }
                            } else {
                                // Same record read as the branch above, but keyed on videoUrl
                                // because url holds the link passed in as the extra.
                                if (shareLink.equalsIgnoreCase(Objects.requireNonNull(item.child("videoUrl").getValue()).toString())) {
                                    String activity = Objects.requireNonNull(item.child("activity").getValue()).toString();
                                    String videoUrl = Objects.requireNonNull(item.child("videoUrl").getValue()).toString();
                                    String videoUrlSecond = Objects.requireNonNull(item.child("videoUrlSecond").getValue()).toString();
                                    String downloadUrlFirst = Objects.requireNonNull(item.child("downloadUrlOne").getValue()).toString();
                                    String downloadUrlSecond = Objects.requireNonNull(item.child("downloadUrlSecond").getValue()).toString();
                                    String directLinkFirst = Objects.requireNonNull(item.child("directOne").getValue()).toString();
                                    String directLinkSecond = Objects.requireNonNull(item.child("directSecond").getValue()).toString();
                                    String movieName = Objects.requireNonNull(item.child("movieName").getValue()).toString();
                                    movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                    String imdb = Objects.requireNonNull(item.child("imbd").getValue()).toString();
                                    String key = Objects.requireNonNull(item.child("keyName").getValue()).toString();
                                    String path = Objects.requireNonNull(item.child("pathName").getValue()).toString();
                                    String episode = Objects.requireNonNull(item.child("latest").getValue()).toString();
                                    String catergory = Objects.requireNonNull(item.child("catergory").getValue()).toString();
                                    String imageHorizontal = Objects.requireNonNull(item.child("ImageUrlHorizontal").getValue()).toString();
                                    String imageVertical = Objects.requireNonNull(item.child("ImageUrlVertical").getValue()).toString();
                                    String rating = Objects.requireNonNull(item.child("rating").getValue()).toString();
                                    String htmlFile = Objects.requireNonNull(item.child("htmlFile").getValue()).toString();
                                    String industry = Objects.requireNonNull(item.child("Industry").getValue()).toString();
                                    String driveImageUrlHorizontal = Objects.requireNonNull(item.child("driveImageUrlHorizontal").getValue()).toString();
                                    String driveImageUrlVertical = Objects.requireNonNull(item.child("driveImageUrlVertical").getValue()).toString();
                                    String latestCatergory = Objects.requireNonNull(item.child("latestCatergory").getValue()).toString();

                                    startActivity(activity, movieName, imdb, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, key, path, episode, catergory, imageHorizontal, imageVertical, rating,
                                            htmlFile, industry, driveImageUrlHorizontal, driveImageUrlVertical, latestCatergory);
                                    flag = true;
                                    break;
                                }
                            }
                        }

                        // No movie matched, so the same link is tried against the web series list,
                        // from whichever source the preference picks now.
                        if (!flag) {
                            SharedPreferences sharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                            String databaseUseOrNot = sharedpreferences.getString("databaseUseOrNot", "false");
                            if (databaseUseOrNot != null) {
                                if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                    // firebase database
                                    WebSeriesListFromFirebaseDatabase(shareLink);
                                } else {
                                    // my own database
                                    WebSeriesListFromOwnDatabase(shareLink);
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // A cancelled read is ignored, so no toast is shown and the dialog is left as it
                // is.
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        } else {
            // Hands off to SplashActivity.savePathsThen with a callback that calls this method
            // again with the same link, so the lookup can resume once that step has run.
            SplashActivity.savePathsThen(ShareActivity.this, () -> getDataFromFirebaseBase(shareLink));
        }
    }

    /**
     * Server-side twin of getDataFromFirebaseBase: a background request fetches the whole movie
     * list, then onPostExecute on the main thread scans it with the same matching rules and the
     * same web series fallback.
     */
    private void getAllDataFromDatabase(final String shareLink) {
        SharedPreferences sharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        // "urlPath" is the server base. Left at "false", the request is skipped, doInBackground
        // returns null, and an error is shown.
        final String urlPath = sharedpreferences.getString("urlPath", "false");
        try {
            // Declared inside the method so it can read urlPath and shareLink, which have to be
            // final or effectively final for that.
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    // The single argument comes from the executeOnExecutor call at the end of this
                    // method; any other value skips the request and returns null.
                    String type = params[0];
                    if (urlPath != null) {
                        if (type.equals("getAllMovieData") && (!urlPath.equalsIgnoreCase("false"))) {
                            // The endpoint is the stored base plus a fixed relative path, so the
                            // base needs a trailing slash.
                            String login_url = urlPath + "PhpFile/allData.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(login_url);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                // A form POST with both directions enabled; each timeout is 5000
                                // ms, so a server that takes longer than five seconds to connect
                                // or to deliver data ends in an IOException and a null result.
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // The form body is a single pair, referNo=false, with both parts
                                // URL-encoded.
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                // For an HTTP error status such as 404 or 500, getInputStream
                                // throws an IOException, so that reply is handled like a network
                                // failure.
                                InputStream inputStream = httpURLConnection.getInputStream();
                                // The reply is decoded as UTF-8.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder builder = new StringBuilder();
                                String line;
                                // readLine drops line breaks, so the lines are joined with nothing
                                // between them; a JSON reply split over several lines still
                                // parses.
                                while ((line = bufferedReader.readLine()) != null) {
                                    builder.append(line);
                                }

                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return builder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }
                    // Reached on any failure or skipped request. onPostExecute then closes the
                    // dialog and shows an error.
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Runs on the main thread, so the dialog and toast can be touched directly
                    // here.
                    if (result == null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(ShareActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                    }
                    if (result != null) {
                        try {
                            // A reply that is not a JSON object throws here and is caught by the
                            // outer handler, which only prints the trace.
                            JSONObject jsonObject = new JSONObject(result);
                            // The reply is expected to be an object whose "movieList" array holds
                            // one object per movie, with the same field names as the Firebase
                            // records.
                            JSONArray jsonArray = jsonObject.getJSONArray("movieList");
                            try {
                                boolean flag = false;
                                // Index order decides which record wins when several share a link,
                                // because the loop breaks at the first match.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    if (url.equalsIgnoreCase("")) {
                                        // getString throws JSONException when a key is absent,
                                        // which ends the scan at the inner catch with no web
                                        // series fallback; non-string values are turned into their
                                        // string form.
                                        if (shareLink.equalsIgnoreCase(jsonObject1.getString("htmlFile"))) {
                                            String activity = jsonObject1.getString("activity");
                                            String videoUrl = jsonObject1.getString("videoUrl");
                                            String videoUrlSecond = jsonObject1.getString("videoUrlSecond");
                                            String downloadUrlFirst = jsonObject1.getString("downloadUrlOne");
                                            String downloadUrlSecond = jsonObject1.getString("downloadUrlSecond");
                                            String directLinkFirst = jsonObject1.getString("directOne");
                                            String directLinkSecond = jsonObject1.getString("directSecond");
                                            String movieName = jsonObject1.getString("movieName");
                                            // Same "FALSE" to "" rule as the Firebase path, so
                                            // both sources hand startActivity identical values.
                                            movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                            String imdb = jsonObject1.getString("imbd");
                                            String key = jsonObject1.getString("keyName");
                                            String path = jsonObject1.getString("pathName");
                                            String episode = jsonObject1.getString("latest");
                                            String catergory = jsonObject1.getString("catergory");
                                            String imageHorizontal = jsonObject1.getString("ImageUrlHorizontal");
                                            String imageVertical = jsonObject1.getString("ImageUrlVertical");
                                            String rating = jsonObject1.getString("rating");
                                            String htmlFile = jsonObject1.getString("htmlFile");
                                            String industry = jsonObject1.getString("Industry");
                                            String driveImageUrlHorizontal = jsonObject1.getString("driveImageUrlHorizontal");
                                            String driveImageUrlVertical = jsonObject1.getString("driveImageUrlVertical");
                                            String latestCatergory = jsonObject1.getString("latestCatergory");

                                            // startActivity closes the dialog before launching, so
                                            // nothing further is needed here on a match.
                                            startActivity(activity, movieName, imdb, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                                    directLinkFirst, directLinkSecond, key, path, episode, catergory, imageHorizontal, imageVertical, rating,
                                                    htmlFile, industry, driveImageUrlHorizontal, driveImageUrlVertical, latestCatergory);
                                            flag = true;
                                            break;
                                        }
                                    } else {
                                        // With an extra-driven launch the link is compared with
                                        // videoUrl, ignoring letter case.
                                        if (shareLink.equalsIgnoreCase(jsonObject1.getString("videoUrl"))) {
                                            String activity = jsonObject1.getString("activity");
                                            String videoUrl = jsonObject1.getString("videoUrl");
                                            String videoUrlSecond = jsonObject1.getString("videoUrlSecond");
                                            String downloadUrlFirst = jsonObject1.getString("downloadUrlOne");
                                            String downloadUrlSecond = jsonObject1.getString("downloadUrlSecond");
                                            String directLinkFirst = jsonObject1.getString("directOne");
                                            String directLinkSecond = jsonObject1.getString("directSecond");
                                            String movieName = jsonObject1.getString("movieName");
                                            movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                            String imdb = jsonObject1.getString("imbd");
                                            String key = jsonObject1.getString("keyName");
                                            String path = jsonObject1.getString("pathName");
                                            String episode = jsonObject1.getString("latest");
                                            String catergory = jsonObject1.getString("catergory");
                                            String imageHorizontal = jsonObject1.getString("ImageUrlHorizontal");
                                            String imageVertical = jsonObject1.getString("ImageUrlVertical");
                                            String rating = jsonObject1.getString("rating");
                                            String htmlFile = jsonObject1.getString("htmlFile");
                                            String industry = jsonObject1.getString("Industry");
                                            String driveImageUrlHorizontal = jsonObject1.getString("driveImageUrlHorizontal");
                                            String driveImageUrlVertical = jsonObject1.getString("driveImageUrlVertical");
                                            String latestCatergory = jsonObject1.getString("latestCatergory");

                                            startActivity(activity, movieName, imdb, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                                    directLinkFirst, directLinkSecond, key, path, episode, catergory, imageHorizontal, imageVertical, rating,
                                                    htmlFile, industry, driveImageUrlHorizontal, driveImageUrlVertical, latestCatergory);
                                            flag = true;
                                            break;
                                        }
                                    }
                                }

                                // Falls back to the web series list only after every movie entry
                                // was checked without a match.
                                if (!flag) {
                                    SharedPreferences sharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                    String databaseUseOrNot = sharedpreferences.getString("databaseUseOrNot", "false");
                                    if (databaseUseOrNot != null) {
                                        if (databaseUseOrNot.equalsIgnoreCase("false")) {
                                            // firebase database
                                            WebSeriesListFromFirebaseDatabase(shareLink);
                                        } else {
                                            // my own database
                                            WebSeriesListFromOwnDatabase(shareLink);
                                        }
                                    }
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
            ServerRequest request = new ServerRequest();
            // The thread-pool executor lets this request run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Last stage for the Firebase source: searches the "webSeries" node with the movie matching
     * rules, and ends either in startActivity or in the expired-link toast.
     */
    private void WebSeriesListFromFirebaseDatabase(final String shareLink) {
        String movieLink;
        try {
            SharedPreferences sharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            // "movie" holds the base location for this node; a NullPointerException while reading
            // falls back to "false", which skips the lookup below.
            movieLink = sharedpreferences.getString("movie", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
            movieLink = "false";
        }
        // When the base is unset nothing is requested, and unlike the movie lookup there is no
        // retry through savePathsThen.
        if (movieLink != null && (!movieLink.equalsIgnoreCase("false"))) {
            new ArrayList<>();
            Firebase fbMovie;
            // The stored base is joined with no separator, as with "allMovie".
            fbMovie = new Firebase(movieLink + "webSeries");
            // Cached locally like the movie node. The listener below fires once and is then
            // removed.
            fbMovie.keepSynced(true);
            fbMovie.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    boolean flag = false;
                    try {
                        // Same scan as the movie node: first match wins and a missing field ends
                        // the loop at the catch below.
                        for (DataSnapshot item : dataSnapshot.getChildren()) {
                            if (url.equalsIgnoreCase("")) {
                                // htmlFile is compared for dynamic-link launches, ignoring letter
                                // case.
                                if (shareLink.equalsIgnoreCase(Objects.requireNonNull(item.child("htmlFile").getValue()).toString())) {
                                    String activity = Objects.requireNonNull(item.child("activity").getValue()).toString();
                                    String videoUrl = Objects.requireNonNull(item.child("videoUrl").getValue()).toString();
                                    String videoUrlSecond = Objects.requireNonNull(item.child("videoUrlSecond").getValue()).toString();
                                    String downloadUrlFirst = Objects.requireNonNull(item.child("downloadUrlOne").getValue()).toString();
                                    String downloadUrlSecond = Objects.requireNonNull(item.child("downloadUrlSecond").getValue()).toString();
                                    String directLinkFirst = Objects.requireNonNull(item.child("directOne").getValue()).toString();
                                    String directLinkSecond = Objects.requireNonNull(item.child("directSecond").getValue()).toString();
                                    String movieName = Objects.requireNonNull(item.child("movieName").getValue()).toString();
                                    // "FALSE" in any case becomes "", as in the other lookups.
                                    movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                    String imdb = Objects.requireNonNull(item.child("imbd").getValue()).toString();
                                    String key = Objects.requireNonNull(item.child("keyName").getValue()).toString();
                                    String path = Objects.requireNonNull(item.child("pathName").getValue()).toString();
                                    String episode = Objects.requireNonNull(item.child("latest").getValue()).toString();
                                    String catergory = Objects.requireNonNull(item.child("catergory").getValue()).toString();
                                    String imageHorizontal = Objects.requireNonNull(item.child("ImageUrlHorizontal").getValue()).toString();
                                    String imageVertical = Objects.requireNonNull(item.child("ImageUrlVertical").getValue()).toString();
                                    String rating = Objects.requireNonNull(item.child("rating").getValue()).toString();
                                    String htmlFile = Objects.requireNonNull(item.child("htmlFile").getValue()).toString();
                                    String industry = Objects.requireNonNull(item.child("Industry").getValue()).toString();
                                    String driveImageUrlHorizontal = Objects.requireNonNull(item.child("driveImageUrlHorizontal").getValue()).toString();
                                    String driveImageUrlVertical = Objects.requireNonNull(item.child("driveImageUrlVertical").getValue()).toString();
                                    String latestCatergory = Objects.requireNonNull(item.child("latestCatergory").getValue()).toString();

                                    startActivity(activity, movieName, imdb, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, key, path, episode, catergory, imageHorizontal, imageVertical, rating,
                                            htmlFile, industry, driveImageUrlHorizontal, driveImageUrlVertical, latestCatergory);
                                    flag = true;
                                    break;
                                }
                            } else {
                                // videoUrl is compared when the activity was started with the
                                // extra.
                                if (shareLink.equalsIgnoreCase(Objects.requireNonNull(item.child("videoUrl").getValue()).toString())) {
                                    String activity = Objects.requireNonNull(item.child("activity").getValue()).toString();
                                    String videoUrl = Objects.requireNonNull(item.child("videoUrl").getValue()).toString();
                                    String videoUrlSecond = Objects.requireNonNull(item.child("videoUrlSecond").getValue()).toString();
                                    String downloadUrlFirst = Objects.requireNonNull(item.child("downloadUrlOne").getValue()).toString();
                                    String downloadUrlSecond = Objects.requireNonNull(item.child("downloadUrlSecond").getValue()).toString();
                                    String directLinkFirst = Objects.requireNonNull(item.child("directOne").getValue()).toString();
                                    String directLinkSecond = Objects.requireNonNull(item.child("directSecond").getValue()).toString();
                                    String movieName = Objects.requireNonNull(item.child("movieName").getValue()).toString();
                                    movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                    String imdb = Objects.requireNonNull(item.child("imbd").getValue()).toString();
                                    String key = Objects.requireNonNull(item.child("keyName").getValue()).toString();
                                    String path = Objects.requireNonNull(item.child("pathName").getValue()).toString();
                                    String episode = Objects.requireNonNull(item.child("latest").getValue()).toString();
                                    String catergory = Objects.requireNonNull(item.child("catergory").getValue()).toString();
                                    String imageHorizontal = Objects.requireNonNull(item.child("ImageUrlHorizontal").getValue()).toString();
                                    String imageVertical = Objects.requireNonNull(item.child("ImageUrlVertical").getValue()).toString();
                                    String rating = Objects.requireNonNull(item.child("rating").getValue()).toString();
                                    String htmlFile = Objects.requireNonNull(item.child("htmlFile").getValue()).toString();
                                    String industry = Objects.requireNonNull(item.child("Industry").getValue()).toString();
                                    String driveImageUrlHorizontal = Objects.requireNonNull(item.child("driveImageUrlHorizontal").getValue()).toString();
                                    String driveImageUrlVertical = Objects.requireNonNull(item.child("driveImageUrlVertical").getValue()).toString();
                                    String latestCatergory = Objects.requireNonNull(item.child("latestCatergory").getValue()).toString();

                                    startActivity(activity, movieName, imdb, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                            directLinkFirst, directLinkSecond, key, path, episode, catergory, imageHorizontal, imageVertical, rating,
                                            htmlFile, industry, driveImageUrlHorizontal, driveImageUrlVertical, latestCatergory);
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        // Neither list had the link, so this is the final outcome: the dialog is
                        // closed and the user is told the link has expired.
                        if (!flag) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                            Toast.makeText(ShareActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // As with the movie node, a cancelled read produces no toast and leaves the dialog
                // as it is.
                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            });
        }
    }

    /**
     * Server-side twin of WebSeriesListFromFirebaseDatabase: it fetches the web series list from
     * the PHP server and ends either in startActivity or in the expired-link toast.
     */
    private void WebSeriesListFromOwnDatabase(final String shareLink) { // own database
        SharedPreferences sharedpreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        // Read separately from the movie request, so it picks up the current "urlPath" value;
        // "false" skips the request and leads to the error toast.
        final String urlPath = sharedpreferences.getString("urlPath", "false");
        try {
            class ServerRequest extends AsyncTask<String, Void, String> {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... params) {
                    String type = params[0];
                    if (urlPath != null) {
                        if (type.equals("getAllMovieData") && (!urlPath.equalsIgnoreCase("false"))) {
                            // A different script from the movie request; the request type string
                            // is still "getAllMovieData", because that is the value doInBackground
                            // checks for.
                            String login_url = urlPath + "PhpFile/webSeriesNew.php";
                            HttpURLConnection httpURLConnection = null;
                            try {
                                URL url = new URL(login_url);
                                httpURLConnection = (HttpURLConnection) url.openConnection();
                                httpURLConnection.setRequestMethod("POST");
                                httpURLConnection.setDoOutput(true);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setReadTimeout(5000);
                                // Same five-second connect and read limits as the movie request;
                                // exceeding either makes the method return null.
                                httpURLConnection.setConnectTimeout(5000);
                                OutputStream outputStream = httpURLConnection.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Same single-pair form body as the movie request.
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = httpURLConnection.getInputStream();
                                // Decoded as UTF-8, as in the movie request.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder builder = new StringBuilder();
                                String line;
                                // Line breaks are dropped and lines concatenated, which leaves a
                                // JSON reply intact.
                                while ((line = bufferedReader.readLine()) != null) {
                                    builder.append(line);
                                }

                                bufferedReader.close();
                                inputStream.close();
                                httpURLConnection.disconnect();
                                return builder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                            }
                        }
                    }
                    // Any failure or skipped request ends here, and onPostExecute turns it into
                    // the error toast.
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result == null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(ShareActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                    }
                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The web series reply uses the key "webSeriesList" rather than
                            // "movieList"; a reply without it throws and only the trace is
                            // printed.
                            JSONArray jsonArray = jsonObject.getJSONArray("webSeriesList");
                            try {
                                boolean flag = false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    if (url.equalsIgnoreCase("")) {
                                        // Missing keys throw JSONException and end the scan at the
                                        // inner catch without a toast.
                                        if (shareLink.equalsIgnoreCase(jsonObject1.getString("htmlFile"))) {
                                            String activity = jsonObject1.getString("activity");
                                            String videoUrl = jsonObject1.getString("videoUrl");
                                            String videoUrlSecond = jsonObject1.getString("videoUrlSecond");
                                            String downloadUrlFirst = jsonObject1.getString("downloadUrlOne");
                                            String downloadUrlSecond = jsonObject1.getString("downloadUrlSecond");
                                            String directLinkFirst = jsonObject1.getString("directOne");
                                            String directLinkSecond = jsonObject1.getString("directSecond");
                                            String movieName = jsonObject1.getString("movieName");
                                            // Same "FALSE" to "" rule, so a series record reaches
                                            // startActivity in the same shape as a movie.
                                            movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                            String imdb = jsonObject1.getString("imbd");
                                            String key = jsonObject1.getString("keyName");
                                            String path = jsonObject1.getString("pathName");
                                            String episode = jsonObject1.getString("latest");
                                            String catergory = jsonObject1.getString("catergory");
                                            String imageHorizontal = jsonObject1.getString("ImageUrlHorizontal");
                                            String imageVertical = jsonObject1.getString("ImageUrlVertical");
                                            String rating = jsonObject1.getString("rating");
                                            String htmlFile = jsonObject1.getString("htmlFile");
                                            String industry = jsonObject1.getString("Industry");
                                            String driveImageUrlHorizontal = jsonObject1.getString("driveImageUrlHorizontal");
                                            String driveImageUrlVertical = jsonObject1.getString("driveImageUrlVertical");
                                            String latestCatergory = jsonObject1.getString("latestCatergory");

                                            startActivity(activity, movieName, imdb, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                                    directLinkFirst, directLinkSecond, key, path, episode, catergory, imageHorizontal, imageVertical, rating,
                                                    htmlFile, industry, driveImageUrlHorizontal, driveImageUrlVertical, latestCatergory);
                                            flag = true;
                                            break;
                                        }
                                    } else {
                                        // videoUrl comparison for launches with the extra,
                                        // ignoring letter case.
                                        if (shareLink.equalsIgnoreCase(jsonObject1.getString("videoUrl"))) {
                                            String activity = jsonObject1.getString("activity");
                                            String videoUrl = jsonObject1.getString("videoUrl");
                                            String videoUrlSecond = jsonObject1.getString("videoUrlSecond");
                                            String downloadUrlFirst = jsonObject1.getString("downloadUrlOne");
                                            String downloadUrlSecond = jsonObject1.getString("downloadUrlSecond");
                                            String directLinkFirst = jsonObject1.getString("directOne");
                                            String directLinkSecond = jsonObject1.getString("directSecond");
                                            String movieName = jsonObject1.getString("movieName");
                                            movieName = movieName.equalsIgnoreCase("FALSE") ? "" : movieName;
                                            String imdb = jsonObject1.getString("imbd");
                                            String key = jsonObject1.getString("keyName");
                                            String path = jsonObject1.getString("pathName");
                                            String episode = jsonObject1.getString("latest");
                                            String catergory = jsonObject1.getString("catergory");
                                            String imageHorizontal = jsonObject1.getString("ImageUrlHorizontal");
                                            String imageVertical = jsonObject1.getString("ImageUrlVertical");
                                            String rating = jsonObject1.getString("rating");
                                            String htmlFile = jsonObject1.getString("htmlFile");
                                            String industry = jsonObject1.getString("Industry");
                                            String driveImageUrlHorizontal = jsonObject1.getString("driveImageUrlHorizontal");
                                            String driveImageUrlVertical = jsonObject1.getString("driveImageUrlVertical");
                                            String latestCatergory = jsonObject1.getString("latestCatergory");

                                            startActivity(activity, movieName, imdb, videoUrl, videoUrlSecond, downloadUrlFirst, downloadUrlSecond,
                                                    directLinkFirst, directLinkSecond, key, path, episode, catergory, imageHorizontal, imageVertical, rating,
                                                    htmlFile, industry, driveImageUrlHorizontal, driveImageUrlVertical, latestCatergory);
                                            flag = true;
                                            break;
                                        }
                                    }
                                }

                                // This is the last source searched, so no match ends in the
                                // expired-link toast.
                                if (!flag) {
                                    if (progressDialog != null) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                    }
                                    Toast.makeText(ShareActivity.this, "This link is expire please watch other videos", Toast.LENGTH_LONG).show();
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
            ServerRequest request = new ServerRequest();
            // Same executor and request type as the movie request.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overloads Activity.startActivity(Intent): the one-argument calls inside this body resolve to
     * the framework method, not back to this one. It receives one record's fields in a fixed order
     * shared by all four lookups.
     */
    private void startActivity(String activity, String movieName, String imdb, String videoUrl, String videoUrlSecond, String downloadUrlFirst, String downloadUrlSecond,
                               String directLinkFirst, String directLinkSecond, String key, String path, String episode, String catergory, String imageHorizontal, String imageVertical, String rating,
                               String htmlFile, String industry, String driveImageUrlHorizontal, String driveImageUrlVertical, String latestCatergory) {

        // Closed first so the dialog does not outlive this activity once a new screen opens.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }

        // The same url test that chose the matched field now chooses the target: an empty url
        // opens a player directly, and a set url opens a detail screen.
        if (url.equalsIgnoreCase("")) {
            if (activity != null) {
                try {
                    // The record's activity code picks the player: "1" opens VideoPlayer, "2"
                    // opens Youtube, and anything else, such as "3" or "", opens DrivePlayer.
                    switch (activity) {
                        case "1": {
                            // VideoPlayer gets a smaller set of extras than the other players: no
                            // urlSecond, download links or directLinkFirst, but directLinkSecond
                            // and catergoryFlag.
                            Intent intent = new Intent(ShareActivity.this, VideoPlayer.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imbd", imdb);
                            // Each player gets the int 1 under "flag", while WebDetailActivity
                            // below is given the String "1" under the same key.
                            intent.putExtra("flag", 1);
                            intent.putExtra("catergoryFlag", 0);
                            intent.putExtra("key", key);
                            intent.putExtra("path", path);
                            intent.putExtra("episode", episode);
                            intent.putExtra("imageHorizontalPoster", imageHorizontal);
                            intent.putExtra("imageVericalPoster", imageVertical);
                            intent.putExtra("driveImageHorizontalPoster", driveImageUrlHorizontal);
                            intent.putExtra("driveImageVerticalPoster", driveImageUrlVertical);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity); // it is actually a flag
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", industry);
                            intent.putExtra("latestCatergory", latestCatergory);
                            // "latest" repeats the episode value already sent under "episode".
                            intent.putExtra("latest", episode);
                            intent.putExtra("directLinkSecond", directLinkSecond);
                            intent.putExtra("htmlFile", htmlFile);
                            // With FLAG_ACTIVITY_CLEAR_TOP, an existing VideoPlayer in the task is
                            // brought forward and the activities above it are removed, instead of
                            // a second copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            // Finishing removes this blank screen from the back stack, so Back
                            // from the player does not return to it.
                            finish();
                            break;
                        }
                        case "2": {
                            // Unlike VideoPlayer, Youtube receives both video URLs and all four
                            // download and direct links.
                            Intent intent = new Intent(ShareActivity.this, Youtube.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("urlSecond", videoUrlSecond);
                            intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                            intent.putExtra("directLinkFirst", directLinkFirst);
                            intent.putExtra("directLinkSecond", directLinkSecond);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imbd", imdb);
                            intent.putExtra("flag", 1);
                            intent.putExtra("key", key);
                            intent.putExtra("path", path);
                            intent.putExtra("episode", episode);
                            intent.putExtra("imageHorizontalPoster", imageHorizontal);
                            intent.putExtra("imageVericalPoster", imageVertical);
                            intent.putExtra("driveImageHorizontalPoster", driveImageUrlHorizontal);
                            intent.putExtra("driveImageVerticalPoster", driveImageUrlVertical);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity); // it is actually a flag
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", industry);
                            intent.putExtra("latestCatergory", latestCatergory);
                            intent.putExtra("latest", episode);
                            intent.putExtra("htmlFile", htmlFile);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        }
                        default: {
                            // The fallback for every activity code except "1" and "2"; it gets the
                            // same extras as Youtube.
                            Intent intent = new Intent(ShareActivity.this, DrivePlayer.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("urlSecond", videoUrlSecond);
                            intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                            intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                            intent.putExtra("directLinkFirst", directLinkFirst);
                            intent.putExtra("directLinkSecond", directLinkSecond);
                            intent.putExtra("flag", 1);
                            intent.putExtra("movieName", movieName);
                            intent.putExtra("imbd", imdb);
                            intent.putExtra("key", key);
                            intent.putExtra("path", path);
                            intent.putExtra("episode", episode);
                            intent.putExtra("imageHorizontalPoster", imageHorizontal);
                            intent.putExtra("imageVericalPoster", imageVertical);
                            intent.putExtra("driveImageHorizontalPoster", driveImageUrlHorizontal);
                            intent.putExtra("driveImageVerticalPoster", driveImageUrlVertical);
                            intent.putExtra("Catergory", catergory);
                            intent.putExtra("activity", activity); // it is actually a flag
                            intent.putExtra("rating", rating);
                            intent.putExtra("Industry", industry);
                            intent.putExtra("latestCatergory", latestCatergory);
                            intent.putExtra("latest", episode);
                            intent.putExtra("htmlFile", htmlFile);
                            // Same clear-top behaviour as the other player branches.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            break;
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        } else {
            try {
                // Matched case-insensitively, so "webSeries", "WebSeries" and "WEBSERIES" all open
                // the series screen; any other industry value opens the movie detail screen.
                if (industry.equalsIgnoreCase("webSeries")) {
                    Intent intent = new Intent(ShareActivity.this, WebDetailActivity.class);
                    // This screen uses its own key names: "url" carries the horizontal image, the
                    // video link goes under "videoUrl", the path under "season", the episode under
                    // "episodeNo" and the name under "fullName".
                    intent.putExtra("url", imageHorizontal);
                    intent.putExtra("DriveUrl", driveImageUrlHorizontal);
                    intent.putExtra("verticalImage", imageVertical);
                    intent.putExtra("driveVerticalImage", driveImageUrlVertical);
                    intent.putExtra("key", key);
                    intent.putExtra("episodeNo", episode);
                    // A String here, unlike the int flag given to the players, so the receiver has
                    // to read it as a string.
                    intent.putExtra("flag", "1");
                    intent.putExtra("season", path);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("urlSecond", videoUrlSecond);
                    intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                    intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                    intent.putExtra("directLinkFirst", directLinkFirst);
                    intent.putExtra("directLinkSecond", directLinkSecond);
                    intent.putExtra("activity", activity);
                    intent.putExtra("fullName", movieName);
                    intent.putExtra("imbd", imdb);
                    // Passes the value 3 under "recentBackFlag" to WebDetailActivity.
                    intent.putExtra("recentBackFlag", 3);
                    startActivity(intent);
                    // The series screen replaces this one in the back stack.
                    finish();
                } else {
                    // Movie records open DetailActivity; htmlFile goes under "shareUrl" and not
                    // "htmlFile". This branch does not call finish, so ShareActivity stays in the
                    // back stack beneath the detail screen.
                    Intent intent = new Intent(ShareActivity.this, DetailActivity.class);
                    intent.putExtra("url", videoUrl);
                    intent.putExtra("urlSecond", videoUrlSecond);
                    intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                    intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                    intent.putExtra("directLinkFirst", directLinkFirst);
                    intent.putExtra("directLinkSecond", directLinkSecond);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("imbd", imdb);
                    intent.putExtra("imageHorizontalPoster", imageHorizontal);
                    intent.putExtra("imageVericalPoster", imageVertical);
                    intent.putExtra("driveImageHorizontalPoster", driveImageUrlHorizontal);
                    intent.putExtra("driveImageVerticalPoster", driveImageUrlVertical);
                    intent.putExtra("Catergory", catergory);
                    intent.putExtra("activity", activity); // it is actually a flag
                    intent.putExtra("shareUrl", htmlFile);
                    intent.putExtra("rating", rating);
                    intent.putExtra("Industry", industry);
                    intent.putExtra("latest", episode);
                    intent.putExtra("key", key);
                    intent.putExtra("path", path);
                    intent.putExtra("latestCatergory", latestCatergory);
                    startActivity(intent);
                }
            } catch (NullPointerException e) {
                // A null industry or other null field lands here, and no screen opens.
                e.printStackTrace();
            }
        }
    }
}
