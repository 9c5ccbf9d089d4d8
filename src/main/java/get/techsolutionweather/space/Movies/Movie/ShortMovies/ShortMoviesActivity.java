/*
 * Shows a vertical list of short movies in a fragment and fills it in batches of up to 30. On a
 * first open the list comes from a Gson cache in shared preferences; if that cache is empty, the
 * list is fetched after two seconds from Firebase or from a PHP endpoint, chosen by a stored flag,
 * and the cache is rewritten. Each source fills the same static parallel arrays, shuffles at most
 * 30 distinct indexes into the first batch and keeps them in oldNumberSave. Scrolling near the end
 * appends the indexes not yet shown, in ascending order, tracked through dublicated and
 * randomOffset. Because the data fields are static, a recreated view rebuilds the same first batch
 * from them instead of loading again.
 */
package get.techsolutionweather.space.Movies.Movie.ShortMovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.R;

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
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortMoviesActivity extends Fragment {
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshPage;
    private RelativeLayout rootLayout, scrollUpImage;
    /**
     * Set just before a scroll-triggered moreData call and cleared at the start of that call,
     * which runs synchronously on the same thread.
     */
    private static boolean loadmore;
    /**
     * Parallel arrays, one slot per catalog item: index k in each array describes the same movie.
     * Only the first offset slots are filled; a skipped source entry can leave trailing nulls.
     */
    private static String[] MoreMovieName, Moreactivity, MoreImageUrlHorizontal, MoreCatergory, MoreVideoUrl, MoreShareUrl, MoreDriveImageUrlHorizontal;
    /**
     * offset counts the items stored in the parallel arrays. oldNumberSave keeps the array indexes
     * of the first shuffled batch, so its 30 slots match the batch size cap.
     */
    private static int offset, oldNumberSave[] = new int[30];
    /**
     * dublicated lists every index already put into messagesList, valid up to randomOffset.
     * lastVisiableItemCount is the threshold that moreData raises by 30 per scroll batch and
     * compares against offset before notifying the adapter.
     */
    private int dublicated[], randomOffset = 0, lastVisiableItemCount = 30;
    private RecyclerView list;
    private RecyclerView.Adapter adapter;
    /**
     * Static, so the list built for one view outlives the fragment's view and is replaced whenever
     * a source reloads.
     */
    private static List<JustAddedMessages> messagesList;
    /**
     * True until some source has shown a list in this process; onCreateView then takes the cached
     * or remote path, and afterwards rebuilds from the static arrays.
     */
    private static boolean startFlag = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_movies, container, false);
        list = view.findViewById(R.id.shortMovieRecyclerView);
        // The true set inside the try below replaces this setting when an activity is attached.
        list.setNestedScrollingEnabled(false);
        try {
            layoutManager = new LinearLayoutManager(Objects.requireNonNull(getActivity()), RecyclerView.VERTICAL, false);
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
            list.setNestedScrollingEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        layoutManager.setAutoMeasureEnabled(false);
        refreshPage = view.findViewById(R.id.refreshPage);
        // The spinner stays on until a list is attached to the adapter or the server request
        // returns nothing.
        refreshPage.setRefreshing(true);
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the batch threshold to the size of the first batch. When the cache is not
                // empty, a pull reshuffles the cached list and does not fetch from a remote
                // source.
                lastVisiableItemCount = 30;
                offlineDataShow();
            }
        });

        rootLayout = view.findViewById(R.id.latestFirstLayout);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // TotalItem counts all rows in the adapter, and LastVisibleItem is the zero-based
                // position of the lowest row on screen.
                int TotalItem = layoutManager.getItemCount(),
                        LastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!loadmore)
                    if ((TotalItem <= (LastVisibleItem + 5))) {
                        loadmore = true;
                        // In this path moreData reads neither of its first two arguments; only the
                        // final 0 matters.
                        moreData(lastVisiableItemCount, lastVisiableItemCount + 50, 0);
                    }

                // A negative dy means the user is scrolling toward the top, so the button hides;
                // scrolling down shows it.
                if (dy < 0)
                    scrollUpImage.setVisibility(View.GONE);
                else if (dy > 0)
                    scrollUpImage.setVisibility(View.VISIBLE);
            }
        });

        // Assigned after the scroll listener is added. That is safe because the listener only runs
        // once scrolling starts, after this method has returned.
        scrollUpImage = view.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.smoothScrollToPosition(0);
                // The immediate jump follows the smooth scroll, so the list reaches the top at
                // once even when it is long.
                list.scrollToPosition(0);
            }
        });

        try {
            // The legacy Firebase client needs an Android context before any Firebase reference is
            // created.
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Clears the record of shown indexes for this view, so that moreData with flag 1 can mark
        // the saved first batch again starting from slot 0.
        dublicated = new int[500];
        randomOffset = 0;
        // A true startFlag means no list was shown yet, so the data comes from the cache or a
        // remote source. Otherwise the static arrays and oldNumberSave already hold a batch, which
        // is rebuilt without any loading.
        if (startFlag) {
            offlineDataShow();
        } else {
            messagesList = new ArrayList<>();
            moreData(0, 30, 1);
        }

        return view;
    }

    private void offlineDataShow() {
        // Starts a fresh list, because a refresh also comes through here and must not append to
        // the old rows.
        messagesList = new ArrayList<>();
        List<JustAddedMessages> shortMovieList = new ArrayList<>();
        try {
            SharedPreferences pref = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The cache is written by both remote loaders as the full list of complete entries, in
            // source order.
            String json = pref.getString("shortMovieList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            try {
                if (json != null)
                    shortMovieList = gson.fromJson(json, type);
            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Gson returns null for the JSON literal null, and a failed parse leaves the empty list in
        // place; either way the remote path below is taken.
        if (shortMovieList == null)
            shortMovieList = new ArrayList<>();

        if (shortMovieList.size() > 0) {
            MoreCatergory = new String[shortMovieList.size()];
            Moreactivity = new String[shortMovieList.size()];
            MoreImageUrlHorizontal = new String[shortMovieList.size()];
            MoreDriveImageUrlHorizontal = new String[shortMovieList.size()];
            MoreMovieName = new String[shortMovieList.size()];
            MoreVideoUrl = new String[shortMovieList.size()];
            MoreShareUrl = new String[shortMovieList.size()];
            // offset is rebuilt from zero, so it ends equal to the number of cached entries.
            offset = 0;
            for (int i = 0; i < shortMovieList.size(); i++) {
                JustAddedMessages ld = shortMovieList.get(i);
                MoreCatergory[offset] = ld.getIndustry();
                Moreactivity[offset] = ld.getActivity();
                MoreImageUrlHorizontal[offset] = ld.getImageUrlHorizontal();
                MoreDriveImageUrlHorizontal[offset] = ld.getDriveImageUrlHorizontal();
                MoreMovieName[offset] = ld.getMovieName();
                MoreVideoUrl[offset] = ld.getVideoUrl();
                MoreShareUrl[offset] = ld.getHtmlFile();
                offset++;
            }

            try {
                // The first batch holds at most 30 items. For example, 45 cached items give 30,
                // and 12 give all 12.
                int moreCount = Math.min(offset, 30);
                // The shown-index record is reset before the shuffle, so getRandomNumber only
                // rejects repeats within this batch.
                dublicated = new int[500];
                randomOffset = 0;
                for (int i = 0; i < moreCount; i++) {
                    int num2 = getRandomNumber();
                    if (num2 != -1) {
                        try {
                            // i never goes beyond 29, so the slot always exists in the 30-element
                            // array.
                            oldNumberSave[i] = num2;
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                        messagesList.add(new JustAddedMessages(MoreCatergory[num2], Moreactivity[num2], MoreImageUrlHorizontal[num2], "false", MoreMovieName[num2], "false", MoreVideoUrl[num2], MoreShareUrl[num2], MoreDriveImageUrlHorizontal[num2], "false"));
                    } else {
                        // getRandomNumber returned -1 for a repeat and has already released its
                        // record, so the same slot is drawn again until a new index comes up.
                        i--;
                    }
                }
            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            try {
                adapter = new ShortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList, 21);
                list.setAdapter(adapter);
                rootLayout.setVisibility(View.VISIBLE);
                refreshPage.setRefreshing(false);
                // Once a list is shown, later views of this fragment rebuild from the static state
                // instead of reading the cache.
                startFlag = false;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Waits two seconds on the thread that created the Handler before loading
                // remotely. The spinner set in onCreateView keeps running during the wait.
                new Handler().postDelayed(() -> {
                    try {
                        SharedPreferences sf = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                        String databaseFlag = sf.getString("databaseUseOrNot", "false");
                        if (databaseFlag != null) {
                            // The flag defaults to "false", so without a stored value the list
                            // comes from Firebase; any other value uses the server endpoint.
                            if (databaseFlag.equalsIgnoreCase("false"))
                                getShortListFromFirebaseBase();
                            else
                                getShortListFromDatabase();
                        }
                    } catch (NullPointerException e1) {
                        e1.printStackTrace();
                    }
                }, 2000);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private void getShortListFromFirebaseBase() {
        try {
            Firebase.setAndroidContext(Objects.requireNonNull(getActivity()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String baseUrl = "false";
        boolean getInFlag = true;
        try {
            // The base URL comes from preferences. When it is missing or "false", no Firebase
            // reference is created and nothing is loaded.
            baseUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if (baseUrl != null) {
                if (baseUrl.equalsIgnoreCase("false"))
                    getInFlag = false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (baseUrl != null) {
            if ((getInFlag) && (!baseUrl.equalsIgnoreCase("false"))) {
                Firebase clients = new Firebase(baseUrl + "shortMovie");
                // keepSynced keeps the local copy current, and the single-value listener runs
                // onDataChange once per call. Each run rebuilds the arrays, reshuffles the first
                // batch, rewrites the cache and replaces the adapter.
                clients.keepSynced(true);
                clients.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Arrays are sized to the child count. Children missing a field are not
                        // counted in offset, so in that case the arrays keep unused trailing
                        // slots.
                        int count = (int) dataSnapshot.getChildrenCount();
                        MoreCatergory = new String[count];
                        Moreactivity = new String[count];
                        MoreImageUrlHorizontal = new String[count];
                        MoreDriveImageUrlHorizontal = new String[count];
                        MoreMovieName = new String[count];
                        MoreVideoUrl = new String[count];
                        MoreShareUrl = new String[count];
                        offset = 0;
                        messagesList = new ArrayList<>();
                        List<JustAddedMessages> shortMovieList = new ArrayList<>();
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            try {
                                // requireNonNull turns a missing field into a
                                // NullPointerException. The catch below then skips the whole
                                // child, and offset is not advanced, so the next child overwrites
                                // any fields already written into this slot.
                                MoreCatergory[offset] = Objects.requireNonNull(ds.child("Industry").getValue()).toString();
                                Moreactivity[offset] = Objects.requireNonNull(ds.child("activity").getValue()).toString();
                                String imagrUrl = Objects.requireNonNull(ds.child("ImageUrlHorizontal").getValue()).toString();
                                MoreImageUrlHorizontal[offset] = imagrUrl;

                                String driveHorizontal = Objects.requireNonNull(ds.child("driveImageUrlHorizontal").getValue()).toString();
                                MoreDriveImageUrlHorizontal[offset] = driveHorizontal;

                                MoreMovieName[offset] = Objects.requireNonNull(ds.child("movieName").getValue()).toString();
                                MoreVideoUrl[offset] = Objects.requireNonNull(ds.child("videoUrl").getValue()).toString();
                                MoreShareUrl[offset] = Objects.requireNonNull(ds.child("htmlFile").getValue()).toString();
                                // Only complete children reach the cached list, and they keep
                                // snapshot order; the shuffle affects only messagesList.
                                shortMovieList.add(new JustAddedMessages(MoreCatergory[offset], Moreactivity[offset], imagrUrl, "false", MoreMovieName[offset], "false", MoreVideoUrl[offset], MoreShareUrl[offset], driveHorizontal, "false"));
                                offset++;
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // As in the cache path, the first batch is capped at 30 and each index
                            // comes from getRandomNumber without repeats.
                            int moreCount = offset > 30 ? 30 : offset;
                            dublicated = new int[500];
                            randomOffset = 0;
                            for (int i = 0; i < moreCount; i++) {
                                int num2 = getRandomNumber();
                                if (num2 != -1) {
                                    try {
                                        oldNumberSave[i] = num2;
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                    messagesList.add(new JustAddedMessages(MoreCatergory[num2], Moreactivity[num2], MoreImageUrlHorizontal[num2], "false", MoreMovieName[num2], "false", MoreVideoUrl[num2], MoreShareUrl[num2], MoreDriveImageUrlHorizontal[num2], "false"));
                                } else {
                                    i--;
                                }
                            }

                            try {
                                // Caches every complete entry, so later refreshes reshuffle
                                // locally and do not read Firebase again.
                                SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(shortMovieList);
                                editor.putString("shortMovieList", json);
                                editor.apply();
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                            try {
                                adapter = new ShortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList, 21);
                                list.setAdapter(adapter);
                                rootLayout.setVisibility(View.VISIBLE);
                                refreshPage.setRefreshing(false);
                                startFlag = false;
                            } catch (NullPointerException | ClassCastException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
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

    private void getShortListFromDatabase() {
        SharedPreferences sf = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        // url is captured by the local task class below, where "false" or null means there is no
        // server to call.
        String url = sf.getString("urlPath", "false");
        class ServerRequest extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                String paramsType = params[0];
                String result = null;

                if (url != null) {
                    if (paramsType.equals("getAllMovieData")) {
                        if (!url.equalsIgnoreCase("false")) {
                            String reqCode = "false";
                            String phpUrl = url + "PhpFile/shortMovie.php";
                            HttpURLConnection conn = null;
                            try {

                                URL url1 = new URL(phpUrl);
                                conn = (HttpURLConnection) url1.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                // Five-second limits for both connecting and reading; a timeout
                                // throws an IOException, which leaves result null.
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);
                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                // Sends a form-encoded body with the single field referNo.
                                String postData = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode(reqCode, "UTF-8");
                                bufferedWriter.write(postData);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                // The response is decoded as UTF-8.
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder stringBuilder = new StringBuilder();
                                String line = "";
                                // readLine drops line breaks. That does not change a JSON body,
                                // but multi-line text inside string values is joined.
                                while ((line = bufferedReader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                result = stringBuilder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                            } finally {
                                if (conn != null)
                                    conn.disconnect();
                            }
                        }
                    }
                }
                // A null result, from no URL, a failed request or an unknown task type, stops the
                // refresh spinner with no list shown, so a pull can try again.
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    try {
                        JSONArray jsonArray;
                        JSONObject json_data;
                        // The response must be an object holding a shortMovieList array; any other
                        // shape throws JSONException and the outer catch leaves the view
                        // unchanged.
                        jsonArray = new JSONObject(result).getJSONArray("shortMovieList");
                        MoreCatergory = new String[jsonArray.length()];
                        Moreactivity = new String[jsonArray.length()];
                        MoreImageUrlHorizontal = new String[jsonArray.length()];
                        MoreDriveImageUrlHorizontal = new String[jsonArray.length()];
                        MoreMovieName = new String[jsonArray.length()];
                        MoreVideoUrl = new String[jsonArray.length()];
                        MoreShareUrl = new String[jsonArray.length()];
                        offset = 0;
                        messagesList = new ArrayList<>();
                        List<JustAddedMessages> shortMovieList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // This call is outside the inner try. An element that is not an object
                            // ends the whole parse through the outer catch, and no list is shown.
                            json_data = jsonArray.getJSONObject(i);
                            try {
                                // getString throws JSONException for a missing key. The inner
                                // catch then skips the entry without advancing offset.
                                MoreCatergory[offset] = json_data.getString("Industry");
                                Moreactivity[offset] = json_data.getString("activity");

                                String imageUrl = json_data.getString("ImageUrlHorizontal");
                                MoreImageUrlHorizontal[offset] = imageUrl;
                                String driveHorizontal = json_data.getString("driveImageUrlHorizontal");
                                MoreDriveImageUrlHorizontal[offset] = driveHorizontal;

                                MoreMovieName[offset] = json_data.getString("movieName");
                                MoreVideoUrl[offset] = json_data.getString("videoUrl");
                                MoreShareUrl[offset] = json_data.getString("htmlFile");

                                shortMovieList.add(new JustAddedMessages(MoreCatergory[offset], Moreactivity[offset], imageUrl, "false", MoreMovieName[offset], "false", MoreVideoUrl[offset], MoreShareUrl[offset], driveHorizontal, "false"));
                                offset++;
                            } catch (NullPointerException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // First batch of at most 30 random distinct indexes, the same as for
                            // the other sources.
                            int moreCount = offset > 30 ? 30 : offset;
                            dublicated = new int[500];
                            randomOffset = 0;
                            for (int i = 0; i < moreCount; i++) {
                                int num2 = getRandomNumber();
                                if (num2 != -1) {
                                    try {
                                        oldNumberSave[i] = num2;
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                    messagesList.add(new JustAddedMessages(MoreCatergory[num2], Moreactivity[num2], MoreImageUrlHorizontal[num2], "false", MoreMovieName[num2], "false", MoreVideoUrl[num2], MoreShareUrl[num2], MoreDriveImageUrlHorizontal[num2], "false"));
                                } else {
                                    i--;
                                }
                            }

                            try {
                                // Stores the complete parsed entries as the cache that
                                // offlineDataShow reads.
                                SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(shortMovieList);
                                editor.putString("shortMovieList", json);
                                editor.apply();
                            } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                            try {
                                adapter = new ShortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList, 21);
                                list.setAdapter(adapter);
                                rootLayout.setVisibility(View.VISIBLE);
                                refreshPage.setRefreshing(false);
                                startFlag = false;
                            } catch (NullPointerException | ClassCastException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    refreshPage.setRefreshing(false);
                }
            }
        }

        try {
            ServerRequest request = new ServerRequest();
            // Runs on the shared thread pool rather than the default serial AsyncTask queue, so
            // other pending tasks do not delay it.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * flagInt 1 rebuilds the list from the indexes saved in oldNumberSave and creates a new
     * adapter. flagInt 0 appends the next unseen indexes and notifies the existing adapter. The
     * start argument is not read. Any out-of-range index empties messagesList through the catch
     * below.
     */
    private void moreData(int start, int lastVisiableItemCount, int flagInt) {
        // Cleared at entry, so the next scroll near the end can request another batch.
        loadmore = false;
        try {
            if (flagInt == 1) {
                // Reads the saved indexes of the first batch, at most 30, and marks them as shown
                // so that the scroll batches continue after them.
                for (int i = 0; i < Math.min(offset, 30); i++) {
                    // These writes start from randomOffset 0, which onCreateView reset just before
                    // calling with flag 1.
                    dublicated[randomOffset++] = oldNumberSave[i];
                    messagesList.add(new JustAddedMessages(MoreCatergory[oldNumberSave[i]], Moreactivity[oldNumberSave[i]], MoreImageUrlHorizontal[oldNumberSave[i]], "false", MoreMovieName[oldNumberSave[i]], "false", MoreVideoUrl[oldNumberSave[i]], MoreShareUrl[oldNumberSave[i]], MoreDriveImageUrlHorizontal[oldNumberSave[i]], "false"));
                }
            } else {
                // Records where the shown list ends, so the difference after getSerialWiseNumber
                // is how many new indexes it added.
                int shown = randomOffset;
                int caomeNumber[] = getSerialWiseNumber();
                // For example, with offset 45 and 30 shown, getSerialWiseNumber adds the 15 unseen
                // indexes, randomOffset goes from 30 to 45, and 15 rows are appended. A later call
                // adds none.
                for (int i = 0; i < randomOffset - shown; i++)
                    messagesList.add(new JustAddedMessages(MoreCatergory[caomeNumber[i]], Moreactivity[caomeNumber[i]], MoreImageUrlHorizontal[caomeNumber[i]], "false", MoreMovieName[caomeNumber[i]], "false", MoreVideoUrl[caomeNumber[i]], MoreShareUrl[caomeNumber[i]], MoreDriveImageUrlHorizontal[caomeNumber[i]], "false"));
            }

            // Notifies only while the threshold is below the item count. For example, offset 45
            // and threshold 30 notify and raise it to 60; a later batch at 60 does not notify.
            if (this.lastVisiableItemCount < offset) {
                if (flagInt == 0) {
                    try {
                        adapter.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (flagInt == 0) {
                this.lastVisiableItemCount += 30;
            } else {
                // The parameter is only read here, and the onCreateView call passes 30, the first
                // batch size.
                this.lastVisiableItemCount = lastVisiableItemCount;
                try {
                    // With flag 1 the rebuilt list is attached through a new adapter, because this
                    // view has none yet.
                    adapter = new ShortMovieAdapter(Objects.requireNonNull(getActivity()), messagesList, 21);
                    list.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                rootLayout.setVisibility(View.VISIBLE);
                refreshPage.setRefreshing(false);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // Any bad index throws away the whole list, and with flag 0 the adapter keeps its old
            // list object.
            messagesList = new ArrayList<>();
        }
    }

    /**
     * Picks a random index in the range 0 to offset-1 and records it in dublicated. The bounds are
     * Low=1 and High=offset, and the result is shifted down by one. For example, offset=10 gives
     * nextInt(10)+1 in 1..10, which becomes 0..9. With offset=0, nextInt(0) throws
     * IllegalArgumentException, so the callers only ask while there are items.
     */
    private int getRandomNumber() {
        int holdNumber;
        // A new Random is made on each call.
        Random generator = new Random();
        int Low = 1;
        int High = offset;
        holdNumber = generator.nextInt(High - Low + 1) + Low;
        holdNumber -= 1;
        // The pick is recorded first and compared only against the earlier entries, up to
        // randomOffset - 1.
        dublicated[randomOffset++] = holdNumber;
        if (randomOffset > 0) {
            boolean same = false;
            for (int i = 0; i < randomOffset - 1; i++) {
                if ((dublicated[i]) == (holdNumber)) {
                    same = true;
                    break;
                }
            }
            // On a repeat, the recorded slot is released and this call returns -1. The callers'
            // i-- then asks again.
            if (same) {
                randomOffset--;
                return -1;
            } else
                return holdNumber;
        } else
            return holdNumber;
    }

    private int[] getSerialWiseNumber() {
        // Only the first nullValueContainer entries of the returned array are valid; the rest stay
        // 0. The loop stops at 30, so the 100 slots are more than enough.
        int nullValueContainer = 0, serialwiseNumber[] = new int[100];
        // Scans indexes in ascending order and keeps those not yet in dublicated. For example,
        // offset 45 with 30 random indexes shown yields the 15 missing indexes from lowest to
        // highest.
        for (int i = 0; i < offset; i++) {
            boolean isActualValue = false;
            // This nested scan is proportional to offset times randomOffset for each batch.
            for (int j = 0; j < randomOffset; j++)
                if (dublicated[j] == i) {
                    isActualValue = true;
                    break;
                }
            if (!isActualValue)
                serialwiseNumber[nullValueContainer++] = i;
            if (nullValueContainer >= 30)
                break;
        }

        // Grows the record to the exact size needed, so marking this batch never writes past the
        // end of the array.
        if (randomOffset + nullValueContainer > dublicated.length)
            dublicated = Arrays.copyOf(dublicated, randomOffset + nullValueContainer);
        for (int i = 0; i < nullValueContainer; i++)
            dublicated[randomOffset++] = serialwiseNumber[i];
        return serialwiseNumber;
    }
}
