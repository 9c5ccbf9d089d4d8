/*
 * Runs a search screen over a server-held list of entries: a paged main list of all entries, live
 * name suggestions while typing, a short search history and voice input. Opening the screen,
 * emptying the search field or pulling to refresh fetches the first page (offsets 0 to 20) through
 * getDataAllDataFromMySqlDatabase, and scrolling near the end appends later pages to the static
 * productList. Each text change calls getKeyWorldDataForMySqlDatabase, whose reply fills the
 * suggestion ListView and the parallel searchList and tempMessagesList. Tapping a suggestion runs
 * SearchItem, which shows the matching record and records the search in history. The static
 * loadmore flag, two generation counters and searchListCheckListenerFlag decide which requests run
 * and which replies are applied, while the server base path and the JSON history both live in the
 * WeatherSpaceAllValues preferences.
 */
package get.techsolutionweather.space.Movies.Search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Lib.ListenerEditText;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.Network.NetworkError;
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
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {
    /**
     * Used only through its lifecycle calls: checkInternet in onStart, cancelDailogBox in onPause
     * and ondestory in onStop.
     */
    private NetworkError internetCheck = new NetworkError();
    private LinearLayout searchLayout;
    private RecyclerView recyclerView;
    /**
     * Suggestion rows for searchWordList, rebuilt by each suggestion response. A tapped ListView
     * position indexes straight into this list, so it must keep the same order as the adapter
     * built from it.
     */
    private ArrayList<SearchList> arrayList = null;
    private RelativeLayout betweenLayout, scrollUpImage, macButton, CrossButton;
    private RecyclerView searchRecylerList;
    private SearchListAdapter adapter;
    private ListenerEditText searchText;
    private ListView searchWordList;
    /**
     * Suggestion names in response order. SearchItem matches a picked name here and uses the same
     * index into tempMessagesList, so both must be filled from the same response.
     */
    private String[] searchList;
    /**
     * Full records for the current suggestions, parallel to searchList by index.
     */
    private List<JustAddedMessages> tempMessagesList;
    /**
     * Request code that ties the speech recognizer result in onActivityResult back to
     * promptSpeechInput.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private TextView commentText;
    private LinearLayoutManager layoutManager;
    private ProgressBar loadingBar, loadMoreProgressBar;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Ten-second fallback created on each pull-to-refresh. It stops the spinner if no first page
     * arrives in time, and a successful first page cancels it early.
     */
    private CountDownTimer loadDataTimer;
    /**
     * Nothing here sets it false, so a pull-to-refresh always reloads the first page.
     */
    private boolean scrollToDataLoadOrNot=true;
    /**
     * Start offset for the next scrolled page. It begins at 20 because the first request covers
     * offsets 0 to 20.
     */
    private int lastVisiableItemCount = 20;
    /**
     * True while the user types or the field is empty, false after a suggestion is picked. While
     * false, text changes fetch no suggestions and scrolling fetches no further pages, so the
     * single picked result stays on screen. Only an empty search field sets it back to true.
     */
    private boolean searchListCheckListenerFlag = true;
    /**
     * Counts first pages that have arrived. Each page request remembers the value at its start, so
     * a scrolled page that returns after a newer first page is dropped instead of being appended
     * to the replaced list.
     */
    private int pageGeneration;
    /**
     * Raised by every suggestion request; only the response carrying the current value is applied.
     */
    private int suggestionGeneration;
    /**
     * productList accumulates every result page shown by the main list. MessageList is the search
     * history, newest first, mirrored to preferences under searchHistory. Both are static, so they
     * outlive a single instance of this screen.
     */
    public static List<JustAddedMessages> productList, MessageList;
    /**
     * Set while a scrolled page request is in flight so further scroll events start no duplicates.
     * Being static, it is shared across instances of the screen.
     */
    private static boolean loadmore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchLayout = findViewById(R.id.searchLayout1);
        // Views start hidden or in a loading state. The history panel appears once
        // searchHistoryList finds entries, and the main loading bar hides when the first page
        // arrives.
        searchLayout.setVisibility(View.GONE);
        RelativeLayout searchTextClear = findViewById(R.id.clear_text);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        refreshLayout = findViewById(R.id.refreshList);
        macButton = findViewById(R.id.mac);
        CrossButton = findViewById(R.id.crossButton);
        betweenLayout = findViewById(R.id.betweenLayout);
        commentText = findViewById(R.id.recontNotFoundText);
        commentText.setVisibility(View.GONE);
        loadingBar = findViewById(R.id.loadingBar);
        loadingBar.setVisibility(View.VISIBLE);
        searchWordList = findViewById(R.id.searchWordList);
        searchWordList.setVisibility(View.GONE);

        loadMoreProgressBar = findViewById(R.id.loadMoreProgressBar);
        // Tints the small progress bar shown at the bottom of the list while a further page loads.
        loadMoreProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
        loadMoreProgressBar.setVisibility(View.GONE);

        // setNestedScrollingEnabled on a plain view needs API 21, hence the version check. With it
        // off, the suggestion ListView takes no part in nested scrolling with its parents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchWordList.setNestedScrollingEnabled(false);
        }

        searchText = findViewById(R.id.enterTxt);
        searchText.setFocusable(true);


        RelativeLayout BackButton = findViewById(R.id.backButton);
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.searchRecylerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // Keeps up to 20 off-screen rows bound, the same count as one page of results.
        recyclerView.setItemViewCacheSize(20);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);

        searchRecylerList = findViewById(R.id.searchRecylerList);
        searchRecylerList.setHasFixedSize(true);
        searchRecylerList.setNestedScrollingEnabled(true);
        // History entries are laid out as wrapping rows, capped at three lines and packed toward
        // the start edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setMaxLine(3);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        searchRecylerList.setLayoutManager(flexboxLayoutManager);


        refreshLayout.setColorScheme(R.color.holo_light_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until the first page arrives or the 10-second timer below
                // ends, whichever comes first; onTick does nothing.
                refreshLayout.setRefreshing(true);

                loadDataTimer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.setRefreshing(false);
                    }
                };
                loadDataTimer.start();
                if (scrollToDataLoadOrNot) {
                    getDataAllDataFromMySqlDatabase(0,20, true);
                } else
                    refreshLayout.setRefreshing(false);
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the result list hides the keyboard. Returning false lets the touch
                // carry on to scrolling and item clicks.
                hideSoftKeyboard();
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // scrollUpImage is assigned further down in onCreate, and scroll callbacks come
                // only once the list is laid out. The back-to-top button shows once a row past
                // position 7 is visible, for example when rows 0 to 8 are on screen.
                if (layoutManager.findLastVisibleItemPosition() > 7) {
                    scrollUpImage.setVisibility(View.VISIBLE);
                } else
                    scrollUpImage.setVisibility(View.GONE);

                // Despite its name, visiableItemCount holds the total number of items in the
                // adapter, not only the visible ones.
                int visiableItemCount = layoutManager.getItemCount();
                int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                // Load the next page once the list is scrolled near its end
                if (!loadmore) {
                    // Paging starts when the last visible row is within five of the end. For
                    // example, with 20 items loaded and row 15 visible, 20 <= 20 triggers the next
                    // page. The static loadmore flag blocks further requests until onPostExecute
                    // clears it when the request finishes.
                    if ((visiableItemCount) <= (lastItemPosition + 5)) {
                        loadmore = true;

                        // When a picked suggestion is shown, loadmore is still set but no request
                        // is made. Paging then stays blocked until a first-page request finishes
                        // and clears the flag.
                        if (searchListCheckListenerFlag) {
                            loadMoreProgressBar.setVisibility(View.VISIBLE);
                            // The next page starts at lastVisiableItemCount, which each parsed
                            // response sets to 20 past its own start, so the first scroll asks for
                            // 20 to 40. Only the start value is sent in the request body.
                            getDataAllDataFromMySqlDatabase(lastVisiableItemCount, lastVisiableItemCount + 20, false);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


        betweenLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same keyboard handling as the result list, for touches on the area between the
                // header and the results.
                hideSoftKeyboard();
                return false;
            }
        });

        searchTextClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchLayout.setVisibility(View.GONE);
                // Clearing history stores Gson's serialisation of null, the text null, under
                // searchHistory. searchHistoryList later parses that back to null and replaces it
                // with an empty list.
                SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                Gson gson = new Gson();
                try {
                    Toast.makeText(SearchActivity.this, "Clear All Search History", Toast.LENGTH_LONG).show();
                    String json = gson.toJson(null);
                    editor.putString("searchHistory", json);
                    editor.apply();
                    // The in-memory history is emptied too, so the next addSearchHistory starts
                    // from nothing.
                    MessageList = new ArrayList<>();
                } catch (ClassCastException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        macButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                promptSpeechInput();
            }
        });

        CrossButton.setVisibility(View.GONE);
        CrossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also runs the text watcher's empty branch, which reloads the
                // first page and shows history. The button toggles here repeat what that branch
                // sets.
                searchText.setText("");
                macButton.setVisibility(View.VISIBLE);
                CrossButton.setVisibility(View.GONE);
            }
        });

        searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the search field also hides the keyboard. Returning false still lets
                // the field take focus and place the cursor.
                hideSoftKeyboard();
                return false;
            }
        });

        searchText.setKeyImeChangeListener(new ListenerEditText.KeyImeChange() {
            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {

            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This local list shadows the arrayList field and is empty, so installing it
                // clears the results as soon as the text changes. The field itself is not touched
                // here.
                ArrayList<JustAddedMessages> arrayList = new ArrayList<>();
                try {
                    adapter = new SearchListAdapter(SearchActivity.this, arrayList, 22);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Lower-cased before use, so the server receives the same text whatever case was
                // typed.
                String text = searchText.getText().toString().toLowerCase();

                // Skipped after a suggestion was picked, because SearchItem's setText re-enters
                // this watcher, and no new suggestion lookup is wanted then.
                if (searchListCheckListenerFlag)
                    getKeyWorldDataForMySqlDatabase(text);

                // An empty field re-enables suggestions, shows the history panel and result area,
                // and reloads page one. Any other text swaps the result area for the suggestion
                // list and the mic button for the clear button.
                if (text.isEmpty()) {
                    searchListCheckListenerFlag = true;
                    betweenLayout.setVisibility(View.VISIBLE);
                    searchWordList.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    macButton.setVisibility(View.VISIBLE);
                    CrossButton.setVisibility(View.GONE);
                    commentText.setVisibility(View.GONE);

                    getDataAllDataFromMySqlDatabase(0,20, true);
                } else {
                    betweenLayout.setVisibility(View.GONE);
                    searchWordList.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    macButton.setVisibility(View.GONE);
                    CrossButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /*
          Consume the search action of the keyboard
         */
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action, so pressing search does
                // nothing further. Other actions fall back to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            searchText.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                }
            });
        }


        searchWordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Cleared before SearchItem so that the setText inside it triggers no suggestion
                // lookup and scrolling loads no further pages.
                searchListCheckListenerFlag = false;
                String search = "";
                try {
                    // The tapped position indexes the arrayList field, which backs the ListView
                    // adapter built in the suggestion response. If the lookup fails, the search
                    // text stays empty.
                    search = arrayList.get(i).getName();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                searchLayout.setVisibility(View.GONE);
                searchWordList.setVisibility(View.GONE);
                betweenLayout.setVisibility(View.VISIBLE);
                // Its setText re-enters the text watcher, whose non-empty branch shows the
                // suggestion list again and hides betweenLayout. SearchItem sets both back
                // afterwards, which is why it repeats these visibility changes.
                SearchItem(search, SearchActivity.this);
                hideSoftKeyboard();
            }
        });

        // Button to scroll the result list back to the top
        scrollUpImage = findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollUpImage.setVisibility(View.GONE);
                // Both calls are made: the smooth scroll, then an immediate jump to row 0.
                // Expanding the app bar with animation brings the header back into view.
                recyclerView.smoothScrollToPosition(0);
                recyclerView.scrollToPosition(0);
                appBarLayout.setExpanded(true, true);
            }
        });

        // The lists are created before the first request two lines down, because its response
        // appends to productList and rebuilds the history. MessageList is then reloaded from
        // preferences when that response arrives.
        MessageList = new ArrayList<>();

        productList = new ArrayList<>();
        arrayList = new ArrayList<SearchList>();
        tempMessagesList = new ArrayList<JustAddedMessages>();

        searchText.setThreshold(1);

        // First page, offsets 0 to 20, fetched when the screen opens.
        getDataAllDataFromMySqlDatabase(0,20, true);

        // Asks the window to keep the soft keyboard shown when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The internet check runs each time the screen becomes visible.
        internetCheck.checkInternet(SearchActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Slide-up transition on each resume; onBackPressed uses the matching slide-down
        // transition on exit.
        this.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(SearchActivity.this);
        // A running refresh spinner is stopped when the screen leaves view.
        // IllegalArgumentException is caught so that super.onStop still runs.
        try {
            if (refreshLayout != null && refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the fallback timer keeps its onFinish from touching the refresh view after
        // the screen is gone.
        if (loadDataTimer != null)
            loadDataTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // Back with text in the field clears it, which reloads page one through the text watcher.
        // Back with an empty field leaves the screen.
        if (searchText.getText().toString().isEmpty()) {
            super.onBackPressed();
            this.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        } else {
            searchText.setText("");
        }
    }

    /**
     * A new search goes first. Duplicates are detected ignoring case, so "Avatar" is not added
     * again after "avatar". The adapter is rebuilt and the history saved even when nothing was
     * added.
     */
    private void addSearchHistory(String search) {
        if (MessageList != null) {
            boolean add = true;
            for (int i = 0; i < MessageList.size(); i++) {
                if (MessageList.get(i).getSearchText().equalsIgnoreCase(search)) {
                    add = false;
                    break;
                }
            }
            if (add) {
                MessageList.add(0, new JustAddedMessages(search));
            }
            SearchListAddAdapter();
        }
    }

    private void searchHistoryList() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            Gson gson = new Gson();
            // A missing key gives null and leaves MessageList as it was. A stored Gson null parses
            // to null and is replaced by an empty list below.
            String json = sharedPreferences.getString("searchHistory", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    // A parse failure is printed and leaves the previous MessageList in place.
                    MessageList = gson.fromJson(json, type);
                } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException | NoSuchMethodError e) {
            e.printStackTrace();
        }

        if (MessageList == null) {
            MessageList = new ArrayList<JustAddedMessages>();
        }

        // The history panel shows only when there is at least one entry. A non-empty list is also
        // trimmed, relabelled and saved again through SearchListAddAdapter.
        if (MessageList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
            SearchListAddAdapter();
        } else
            searchLayout.setVisibility(View.GONE);
    }

    private void DeleteSearchText() {

        // Removes index 5 until five entries remain, and since entries are newest first, the
        // oldest go. For example, a list of 7 loses two entries and keeps indexes 0 to 4.
        while (5 < MessageList.size()) {
            MessageList.remove(5);
        }
    }

    /**
     * Keeps at most five entries of MessageList, newest first, builds short display labels and
     * saves the full texts back to preferences.
     */
    private void SearchListAddAdapter() {
        // Lists of 4 or 5 entries pass through DeleteSearchText unchanged, so trimming only takes
        // effect from 6 entries.
        if (MessageList.size() >= 4) {
            DeleteSearchText();
        }

        // MessageListTemp is the static history itself and holds the full texts. The local
        // MessageList declared next shadows the field and holds only display labels.
        List<JustAddedMessages> MessageListTemp = MessageList;
        List<JustAddedMessages> MessageList = new ArrayList<>();

        for (int i = 0; i < MessageListTemp.size(); i++) {

            // Labels longer than 15 characters keep the first 15 and gain three dots. For example,
            // 'the lord of the rings' becomes 'The Lord Of The Rings', 21 characters, and is shown
            // as 'The Lord Of The...'.
            String text = toCamelCase(MessageListTemp.get(i).getSearchText());
            if (text.length() > 15) {
                StringBuilder search = new StringBuilder();
                for (int j = 0; j < 15; j++) {
                    search.append(text.charAt(j));
                }
                search.append("...");
                text = search.toString();
            }

            MessageList.add(new JustAddedMessages(text));
        }

        // The adapter receives full texts and labels in the same order, along with the views it
        // may update.
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, MessageListTemp, MessageList, searchRecylerList, recyclerView, searchLayout, searchText);
        searchRecylerList.setAdapter(adapter);

        SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        try {
            // The full texts, not the shortened labels, are what get saved.
            String json = gson.toJson(MessageListTemp);
            editor.putString("searchHistory", json);
            editor.apply();
        } catch (ClassCastException | NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void SearchItem(String search, Activity activity) {
        hideSoftKeyboard();
        // The text is shown camel-cased. Because the caller cleared the listener flag, the
        // text-watcher call this triggers fetches no suggestions.
        searchText.setText(toCamelCase(search));
        // Places the cursor after the picked text.
        searchText.setSelection(search.length());
        String name;
        List<JustAddedMessages> messagesList = new ArrayList<>();
        try {
            // Matches the picked text against suggestion names, ignoring case, and takes the
            // record at the same index in tempMessagesList. Only the first match is used, and only
            // a match adds the text to history. With no match, the result list is emptied.
            if (searchList.length > 0 && tempMessagesList.size() > 0) {
                for (int i = 0; i < searchList.length; i++) {
                    if (search.equalsIgnoreCase(searchList[i])) {
                        name = searchList[i];
                        try {
                            // Every field of the matched record is copied into a new object
                            // carrying the matched name.
                            String activityName = tempMessagesList.get(i).getActivity();
                            String imageUrlHorizontal = tempMessagesList.get(i).getImageUrlHorizontal();
                            String imageUrlVertical = tempMessagesList.get(i).getImageUrlVertical();
                            String videoUrl = tempMessagesList.get(i).getVideoUrl();
                            String videoUrlMirror = tempMessagesList.get(i).getVideoUrlSecond();
                            String downlaodOne = tempMessagesList.get(i).getDownloadUrlFirst();
                            String downlaodSecond = tempMessagesList.get(i).getDownloadUrlSecond();
                            String directOne = tempMessagesList.get(i).getDirectLinkFirst();
                            String directSecond = tempMessagesList.get(i).getDirectLinkSecond();
                            String imdb = tempMessagesList.get(i).getImbd();
                            String category = tempMessagesList.get(i).getCatergory();
                            String rating = tempMessagesList.get(i).getRating();
                            String fileName = tempMessagesList.get(i).getHtmlFile();
                            String driveImageUrlHorizontal = tempMessagesList.get(i).getDriveImageUrlHorizontal();
                            String driveImageUrlVertical = tempMessagesList.get(i).getDriveImageUrlVertical();
                            String industry = tempMessagesList.get(i).getIndustry();
                            String latest = tempMessagesList.get(i).getLatest();
                            String latestCatergory = tempMessagesList.get(i).getLatestCatergory();
                            String key = tempMessagesList.get(i).getKey();
                            String path = tempMessagesList.get(i).getPath();

                            messagesList.add(new JustAddedMessages(activityName, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlMirror
                                    , downlaodOne, downlaodSecond, directOne, directSecond, name, imdb, category, rating, fileName, industry, latest, latestCatergory, key, path, driveImageUrlHorizontal, driveImageUrlVertical));
                            addSearchHistory(search);
                            break;
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        try {
            // Re-applied after setText, because the text-watcher call it triggered showed the
            // suggestion list and hid betweenLayout.
            searchWordList.setVisibility(View.GONE);
            betweenLayout.setVisibility(View.VISIBLE);
            adapter = new SearchListAdapter(activity, messagesList, 22);
            recyclerView.setAdapter(adapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Upper-cases the first character of each space-separated word and lower-cases the rest,
     * keeping runs of spaces. For 'hello WORLD', 'Hello' gives length 5, which is not 11, so a
     * space follows; then 'World' brings the length to 11 and no space is added.
     */
    private String toCamelCase(final String init) {
        if (init == null)
            return null;

        final StringBuilder ret = new StringBuilder(init.length());

        for (final String word : init.split(" ")) {
            if (!word.isEmpty()) {
                ret.append(Character.toUpperCase(word.charAt(0)));
                ret.append(word.substring(1).toLowerCase());
            }
            // A space is added after each piece until the output is as long as the input, which
            // rebuilds runs of spaces. For 'a  b', the empty middle piece adds the second space.
            if (!(ret.length() == init.length()))
                ret.append(" ");
        }

        return ret.toString();
    }

    private void promptSpeechInput() {
        // Asks an installed speech recognizer for free-form text in the device language. The
        // result comes back through onActivityResult.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            // Without a recognizer activity, the launch throws ActivityNotFoundException and a
            // short message is shown instead.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Only the first recognition result is used. Setting it fires the text watcher,
                // which fetches suggestions for that text.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null) {
                        searchText.setText(result.get(0));
                        searchText.setSelection(result.get(0).length());
                    }
                }
                break;
            }

        }
    }

    private void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus may be null when no view has focus. requireNonNull then throws, and
            // the catch leaves the keyboard as it is.
            if (inputMethodManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(SearchActivity.this.getCurrentFocus()).getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of results for offset start and appends it to productList when it arrives.
     * choose marks a first page: it empties productList, installs a new adapter and ends the
     * refresh and loading indicators, while a later page only notifies the existing adapter.
     */
    private void getDataAllDataFromMySqlDatabase(int start, int end, boolean choose){
        SharedPreferences sp1 = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        // "false" is the sentinel for a server path that was never stored. In that case
        // doInBackground returns null and onPostExecute only re-arms paging.
        final String path = sp1.getString("urlPath", "false");
        // Captured now and compared when the response arrives, as described at pageGeneration.
        final int generation = pageGeneration;

        try {

            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... strings) {
                    // The first argument is a fixed command string; only getAllMatchKeys leads to
                    // a request.
                    String code = strings[0];
                    if (path != null) {
                        if (code.equals("getAllMatchKeys")) {
                            if (!path.equalsIgnoreCase("false")) {
                                // The page endpoint is appended directly to the stored base path,
                                // so that path needs a trailing slash to form a valid address.
                                String upload_url2 = path + "PhpFile/searchList.php";
                                HttpURLConnection urlConnection = null;
                                try {
                                    String starting = strings[1];
                                    String ending = strings[2];
                                    URL url = new URL(upload_url2);
                                    urlConnection = (HttpURLConnection) url.openConnection();
                                    urlConnection.setRequestMethod("POST");
                                    urlConnection.setDoOutput(true);
                                    urlConnection.setDoInput(true);
                                    // Connecting and reading each time out after 5 seconds. A
                                    // timeout is an IOException, caught below, and gives a null
                                    // result.
                                    urlConnection.setReadTimeout(5000);
                                    urlConnection.setConnectTimeout(5000);
                                    OutputStream outputStream = urlConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    // The body is a single form-encoded field, start=<offset>, for
                                    // example start=20 for the second page.
                                    String data_string = URLEncoder.encode("start", "UTF-8") + "=" +
                                            URLEncoder.encode(starting, "UTF-8");
                                    bufferedWriter.write(data_string);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputStream = urlConnection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    String line;
                                    StringBuilder result = new StringBuilder();
                                    // Response lines are joined without newlines before being
                                    // parsed as JSON.
                                    while ((line = bufferedReader.readLine()) != null) {
                                        result.append(line);
                                    }
                                    bufferedReader.close();
                                    inputStream.close();
                                    urlConnection.disconnect();
                                    return result.toString();
                                } catch (IOException | NullPointerException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Runs on every path, so the connection is released even when
                                    // reading fails.
                                    if (urlConnection != null)
                                        urlConnection.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Paging is re-armed first, even for null or unparsable responses, so a failed
                    // page can be retried by scrolling again.
                    loadmore = false;
                    if (!choose)
                        loadMoreProgressBar.setVisibility(View.GONE);
                    // A scrolled page is dropped if a first page has arrived since it started. For
                    // example, a page request made at generation 0 is ignored when a refresh
                    // completes first and raises the count to 1. First-page requests are never
                    // dropped here.
                    if (!choose && generation != pageGeneration)
                        return;
                    // Expects an object with a searchList array whose elements carry every field
                    // read below. getString throws JSONException for a missing key, which skips
                    // the whole page through the outer catch, so nothing is appended.
                    if (result != null) {
                        try {
                            JSONObject j = new JSONObject(result);
                            JSONArray jsonArray = j.getJSONArray("searchList");
                            List<JustAddedMessages> messagesList = new ArrayList<>();
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    try {
                                        String id = jsonObject.getString("id");
                                        String activityName = jsonObject.getString("activity");
                                        String imageUrlHorizontal = jsonObject.getString("ImageUrlHorizontal");
                                        String imageUrlVertical = jsonObject.getString("ImageUrlVertical");
                                        String videoUrl = jsonObject.getString("videoUrl");
                                        String videoUrlMirror = jsonObject.getString("videoUrlSecond");
                                        String downlaodOne = jsonObject.getString("downloadUrlOne");
                                        String downlaodSecond = jsonObject.getString("downloadUrlSecond");
                                        String directOne = jsonObject.getString("directOne");
                                        String directSecond = jsonObject.getString("directSecond");
                                        String searchText = jsonObject.getString("movieName");
                                        String imdb = jsonObject.getString("imbd");
                                        String category = jsonObject.getString("catergory");
                                        String rating = jsonObject.getString("rating");
                                        String fileName = jsonObject.getString("htmlFile");
                                        String industryText = jsonObject.getString("Industry");
                                        String latestData = jsonObject.getString("latest");
                                        String latestCategory = jsonObject.getString("latestCatergory");
                                        String keyOfData = jsonObject.getString("keyName");
                                        String driveHorizontalImage = jsonObject.getString("driveImageUrlHorizontal");
                                        String driveVerticalImage = jsonObject.getString("driveImageUrlVertical");
                                        String pathProductDownload = jsonObject.getString("pathName");

                                        messagesList.add(new JustAddedMessages(id, activityName, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlMirror
                                                , downlaodOne, downlaodSecond, directOne, directSecond, searchText, imdb, category, rating, fileName, industryText, latestData, latestCategory, keyOfData, pathProductDownload, driveHorizontalImage, driveVerticalImage));
                                    } catch (NullPointerException | OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Order matters here. Paging is re-armed, the page is appended to
                                // the shared productList, which a first page (choose) empties
                                // first, and the next scroll page starts 20 after this one.
                                loadmore = false;
                                if (choose) {
                                    pageGeneration++;
                                    productList.clear();
                                }
                                productList.addAll(messagesList);
                                lastVisiableItemCount = start + 20;

                                if (choose) {
                                    // A new adapter over the shared productList; later pages add
                                    // to the same list and only need notifyDataSetChanged.
                                    adapter = new SearchListAdapter(SearchActivity.this, productList, 22);
                                    recyclerView.setAdapter(adapter);
                                    refreshLayout.setRefreshing(false);
                                    if (loadDataTimer != null)
                                        loadDataTimer.cancel();

                                    loadingBar.setVisibility(View.GONE);
                                } else {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    loadMoreProgressBar.setVisibility(View.GONE);
                                }
                                // History is reloaded from preferences after every parsed page,
                                // which shows the history panel when it has entries.
                                searchHistoryList();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            ServerRequest request = new ServerRequest();
            // Runs on the thread pool, so page loads and suggestion lookups can proceed in
            // parallel. The arguments are command, start and end.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMatchKeys", String.valueOf(start), String.valueOf(end));

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches suggestions for the given text and replaces the suggestion list along with its
     * parallel name and record lists.
     */
    private void getKeyWorldDataForMySqlDatabase(String str1){
        SharedPreferences sp1 = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        final String path = sp1.getString("urlPath", "false");
        // Pre-incremented so that each call owns a distinct value.
        final int generation = ++suggestionGeneration;

        try {

            class ServerRequest extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... strings) {
                    String code = strings[0];
                    if (path != null) {
                        if (code.equals("getAllMatchKeys")) {
                            if (!path.equalsIgnoreCase("false")) {
                                // Suggestions come from a separate endpoint under the same base
                                // path. A base path that was never stored gives null and no
                                // change.
                                String upload_url2 = path + "PhpFile/searchWordList.php";
                                HttpURLConnection urlConnection = null;
                                try {
                                    String matchKeyName = strings[1];
                                    URL url = new URL(upload_url2);
                                    urlConnection = (HttpURLConnection) url.openConnection();
                                    urlConnection.setRequestMethod("POST");
                                    urlConnection.setDoOutput(true);
                                    urlConnection.setDoInput(true);
                                    urlConnection.setReadTimeout(5000);
                                    urlConnection.setConnectTimeout(5000);
                                    OutputStream outputStream = urlConnection.getOutputStream();
                                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                    // The typed text is sent as the single form field htmlFile.
                                    String data_string = URLEncoder.encode("htmlFile", "UTF-8") + "=" +
                                            URLEncoder.encode(matchKeyName, "UTF-8");
                                    bufferedWriter.write(data_string);
                                    bufferedWriter.flush();
                                    bufferedWriter.close();
                                    outputStream.close();
                                    InputStream inputStream = urlConnection.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    String line;
                                    StringBuilder result = new StringBuilder();
                                    while ((line = bufferedReader.readLine()) != null) {
                                        result.append(line);
                                    }
                                    bufferedReader.close();
                                    inputStream.close();
                                    urlConnection.disconnect();
                                    return result.toString();
                                } catch (IOException | NullPointerException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (urlConnection != null)
                                        urlConnection.disconnect();
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // Typing 'a' then 'av' starts requests 1 and 2. If the reply to 1 arrives
                    // last, 1 no longer equals 2 and that reply is ignored.
                    if (generation != suggestionGeneration)
                        return;
                    if (result != null) {
                        try {
                            JSONObject j = new JSONObject(result);
                            JSONArray jsonArray = j.getJSONArray("searchWordList");

                            try {
                                // All three collections are replaced together so their indexes
                                // line up for SearchItem.
                                arrayList = new ArrayList<>();
                                searchList = new String[jsonArray.length()];
                                tempMessagesList = new ArrayList<>();
                                int count = 0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    try {
                                        searchList[count] = jsonObject.getString("movieName");
                                        count += 1;
                                        arrayList.add(new SearchList(jsonObject.getString("movieName")
                                                , jsonObject.getString("ImageUrlVertical")
                                                , jsonObject.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException | OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        String id = jsonObject.getString("id");
                                        String activityName = jsonObject.getString("activity");
                                        String imageUrlHorizontal = jsonObject.getString("ImageUrlHorizontal");
                                        String imageUrlVertical = jsonObject.getString("ImageUrlVertical");
                                        String videoUrl = jsonObject.getString("videoUrl");
                                        String videoUrlMirror = jsonObject.getString("videoUrlSecond");
                                        String downlaodOne = jsonObject.getString("downloadUrlOne");
                                        String downlaodSecond = jsonObject.getString("downloadUrlSecond");
                                        String directOne = jsonObject.getString("directOne");
                                        String directSecond = jsonObject.getString("directSecond");
                                        String searchText = jsonObject.getString("movieName");
                                        String imdb = jsonObject.getString("imbd");
                                        String category = jsonObject.getString("catergory");
                                        String rating = jsonObject.getString("rating");
                                        String fileName = jsonObject.getString("htmlFile");
                                        String industryText = jsonObject.getString("Industry");
                                        String latestData = jsonObject.getString("latest");
                                        String latestCategory = jsonObject.getString("latestCatergory");
                                        String keyOfData = jsonObject.getString("keyName");
                                        String driveHorizontalImage = jsonObject.getString("driveImageUrlHorizontal");
                                        String driveVerticalImage = jsonObject.getString("driveImageUrlVertical");
                                        String pathProductDownload = jsonObject.getString("pathName");

                                        tempMessagesList.add(new JustAddedMessages(id, activityName, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlMirror
                                                , downlaodOne, downlaodSecond, directOne, directSecond, searchText, imdb, category, rating, fileName, industryText, latestData, latestCategory, keyOfData, pathProductDownload, driveHorizontalImage, driveVerticalImage));
                                    } catch (NullPointerException | OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The ListView adapter is rebuilt from arrayList only after every
                                // entry has been read.
                                SearchAdapter adapter = new SearchAdapter(SearchActivity.this, arrayList);
                                searchWordList.setAdapter(adapter);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            ServerRequest request = new ServerRequest();
            // Each text change starts its own request on the thread pool. Responses can finish in
            // any order, and only the response to the latest request sets the suggestion list.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMatchKeys", str1);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
