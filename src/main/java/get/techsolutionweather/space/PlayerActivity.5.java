/*
 * Loads the movie and web-series catalogues for the home screen and caches each one as a JSON
 * string in the "WeatherSpaceAllValues" preferences. The work runs as a chain: the top-banner list
 * is fetched first, its completion fetches the just-added list, and that completion fetches the
 * web-series list, which hands off to the next step. At every link the "databaseUseOrNot"
 * preference picks the source: "false" (any case) means a Firebase node under the base path in the
 * "movie" preference, and anything else means a POST to a PHP script under the "urlPath"
 * preference through an AsyncTask. Every record is mapped into a JustAddedMessages from the same
 * 21 keys in the same order, and the whole list is serialized with Gson. Firebase listeners stay
 * attached, so each later change at a node repeats its save and its hand-off.
 */
package get.techsolutionweather.space;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Movies.WebSeries.WebDetailActivity;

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
     * Reference to the "webSeries" node, replaced on every getWebSeries call; the listener
     * attached to it stays registered after that method returns.
     */
    private Firebase ref;
    private List<JustAddedMessages> list;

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
            // again on every change, each time saving the list and restarting the just-added step.
            mref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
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
                    if(databaseUseOrNot !=null) {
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
            class loginUser extends AsyncTask<String, Void, String> {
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
                            try {
                                URL url = new URL(link);
                                HttpURLConnection con = (HttpURLConnection) url.openConnection();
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
                                // The reply is decoded as ISO-8859-1, one char per byte. readLine
                                // drops the line breaks and the loop joins lines with nothing
                                // between them, which the JSON parser tolerates.
                                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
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
            loginUser task2 = new loginUser();
            task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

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

            class loginUser extends AsyncTask<String, Void, String> {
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
                            try {
                                URL url = new URL(link);
                                HttpURLConnection con = (HttpURLConnection) url.openConnection();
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
                                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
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

            loginUser task2 = new loginUser();
            task2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");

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




}
