/*
 * Lists past search terms and lets the user either open the title matching a term or delete the
 * term. The adapter passes everything to each RecyclerViewHolder, whose two click handlers work on
 * the JSON history stored under "searchHistory" in shared preferences. Tapping a term hides the
 * passed layout, shows the results RecyclerView and fills it through MoreListAdapter with the
 * matching title from SearchActivity.productList. Tapping the cross removes that position from
 * storage and from a copy of orginialTextList, updates SearchActivity.MessageList and installs a
 * fresh adapter on searchRecyclerView. One adapter position picks the shown row from List, the
 * term from orginialTextList and the entry removed from storage, so these must stay in the same
 * order.
 */
package get.techsolutionweather.space.Movies.Search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Adapter.MoreListAdapter;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.RecyclerViewHolder> {
    private Activity activity;
    /**
     * Entries whose search text fills the rows; the row count comes from this list, with null
     * giving no rows.
     */
    private List<JustAddedMessages> List;
    /**
     * Source of the term used when a row is tapped, indexed by the same position as List.
     */
    private List<JustAddedMessages> orginialTextList;
    private RecyclerView searchRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayout layout;
    private AutoCompleteTextView textView;
    public SearchHistoryAdapter(Activity activity, List<JustAddedMessages> orginialTextList, List<JustAddedMessages> List,
                                RecyclerView searchRecyclerView,RecyclerView recyclerView,LinearLayout layout,AutoCompleteTextView textView){
        this.List = List;
        this.activity = activity;
        this.orginialTextList=orginialTextList;
        this.searchRecyclerView=searchRecyclerView;
        this.recyclerView=recyclerView;
        this.layout=layout;
        this.textView=textView;
    }
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.search_history_layout, parent, false);
        return new RecyclerViewHolder(view,activity,orginialTextList,List,searchRecyclerView,recyclerView,layout,textView);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        final JustAddedMessages obj = List.get(position);
        // Only the search text is bound here; click handling is set once in the holder and reads
        // the position at click time.
        holder.searchName.setText(obj.getSearchText());
    }

    @Override
    public int getItemCount() {
        return List == null?0:List.size();
    }

    /**
     * Handlers are attached once per holder and call getAdapterPosition when clicked, so they act
     * on whichever row the holder shows at that moment.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView searchName;
        public RecyclerViewHolder(final View view,final Activity ctx,final List<JustAddedMessages> orginialTextList,
                                  final List<JustAddedMessages> List, final RecyclerView searchRecyclerView, final RecyclerView recyclerView,
                                  final LinearLayout layout, final AutoCompleteTextView textView) {
            super(view);
            searchName=view.findViewById(R.id.searchText);
            RelativeLayout cross = view.findViewById(R.id.crossButton);
            searchName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored history is read only to check that it is non-empty; the term
                    // itself comes from orginialTextList.
                    List<JustAddedMessages> MessageList=new ArrayList<>();
                    try {
                        SharedPreferences sharedPreferences =ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String json = sharedPreferences.getString("searchHistory", null);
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
                    // Gson gives null for a stored JSON null and a parse failure keeps the empty
                    // list, so both cases skip the lookup.
                    if(MessageList==null){
                        MessageList=new ArrayList<>();
                    }
                    if(MessageList.size()>0) {
                        try {
                            layout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // getAdapterPosition is -1 once the row is detached; the resulting
                            // IndexOutOfBoundsException is caught below, after layout and
                            // recyclerView visibility have already been switched.
                            String movieName = orginialTextList.get(getAdapterPosition()).getSearchText();
                            textView.setText(toCamelCase(movieName));
                            List<JustAddedMessages> playList1=new ArrayList<>();
                            // Stops at the first title whose movie name matches the term ignoring
                            // case, so the results list holds one entry, or none when nothing
                            // matches.
                            for(int i = 0; i< SearchActivity.productList.size(); i++){
                                if(movieName.equalsIgnoreCase(SearchActivity.productList.get(i).getMovieName())){
                                    try {
                                        playList1.add(SearchActivity.productList.get(i));
                                        break;
                                    }catch (IndexOutOfBoundsException e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            try {
                                MoreListAdapter recyclerViewAdapter = new MoreListAdapter(ctx, playList1,22);
                                recyclerView.setAdapter(recyclerViewAdapter);
                            }catch (NullPointerException ex){
                                ex.printStackTrace();
                            }
                        }catch (NullPointerException | IndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }
                }
            });
            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<JustAddedMessages> MessageList=new ArrayList<>();
                    try {
                        SharedPreferences sharedPreferences =ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String json = sharedPreferences.getString("searchHistory", null);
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
                    if(MessageList==null){
                        MessageList=new ArrayList<>();
                    }
                    try {
                        if (MessageList.size() > 0) {
                            layout.setVisibility(View.VISIBLE);
                            // Removal from the stored history comes first; if the position is -1
                            // or past the end, the exception reaches the outer catch before
                            // anything is saved.
                            MessageList.remove(getAdapterPosition());
                            SharedPreferences sharedPref = ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(MessageList);
                                editor.putString("searchHistory", json);
                                editor.apply();
                            } catch (ClassCastException | IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            // Shares the shortened history with SearchActivity through its static
                            // field.
                            SearchActivity.MessageList = MessageList;
                            // Shows layout only while entries remain; removing the only entry
                            // leaves zero and hides it.
                            if (MessageList.size() > 0) {
                                layout.setVisibility(View.VISIBLE);
                            } else {
                                layout.setVisibility(View.GONE);
                            }
                            // Copies orginialTextList before removing so the list this adapter was
                            // given is left unchanged; the new adapter then shows the reloaded
                            // stored history as its rows.
                            List<JustAddedMessages> shortenedOriginalList = new ArrayList<>(orginialTextList);
                            shortenedOriginalList.remove(getAdapterPosition());
                            SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(ctx, shortenedOriginalList, MessageList,
                                    searchRecyclerView, recyclerView, layout, textView);
                            searchRecyclerView.setAdapter(searchHistoryAdapter);
                        } else {
                            // Empty stored history: the empty list is written back and layout is
                            // hidden.
                            SearchActivity.MessageList = MessageList;
                            SharedPreferences sharedPref = ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(MessageList);
                                editor.putString("searchHistory", json);
                                editor.apply();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            layout.setVisibility(View.GONE);
                        }
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            });
        }
        /**
         * Capitalises the first letter of each space-separated word and lowercases the rest,
         * adding a space after each word until the output is as long as the input; "the DARK
         * knight" becomes "The Dark Knight" with no trailing space, and runs of spaces are kept
         * because empty words still get one.
         */
        private String toCamelCase(String string) {
            if (string == null) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder(string.length());
            for(String word:string.split(" ")) {
                if(!word.isEmpty()){
                    stringBuilder.append(Character.toUpperCase(word.charAt(0)));
                    stringBuilder.append(word.substring(1).toLowerCase());
                }
                if(stringBuilder.length()!=string.length()) {
                    stringBuilder.append(" ");
                }
            }
            return stringBuilder.toString();
        }
    }
}
