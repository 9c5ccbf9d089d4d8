/*
 * Plays one YouTube video after trying to show a full-screen ad first, with the video id and its
 * catalogue details passed in through the launching intent. Ad unit ids come from preferences, a
 * Firebase node or SplashActivity.mixList. The ads are tried in turn: AdMob rewarded, then the
 * AdMob interstitial, then the Facebook interstitial. Playback starts when the ad is closed or the
 * last ad fails, or when a 12-second timer runs out. The videoShowOrNot field stops a second
 * start. Each fresh player start also writes a recent-watch entry to a Firebase Realtime Database
 * and updates play counters in the "WeatherSpaceAllValues" preferences.
 */
package get.techsolutionweather.space.Movies.Player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import get.techsolutionweather.space.Network.NetworkError;
import get.techsolutionweather.space.PlayerActivity;
import get.techsolutionweather.space.R;
import get.techsolutionweather.space.SplashActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own YouTube initialization listener and AdMob rewarded-ad listener, so player and
 * rewarded-ad callbacks all arrive in the methods below.
 */
public class Youtube extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, RewardedVideoAdListener {

    /**
     * Stays null until an ad unit id is known, either from preferences in onCreate or after the
     * remote id fetch; it is loaded only after the rewarded ad fails to load.
     */
    private InterstitialAd FirstInterstitialAd;
    /**
     * Created in every onCreate but loaded only when the AdMob interstitial fails to load, making
     * it the last ad tried.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Static, so it is shared by every instance of this screen; it is set to false after a
     * recent-watch write succeeds.
     */
    private static boolean firstTimeFlag=true;
    private CountDownTimer countDownTimer;
    /**
     * Set to true by playVideoIfAdNotShow; the ad close and error callbacks check it so a later ad
     * event cannot initialize the player a second time, and a rewarded ad that loads late is not
     * shown.
     */
    private boolean videoShowOrNot =false;
    // player  view
    private YouTubePlayerView youTubePlayerView;

    // network error class
    private NetworkError internetCheck = new NetworkError();

    // video variables
    private String url, movieName, secondUrl,key,path,episode,latest,horizontalImage,verticalImage,
            driveHorizontalImage,driveVerticalImage,rating,htmlFile,activity,Industry,catergory,latestCatergory,
            downloadUrlFirst,downloadUrlSecond,directLinkFirst,directLinkSecond,imbd;
    /**
     * Static, so when the activity starts without extras it keeps the value from the previous
     * launch; 1 makes the back key return to PlayerActivity.
     */
    private static int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_youtube);
        // Without extras every string field stays null; url is then null too, so
        // onInitializationSuccess neither plays nor calls recentListAdd, which dereferences these
        // strings.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
           movieName = bundle.getString("movieName");
            // No default here, so a missing "url" extra leaves url null and nothing is played.
            url = bundle.getString("url");
            secondUrl = bundle.getString("urlSecond","");
            flag = bundle.getInt("flag",0);
            key = bundle.getString("key","");
            path = bundle.getString("path","");
            episode=bundle.getString("episode","");
            horizontalImage = bundle.getString("imageHorizontalPoster","");
            verticalImage=bundle.getString("imageVericalPoster","");
            driveHorizontalImage = bundle.getString("driveImageHorizontalPoster","");
            driveVerticalImage=bundle.getString("driveImageVerticalPoster","");
            catergory=bundle.getString("Catergory","");
            activity=bundle.getString("activity","");
            rating = bundle.getString("rating","");
            Industry = bundle.getString("Industry","");
            htmlFile = bundle.getString("htmlFile","");
            // The default "false" matches recentListAdd's case-insensitive check for "FALSE",
            // which then replaces it with the episode value.
            latest = bundle.getString("latest","false");
            latestCatergory = bundle.getString("latestCatergory","false");
            downloadUrlFirst = bundle.getString("downloadUrlFirst","FALSE");
            downloadUrlSecond = bundle.getString("downloadUrlSecond","FALSE");
            directLinkFirst = bundle.getString("directLinkFirst","FALSE");
            directLinkSecond = bundle.getString("directLinkSecond","FALSE");
            imbd = bundle.getString("imbd","FALSE");

        }



        // The dialog stays up until an ad opens or playback starts; touching outside it does not
        // dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait Video Fetching...");
        progressDialog.show();
        youTubePlayerView = findViewById(R.id.youtubeVideo1);
        SharedPreferences sharedPreferences2 = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        // Counts video opens. apply() updates the in-memory preferences at once, so
        // ShareBoxShowRandomNumberFunction reads the new count; for example, a stored 4 becomes 5.
        int howManyTimePlayvideo = sharedPreferences2.getInt("howManyTimePlayVideoCount", 0);
        howManyTimePlayvideo += 1;
        editor2.putBoolean("playVideoFirstTime", true);
        editor2.putInt("howManyTimePlayVideoCount", howManyTimePlayvideo);
        editor2.apply();
        // Only constructed here; loadAd is called from the AdMob interstitial's failure callback.
        interstitialAd = new com.facebook.ads.InterstitialAd(Youtube.this, "YOUR_FACEBOOK_PLACEMENT_ID");

        // A stored interstitial id from an earlier fetch lets ad loading start at once; otherwise
        // the ids are fetched first. A missing video id falls back to "" for the rewarded request.
        String alternativeAdmob = sharedPreferences2.getString("admobinterstitialId",null);
        String alternativeAdmobVideo = sharedPreferences2.getString("admobvideoId","");
        if(alternativeAdmob!=null){
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous; the result arrives in onRewardedVideoAdLoaded or
            // onRewardedVideoAdFailedToLoad.
            mRewardedVideoAd.loadAd(alternativeAdmobVideo, adRequest);


            // Created with its unit id but not loaded; it loads only when the rewarded ad fails.
            FirstInterstitialAd = new InterstitialAd(this);

            FirstInterstitialAd.setAdUnitId(alternativeAdmob);
        }else{
            try{
                SharedPreferences sharedPreferences=getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                // The default "true" selects the Firebase fetch; any other stored value reads the
                // ids from SplashActivity.mixList instead.
                String uploadLink=sharedPreferences.getString("firebaseUseOrNot","true");
                if(uploadLink!=null){
                    if(uploadLink.equalsIgnoreCase("true")){
                        getAdmobId();
                    }else{
                        getMysqlAdmobId();
                    }
                }

            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

       //CountDownTimer for internet slow and ad not show than after 12000ms play video automatically.
        countDownTimer = new CountDownTimer(12000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Runs after 12 one-second ticks unless an ad opening, playVideoIfAdNotShow or onStop
            // cancels the timer first. No videoShowOrNot check is needed, because every path that
            // sets that flag also cancels this timer.
            @Override
            public void onFinish() {
                playVideoIfAdNotShow();

            }

        };

        // Started after the ad requests are issued, so the 12 seconds also cover ad loading.
        countDownTimer.start();
        // Runs after the counter increment above, so it sees the count that includes this open.
        ShareBoxShowRandomNumberFunction();


        // In the stored-id and mixList branches FirstInterstitialAd already exists, so its
        // listener attaches now. The Firebase fetch is asynchronous, so here only the Facebook
        // listener is set, and getAdmobId calls this method again once the interstitial exists.
        FirstadManage();

    }


    /**
     * Keeps a random threshold "rNumber" between 5 and 10 (nextInt(6) gives 0 to 5). A stored 0
     * means no threshold yet, so one is only picked. Otherwise, once the open counter reaches the
     * threshold, a new threshold is drawn, the counter resets to 0 and "shareApkBox" is set to
     * false. Example: threshold 7, the counter goes from 6 to 7 on this open, 7 >= 7, so the
     * counter becomes 0.
     */
    private void ShareBoxShowRandomNumberFunction(){
        SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int oldRandonNumber = sharedPreferences.getInt("rNumber", 0);
        int shareBoxPopUpCount = sharedPreferences.getInt("howManyTimePlayVideoCount", 0);
        if (oldRandonNumber == 0) {
            Random random = new Random();
            int randomNumber = random.nextInt(6) + 5;
            editor.putInt("rNumber", randomNumber);
            editor.apply();
        } else {
            if (shareBoxPopUpCount >= oldRandonNumber) {
                Random random = new Random();
                int randomNumber = random.nextInt(6) + 5;
                editor.putInt("rNumber", randomNumber);
                editor.putInt("howManyTimePlayVideoCount", 0);
                editor.putBoolean("shareApkBox", false);
                editor.apply();

            }
        }
    }

    /**
     * To get Admob id from firebase.
     */
    private void getAdmobId() {
        // The legacy Firebase client needs an Android context before any Firebase reference is
        // built.
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        String link = null;
        SharedPreferences sharedPreferences;
        try {
            sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            // "mixData" holds the base database link; the default "false" skips the fetch, leaving
            // no ad ids, so only the timer starts the video.
            link = sharedPreferences.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // reference  firebase for overall mixData  upload link in try
        if (link != null) {
            if (!link.equalsIgnoreCase("false")) {

                // The node name is appended directly to the stored link, with no separator added.
                Firebase mixDataReference = new Firebase(link + "weatherspaceadmob");
                // keepSynced keeps a local cached copy of this node, so a later read can be
                // answered from the cache.
                mixDataReference.keepSynced(true);
                // addListenerForSingleValueEvent fires once, so the rewarded ad is loaded and the
                // interstitial instance is created only once per screen.
                mixDataReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        try {
                            // A missing child has a null value, so toString throws a
                            // NullPointerException that the catch below absorbs. Then none of the
                            // five ids is stored, no ad loads, and the timer starts playback.
                            String interstitialld = dataSnapshot.child("interstitialld").getValue().toString();
                            String videold = dataSnapshot.child("videold").getValue().toString();
                            String appodealld = dataSnapshot.child("appodealld").getValue().toString();
                            String bannerid = dataSnapshot.child("bannerid").getValue().toString();
                            String nativeid = dataSnapshot.child("nativeid").getValue().toString();

                            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Storing the ids lets the next open take the stored-id branch in
                            // onCreate and skip this fetch.
                            editor.putString("admobinterstitialId",interstitialld);
                            editor.putString("admobvideoId",videold);
                            editor.putString("appodealld",appodealld);
                            editor.putString("bannerId",bannerid);
                            editor.putString("nativeId",nativeid);
                            editor.apply();

                            // Also published in a static field so other screens can read the
                            // banner id.
                            SplashActivity.ADMOB_BANNER_ID = bannerid;

                            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Youtube.this);
                            mRewardedVideoAd.setRewardedVideoAdListener(Youtube.this);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mRewardedVideoAd.loadAd(videold, adRequest);


                            FirstInterstitialAd = new InterstitialAd(Youtube.this);

                            FirstInterstitialAd.setAdUnitId(interstitialld);
                            // Attaches the listener to the interstitial just created; the Facebook
                            // listener is set again as well.
                            FirstadManage();


                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Left empty: a failed read loads no ad, and the timer starts the video.
                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });


            }
        }


    }

    /**
     * Reads the same five ids from the static SplashActivity.mixList instead of Firebase. If that
     * list is null, the NullPointerException is caught and no ad loads. It does not call
     * FirstadManage, because onCreate calls that right after this returns.
     */
    private void getMysqlAdmobId(){
        try{
            String interstitialld = SplashActivity.mixList.getAdmobInterstitialid();
            String videold = SplashActivity.mixList.getAdmobVideoid();
            String appodealld = SplashActivity.mixList.getAdmobAppodealid();
            String bannerid = SplashActivity.mixList.getAdmobBannerid();
            String nativeid = SplashActivity.mixList.getAdmobNativeid();
            SharedPreferences sharedPreferences = getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("admobinterstitialId",interstitialld);
            editor.putString("admobvideoId",videold);
            editor.putString("appodealld",appodealld);
            editor.putString("bannerId",bannerid);
            editor.putString("nativeId",nativeid);
            editor.apply();

            SplashActivity.ADMOB_BANNER_ID = bannerid;

            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(Youtube.this);
            mRewardedVideoAd.setRewardedVideoAdListener(Youtube.this);
            AdRequest adRequest = new AdRequest.Builder().build();
            mRewardedVideoAd.loadAd(videold, adRequest);


            FirstInterstitialAd = new InterstitialAd(Youtube.this);

            FirstInterstitialAd.setAdUnitId(interstitialld);

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * To get listener for play button on youtube player.
     */

    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        // All playback callbacks are empty; they are registered with the player in
        // onInitializationSuccess.
        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    /**
     * All state callbacks are empty, including onError, so player errors leave the screen as it
     * is.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };


    /**
     * Cues and plays the video once the player is initialized.
     */

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(playbackEventListener);

        // b is the player's wasRestored flag; a restored player keeps its own state, so the video
        // is not cued again and no recent entry is written.
        if (!b) {
            if (url!=null) {
                // url is passed as the YouTube video id; cueVideo loads it without playing, and
                // play() then starts it.
                youTubePlayer.cueVideo(url);
                youTubePlayer.setFullscreen(true);
                youTubePlayer.play();
                // Each fresh initialization writes one recent-watch entry.
                recentListAdd();
            }

        }

    }

    /**
     * Left empty; the dialog was already cancelled before initialization, so the screen stays
     * without a video.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }


    @Override
    public void onBackPressed() {

        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing PlayerActivity and clears the activities
        // above it, and finish() removes this screen.
        if (flag == 1) {
            Intent i = new Intent(Youtube.this, PlayerActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Sets the interstitial ad listeners; the video plays once an ad is closed or fails.
     */
    private void FirstadManage() {
        // The listener is attached only if an interstitial instance exists at the time of the
        // call.
        if (FirstInterstitialAd!=null) {
            try{
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shown as soon as it loads; the dialog and timer are cancelled when it
                        // opens.
                        FirstInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // An AdMob interstitial failure moves to the Facebook ad, whose listener
                        // is set below.
                        try {
                            if(interstitialAd!=null) {
                                interstitialAd.loadAd();
                            }

                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        try {
                            if(progressDialog!=null) {
                                // Once an ad is on screen, the dialog is hidden and the timer is
                                // stopped, so the timer cannot start the video under the ad.
                                progressDialog.cancel();
                            }
                            if(countDownTimer!=null) {
                                countDownTimer.cancel();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        // The check keeps a close after playback has begun from initializing the
                        // player again.
                        if (!videoShowOrNot) {
                            playVideoIfAdNotShow();
                        }
                    }
                });
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        }

        // Set even when the AdMob interstitial is absent, because the Facebook ad can still be
        // loaded from that interstitial's failure callback.
        if (interstitialAd != null) {

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                    try {
                        if(progressDialog!=null) {
                            progressDialog.cancel();
                        }
                        if(countDownTimer!=null) {
                            countDownTimer.cancel();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (!videoShowOrNot) {
                        playVideoIfAdNotShow();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The Facebook ad is the last one tried, so its load error starts playback
                    // straight away rather than waiting for the timer.
                    if (!videoShowOrNot) {
                        playVideoIfAdNotShow();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shown on load, in the same way as the AdMob interstitial.
                    interstitialAd.show();

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });


        }

    }


    /**
     * To play video on youtube player when ad not clicked or not successfully
     * played by user for particular time .
     */
    private void playVideoIfAdNotShow() {

        // The flag is set first, so any ad callback that arrives afterwards sees that playback has
        // begun.
        videoShowOrNot = true;
        if(progressDialog!=null) {
            progressDialog.cancel();
        }
        if(countDownTimer!=null) {
        countDownTimer.cancel();
        }
        // Initialization is asynchronous and reports to onInitializationSuccess or
        // onInitializationFailure on this activity.
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",Youtube.this);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks the connection on every start, and the dialog it may show is cancelled again in
        // onPause.
        internetCheck.checkInternet(Youtube.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    /**
     * Removes the internet error dialog and stops the timer.
     */

    @Override
    protected void onStop() {
        // The timer is stopped on every stop, so a stopped screen cannot start the video through
        // the timer. The ads are released on destroy, so an ad shown over this screen can close.
        internetCheck.ondestory(Youtube.this);
        try {
            super.onStop();
            // If super.onStop throws an IllegalArgumentException, the outer catch calls
            // super.onStop again and the timer is not cancelled on that path.
            try {
                if (countDownTimer!=null) {
                    countDownTimer.cancel();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the rewarded and Facebook ads before the activity goes away.
        if (mRewardedVideoAd !=null) {
            mRewardedVideoAd.destroy();
        }
        if (interstitialAd !=null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    private void recentListAdd(){
        // A category of "FALSE" is stored as "webSeries" when the industry is web series.
        // Otherwise, an industry of "short movie" overrides the category.
        if(catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")){
            catergory="webSeries";
        }else if(catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")){
            catergory="webSeries";
        } else {
           if(Industry.equalsIgnoreCase("short movie")) {
               catergory = "short movie";
           }
        }
        // Example: latest "false" with episode "3" stores "3" as latest.
        if(latest.equalsIgnoreCase("FALSE")){
            latest=episode;
        }
        String UrlLink = "false";
        // Used as the grouping key when no "myRefer" value is stored.
        String refer="PRI98036";
        SharedPreferences sharedPreferences= getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE);
        if(sharedPreferences!=null){
            refer=sharedPreferences.getString("myRefer","PRI98036");
        }
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("referNo",refer);
        hashMap.put("ImageUrlHorizontal",horizontalImage);
        hashMap.put("ImageUrlVertical",verticalImage);
        hashMap.put("driveImageUrlHorizontal",driveHorizontalImage);
        hashMap.put("driveImageUrlVertical",driveVerticalImage);
        hashMap.put("Industry",Industry);
        hashMap.put("activity",activity);
        hashMap.put("catergory",catergory);
        hashMap.put("htmlFile",htmlFile);
        hashMap.put("keyName",key);
        hashMap.put("latest",latest);
        hashMap.put("latestCatergory",latestCatergory);
        hashMap.put("movieName",movieName);
        hashMap.put("pathName",path);
        hashMap.put("downloadUrlOne",downloadUrlFirst);
        hashMap.put("downloadUrlSecond",downloadUrlSecond);
        hashMap.put("directOne",directLinkFirst);
        hashMap.put("directSecond",directLinkSecond);
        hashMap.put("imbd",imbd);
        hashMap.put("rating",rating);
        // The recent entry keeps the video id and the second link, so the video can be opened
        // again from the stored entry.
        hashMap.put("videoUrl",url);
        hashMap.put("videoUrlSecond",secondUrl);
        // The watch position and length start at "0" for a new entry.
        hashMap.put("currentTime","0");
        hashMap.put("totalTime","0");
        boolean dealyTime=true;
        try {
            UrlLink=sharedPreferences.getString("recent","false");
            if(UrlLink!=null){
                if(UrlLink.equalsIgnoreCase("false")){
                    dealyTime=false;
                }
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
        // A write happens only when the "recent" preference holds a link other than "false".
        if(UrlLink!=null && dealyTime && !UrlLink.equalsIgnoreCase("false")){
            StringBuilder stringBuilder=new StringBuilder(UrlLink);
            // The stored link loses its last character before it is used as the database URL.
            stringBuilder= stringBuilder.deleteCharAt(UrlLink.length()-1);
            DatabaseReference databaseReference= FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
            // push() creates a unique, time-ordered key on the client, so each play adds a new
            // entry instead of overwriting an older one.
            String keyPush=databaseReference.push().getKey();
            if(keyPush!=null && refer!=null) {

                // Written under weatherspaceRecentWatch/refer/key; the failure listener is empty,
                // so a failed write is dropped without notice.
                databaseReference.child("weatherspaceRecentWatch").child(refer).child(keyPush).setValue(hashMap).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        firstTimeFlag =false;
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
            }

        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The rewarded ad is shown as soon as it loads, which takes priority over the
        // interstitials, unless playback has already started.
        if (!videoShowOrNot) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Same as the interstitial open: the dialog and timer stop once the rewarded ad covers the
        // screen.
        try {
            if(progressDialog!=null) {
                progressDialog.cancel();
            }
            if(countDownTimer!=null) {
                countDownTimer.cancel();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing the rewarded ad starts playback unless something has already started it.
        if (!videoShowOrNot) {
            playVideoIfAdNotShow();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Moves to the AdMob interstitial, whose failure then moves to the Facebook ad. In every
        // branch that loads the rewarded ad, FirstInterstitialAd is assigned right after the load
        // request, so it exists when this callback arrives.
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }



}
