/*
 * Builds a vertical list of titled rows, each holding its own horizontal RecyclerView of
 * FullListAdapter cards, and picks a row's cards by filtering a list of JustAddedMessages.
 * onBindViewHolder maps the row label to a category string and then, depending on webSeriesOrNot,
 * passes the row to dataAdd, which filters the movieMessageList given to the constructor, or to
 * webSeriesLoad, which decodes the JSON stored under "webSeriesList" in the WeatherSpaceAllValues
 * preferences. The first rows use fixed filters chosen by position, and later rows match the
 * category string; each row shows at most ten cards, some of them shuffled through randomList.
 * Filtered lists are also written back to the same preferences file as JSON: for the fixed rows
 * only when they hold ten or more, and for category rows every time. A click listener on the row's
 * more area then starts MoreActivity with a "name" extra that tells it which list to open.
 */
package get.techsolutionweather.space.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Movies.Extra.MoreActivity;
import get.techsolutionweather.space.Movies.Movie.Home.MovieFragment;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Outer adapter with one row per productList entry. All rows share the adapter's activity,
 * movieMessageList and mode flag, and each bind rebuilds the row's nested adapter, its "more"
 * visibility and its click listener from scratch.
 */
public class CatergoryAdapter extends RecyclerView.Adapter<CatergoryAdapter.RecyclerViewHolder>  {
    /**
     * Row labels, one row per entry, read by position in onBindViewHolder; a null array gives zero
     * rows, and a null entry is shown as an empty title.
     */
    private String[]productList;
    private Activity activity;
    /**
     * Source list for dataAdd. Only the five-argument constructor sets it, and dataAdd swaps a
     * null value for an empty list, which then stays for later binds.
     */
    private List<JustAddedMessages>movieMessageList=null;
    /**
     * Stored only so it can be passed to each RecyclerViewHolder constructor.
     */
    private int backFlag;
    /**
     * When true, rows are filled by dataAdd from movieMessageList; when false, by webSeriesLoad
     * from the JSON stored under "webSeriesList". It is set only in the constructors, so every row
     * of one adapter uses the same branch.
     */
    private boolean webSeriesOrNot;

    /**
     * Constructor for the dataAdd path, which needs the list to filter.
     */
    public CatergoryAdapter(Activity activity,String[]productList,List<JustAddedMessages>movieMessageList,int backFlag,boolean webSeriesOrNot) {
        this.productList=productList;
        this.activity=activity;
        this.movieMessageList=movieMessageList;
        this.backFlag=backFlag;
        this.webSeriesOrNot=webSeriesOrNot;
    }

    /**
     * Leaves movieMessageList null. If this constructor is used with webSeriesOrNot true, dataAdd
     * finds an empty list, sets no nested adapter and only installs the click listener.
     */
    public CatergoryAdapter(Activity activity,String[]productList,int backFlag,boolean webSeriesOrNot) {
        this.productList=productList;
        this.activity=activity;
        this.backFlag=backFlag;
        this.webSeriesOrNot=webSeriesOrNot;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because the RecyclerView attaches the item view itself.
        View itemView= LayoutInflater.from(activity).inflate(R.layout.catergory_list_layout,parent,false);
        // The holder constructor does the one-time view setup, so onBindViewHolder only fills
        // data.
        return new RecyclerViewHolder(itemView,activity,productList,backFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {
        // Sets the raw label first; dataAdd and webSeriesLoad may overwrite or hide this text
        // later in the same bind.
        holder.text.setText(productList[position]);
        if(webSeriesOrNot){
            // Converts the label into the string used both for filtering and as a preferences key.
            // Most labels map to themselves, but "Hollywood in Hindi" becomes "Hollywood" and
            // "Hollywood in English" becomes "HollywoodEnglish". A label with no case leaves the
            // value empty.
            String catergory="";
            // A null label skips dataAdd entirely, so a recycled holder keeps the nested adapter
            // and click listener it got from its previous row.
            if(productList[position]!=null) {
                switch (productList[position]) {
                    case "South":
                        catergory = "South";
                        break;
                    case "Bollywood":
                        catergory = "Bollywood";
                        break;
                    case "Action":
                        catergory = "Action";
                        break;
                    case "Comedy":
                        catergory = "Comedy";
                        break;
                    case "Drama":
                        catergory = "Drama";
                        break;
                    case "Horror":
                        catergory = "Horror";
                        break;
                    case "Motivational":
                        catergory = "Motivational";
                        break;
                    case "Romance":
                        catergory = "Romance";
                        break;
                    case "Thriller":
                        catergory = "Thriller";
                        break;
                    case "Animated":
                        catergory = "Animated";
                        break;
                    case "Fantasy":
                        catergory = "Fantasy";
                        break;
                    case "Hollywood in Hindi":
                        catergory = "Hollywood";
                        break;
                    case "Adult":
                        catergory = "Adult";
                        break;
                    case "Hollywood in English":
                        catergory = "HollywoodEnglish";
                        break;
                    case "Punjabi":
                        catergory = "Punjabi";
                        break;
                }
                // Positions 0 to 3 are handled by fixed filters inside dataAdd, whatever category
                // string is passed; only later positions use it.
                dataAdd(holder.recyclerView, position, catergory,holder.text,holder.more,holder.moreListLayout);
            }
        }
        else {
            // In this branch every listed label maps to itself. A null or unlisted label leaves
            // the value empty.
            String catergory="";
            if(productList[position]!=null) {
                switch (productList[position]) {
                    case "Latest":
                        catergory = "Latest";
                        break;
                    case "Popular":
                        catergory = "Popular";
                        break;
                    case "Hot":
                        catergory = "Hot";
                        break;
                    case "Thriller":
                        catergory = "Thriller";
                        break;
                    case "Action":
                        catergory = "Action";
                        break;
                    case "Mystery":
                        catergory = "Mystery";
                        break;
                    case "Crime":
                        catergory = "Crime";
                        break;
                    case "Drama":
                        catergory = "Drama";
                        break;
                    case "Romance":
                        catergory = "Romance";
                        break;
                    case "Horror":
                        catergory = "Horror";
                        break;
                    case "Animated":
                        catergory = "Animated";
                        break;
                    case "Fantasy":
                        catergory = "Fantasy";
                        break;
                    case "Comedy":
                        catergory = "Comedy";
                        break;
                }
            }
            // Unlike the branch above, this call also happens for a null label, with an empty
            // category string. In webSeriesLoad's category branch every string contains "", so
            // such a row would collect every entry.
            webSeriesLoad(activity,holder.recyclerView, position, catergory,holder.text,holder.more,holder.moreListLayout);
        }
    }

    @Override
    public int getItemCount() {
        // A null productList is treated as zero rows rather than causing a NullPointerException.
        return productList==null? 0:productList.length;
    }

    /**
     * Holds the row title, the "more" label, the clickable more area and the nested horizontal
     * list. The setup in its constructor is done once per created view, not once per bind.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private TextView text,more;
        private RecyclerView recyclerView;
        private RelativeLayout moreListLayout;
        public RecyclerViewHolder(View itemView, Activity activity,String[]productList,int backFlag){
            super(itemView);
            text=itemView.findViewById(R.id.text);
            more=itemView.findViewById(R.id.more);
            RelativeLayout loadingBar=itemView.findViewById(R.id.loadingBar);
            // The loading bar in the row layout is hidden for every row; no code here shows it
            // again.
            loadingBar.setVisibility(View.GONE);
            ProgressBar bar=itemView.findViewById(R.id.bar);
            // Tints the progress spinner's indeterminate drawable with movieTextColor using
            // MULTIPLY blending.
            bar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.movieTextColor), PorterDuff.Mode.MULTIPLY);
            moreListLayout=itemView.findViewById(R.id.moreListLayout);
            recyclerView=itemView.findViewById(R.id.recyclerView);
            // Objects.requireNonNull makes a null activity fail here, when the holder is created,
            // with a NullPointerException. webSeriesLoad later replaces this layout manager with a
            // new horizontal one whenever it has data.
            recyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(activity),LinearLayoutManager.HORIZONTAL,false));
            // setHasFixedSize(false) keeps RecyclerView re-measuring the nested list when its
            // adapter content changes size.
            recyclerView.setHasFixedSize(false);
            // With nested scrolling turned off, the inner horizontal list does not pass nested
            // scroll events on to an enclosing scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Fills one row from movieMessageList. Position picks the filter: 0 takes the first entries in
     * source order, 1 keeps getLatestCatergory "yes", 2 keeps getLatest "yes", 3 keeps the two HD
     * ratings, and any later position matches category or industry. Each branch sets the "more"
     * visibility, may save the filtered list as JSON, and sets a FullListAdapter. The click
     * listener is installed last, in every case.
     */
    private void dataAdd(RecyclerView recyclerView, final int postion, final String catergory, TextView text, TextView more, RelativeLayout moreListLayout){
        List<JustAddedMessages>messageList;
        SharedPreferences.Editor editor;
        String json;
        Gson gson;
        // The null check makes the five-argument and four-argument constructors behave the same
        // from here on.
        if(movieMessageList==null) {
            movieMessageList = new ArrayList<>();
        }
        // With an empty source, no nested adapter is set and "more" keeps whatever visibility it
        // had before, but the click listener below is still installed.
        if (movieMessageList.size()>0) {
            if (postion == 0) {
                int count = 0;
                // Caps the row at ten entries: 25 entries give 10 and 6 give 6, taken from the
                // front of the list in source order.
                if (movieMessageList.size() > 10) {
                    count = 10;
                } else {
                    count = movieMessageList.size();
                }
                messageList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    messageList.add(movieMessageList.get(i));
                }
                boolean flag;
                // The threshold uses the whole source size, so "more" shows at exactly ten entries
                // or more; at 9 it is hidden and nothing is saved.
                if (movieMessageList.size() < 10) {
                    more.setVisibility(View.GONE);
                    flag = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    flag = true;
                    // Saves the entire source list, not just the ten shown, under "latestList",
                    // the same string the listener passes for position 0. apply() writes to disk
                    // asynchronously.
                    editor = Objects.requireNonNull(activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                    gson = new Gson();
                    // Only ClassCastException is caught; any other exception thrown during
                    // serialization propagates out of onBindViewHolder.
                    try {
                        json = gson.toJson(movieMessageList);
                        editor.putString("latestList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                // flag tells FullListAdapter whether the full list holds ten or more entries;
                // "Latest" is the tag passed for this row.
                recyclerView.setAdapter(new FullListAdapter(Objects.requireNonNull(activity), messageList, 0, true, flag, "Latest"));
            }else if (postion == 1){
                messageList = new ArrayList<>();
                for (int i = 0; i < movieMessageList.size(); i++) {
                    // equalsIgnoreCase is called on getLatestCatergory(), so this field must be
                    // non-null for every entry; "YES" or "Yes" also match.
                    if (movieMessageList.get(i).getLatestCatergory().equalsIgnoreCase("yes")) {
                        messageList.add(movieMessageList.get(i));
                    }
                }
                boolean flag;
                // The threshold counts all filtered entries, and the full filtered list is saved
                // under "popularList", while the row itself shows only the shuffled ten or fewer.
                if (messageList.size() < 10) {
                    more.setVisibility(View.GONE);
                    flag = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    flag=true;
                    editor=Objects.requireNonNull(activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                    gson = new Gson();
                    try {
                        json = gson.toJson(messageList);
                        editor.putString("popularList", json);
                        editor.apply();

                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                // randomList shuffles the filtered list and cuts it to at most ten, so this row
                // can show a different selection on each bind.
                List<JustAddedMessages>messageLists=randomList(messageList);
                recyclerView.setAdapter(new FullListAdapter(Objects.requireNonNull(activity), messageLists, 0, true,flag, "popular"));
            }else if (postion == 2){
                messageList = new ArrayList<>();
                for (int i = 0; i < movieMessageList.size(); i++) {
                    // Same filtering as the previous row but on getLatest(), which must also be
                    // non-null for every entry.
                    if (movieMessageList.get(i).getLatest().equalsIgnoreCase("yes")) {
                        messageList.add(movieMessageList.get(i));
                    }
                }
                int count;
                // Unlike the row above, this one keeps source order and takes the first ten
                // matches without shuffling.
                if (messageList.size() > 10) {
                    count = 10;
                } else {
                    count = messageList.size();
                }
                boolean flag;
                List<JustAddedMessages>messageLists=new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    messageLists.add(messageList.get(i));
                }
                // Saves every match under "latestHDPrintList" once there are at least ten, though
                // only the first ten are displayed.
                if (messageList.size() < 10) {
                    more.setVisibility(View.GONE);
                    flag = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    flag=true;
                    editor=Objects.requireNonNull(activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                    gson = new Gson();
                    try {
                        json = gson.toJson(messageList);
                        editor.putString("latestHDPrintList", json);
                        editor.apply();

                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                recyclerView.setAdapter(new FullListAdapter(Objects.requireNonNull(activity), messageLists, 0, true,flag, "latestHDPrint"));
            }else if (postion == 3){
                messageList = new ArrayList<>();
                for (int i = 0; i < movieMessageList.size(); i++) {
                    JustAddedMessages addedMessages=movieMessageList.get(i);
                    // An entry matches when its rating is either "HD 1080p" or "HD 720p", ignoring
                    // case; getRating() must be non-null.
                    if (addedMessages.getRating().equalsIgnoreCase("HD 1080p") || addedMessages.getRating().equalsIgnoreCase("HD 720p") ) {
                        messageList.add(movieMessageList.get(i));
                    }
                }
                boolean flag;
                if (messageList.size() < 10) {
                    more.setVisibility(View.GONE);
                    flag = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    flag=true;
                    editor = Objects.requireNonNull(activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                    gson = new Gson();
                    try {
                        json = gson.toJson(messageList);
                        // Saved under "allHDPrintList", the string the listener passes for
                        // position 3.
                        editor.putString("allHDPrintList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                List<JustAddedMessages>messageLists=randomList(messageList);
                // Shuffled and cut to ten like the popular row, tagged "allHDPrint".
                recyclerView.setAdapter(new FullListAdapter(Objects.requireNonNull(activity), messageLists, 0, true, flag, "allHDPrint"));
            }else {
                // The title first shows the mapped key and is set back to the readable label a few
                // steps below for the two Hollywood keys.
                text.setText(catergory);
                messageList=new ArrayList<>();
                for (int i = 0; i < movieMessageList.size(); i++) {
                    JustAddedMessages addedMessages=movieMessageList.get(i);
                    // Matches on either field, so an entry whose category is "Drama" and whose
                    // industry is "Bollywood" appears in both rows. Both getters must be non-null.
                    if (addedMessages.getCatergory().equalsIgnoreCase(catergory) || addedMessages.getIndustry().equalsIgnoreCase(catergory)) {
                        messageList.add(movieMessageList.get(i));
                    }
                }
                // Unlike the fixed rows, the list is saved on every bind, even when it is empty,
                // which stores "[]". The key is the category string itself, such as "Bollywood" or
                // "HollywoodEnglish".
                editor = Objects.requireNonNull(activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                gson= new Gson();
                json=gson.toJson(messageList);
                editor.putString(catergory,json);
                editor.apply();
                // Restores the readable label for the two keys that differ from their labels;
                // every other category keeps the key text as its title.
                if (catergory.equalsIgnoreCase("Hollywood")){text.setText("Hollywood in Hindi");}
                else if (catergory.equalsIgnoreCase("HollywoodEnglish")){text.setText("Hollywood in English");}
                boolean flag;
                List<JustAddedMessages>messageLists=randomList(messageList);
                // Compares the shuffled list, which is at most 10 long, so "more" shows only when
                // there are at least 10 matches.
                if (messageLists.size() < 10) {
                    more.setVisibility(View.GONE);
                    flag = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    flag=true;
                }
                // An empty category hides its title and clears the nested list's adapter, so a
                // recycled holder shows nothing from its previous row.
                if (messageLists.size()==0){text.setVisibility(View.GONE);recyclerView.setAdapter(null);}else {
                    text.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(new FullListAdapter(Objects.requireNonNull(activity), messageLists, 0, true,flag, catergory));
                }
            }
        }
        // Installed on every bind, replacing the holder's previous listener, so a recycled holder
        // opens the list for its current row. The listener captures postion and catergory as final
        // values.
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For positions 0 to 3 the extra is the same string under which that row's list
                // was saved above.
                switch (postion) {
                    case 0: {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "latestList"));
                            break;
                        }
                    case 1:{
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "popularList"));
                            break;
                        }
                    case 2:{
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "latestHDPrintList"));
                            break;
                        }
                    case 3:{
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "allHDPrintList"));
                            break;
                        }

                }
                // This switch runs after the position switch with no check between them, so any
                // row whose category matches a case here starts MoreActivity with a lowercase
                // name; "Animated" sends "animation". The category string is never null here,
                // since onBindViewHolder starts it as "".
                switch (catergory){
                    case "Bollywood":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "bollywood"));
                        break;
                    }
                    case "Action":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "action"));
                        break;
                    }
                    case "Comedy":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "comedy"));
                        break;
                    }
                    case "Drama":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "drama"));
                        break;
                    }
                    case "Horror":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "horror"));
                        break;
                    }
                    case "Motivational":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "motivational"));
                        break;
                    }
                    case "Romance":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "romance"));
                        break;
                    }
                    case "Thriller":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "thriller"));
                        break;
                    }
                    case "Animated":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "animation"));
                        break;
                    }
                    case "Fantasy":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "fantasy"));
                        break;
                    }
                    case "Hollywood":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "hollywood"));
                        break;
                    }
                    case "Adult":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "adult"));
                        break;
                    }
                    case "HollywoodEnglish":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "hollywoodEnglish"));
                        break;
                    }
                    case "Punjabi":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "punjabi"));
                        break;
                    }
                    case "South":{
                        activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "south"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Fills one row from the JSON list stored under "webSeriesList". Position 0 shows the newest
     * entries whose getActivity is "FALSE", position 1 shows entries whose direct link contains
     * "Popular", and any later position matches the category text in that link. The activity
     * parameter shadows the field; onBindViewHolder passes the field, so both refer to the same
     * object.
     */
    private void webSeriesLoad(final Activity activity, RecyclerView recyclerView, final int postion, final String catergory, TextView text, TextView more, RelativeLayout moreListLayout){
        List<JustAddedMessages>messageList=null,messageLists;
        SharedPreferences sharedPreferences;SharedPreferences.Editor editor;Gson gson;String json;
        try {
            // Any NullPointerException or NoSuchMethodError during the read is caught, leaving
            // messageList null.
            sharedPreferences=Objects.requireNonNull(this.activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            gson = new Gson();
            json = sharedPreferences.getString("webSeriesList", null);
            // TypeToken keeps the generic List<JustAddedMessages> type, which Gson needs in order
            // to build JustAddedMessages objects instead of plain maps.
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (json != null)
            {
                try {
                    // A missing key or JSON that cannot be parsed leaves messageList null, and the
                    // fallback below turns it into an empty list.
                    messageList = gson.fromJson(json, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
            }
        }catch (NullPointerException | NoSuchMethodError e) {
            e.printStackTrace();
        }
        if (messageList==null){
            messageList=new ArrayList<>();
        }
        // With nothing stored, no adapter or layout manager is set, and only the click listener
        // below is installed.
        if (messageList.size()>0) {
            // A fresh horizontal layout manager is created on every bind that has data, replacing
            // the one set in the holder constructor.
            recyclerView.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(activity),LinearLayoutManager.HORIZONTAL,false));
            if (postion == 0) {
                int count;
                text.setText("Latest");
                messageLists = new ArrayList<>();
                for (int i = 0; i < messageList.size(); i++) {
                    // Keeps entries whose getActivity() equals "FALSE" in any case; that getter
                    // must be non-null for every entry.
                    if (messageList.get(i).getActivity().equalsIgnoreCase("FALSE")) {
                        messageLists.add(messageList.get(i));
                    }
                }
                List<JustAddedMessages> messageListss = new ArrayList<>();
                if (messageLists.size() > 0) {
                    // Walks the filtered list from the end toward the start, so the
                    // newest-appended entries come first, and j caps the result at 30 entries.
                    int i = messageLists.size() - 1, j = 0;
                    while (i >= 0) {
                        messageListss.add(messageLists.get(i));
                        j++;
                        if (j == 30) {
                            break;
                        }
                        i--;
                    }
                }
                // Takes the first ten of the reversed list: 45 matches give 30 reversed entries,
                // of which 10 are shown; 4 matches give 4.
                if (messageListss.size() > 10) {
                    count = 10;
                } else {
                    count = messageListss.size();
                }
                List<JustAddedMessages> messageListFull = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    messageListFull.add(messageListss.get(i));
                }
                boolean flag = false;
                // The threshold uses the reversed list, which holds at most 30 entries, so
                // "webSerieslatestList" stores no more than 30 entries, newest first.
                if (messageListss.size() < 10) {
                    more.setVisibility(View.GONE);
                    flag = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    flag = true;
                    editor = Objects.requireNonNull(this.activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                    gson = new Gson();
                    try {
                        json = gson.toJson(messageListss);
                        editor.putString("webSerieslatestList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                // Shows the newest ten, not shuffled, tagged "WebSeriesLatest".
                recyclerView.setAdapter(new FullListAdapter(Objects.requireNonNull(this.activity), messageListFull, 0, true, flag,"WebSeriesLatest"));
            } else if (postion == 1) {
                text.setText("Popular");
                messageLists = new ArrayList<>();
                for (int i = 0; i < messageList.size(); i++) {
                    // Popular and category rows match by substring of getDirectLinkFirst(), so one entry
                    // can land in several rows.
                    if (messageList.get(i).getDirectLinkFirst().contains("Popular")) {
                        // getDirectLinkFirst() must be non-null for each entry, since contains is
                        // called on it.
                        messageLists.add(messageList.get(i));
                    }
                }
                boolean flag = false;
                if (messageLists.size() < 10) {
                    more.setVisibility(View.GONE);
                    flag = false;
                } else {
                    flag = true;
                    more.setVisibility(View.VISIBLE);
                    editor = Objects.requireNonNull(this.activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                    gson = new Gson();
                    try {
                        json = gson.toJson(messageLists);
                        // The full set of popular matches is saved before shuffling; only the
                        // shuffled ten or fewer reach the row.
                        editor.putString("webSeriespopularList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                // Reuses messageList to hold the displayed subset; the decoded list is not needed
                // after this point.
                messageList = randomList(messageLists);
                recyclerView.setAdapter(new FullListAdapter(Objects.requireNonNull(this.activity), messageList, 0, true, flag,"webSeriespopular"));
            } else {
                // ctg is the filter text and the key suffix, while catergory stays the title and
                // the value the click listener switches on.
                String ctg=catergory;
                text.setText(catergory);
                messageLists = new ArrayList<>();
                // "Hot" web series are tagged as "Adult"
                if(catergory.equals("Hot")){ctg="Adult";}
                for (int i = 0; i < messageList.size(); i++) {
                    // Matching is a case-sensitive substring test, unlike the equalsIgnoreCase
                    // checks in dataAdd.
                    if (messageList.get(i).getDirectLinkFirst().contains(ctg)) {
                        messageLists.add(messageList.get(i));}
                }

                editor = Objects.requireNonNull(this.activity).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).edit();
                gson = new Gson();
                json = gson.toJson(messageLists);
                // Saved on every bind, even when empty, under "webseries" plus the filter text, so
                // the "Hot" row is stored as "webseriesAdult".
                editor.putString("webseries"+ctg, json);
                editor.apply();
                messageList=randomList(messageLists);
                boolean flag=true;
                // The shuffled list holds at most ten entries, so "more" shows only when exactly
                // ten are displayed, which means at least ten matched.
                if (messageList.size() < 10) {
                    more.setVisibility(View.GONE);
                    flag = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    flag = true;
                }
                // Clearing the adapter stops a recycled holder from showing cards left over from
                // its previous row.
                if (messageList.size()==0){text.setVisibility(View.GONE);recyclerView.setAdapter(null);}else {
                    text.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(new FullListAdapter(Objects.requireNonNull(this.activity), messageList, 0, true, flag,ctg));
                }
            }
        }
        // Like the listener in dataAdd, this one is set on every bind and replaces any earlier
        // listener on the holder's more area.
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(webSeriesOrNot) {
                    switch (postion) {
                        case 0: {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "latestList"));
                            break;
                        }
                        case 1: {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "popularList"));
                            break;
                        }
                        case 2: {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "latestHDPrintList"));
                            break;
                        }
                        case 3: {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "allHDPrintList"));
                            break;
                        }

                    }
                    switch (catergory) {
                        case "Bollywood": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "latestList"));
                            break;
                        }
                        case "Action": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "action"));
                            break;
                        }
                        case "Comedy": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "comedy"));
                            break;
                        }
                        case "Drama": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "drama"));
                            break;
                        }
                        case "Horror": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "horror"));
                            break;
                        }
                        case "Motivational": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "motivational"));
                            break;
                        }
                        case "Romance": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "romance"));
                            break;
                        }
                        case "Thriller": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "thriller"));
                            break;
                        }
                        case "Animated": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "animation"));
                            break;
                        }
                        case "Fantasy": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "fantasy"));
                            break;
                        }
                        case "Hollywood": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "hollywood"));
                            break;
                        }
                        case "Adult": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "adult"));
                            break;
                        }
                        case "HollywoodEnglish": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "hollywoodEnglish"));
                            break;
                        }
                        case "Punjabi": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "punjabi"));
                            break;
                        }
                        case "South": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "south"));
                            break;
                        }
                    }
                }else {
                    // Only rows 0 and 1 have position-based extras here; later rows fall through
                    // to the category switch below.
                    switch (postion) {
                        case 0: {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "WebSeriesLatest"));
                            break;
                        }
                        case 1: {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriespopular"));
                            break;
                        }
                    }
                    switch (catergory) {
                        // The "Hot" row sends "webSeriesHot" even though its cards were filtered
                        // and saved under the "Adult" text.
                        case "Hot": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesHot"));
                            break;
                        }
                        case "Thriller": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesThriller"));
                            break;
                        }
                        case "Action": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesAction"));
                            break;
                        }
                        case "Mystery": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesMystery"));
                            break;
                        }
                        case "Crime": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesCrime"));
                            break;
                        }
                        case "Drama": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesDrama"));
                            break;
                        }
                        case "Romance": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesRomance"));
                            break;
                        }
                        case "Horror": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesHorror"));
                            break;
                        }
                        case "Animated": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesAnimated"));
                            break;
                        }
                        case "Fantasy": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesFantasy"));
                            break;
                        }
                        case "Comedy": {
                            activity.startActivity(new Intent(activity, MoreActivity.class).putExtra("name", "webSeriesComedy"));
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns up to ten entries from messageList in the order given by
     * MovieFragment.getRandomNonRepeatingIntegers. The input list is only read, and the result is
     * always a new list.
     */
    private List<JustAddedMessages>randomList(List<JustAddedMessages>messageList){
        List<JustAddedMessages>messageLists=new ArrayList<>();
        // Asks for messageList.size() indices in the range 0 to size - 1, one per entry.
        ArrayList<Integer>integers= MovieFragment.getRandomNonRepeatingIntegers(messageList.size(),0,messageList.size()-1);
        for (int i = 0; i < integers.size(); i++) {
            int position = integers.get(i);
            // An index at or beyond the list size is replaced by size - 2; for example, with 5
            // entries, an index of 7 becomes 3.
            if (position >= messageList.size()) {
                position = messageList.size() - 2;
            }
            messageLists.add(messageList.get(position));
        }
        // The shuffled result is cut to at most 10 entries, so a 25-entry list gives 10 and a
        // 7-entry list gives 7.
        int count=0;
        if (messageLists.size()>10){
            count=10;
        }else {
            count=messageLists.size();
        }
        List<JustAddedMessages>messageListA=new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Copies into a new list, so the caller gets the cut-down result rather than a view
            // backed by the larger shuffled list.
            messageListA.add(messageLists.get(i));
        }
        return messageListA;
    }

}
