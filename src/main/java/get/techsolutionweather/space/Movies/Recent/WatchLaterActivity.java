/*
 * Shows the user's recently watched titles in a two-column grid, first from a JSON list cached in
 * shared preferences and otherwise from a realtime-database node. onStart calls getRecentListData,
 * which deserialises the cache, drops duplicate HTML files, reverses the order and hands the
 * result to RecentListAdapter, or calls getRecentList when nothing usable is cached. getRecentList
 * also serves pull-to-refresh: it attaches a value listener whose callback rebuilds the grid,
 * rewrites the cache once it holds more than ten entries and stops the refresh spinner.
 * recentReference and recentListener pair the live listener with its node so that a later fetch
 * can detach it first.
 */
package get.techsolutionweather.space.Movies.Recent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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
import get.techsolutionweather.space.Network.NetworkError;
import get.techsolutionweather.space.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WatchLaterActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RelativeLayout scrollUpImage;
    private SwipeRefreshLayout refreshLayout;
    private NetworkError internetCheck= new NetworkError();
    /**
     * Node that recentListener is attached to; the two are set together so the next getRecentList
     * call can detach the earlier listener before adding its own.
     */
    private Firebase recentReference;
    private ValueEventListener recentListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_later);
        RelativeLayout back = findViewById(R.id.backButton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WatchLaterActivity.this.onBackPressed();
            }
        });
        recyclerView=findViewById(R.id.recyclerView);
        // Two items per row; up to 20 off-screen item views are kept ready rather than rebound
        // when the user scrolls back to them.
        RecyclerView.LayoutManager layoutManager =new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);
        scrollUpImage=findViewById(R.id.scrollUpImage);
        // Starts hidden; a tap hides it again and brings the grid back to its first item.
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollUpImage.setVisibility(View.GONE);

                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
            }
        });
        refreshLayout = findViewById(R.id.refreshList);
        refreshLayout.setColorScheme(R.color.holo_light_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The fetch starts 2000 ms after the pull. The spinner is cleared when the
                // fetch completes, fails, or cannot start.
                refreshLayout.setRefreshing(true);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRecentList();
                    }
                }, 2000);

            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        //This code is used for checking internet connection is alive or not
        internetCheck.checkInternet(WatchLaterActivity.this);
        // Runs on every start, so coming back to the screen redraws from the cache and goes to the
        // network only when the cache yields no entries.
        getRecentListData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-up transition each time the screen comes to the foreground.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //Dismisses the internet connection dialog
        internetCheck.cancelDailogBox();
    }
    @Override
    public void onBackPressed() {
        // Back opens RecentActivity explicitly and finishes this screen rather than returning
        // through the back stack, then plays the slide-down transition.
        Intent intent=new Intent(WatchLaterActivity.this, RecentActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
    @Override
    protected void onStop() {
        //This method is used for handling crashes
        internetCheck.ondestory(WatchLaterActivity.this);
        try {
            super.onStop();
        } catch(IllegalArgumentException e){
            super.onStop();
        }
    }
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the list saved under "recentAllList"; a missing key or a parse failure leaves the list
     * empty, which hands control to getRecentList instead.
     */
    private void getRecentListData() {
        List<JustAddedMessages> MessageList=new ArrayList<>();
        try {
            SharedPreferences sharedPreferences =getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("recentAllList", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (json != null) {
                try {
                    MessageList = gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        }catch (NullPointerException | NoSuchMethodError e){
            e.printStackTrace();
        }
        // Gson returns null for a stored JSON null, so this keeps the size check below from
        // throwing.
        if(MessageList==null){
            MessageList=new ArrayList<>();
        }
        if(MessageList.size()>0) {
            // Keeps the first entry for each HTML file name, compared ignoring case; j is
            // decremented after a removal so the element that slides into slot j is still checked.
            // For htmlFile values x, y, X, z the pass removes X and leaves x, y, z.
            for (int i = 0; i < MessageList.size(); i++) {
                JustAddedMessages obj = MessageList.get(i);
                for (int j = i + 1; j < MessageList.size(); j++) {
                    JustAddedMessages obj1 = MessageList.get(j);
                    if (obj.getHtmlFile().equalsIgnoreCase(obj1.getHtmlFile())) {
                        MessageList.remove(j);
                        j--;
                    }
                }
            }
            List<JustAddedMessages> MessageList1=new ArrayList<>();
            // Copies in reverse so the last stored entry is shown first: x, y, z becomes z, y, x.
            for(int i=MessageList.size()-1;i>=0;i--){
                MessageList1.add(MessageList.get(i));
            }
            adapter = new RecentListAdapter(WatchLaterActivity.this, MessageList1);
            recyclerView.setAdapter(adapter);
        }else {
            getRecentList();
        }
    }
    /**
     * Attaches a realtime-database listener to the user's recent-watch node. The base URL comes
     * from the "recent" preference and the user key from "myRefer", which falls back to a fixed
     * default key; with no usable base URL the spinner is stopped and no request is made.
     */
    private void getRecentList() {
        SharedPreferences sharedPreferences =getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        String key=sharedPreferences.getString("myRefer","PRI98036");
        try {
            // The legacy Firebase client needs an Android context set before any Firebase
            // reference is created.
            Firebase.setAndroidContext(WatchLaterActivity.this);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        String recentUrl="false";
        boolean check=true;
        try {
            recentUrl = sharedPreferences.getString("recent", "false");
            // An absent preference reads as "false", so both a missing value and a stored "false"
            // in any letter case turn the fetch off.
            if (recentUrl == null || recentUrl.equalsIgnoreCase("false")) {
                check = false;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (!check) {
            refreshLayout.setRefreshing(false);
        }
        if(recentUrl!=null && check){
            if(!recentUrl.equalsIgnoreCase("false")) {
                // The path is the base URL followed directly by weatherspaceRecentWatch/ and the
                // key, so the base URL must end with a slash to keep the segments apart.
                Firebase firebase = new Firebase(recentUrl + "weatherspaceRecentWatch/" + key);
                // Keeps this node cached on the device and in sync even while no listener is
                // attached.
                firebase.keepSynced(true);
                // The listener stays registered and fires again on every change to the node,
                // rebuilding the list and its cache each time. A new fetch replaces the earlier
                // listener of this screen.
                if (recentListener != null) {
                    recentReference.removeEventListener(recentListener);
                }
                recentReference = firebase;
                recentListener = firebase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A fresh list per change, so the grid reflects only the latest snapshot
                        // and nothing from earlier ones.
                        List<JustAddedMessages> MessageList = new ArrayList<>();
                        // Everything below up to the end of this loop, caching and the adapter
                        // swap included, runs once per child, so after each accepted child the
                        // grid is replaced with the list collected so far.
                        for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                            try {
                                // getValue() is null for an absent child and toString() then
                                // throws; the catch drops that whole child, so an entry is added
                                // only when all of these fields plus currentTime and totalTime
                                // exist.
                                String activity = postSnapshot.child("activity").getValue().toString();
                                String imageUrlHorizontal = postSnapshot.child("ImageUrlHorizontal").getValue().toString();
                                String imageUrlVertical = postSnapshot.child("ImageUrlVertical").getValue().toString();
                                String videoUrl = postSnapshot.child("videoUrl").getValue().toString();
                                String videoUrlSecond = postSnapshot.child("videoUrlSecond").getValue().toString();
                                String downloadUrlOne = postSnapshot.child("downloadUrlOne").getValue().toString();
                                String downloadUrlSecond = postSnapshot.child("downloadUrlSecond").getValue().toString();
                                String directOne = postSnapshot.child("directOne").getValue().toString();
                                String directSecond = postSnapshot.child("directSecond").getValue().toString();
                                String movieName = postSnapshot.child("movieName").getValue().toString();
                                String imbd = postSnapshot.child("imbd").getValue().toString();
                                String catergory = postSnapshot.child("catergory").getValue().toString();
                                String rating = postSnapshot.child("rating").getValue().toString();
                                String htmlFile = postSnapshot.child("htmlFile").getValue().toString();
                                String industry = postSnapshot.child("Industry").getValue().toString();
                                String latest = postSnapshot.child("latest").getValue().toString();
                                String latestCatergory = postSnapshot.child("latestCatergory").getValue().toString();
                                String keyName = postSnapshot.child("keyName").getValue().toString();
                                String pathName = postSnapshot.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal = postSnapshot.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical = postSnapshot.child("driveImageUrlVertical").getValue().toString();
                                JustAddedMessages entry = new JustAddedMessages(activity, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlSecond,
                                        downloadUrlOne, downloadUrlSecond, directOne, directSecond, movieName, imbd, catergory, rating, htmlFile,
                                        industry, latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal,
                                        driveImageUrlVertical);
                                entry.setTimes(postSnapshot.child("currentTime").getValue().toString(), postSnapshot.child("totalTime").getValue().toString());
                                MessageList.add(entry);

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                            try {
                                if(MessageList.size()>0) {
                                    // Only more than ten entries are written back: eleven are
                                    // saved, ten are not, and the earlier cache then stays. The
                                    // save comes before this pass's de-duplication, so the stored
                                    // JSON can still hold repeated HTML files, which
                                    // getRecentListData removes again when reading.
                                    if (MessageList.size() > 10) {
                                            SharedPreferences sharedPref = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPref.edit();
                                            Gson gson = new Gson();
                                            String json = gson.toJson(MessageList);
                                            editor.putString("recentAllList", json);
                                            editor.apply();
                                    }
                                    // Same first-wins, case-insensitive de-duplication and
                                    // reversal as in getRecentListData, done in place on
                                    // MessageList so later children are appended to the already
                                    // de-duplicated list.
                                    for (int i = 0; i < MessageList.size(); i++) {
                                        JustAddedMessages obj = MessageList.get(i);
                                        for (int j = i + 1; j < MessageList.size(); j++) {
                                            JustAddedMessages obj1 = MessageList.get(j);
                                            if (obj.getHtmlFile().equalsIgnoreCase(obj1.getHtmlFile())) {
                                                MessageList.remove(j);
                                                j--;
                                            }
                                        }
                                    }
                                    List<JustAddedMessages> MessageList1=new ArrayList<>();
                                    for(int i=MessageList.size()-1;i>=0;i--){
                                        MessageList1.add(MessageList.get(i));
                                    }
                                    try {
                                        adapter = new RecentListAdapter(WatchLaterActivity.this, MessageList1);
                                        recyclerView.setAdapter(adapter);
                                        refreshLayout.setRefreshing(false);
                                    }catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }
                            }catch (NullPointerException e){
                                e.printStackTrace();
                            }
                        }
                        // Also clears the spinner when the snapshot has no children or none was
                        // accepted, since the call inside the loop never runs then.
                        refreshLayout.setRefreshing(false);
                    }
                    // On error the screen keeps whatever was last shown and the error is displayed.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(WatchLaterActivity.this, firebaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }
}
