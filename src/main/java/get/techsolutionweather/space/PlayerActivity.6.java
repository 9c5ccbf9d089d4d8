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
package get.techsolutionweather.space;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import get.techsolutionweather.space.Movies.Movie.Home.MovieFragment;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedActivity;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.Movie.ShortMovies.ShortMoviesActivity;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;
import get.techsolutionweather.space.Movies.WebSeries.WebSeriesActivity;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    /**
     * Progress dialog that either banner loader cancels once its posters are stored. Both loaders
     * check for null and isShowing first, so a dialog that was never shown or is already closed is
     * left alone and no toast appears.
     */
    private ProgressDialog pDialog;
    private List<JustAddedMessages> list;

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
           class loginUser extends AsyncTask<String, Void, String>{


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
                       try {
                           URL url = new URL(login_url);
                           HttpURLConnection connection = (HttpURLConnection) url.openConnection();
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
                           // ISO-8859-1 maps every byte to exactly one char, so decoding the reply
                           // never fails on unexpected bytes.
                           BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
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
           loginUser ll = new loginUser();
           // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
           // waiting behind them on the default serial executor.
           ll.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,"getAllMovieData");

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
            class loginUser extends AsyncTask<String, Void, String> {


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
                        try {
                            URL url = new URL(login_url);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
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
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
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
            loginUser ll = new loginUser();
            // Started on the thread pool like the list request, so it does not queue behind other
            // AsyncTasks.
            ll.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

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
