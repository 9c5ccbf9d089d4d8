/*
 * Shows a screen of recently added movies: a horizontal strip of entries flagged latest above a
 * two-column grid of all entries, which is filled 50 at a time as the user scrolls. On first
 * creation it shows the list cached as JSON in shared preferences. It then fetches a fresh list,
 * either from a Firebase node or by an HTTP POST to a PHP endpoint, chosen by the databaseUseOrNot
 * preference. Both fetch paths parse entries into JustAddedMessages, replace the shared static
 * lists, rewrite the cache and call moreData, which is the one place that fills the grid, stops
 * the refresh spinner and clears startFlag. Pull-to-refresh repeats the fetch after a short delay,
 * and an app-bar listener drives a scroll-up button while onStart and refresh show or dismiss a
 * one-time scroll instruction.
 */
package get.techsolutionweather.space.Movies.Movie.JustAdded;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Adapter.FullListAdapter;
import get.techsolutionweather.space.Movies.Extra.MoreActivity;
import get.techsolutionweather.space.R;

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

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.Context.MODE_PRIVATE;

/**
 * The list state lives in static fields, so it outlives this fragment's views and any single
 * instance. A fragment created after the first successful load therefore rebuilds its grid from
 * the in-memory listMessage instead of the cache. The lint suppression covers the anonymous
 * listeners and the local AsyncTask class, which keep references to the fragment.
 */
@SuppressLint("StaticFieldLeak")
public class JustAddedActivity extends Fragment {
    /**
     * Guards the scroll listener so it requests a page only when none is being handled; moreData
     * clears it again as part of each call.
     */
    private static boolean loadmore;
    /**
     * Counts onStart calls across all instances because it is static; the scroll instruction is
     * only shown or dismissed once the count exceeds 2, that is from the third start on.
     */
    private static int countInstructionFlag;
    /**
     * Stays true until the first moreData call of type 1; while true, a newly created view loads
     * from the preference cache, and afterwards it reuses listMessage.
     */
    private static boolean startFlag=true;
    /**
     * The full parsed list from the latest cache read or non-empty fetch; moreData pages through
     * it.
     */
    private static List<JustAddedMessages> listMessage;
    /**
     * The items currently bound to the grid adapter; moreData appends listMessage slices to it,
     * and it is replaced with a new empty list before each full reload so entries are not
     * duplicated.
     */
    private static List<JustAddedMessages> tempMessagesList;
    /**
     * Subset of listMessage whose latest field equals yes, ignoring case, kept in list order; it
     * feeds the horizontal strip.
     */
    private static List<JustAddedMessages> newPrintTemp;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Adapter of the grid; it is rebuilt on every type 1 moreData call and only notified when a
     * scroll page is appended.
     */
    private RecyclerView.Adapter adapter;//Adapter
    private TextView newPrintText,justaddedText;
    private RecyclerView newPrintList;
    private RelativeLayout newPrintMoreText,scrollInstructionLayout;
    private RecyclerView mixList;
    private RelativeLayout scrollUpImage;
    private LinearLayout downLayout;
    /**
     * Started on each pull to refresh; moreData cancels it when a full load arrives, otherwise it
     * stops the spinner after 15 seconds.
     */
    private CountDownTimer loadDataTimer;
    private RelativeLayout topTextLayout;
    /**
     * Two-column grid manager for mixList, also read by the scroll listener to find the last
     * visible position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Index in listMessage where the next scroll page starts; it begins at 50 to match a first
     * page of up to 50 items.
     */
    private int lastVisiableItemCount=50;
    /**
     * When false, the next fully-collapsed callback of the app bar does not show the scroll-up
     * button; that callback sets it back to true.
     */
    private boolean scrollImageView =true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds both lists and wires every listener, then schedules the first data load one second
     * later. If inflating the layout fails, the caught exception leaves rootView null and null is
     * returned.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView=null;
        try {
            rootView = inflater.inflate(R.layout.fragment_movies_home, container, false);

            refreshLayout=rootView.findViewById(R.id.refreshList);
            newPrintList=rootView.findViewById(R.id.newPrintList);
            // Horizontal, non-reversed layout for the latest strip.
            LinearLayoutManager layoutManager1=new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,false);
            // The decoration pads every side of each item by the item_space dimension, so
            // neighbouring items end up twice that distance apart.
            RecyclerView.ItemDecoration itemDecoration2 = new ItemOffsetDecoration(Objects.requireNonNull(getActivity()), R.dimen.item_space);
            newPrintList.addItemDecoration(itemDecoration2);
            newPrintList.setLayoutManager(layoutManager1);
            // Tells RecyclerView that adapter changes do not change the list's own size, so it can
            // skip relaying out the list itself on updates.
            newPrintList.setHasFixedSize(true);
            newPrintList.setNestedScrollingEnabled(true);

            mixList=rootView.findViewById(R.id.mixList);

            //for grid layout
            layoutManager=new GridLayoutManager(getActivity(),2);
            RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(Objects.requireNonNull(getActivity()), R.dimen.item_space);
            mixList.addItemDecoration(itemDecoration);
            mixList.setLayoutManager(layoutManager);
            mixList.setHasFixedSize(true);
            mixList.setNestedScrollingEnabled(true);

            //more button
            newPrintMoreText=rootView.findViewById(R.id.newPrintMore);
            // Opens MoreActivity with the extra name NewPrintList; NewPrintListLoad stores the
            // full latest list under JustAddedNewHDPrintList before it makes this button visible.
            newPrintMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent all=new Intent(Objects.requireNonNull(getActivity()), MoreActivity.class);
                    all.putExtra("name","NewPrintList");
                    startActivity(all);
                }
            });
            newPrintText=rootView.findViewById(R.id.newPrintText);
            // The section title and the top header stay hidden until moreData and NewPrintListLoad
            // have data to show.
            justaddedText=rootView.findViewById(R.id.justaddedText);justaddedText.setVisibility(View.GONE);
            topTextLayout=rootView.findViewById(R.id.topTextLayout); topTextLayout.setVisibility(View.GONE);
            // The spinner runs from the start because the first load happens in a delayed post;
            // moreData turns it off.
            refreshLayout.setRefreshing(true);
            //add colour
            refreshLayout.setColorScheme(R.color.holo_light_primary);
            //refreshlistner
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshLayout.setRefreshing(true);
                    // A pull to refresh counts as following the scroll instruction: from the third
                    // onStart on, it restores downLayout's full opacity, hides the instruction and
                    // stores false, so onStart does not show it again.
                    if(countInstructionFlag>2) {
                        //shared Preference
                        try {
                            SharedPreferences pref = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            Boolean justAddedInstruction = pref.getBoolean("justAddedScrollDownInstruction", true);
                            if (justAddedInstruction) {//when ScrollDownInstruction is Yes
                                downLayout.setAlpha(1.0f);
                                scrollInstructionLayout.setVisibility(View.GONE);
                                editor.putBoolean("justAddedScrollDownInstruction", false);
                                editor.apply();
                            }
                        } catch (NullPointerException e) {
                            // getActivity returns null once the fragment is detached, which makes
                            // requireNonNull throw; the refresh then goes on without touching the
                            // instruction.
                            e.printStackTrace();
                        }
                    }
                    //stop the refresh indicator after a timeout
                    loadDataTimer=new CountDownTimer(15000,1000) {
                        @Override
                        public void onTick(long l) {

                        }
                        @Override
                        public void onFinish() {
                            refreshLayout.setRefreshing(false);
                        }
                    };
                    loadDataTimer.start();
                    try {
                        // Handler() binds to the looper of the calling thread, here the main
                        // thread, so the fetch starts there two seconds after the pull.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SharedPreferences pref = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                                    // The default false selects the Firebase path when the
                                    // preference was never written; any other value selects the
                                    // HTTP endpoint.
                                    String useDatabase=pref.getString("databaseUseOrNot","false");
                                    if(useDatabase!=null){
                                        if(useDatabase.equalsIgnoreCase("false")){
                                            getData();
                                        }
                                        else {
                                            getLatestDataFromDatabase();
                                        }
                                    }
                                }catch (NullPointerException e){
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });

            //scroll to load more data
            mixList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // getItemCount is the total number of items in the grid, not only the visible
                    // ones.
                    int visibleItemCount = layoutManager.getItemCount();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Adds 5 so the next page is requested while 5 positions remain. For example,
                    // with 50 items, a last visible position of 45 becomes 50, and 50 <= 50
                    // triggers a load.
                    lastItemPosition=lastItemPosition+5;//to load little bit earlier
                    if(!loadmore){
                        if (visibleItemCount <= lastItemPosition) {
                            loadmore=true;
                            // Requests positions from lastVisiableItemCount up to 50 further;
                            // moreData clamps the end to the list size and clears loadmore again.
                            moreData(lastVisiableItemCount,lastVisiableItemCount+50,0);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

            //show the scroll-up button when the app bar is fully collapsed
            AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset runs from 0 when expanded to minus the total scroll range
                    // when collapsed, so the difference is zero only at full collapse.
                    if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0)
                    {
                        if(scrollImageView){
                            scrollUpImage.setVisibility(View.VISIBLE);
                        }
                        // Re-arms the button after a tap suppressed it for one callback.
                        scrollImageView =true;
                    }
                    else {
                        scrollUpImage.setVisibility(View.GONE);
                    }
                }
            });



            //handling timer to show data
            Handler handler1 = new Handler();
            // Delays the first load by one second. startFlag picks the source: the first creation
            // reads the preference cache and then fetches, while a later one rebuilds from the
            // static listMessage without any fetch.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(startFlag){
                        offlineDataShow();
                    }
                    else {
                        // A fresh empty list is needed because moreData appends to
                        // tempMessagesList; reusing the old list would add the same items a second
                        // time.
                        tempMessagesList=new ArrayList<>();
                        try {
                            adapter=new FullListAdapter(Objects.requireNonNull(getActivity()),tempMessagesList,1);
                            mixList.setAdapter(adapter);
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                        // startFlag turns false only after a type 1 moreData call has read
                        // listMessage, so listMessage is already set when this branch runs.
                        moreData(0,50,1);
                    }

                }
            }, 1000);


            ImageView handImage=rootView.findViewById(R.id.handImage);
            // Moves the hand image 200 pixels down over one second and restarts from its start
            // position, forever, at constant speed.
            Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                    0.0f, Animation.ABSOLUTE, 200.0f);
            translateAnimation.setDuration(1000);
            translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            translateAnimation.setRepeatMode(Animation.RESTART);
            translateAnimation.setInterpolator(new LinearInterpolator());
            handImage.startAnimation(translateAnimation);
            //down to up
            downLayout=rootView.findViewById(R.id.downLayout);
            // The button stays hidden until the app-bar listener sees full collapse.
            scrollUpImage=rootView.findViewById(R.id.scrollUpImage); scrollUpImage.setVisibility(View.GONE);
            scrollUpImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the flag keeps the app-bar listener from showing the button again
                    // on a collapsed-offset callback that can follow the tap.
                    scrollImageView =false;
                    scrollUpImage.setVisibility(View.GONE);
                    mixList.smoothScrollToPosition(0);
                    // scrollToPosition stops the smooth scroll just started and jumps straight to
                    // the first item; expanding the app bar afterwards brings the header back.
                    mixList.scrollToPosition(0);
                    appBarLayout.setExpanded(true, true);
                }
            });
            // The instruction stays hidden until onStart decides to show it.
            scrollInstructionLayout=rootView.findViewById(R.id.ScrollInstruction); scrollInstructionLayout.setVisibility(View.GONE);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return rootView;
    }




    /**
     * Runs on every start of any instance because the counter is static. On the third and later
     * starts, it dims downLayout to 30 percent opacity and shows the scroll instruction, until a
     * refresh stores the flag as false.
     */
    @Override
    public void onStart() {
        super.onStart();
        countInstructionFlag=countInstructionFlag+1;
        if(countInstructionFlag>2){
            //shared Preference
            SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            // A missing flag reads as true, so the instruction stays pending until a refresh
            // writes false.
            Boolean justAddedInstruction=pref.getBoolean("justAddedScrollDownInstruction",true);
            if(justAddedInstruction){//when ScrollDownInstruction is Yes
                downLayout.setAlpha(0.3f);
                scrollInstructionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the cached list first and then starts a fetch, so the grid can fill before the network
     * answers. If the cache is missing, or Gson cannot parse it, listMessage stays empty and no
     * items are shown, but the fetch still runs.
     */
    private void offlineDataShow(){
        tempMessagesList=new ArrayList<>();
        listMessage=new ArrayList<>();
        try {
            SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            Gson gson = new Gson();
            String json = pref.getString("justAdded", null);
            // The TypeToken captures the generic List<JustAddedMessages> type, which Gson needs to
            // build JustAddedMessages elements rather than generic maps.
            java.lang.reflect.Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if(json!=null){
                try {
                    listMessage=gson.fromJson(json, type);
                }catch (NullPointerException | IllegalArgumentException | JsonSyntaxException | IncompatibleClassChangeError e){
                    e.printStackTrace();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        try {
            //failed to load data
            if(listMessage==null){
                listMessage=new ArrayList<>();
            }
            newPrintTemp=new ArrayList<>();
            if(listMessage.size()>0){
                //find newPrint data
                for(int i=0;i<listMessage.size();i++){
                    if(listMessage.get(i).getLatest().equalsIgnoreCase("yes")){
                        newPrintTemp.add(listMessage.get(i));
                    }
                }
                // For example, 120 cached items give maxAdd 50, and 30 give 30.
                int maxAdd=Math.min(listMessage.size(), 50);
                //load NewPrintList & load up to 50 items
                moreData(0,maxAdd,1);
            }
            // The fetch runs whether or not a cache existed; its result replaces what is shown
            // only if it has at least one entry.
            SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            String useDatabase=pref.getString("databaseUseOrNot","false");
            if(useDatabase!=null){
                if(useDatabase.equalsIgnoreCase("false")){
                    getData();
                }
                else {
                    getLatestDataFromDatabase();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the Firebase base URL from the movie preference and listens to its latest child.
     * Nothing happens while that preference is absent or false. Every call attaches its own
     * listener, and each attached listener runs onDataChange for the first read and for every
     * later change of that node.
     */
    private void getData(){
        String databaseUrl="false";
        boolean reportMainTree=false;
        //get movie
        try {
            SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            databaseUrl=pref.getString("movie","false");
            // A missing movie preference reads as false; any other value counts as a URL.
            if(databaseUrl==null || !databaseUrl.equalsIgnoreCase("false")){
                reportMainTree=true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            reportMainTree=true;
        }
        // Both tests must pass. When getActivity was null, databaseUrl keeps its starting value
        // false, so no listener is attached.
        if(reportMainTree && !databaseUrl.equalsIgnoreCase("false")){
            // The stored URL is joined directly to latest, so the stored value has to supply its
            // own trailing separator.
            Firebase mainFirebase=new Firebase(databaseUrl+"latest");
            // keepSynced keeps a local copy of this node synchronized, so reads can be answered
            // from the local copy.
            mainFirebase.keepSynced(true);
            ValueEventListener listener=new ValueEventListener() {
                @Override
                public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                    List<JustAddedMessages> tempListMessage = new ArrayList<>();
                    // Each child of latest is one movie. All 21 fields are read with toString, so
                    // a child missing any field yields a null value and a NullPointerException,
                    // which skips only that child.
                    for (DataSnapshot postSnapshot:dataSnapshot.getChildren()) {
                        try {
                            String actibity = postSnapshot.child("activity").getValue().toString();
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
                            String keyName=postSnapshot.child("keyName").getValue().toString();
                            String pathName=postSnapshot.child("pathName").getValue().toString();
                            String driveImageUrlHorizontal=postSnapshot.child("driveImageUrlHorizontal").getValue().toString();
                            String driveImageUrlVertical=postSnapshot.child("driveImageUrlVertical").getValue().toString();

                            // The argument order must match the JustAddedMessages constructor; the
                            // HTTP path passes the same keys in the same order.
                            tempListMessage.add(new JustAddedMessages(actibity,imageUrlHorizontal,imageUrlVertical
                                    ,videoUrl,videoUrlSecond,downloadUrlOne,
                                    downloadUrlSecond,directOne,directSecond,movieName,imbd ,
                                    catergory,rating ,htmlFile,industry,latest,latestCatergory,keyName,pathName
                                    ,driveImageUrlHorizontal,driveImageUrlVertical));
                        } catch (NullPointerException error) {
                            error.printStackTrace();
                        }
                    }
                    //failed to load data
                    try {

                        if(listMessage==null){
                            listMessage=new ArrayList<>();
                        }
                        // An empty result keeps the previous listMessage and tempMessagesList, so
                        // a failed or empty fetch does not wipe what is shown.
                        if(tempListMessage.size()>0){
                            // New lists are created instead of clearing the old ones, and moreData
                            // then fills tempMessagesList from index 0 into a new adapter.
                            tempMessagesList=new ArrayList<>();
                            newPrintTemp=new ArrayList<>();
                            try {
                                SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putBoolean("justAddedFirstTimeLoadDataComplete", false);
                                editor.apply();
                            } catch (NullPointerException error) {
                                error.printStackTrace();
                            }
                            try {
                                // The fetched list becomes the paging source before the cache is
                                // rewritten, so a later view creation with startFlag false pages
                                // through the same items.
                                listMessage = tempListMessage;
                                //store in shared Preference
                                try {
                                    SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    Gson gson = new Gson();
                                    // The cache holds exactly the fetched list, which
                                    // offlineDataShow reads back under the same key and list type.
                                    String json = gson.toJson(tempListMessage);
                                    editor.putString("justAdded", json);
                                    editor.apply();
                                }catch (NullPointerException error){
                                    error.printStackTrace();
                                }
                                if(listMessage.size()>0){
                                    //find newPrint data
                                    for(int i = 0; i< listMessage.size(); i++){
                                        if(listMessage.get(i).getLatest().equalsIgnoreCase("yes")){
                                            newPrintTemp.add(listMessage.get(i));
                                        }
                                    }
                                    // The same cap as in offlineDataShow: the first page holds at
                                    // most 50 items.
                                    int maxAdd;
                                    if(listMessage.size()<=50){
                                        maxAdd=listMessage.size();
                                    }
                                    else {
                                        maxAdd=50;
                                    }
                                    //load NewPrintList & load up to 50 items
                                    moreData(0,maxAdd,1
                                    );
                                }
                            }catch (OutOfMemoryError | NullPointerException |NoSuchMethodError | JsonSyntaxException |ClassCastException  error){
                                error.printStackTrace();
                            }
                        }
                    }catch (NullPointerException error){

                        error.printStackTrace();
                    }

                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }
            };
            mainFirebase.addValueEventListener(listener);
        }
    }

    /**
     * Alternative source: posts to a PHP script under the base URL from the urlPath preference and
     * parses a JSON reply. The request runs off the main thread in doInBackground. Parsing and
     * list updates run in onPostExecute on the main thread, where views may be changed.
     */
    private void getLatestDataFromDatabase(){
        // Declared final so the local class can capture it; an absent value or false makes
        // doInBackground return null without making a request.
        final String databaseUrl = Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).getString("urlPath", "false");
        @SuppressLint("StaticFieldLeak")
        class ServerRequest extends AsyncTask<String,Void,String> {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... params) {
                // Only the command getAllMovieData, as passed at the call below, triggers a
                // request.
                String command=params[0];
                if(databaseUrl!=null){
                    // urlPath is joined directly to the script path, so it must end with a path
                    // separator for the script to resolve.
                    String link=databaseUrl+"PhpFile/justAdded.php";
                    if(command.equals("getAllMovieData")){
                        if(!databaseUrl.equalsIgnoreCase("false")){
                            HttpURLConnection conn = null;
                            try {
                                URL url = new URL(link);
                                conn = (HttpURLConnection) url.openConnection();
                                // A POST with output enabled. Both timeouts are 5 seconds, after
                                // which an IOException is thrown and the task yields null.
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);
                                OutputStream os = conn.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                                //send DATA
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                // The form body is a single URL-encoded field, referNo=false.
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                os.close();
                                // getInputStream throws IOException for error status codes, so
                                // only the body of a successful response is returned.
                                InputStream inputStream = conn.getInputStream();
                                // The response is decoded as UTF-8. readLine drops line breaks,
                                // which does not matter for JSON.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                StringBuilder stringBuilder = new StringBuilder();
                                String line;
                                while((line=reader.readLine())!= null){
                                    stringBuilder.append(line);
                                }
                                reader.close();
                                inputStream.close();
                                conn.disconnect();
                                return stringBuilder.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException it1) {
                                // Any failure falls through to the final return null, which
                                // onPostExecute ignores.
                                it1.printStackTrace();
                            } finally {
                                // Runs on success too, after the body has been read, and releases
                                // the connection on every exit path.
                                if(conn!=null){
                                    conn.disconnect();
                                }
                            }
                        }
                        else {
                            return null;
                        }
                    }
                    else {
                        return null;
                    }
                }
                else {
                    return null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result){
                // A null result from a skipped or failed request changes nothing, and a running
                // spinner is left to the timer.
                if(result!=null){
                    try {
                        // The reply must be a JSON object whose justAddedList array holds one
                        // object per movie; a malformed reply throws JSONException, and the whole
                        // reply is dropped.
                        JSONObject jsonObj = new JSONObject(result);
                        JSONArray JO = jsonObj.getJSONArray("justAddedList");
                        //get js array
                        List<JustAddedMessages> tempListMessage = new ArrayList<>();
                        for(int i=0;i<JO.length();i++){
                            JSONObject JOO = JO.getJSONObject(i);
                            //get message normal
                            try {
                                // getString throws JSONException if any of the 21 keys is missing.
                                // That exception is caught below, so only that entry is skipped,
                                // as in the Firebase path.
                                tempListMessage.add(new JustAddedMessages(JOO.getString("activity"),JOO.getString("ImageUrlHorizontal"),JOO.getString("ImageUrlVertical")
                                        ,JOO.getString("videoUrl"),JOO.getString("videoUrlSecond"),JOO.getString("downloadUrlOne")
                                        ,JOO.getString("downloadUrlSecond"),JOO.getString("directOne"),JOO.getString("directSecond")
                                        ,JOO.getString("movieName"),JOO.getString("imbd"),JOO.getString("catergory"),JOO.getString("rating")
                                        ,JOO.getString("htmlFile"),JOO.getString("Industry"),JOO.getString("latest")
                                        ,JOO.getString("latestCatergory"),JOO.getString("keyName"),JOO.getString("pathName")
                                        ,JOO.getString("driveImageUrlHorizontal"),JOO.getString("driveImageUrlVertical")));
                            } catch (NullPointerException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        //failed to load data
                        try {

                            if(listMessage==null){
                                listMessage=new ArrayList<>();
                            }
                            // As in the Firebase path, an empty parse keeps the current lists and
                            // leaves the cache as it was.
                            if(tempListMessage.size()>0){
                                tempMessagesList=new ArrayList<>();
                                newPrintTemp=new ArrayList<>();
                                try {
                                    SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putBoolean("justAddedFirstTimeLoadDataComplete", false);
                                    editor.apply();
                                } catch (NullPointerException error) {
                                    error.printStackTrace();
                                }
                                try {
                                    // Sets the paging source first, then rewrites the cache that
                                    // offlineDataShow reads.
                                    listMessage = tempListMessage;
                                    //store in shared Preference
                                    SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(tempListMessage);
                                    editor.putString("justAdded", json);
                                    editor.apply();

                                    if(listMessage.size()>0){
                                        //find newPrint data
                                        for(int i = 0; i< listMessage.size(); i++){
                                            if(listMessage.get(i).getLatest().equalsIgnoreCase("yes")){
                                                newPrintTemp.add(listMessage.get(i));
                                            }
                                        }
                                        int maxAdd;
                                        if(listMessage.size()<=50){
                                            maxAdd=listMessage.size();
                                        }
                                        else {
                                            maxAdd=50;
                                        }
                                        //load NewPrintList & load up to 50 items
                                        moreData(0,maxAdd,1
                                        );
                                    }
                                }catch (OutOfMemoryError | NullPointerException |NoSuchMethodError | JsonSyntaxException |ClassCastException  error){
                                    error.printStackTrace();
                                }
                            }
                        }catch (NullPointerException error){
                            error.printStackTrace();
                        }
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it behind other
            // AsyncTasks on the default serial executor.
            ServerRequest request = new ServerRequest();
            //noinspection deprecation
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the horizontal strip with at most the first 10 latest entries, and does nothing while
     * listMessage is empty, so the header stays hidden. With 10 or more latest entries, it shows
     * the More button and stores the whole latest list as JSON for it; with fewer, the button is
     * hidden. For example, 14 latest entries show 10 in the strip and store all 14.
     */
    private void NewPrintListLoad(){
        if(listMessage.size()>0){
            //load NewPrint List
            topTextLayout.setVisibility(View.VISIBLE);
            try {
                if(newPrintTemp.size()<1){
                    newPrintText.setVisibility(View.GONE);
                    newPrintList.setVisibility(View.GONE);
                    newPrintMoreText.setVisibility(View.GONE);
                }
                else{
                    //If there are data
                    newPrintText.setVisibility(View.VISIBLE);
                    newPrintList.setVisibility(View.VISIBLE);
                    List<JustAddedMessages> tempMessageList=new ArrayList<>();
                    //limit data set here
                    int maxInsert=10;
                    if(newPrintTemp.size()>10){
                        maxInsert=10;
                    }
                    else {
                        maxInsert=newPrintTemp.size();
                    }
                    for(int i=0;i<maxInsert;i++){
                        tempMessageList.add(newPrintTemp.get(i));
                    }
                    // The adapter gets a trimmed copy, so later changes to newPrintTemp do not
                    // alter what the strip shows; the boolean after false is true exactly when the
                    // More button is shown.
                    FullListAdapter newPrintAdapter=new FullListAdapter(Objects.requireNonNull(getActivity()), tempMessageList, 0,false,newPrintTemp.size()>=10,"justAddedNewList");
                    newPrintList.setAdapter(newPrintAdapter);
                    if(newPrintTemp.size()<10){
                        newPrintMoreText.setVisibility(View.GONE);
                    }
                    else {
                        newPrintMoreText.setVisibility(View.VISIBLE);
                        //store data for NewPrintHD List to show in More
                        SharedPreferences pref= Objects.requireNonNull(getActivity()).getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        Gson gson = new Gson();
                        String json = gson. toJson(newPrintTemp);
                        editor.putString("JustAddedNewHDPrintList", json);
                        editor.apply();
                    }
                }
            }catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends listMessage positions from lastPosition up to nextValue, clamped to the list size,
     * to the grid's items. Type 1 also reloads the strip, installs a new grid adapter, stops the
     * spinner and timer and clears startFlag; type 0 only notifies the adapter. For example, with
     * 120 items, type 1 (0,50) loads 0-49 and sets the cursor to 50. Scrolling then loads 50-99
     * and 100-119, and a fourth call (150,200) adds nothing.
     */
    private void moreData(int lastPosition,int nextValue,int callTypeValue) {//calltype_Value(0- load data when scroll down,1->load data when first start or pull to down to refresh)

        justaddedText.setVisibility(View.VISIBLE);
        //load NewPrintDatta only first time
        if(callTypeValue==1){
            NewPrintListLoad();
        }
        // Cleared before the page is added so the next scroll event can ask again; all of this
        // runs on the main thread, so no second request starts in between.
        loadmore=false;
        int addData=nextValue;
        if(addData>listMessage.size()){
            addData=listMessage.size();
        }
        for (int j = lastPosition; j<addData; j++){
            tempMessagesList.add(listMessage.get(j));
        }
        //notification adaptor
        if(lastVisiableItemCount<listMessage.size()){
            if(adapter!=null){
                try {
                    adapter.notifyDataSetChanged();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }

        if(callTypeValue==0){
            // Advances by a fixed 50 even when the end was clamped, so later calls past the end
            // add nothing.
            lastVisiableItemCount=lastVisiableItemCount+50;
        }
        else {
            // Type 1 calls set the cursor to the requested end, for example 50 after a first page
            // of 30 items, which makes later scroll pages start past the end.
            lastVisiableItemCount=nextValue;
            try {
                adapter=new FullListAdapter(Objects.requireNonNull(getActivity()),tempMessagesList,1);
                mixList.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
                if(loadDataTimer!=null){
                    loadDataTimer.cancel();
                }
                // From here on, a newly created view of this fragment rebuilds from listMessage
                // instead of reading the cache.
                startFlag=false;
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    private void aLLListener(){
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Item Decoration for XML Grid View
     */
    @SuppressWarnings("ALL")
    public static class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        /**
         * Offset in pixels applied to each side of every item.
         */
        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Resolves the dimension resource to whole pixels for the current display density and
         * delegates to the pixel constructor.
         */
        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Sets the same offset on all four sides, so each item is inset by one offset from the
            // list edges and neighbouring items are two offsets apart.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

}
