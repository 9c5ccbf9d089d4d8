/*
 * Runs a chat screen where the user writes to a database path and reads the thread back in a list.
 * The path is the mixData preference, then weatherspaceChatMessage, then the user's myRefer key.
 * While firstMessageSendOrNot is false, a middle panel is shown and nothing loads. Sending sets
 * that flag, so later visits call readDataIntoFile instead. readDataIntoFile shows a cached Gson
 * list from MyObject, or, when that list is empty, subscribes to the live thread through
 * getChildNode. Every database change rebuilds the full message list and a new chatAdapter. Two
 * interstitial ads load in onCreate, and at most one is shown, on the first send attempt.
 */
package get.techsolutionweather.space.NavigiationDrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import get.techsolutionweather.space.Network.NetworkError;
import get.techsolutionweather.space.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ChatWithAdmin extends AppCompatActivity {
    private ImageView scrollButton;
    private RecyclerView recyclerView;
    private chatAdapter adapter;
    /**
     * Replaced on every send and every getChildNode call. The field holds only the last reference
     * created.
     */
    private Firebase reference;
    private Firebase chatReference;
    private ValueEventListener chatListener;
    private LinearLayout midLayout;
    private EditText messageText;
    private TextView dateText;
    private InterstitialAd FirstInterstitialAd;
    /**
     * Filled either from the cached JSON or by the database listener. The listener swaps in a
     * fresh list on each change instead of editing this one.
     */
    private List<ChatMessages> productList;
    /**
     * Stacks items from the end so the newest message sits at the bottom. The scroll button
     * replaces it with a new manager.
     */
    private LinearLayoutManager linear;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private NetworkError internetCheck = new NetworkError();
    /**
     * Cleared on the first sendMessage call, even one that sends nothing. Ads are therefore
     * offered at most once per activity instance.
     */
    private  boolean adFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatwith_admin);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        try{


            if(Build.VERSION.SDK_INT>=19){

                // The title text is wrapped in a white font tag. The catch below also covers a
                // missing action bar caught by requireNonNull.
                Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>Chat with Admin</font>"));

            }

            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        }catch (NullPointerException e){
            e.printStackTrace();
        }

        midLayout = findViewById(R.id.midPanel);

        dateText = findViewById(R.id.dateText);

        messageText = findViewById(R.id.message);

        ImageView sendButton = findViewById(R.id.sendButton);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        recyclerView = findViewById(R.id.chatRecylerView);

        recyclerView.setHasFixedSize(true);

         linear = new LinearLayoutManager(this);

        linear.setStackFromEnd(true);

        recyclerView.setLayoutManager(linear);

        dateText.setVisibility(View.GONE);

        scrollButton = findViewById(R.id.scrollButton);

        scrollButton.setVisibility(View.GONE);

        scrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new manager with stackFromEnd drops the current scroll position and lays the
                // list out from the end again, which brings the newest messages back into view.
                linear = new LinearLayoutManager(ChatWithAdmin.this);

                linear.setStackFromEnd(true);

                recyclerView.setLayoutManager(linear);

                scrollButton.setVisibility(View.GONE);

            }
        });

        messageText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of Enter sends, so one press sends once. Returning true
                // consumes it and keeps the newline out of the text box.
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Positive dy means scrolling toward newer messages, which hides the jump button
                // and date label. Negative dy means scrolling back and shows them. The visibility
                // checks let each toggle fire once per change of direction.
                if(dy>0 && scrollButton.getVisibility() == View.VISIBLE){

                    scrollButton.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);
                }
                else if(dy<0 && scrollButton.getVisibility() != View.VISIBLE){

                    scrollButton.setVisibility(View.VISIBLE);
                    dateText.setVisibility(View.VISIBLE);
                }

            }

        });


        try
        {
            Firebase.setAndroidContext(this);
        }
        catch(NullPointerException e){
            e.printStackTrace();
        }

        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);

        // False until the first send. It decides between showing the intro panel and loading the
        // history.
        if(!preferences.getBoolean("firstMessageSendOrNot", false)){

            midLayout.setVisibility(View.VISIBLE);
        }
        else{

            midLayout.setVisibility(View.GONE);
            readDataIntoFile();

        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // Second interstitial, from another ad network. sendMessage uses it only when the primary
        // ad is missing or not loaded.
        interstitialAd= new com.facebook.ads.InterstitialAd(this,"YOUR_FACEBOOK_PLACEMENT_ID");
        com.facebook.ads.InterstitialAdListener interstitialAdListeners = new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.setAdListener(interstitialAdListeners);
        interstitialAd.loadAd();
        SharedPreferences sharedPreferences  = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        // The primary interstitial's unit id comes from preferences, not from code.
        String mainInterAdId  = sharedPreferences.getString("admobinterstitialId","");


        FirstInterstitialAd = new InterstitialAd(this);
        FirstInterstitialAd.setAdUnitId(mainInterAdId);
        AdRequest adRequeue = new AdRequest.Builder().build();
        FirstInterstitialAd.loadAd(adRequeue);

        FirstadManage();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs the network check each time the screen becomes visible. onPause and onStop call the
        // matching cleanup methods on the same object.
        internetCheck.checkInternet(ChatWithAdmin.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        // If the first super.onStop throws IllegalArgumentException, it is called once more. An
        // exception from that second call propagates.
        try{
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (chatReference != null && chatListener != null) {
            chatReference.removeEventListener(chatListener);
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The slide-down animation also runs when the toolbar's home arrow is used, because that
        // arrow calls this method.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home){

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Attaches a listener to the primary interstitial whose callbacks all do nothing. The ad's
     * loading and showing happen elsewhere.
     */
    private void FirstadManage(){

        if (FirstInterstitialAd != null) {

            try{

                FirstInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });

            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats today as day, short month name and four-digit year, using the device's default
     * locale and time zone.
     */
    private String Date() {
        String date;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        date = simpleDateFormat.format(calendar.getTime());
        return date;
    }
    private String time(){
        String time;
        Calendar calendar = Calendar.getInstance();
        // 24-hour clock, so half past two in the afternoon becomes 14:30.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        time = simpleDateFormat.format(calendar.getTime());
        return time;
    }

    /**
     * Has three paths. Empty text only shows a toast. A visible intro panel means a first message:
     * the panel is hidden, then the message is written under the user's key. Otherwise the message
     * is pushed straight to the thread path. Both writing paths need mixData to hold something
     * other than "false", or nothing is written and the text stays in the box.
     */
    private void sendMessage()
    {
        String date = Date();
        String time = time();
        String message;
        String url;
        String myKey;

        try{

            SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            // "false" serves as the missing-value marker for the database base URL, both as this
            // default and in the catch below.
            url = preferences.getString("mixData","false");

        }
        catch(NullPointerException e){
            e.printStackTrace();

            url = "false";
        }

        message = messageText.getText().toString();

        if (message.isEmpty()) {
            Toast.makeText(this,"Can't send empty messsage",Toast.LENGTH_LONG).show();
        }
        else if(midLayout.getVisibility() == View.VISIBLE){

            // The panel is hidden before the URL check, so it disappears even when nothing gets
            // written.
            midLayout.setVisibility(View.GONE);
            if(url!=null && !url.equalsIgnoreCase("false")){

                // This reference points one level above the thread, so the write goes through
                // child(myKey). The final path matches concUrl in the other branch.
                reference = new Firebase(url + "weatherspaceChatMessage");
                reference.keepSynced(true);

                SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Setting the flag makes later visits skip the intro panel and load the history.
                editor.putBoolean("firstMessageSendOrNot", true);
                editor.apply();
                myKey = preferences.getString("myRefer","PRI98036");
                // Arguments are message, time, date, sender key and seen flag, the same order
                // getChildNode reads them back. A seen value of "false" shows the single tick.
                ChatMessages chatMessages = new ChatMessages(message, time, date, myKey,"false");
                if(myKey!=null) {
                    reference.child(myKey).push().setValue(chatMessages);
                }
                // Starts listening on the thread so this message and any replies appear in the
                // list.
                getChildNode(url + "weatherspaceChatMessage" + "/" + myKey);
                messageText.setText("");
            }

        }
        else {

            SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            myKey = preferences.getString("myRefer","PRI98036");

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstMessageSendOrNot", true);
            // In this branch the flag is set before the URL check, so it is written even when
            // nothing is sent.
            editor.apply();

            if(url!=null && !url.equalsIgnoreCase("false")){

                String concUrl = url + "weatherspaceChatMessage" + "/" + myKey;
                reference = new Firebase(concUrl);
                reference.keepSynced(true);
                ChatMessages chatMessages = new ChatMessages(message, time, date, myKey, "false");
                // push() creates a new, time-ordered child key, so the thread's children come back
                // in sending order.
                reference.push().setValue(chatMessages);
                getChildNode(concUrl);
                messageText.setText("");

            }

        }
        // Tries the primary interstitial first. The other network's ad is used only when the
        // primary is absent or not loaded. If neither is ready, this one chance is gone, because
        // adFlag is already false.
        if(adFlag) {

            adFlag = false;
            if (FirstInterstitialAd != null) {
                if (FirstInterstitialAd.isLoaded()) {
                    FirstInterstitialAd.show();
                } else {
                    if(interstitialAd!=null && interstitialAd.isAdLoaded()){

                        interstitialAd.show();
                    }
                }

            } else {
                if(interstitialAd!=null && interstitialAd.isAdLoaded()){

                    interstitialAd.show();
                }

            }
        }
    }

 /**
  * Points the reference at the thread path and adds a value listener. On every change, the
  * listener reads each child as a message and installs a new adapter built from the full list.
  */
 private void getChildNode(String url){
        reference = new Firebase(url);
        reference.keepSynced(true);
     ValueEventListener eventListener = new ValueEventListener() {
         @Override
         public void onDataChange(DataSnapshot dataSnapshot) {

             productList = new ArrayList<>();

             for(DataSnapshot data : dataSnapshot.getChildren()){

                 try{

                     // If any of the five fields is missing, getValue() returns null and
                     // toString() throws. The catch then skips only that child.
                     ChatMessages chatList = new ChatMessages(data.child("message").getValue().toString(), data.child("time").getValue().toString(), data.child("date").getValue().toString(), data.child("whoSend").getValue().toString(), data.child("seen").getValue().toString());
                     productList.add(chatList);

                 }catch(NullPointerException e){
                     e.printStackTrace();
                 }

             }

             try {
                 // A new adapter replaces the old one instead of notifying a change. The
                 // stackFromEnd layout keeps the newest message at the bottom.
                 adapter = new chatAdapter(ChatWithAdmin.this, productList);
                 recyclerView.setAdapter(adapter);
             }
             catch(NullPointerException e){
                 e.printStackTrace();
             }
         }

         @Override
         public void onCancelled(FirebaseError firebaseError) {

         }
     };

     if (chatReference != null && chatListener != null) {
         chatReference.removeEventListener(chatListener);
     }
     chatReference = reference;
     chatListener = eventListener;
     reference.addValueEventListener(eventListener);

    }

    /**
     * Reads a cached message list from the MyObject JSON preference; it writes no file. A
     * non-empty cache is shown as it is, with no live listener. An empty or missing cache switches
     * to the live thread through getChildNode.
     */
    private void readDataIntoFile(){

        try{
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            String json = sharedPreferences.getString("MyObject", "");
            Type type = new TypeToken<List<ChatMessages>>() {}.getType();
            Gson gson = new Gson();
            productList = gson.fromJson(json,type);

            // A missing preference, or JSON that parses to null, becomes an empty list, so the
            // size check below is reached.
            if(productList==null){

                productList = new ArrayList<>();
            }

            String myData;
            try{
                myData = sharedPreferences.getString("mixData","false");
            }catch (NullPointerException e){
                e.printStackTrace();
                myData = "false";
            }

            if(productList.size()==0){

                String myKey = sharedPreferences.getString("myRefer","PRI98036");

                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Marks the first message as sent even though this path only reads, so later
                // visits keep coming back here.
                editor.putBoolean("firstMessageSendOrNot", true);
                editor.apply();
                String concUrl = myData + "weatherspaceChatMessage" + "/" + myKey;
                if(myData!=null && !myData.equalsIgnoreCase("false")){
                    getChildNode(concUrl);
                }

            }
            else{

                try {

                    adapter = new chatAdapter(ChatWithAdmin.this, productList);
                    recyclerView.setAdapter(adapter);
                }
                catch(NullPointerException e){
                    e.printStackTrace();
                }
            }
        }
        catch(NoSuchMethodError | NullPointerException   e){
            e.printStackTrace();
        }
    }

    /**
     * An inner, non-static class, so binding can read the activity's preferences and write the
     * activity's single dateText label.
     */
    public class chatAdapter extends RecyclerView.Adapter<chatAdapter.RecyclerViewHolder> {

        private List<ChatMessages> productList;
        private Context ctx;
        private chatAdapter(Context ctx, List<ChatMessages> productList){
            this.ctx = ctx;
            this.productList = productList;
        }
        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatlayout, parent, false);
            return new RecyclerViewHolder(v, ctx);
        }

        @SuppressLint("RtlHardcoded")
        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

            ChatMessages chatMessages = productList.get(position);

            RelativeLayout relativeLayout = holder.layout;

            SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            String mykey = preferences.getString("myRefer","PRI98036");

            // Messages whose sender matches this user's key sit on the left with the user icon.
            // Any other sender goes on the right with the app's round launcher icon.
            if(chatMessages.getWhoSend().equals(mykey)){

                relativeLayout.setGravity(Gravity.LEFT);
                holder.imageView.setImageResource(R.drawable.userchat12);

            }
            else {
                relativeLayout.setGravity(Gravity.RIGHT);
                holder.imageView.setImageResource(R.mipmap.ic_launcher_round);
            }

            String myTick = chatMessages.getSeen();
            // A null seen value leaves both tick views as they were inflated or last bound.
            if(myTick!=null){

                // Only the exact string "false" shows a single tick. Any other value, such as
                // "true", shows the double tick.
                if(myTick.equals("false")){

                    holder.singleTickImage.setVisibility(View.VISIBLE);
                    holder.doubleTickImage.setVisibility(View.GONE);

                }
                else{
                    holder.singleTickImage.setVisibility(View.GONE);
                    holder.doubleTickImage.setVisibility(View.VISIBLE);
                }
            }

            holder.message.setText(chatMessages.getMessage());

            holder.time.setText(chatMessages.getTime());

            // The one date label above the list takes the date of the last row bound, so while
            // scrolling it follows the rows coming into view.
            dateText.setText(chatMessages.getDate());

        }

        @Override
        public int getItemCount() {
            // No null guard is needed, because both callers pass either a freshly built list or
            // one whose null was replaced by an empty list.
            return productList.size();
        }

        /**
         * Holds the views of one chat bubble: text, time, avatar, the alignment layout and the
         * single and double tick icons.
         */
        class RecyclerViewHolder extends RecyclerView.ViewHolder {
            Context ctx;
            TextView message;
            TextView time;
            ImageView imageView;
            RelativeLayout layout;
            ImageView singleTickImage;
            ImageView doubleTickImage;

            private RecyclerViewHolder(@NonNull View itemView, Context ctx) {
                super(itemView);

                this.ctx = ctx;

                message = itemView.findViewById(R.id.messageText);

                time = itemView.findViewById(R.id.timeText);

                layout = itemView.findViewById(R.id.messageLayout);

                imageView = itemView.findViewById(R.id.userImage);

                singleTickImage = itemView.findViewById(R.id.sendTick);

                doubleTickImage = itemView.findViewById(R.id.seenTick);

            }

        }
    }
}
