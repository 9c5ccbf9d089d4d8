/*
 * Lets the user share either an invite link or the installed APK, with a promotional banner image
 * on top. On every start it shows the last cached banner at once and then refreshes it. While no
 * link is held in the static urlLink, it also fetches the link, either from a Firebase realtime
 * node or from SplashActivity.mixList, depending on the "firebaseUseOrNot" preference. A link
 * whose showOrNot flag is "false" is first shortened through Firebase Dynamic Links. A blocking
 * progress dialog and a 20-second CountDownTimer run side by side: a loaded image or an arriving
 * link cancels the timer, and if the timer finishes first a slow-connection toast is shown.
 */
package get.techsolutionweather.space.NavigiationDrawer;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import get.techsolutionweather.space.Network.NetworkError;
import get.techsolutionweather.space.R;
import get.techsolutionweather.space.SplashActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class Invite extends AppCompatActivity {
    private Button copyButton;
    private ProgressBar linkBar;
    private ImageView shareImage;
    private RelativeLayout shareButton;
    /**
     * Selects what the share button sends: true sends the link as text, false copies and sends the
     * APK. The two radio buttons toggle it, and it starts as true to match the pre-checked link
     * option.
     */
    private boolean whichFileShare = true;
    private TextView sharelinkText,shareButtonText;
    /**
     * Created fresh on each share click and cancelled by sendInvitation or shareApkFile once the
     * chooser is about to open.
     */
    private ProgressDialog progressDialog;
    /**
     * Static, so it outlives this activity for the whole process. Only a successful ShortLink
     * clears it, and after that onStart skips fetching the link.
     */
    private static boolean firstTimeFlag = true;
    /**
     * Static cache of the last link obtained. A new instance shows it immediately, and
     * sendInvitation appends it to the shared message.
     */
    private static String urlLink = "";

    //    Code for smart progress bar
    private ProgressDialog bar;
    /**
     * Created anew in every onStart. Cancelling it is how the link and image callbacks suppress
     * the slow-connection toast.
     */
    private CountDownTimer countDownTimer;
    private NetworkError internetCheck = new NetworkError();
    private Firebase linkRef;
    private ValueEventListener linkListener;
    private Firebase imageRef;
    private ValueEventListener imageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Invite Friends");
        setSupportActionBar(toolbar);

        // Shows the up arrow. onOptionsItemSelected turns a tap on it into onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        }

        linkBar = findViewById(R.id.linkProgressBar);
        shareButtonText = findViewById(R.id.shareButtonText);
        RadioButton shareLink = findViewById(R.id.shareLink);
        RadioButton shareApk = findViewById(R.id.shareApk);

        shareImage = findViewById(R.id.shareImage);
        sharelinkText = findViewById(R.id.sharelinkText);
        copyButton = findViewById(R.id.taptoCopy);
        shareButton = findViewById(R.id.shareButton);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created before branching because both share paths cancel it once
                // they are ready.
                progressDialog = new ProgressDialog(Invite.this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                if(whichFileShare)sendInvitation();
                else shareApkFile();
            }
        });
        // Setting the listener made the button clickable: it stays off until a link is held.
        shareButton.setClickable(!urlLink.equalsIgnoreCase(""));

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                copyShareLink();
            }
        });

        // Shown before onStart starts the timer, so the timer's onFinish always has an open dialog
        // to cancel.
        bar = new ProgressDialog(Invite.this);
        bar.setMessage("Please Wait...");
        bar.setCanceledOnTouchOutside(false);
        bar.show();

        // A link kept from an earlier instance in the same process is shown straight away and its
        // spinner is hidden.
        if (urlLink.equalsIgnoreCase("")) linkBar.setVisibility(View.VISIBLE);
        else linkBar.setVisibility(View.GONE);

        sharelinkText.setText(urlLink);

        shareLink.setChecked(true);
        shareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = true;
                sharelinkText.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.VISIBLE);
                shareButtonText.setText("share invite link");
            }
        });
        shareApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichFileShare = false;
                sharelinkText.setVisibility(View.GONE);
                copyButton.setVisibility(View.GONE);
                shareButtonText.setText("share Apk");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(Invite.this);

//        This is for Check Server speed is slow or not
        countDownTimer = new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                bar.cancel();
                Toast.makeText(Invite.this, "Your internet connection is very slow please check it and try again", Toast.LENGTH_LONG).show();
            }
        }.start();

        // The link is fetched only while no shortened link has been obtained in this process.
        if (firstTimeFlag) {
            try {
                SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                // The default "true" means that, without a stored preference, the Firebase source
                // is used.
                String firebaseUseOrNot = prefs.getString("firebaseUseOrNot", "true");
                if (firebaseUseOrNot != null) {
                    if (firebaseUseOrNot.equalsIgnoreCase("true")) {downloadFromOtherWebSite();}else {mysqlDownloadFromOtherWebSite();}}
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
        // Runs on every start, whatever the flag, so the banner is always refreshed.
        offlineDataShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
//        getSmartProgressBar code
        internetCheck.cancelDailogBox();
        if (bar != null) {
            if (bar.isShowing()) {
                bar.cancel();
            }
        }
    }

    @Override
    protected void onStop() {
//        getSmartProgressBar code
        internetCheck.ondestory(Invite.this);
        // If super.onStop throws IllegalArgumentException, it is called a second time.
        try{
            super.onStop();
        }catch (IllegalArgumentException e){
            super.onStop();
        }

        try {
            // Cancelling the timer here keeps onFinish from showing a toast after the screen is
            // gone.
            if(bar!=null)bar.cancel();
            if(countDownTimer!=null)countDownTimer.cancel();
        }catch(WindowManager.BadTokenException e){
            e.printStackTrace();
        }
        if (linkRef != null && linkListener != null) linkRef.removeEventListener(linkListener);
        if (imageRef != null && imageListener != null) imageRef.removeEventListener(imageListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-down pair, the reverse of the slide-up transition used in onResume.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed so that it gets the same exit animation as the
        // back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void offlineDataShow(){
        SharedPreferences imageShare = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        // The URL that getImageUrl or mysqlGetImageUrl cached earlier. It is null on first use,
        // and then only the network refresh below runs.
        String imageUrl = imageShare.getString("ImageUrlShare", null);
        if (imageUrl != null) {
            try {
                Glide.with(this).load(imageUrl)
                        .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The dialog and the timer are cancelled on failure, so no
                                // slow-connection toast appears. Returning true stops Glide from
                                // passing the failure on to the target.
                                if(bar!=null)bar.cancel();
                                if(countDownTimer!=null)countDownTimer.cancel();
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                try {
                                    if(bar!=null)bar.cancel();
                                    if(countDownTimer!=null)countDownTimer.cancel();
                                }catch(WindowManager.BadTokenException e){e.printStackTrace();}
                                // Returning false lets Glide put the loaded drawable into
                                // shareImage as usual.
                                return false;
                            }
                        }).into(shareImage);
            }catch (IllegalArgumentException|NullPointerException e){e.printStackTrace();}
        }

        // Refreshes the banner from the same source choice that onStart uses for the link. The
        // fresh image then replaces the cached one.
        try{
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            String firebaseUseOrNot = prefs.getString("firebaseUseOrNot", "true");
            if(firebaseUseOrNot!=null){
                if(firebaseUseOrNot.equalsIgnoreCase("true")){
                    getImageUrl();
                }else{
                    mysqlGetImageUrl();
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the APK this app runs from (sourceDir) into the external cache as
     * ExtractedApk/Weather Space.apk, then offers it, as a content URI of the app's FileProvider,
     * through an ACTION_SEND chooser typed as an Android package archive.
     */
    private void shareApkFile() {
        String filePath = getApplicationContext().getApplicationInfo().sourceDir;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/vnd.android.package-archive");
        File originalApk = new File(filePath);
        try {
            //Make new directory in new location
            File tempFile = new File(getExternalCacheDir() + "/ExtractedApk");
            //If directory doesn't exists create new
            if (!tempFile.isDirectory())
                if (!tempFile.mkdirs())
                    return;
            //Target file for the copied apk
            tempFile = new File(tempFile.getPath() + "/" + "Weather Space" + ".apk");

            //If file doesn't exists create new
            if (!tempFile.exists()) {
                // An existing copy is reused. FileOutputStream then truncates it, so the old
                // contents are replaced rather than appended to.
                if (!tempFile.createNewFile()) {
                    return;
                }
            }
            //Copy file to new location
            InputStream in = new FileInputStream(originalApk);
            OutputStream out = null;
            try {
                out = new FileOutputStream(tempFile);

                // The file is copied in 1 KB chunks until read reports no more bytes. For example, a
                // 2500-byte file takes writes of 1024, 1024 and 452 bytes.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                in.close();
                if (out != null) out.close();
            }

            if (progressDialog != null) {
                progressDialog.cancel();
            }
//        Open share dialog
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Invite.this, getPackageName() + ".fileprovider", tempFile));
            startActivity(Intent.createChooser(intent, "Share app via"));
        }catch (IOException io){
            io.printStackTrace();
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }
    }

    //Copy the clipboard
    private void copyShareLink() {
        // Copies whatever sharelinkText currently shows, so it is empty until a link has arrived.
        String text;
        text = sharelinkText.getText().toString();
        // Below API 11, the older text-only clipboard service is used. Otherwise a plain-text
        // ClipData labelled "share Link" becomes the primary clip.
        if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = ClipData.newPlainText("share Link", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(Invite.this, "Link is copy", Toast.LENGTH_LONG).show();
    }

//    Shares the invite link as text

    private void sendInvitation() {
        // The current urlLink is appended after a fixed line of text. The same string is then sent
        // both as plain text and as the HTML extra.
        String message = "Install this Amazing App to Watch Movies & WebSeries and Much More \n" + urlLink;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Weather Space App");
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.putExtra(android.content.Intent.EXTRA_HTML_TEXT, message);
        startActivity(Intent.createChooser(share, "Share With"));
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    //    This Method is load Data From Firebase if download time shorturl link is look not active
    private void downloadFromOtherWebSite(){
        try {
            Firebase.setAndroidContext(this);}catch(NullPointerException e){e.printStackTrace();}
        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        String mixData;

        try {
            // "false" is the marker that no base path has been stored yet. It is also used when
            // reading the preference throws.
            mixData = preferences.getString("mixData", "false");}catch(NullPointerException e){e.printStackTrace();mixData = "false";}
        if(mixData!=null) {
            if (!mixData.equalsIgnoreCase("false")) {
                Firebase firebase = new Firebase(mixData+"weatherspaceappDownloadLink");
                // keepSynced keeps a local copy of the node. addValueEventListener calls back on
                // every later change too, so each change resolves the link again.
                firebase.keepSynced(true);
                linkRef = firebase;
                linkListener = firebase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            // A missing child makes getValue() return null. The toString() call
                            // then throws, the exception is caught, and nothing is updated.
                            String showOrNot = dataSnapshot.child("showOrNot").getValue().toString();
                            String link = dataSnapshot.child("link").getValue().toString();
                            // "false" means the stored link has to be wrapped into a long dynamic
                            // link for this package and shortened. Any other value uses the stored
                            // link unchanged.
                            if (showOrNot.equalsIgnoreCase("false")) {
                                String longLink = "https://share-link.example/?link=" + Uri.encode(link) + "&apn=get.techsolutionweather.space&amv=1";
                                ShortLink(longLink);
                            } else {
                                urlLink = link;
                                linkBar.setVisibility(View.GONE);
                                sharelinkText.setText(urlLink);
                                if(countDownTimer!=null)countDownTimer.cancel();
                                shareButton.setClickable(true);
                            }
                        }catch (NullPointerException e){e.printStackTrace();}
                    }
                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {
                    }
                });
            }else {
                // With no base path stored, the base paths are fetched and saved instead. The link
                // itself is fetched on a later onStart, which reads the newly saved "mixData".
                GetWebSeriesPath();
            }
        }
    }

    /**
     * Does the same as downloadFromOtherWebSite but takes its values from SplashActivity.mixList.
     * A null mixList or a null showOrNot throws here, and the exception is caught.
     */
    private void mysqlDownloadFromOtherWebSite(){
        try{
        String showOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();
        String link = SplashActivity.mixList.getAppDownloadLinklink();
            if (showOrNot.equalsIgnoreCase("false")) {
                String longLink = "https://share-link.example/?link=" + Uri.encode(link) + "&apn=get.techsolutionweather.space&amv=1";
                ShortLink(longLink);
            } else {
                urlLink = link;
                linkBar.setVisibility(View.GONE);
                sharelinkText.setText(urlLink);
                if(countDownTimer!=null)countDownTimer.cancel();
                shareButton.setClickable(true);
            }
        }catch (NullPointerException e){e.printStackTrace();}}

//    This method is for make your share link short that fast share and easy to copy
    private void ShortLink(String longLink) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("share-link.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(Invite.this, new OnCompleteListener<ShortDynamicLink>() {
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri longImage = null;
                            // The short link is read only on KitKat and later. Below that,
                            // longImage stays null and urlLink keeps its previous value.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){longImage = Objects.requireNonNull(task.getResult()).getShortLink();}
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){Objects.requireNonNull(task.getResult()).getPreviewLink();}
                            // Clearing the flag is what makes later onStart calls in this process
                            // skip the fetch.
                            firstTimeFlag = false;
                            if (longImage != null) {
                                urlLink = longImage.toString();
                            }
                            linkBar.setVisibility(View.GONE);
                            sharelinkText.setText(urlLink);
                            if(countDownTimer!=null)countDownTimer.cancel();
                            shareButton.setClickable(true);
                        } else {
                            // On failure only a toast is shown. The spinner stays visible and the
                            // timer keeps running.
                            Toast.makeText(Invite.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Reads a configuration node and saves its base paths into the shared preferences. The saved
     * "mixData" entry is what downloadFromOtherWebSite and getImageUrl need before they can build
     * their node paths.
     */
    private void GetWebSeriesPath(){
        try {
            Firebase.setAndroidContext(this);}catch(NullPointerException e){e.printStackTrace();}
        Firebase firebase_url = new Firebase("https://realtime-db.example/path");
        firebase_url.keepSynced(true);
        firebase_url.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // If any child is missing, an exception is thrown before editor.apply(), so
                    // none of the values is written.
                    String webSeriesPath = dataSnapshot.child("webSeries").getValue().toString();
                    String moviePath = dataSnapshot.child("movie").getValue().toString();
                    String allPath = dataSnapshot.child("all").getValue().toString();
                    String recentPath = dataSnapshot.child("recent").getValue().toString();
                    String mixPath = dataSnapshot.child("mixData").getValue().toString();
                    String userDetailPath = dataSnapshot.child("userDetail").getValue().toString();

//                For Using Other Website Setting Values
                    SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                    editor.putString("driveImageShowOrNot", dataSnapshot.child("driveImageShowOrNot").getValue().toString());
                    editor.putString("webSeriesPath", webSeriesPath);
                    editor.putString("all", allPath);
                    editor.putString("recent",recentPath);
                    editor.putString("movie", moviePath);
                    editor.putString("userDetail", userDetailPath);
                    editor.putString("mixData", mixPath);
                    editor.apply();
                } catch (NullPointerException e) {e.printStackTrace();}
            }
            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Listens on the node formed by the "mixData" base plus "weatherspaceshareImage". It caches
     * imageUrl and shareText under "ImageUrlShare" and "inviteText" for the next offlineDataShow,
     * then loads the image. When no base path is stored, it does nothing.
     */
    private void getImageUrl() {
        try {
            Firebase.setAndroidContext(this);}catch(NullPointerException e){e.printStackTrace();}
        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        String mixData;

        try {
            mixData = preferences.getString("mixData", "false");}catch(NullPointerException e){e.printStackTrace();mixData = "false";}
        if(mixData!=null) {
            if (!mixData.equalsIgnoreCase("false")) {
                Firebase firebase = new Firebase(mixData+"weatherspaceshareImage");
                firebase.keepSynced(true);
                imageRef = firebase;
                imageListener = firebase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            String imageUrl = dataSnapshot.child("imageUrl").getValue().toString();
                            String shareText = dataSnapshot.child("shareText").getValue().toString();
                            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            editor.putString("ImageUrlShare", imageUrl);
                            editor.putString("inviteText", shareText);
                            editor.apply();
                            try {
                                Glide.with(Invite.this).load(imageUrl)
                                        .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                if(countDownTimer!=null)countDownTimer.cancel();
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                                try {
                                                    // This dismisses the blocking dialog opened in
                                                    // onCreate. BadTokenException is caught in case the
                                                    // window is already gone.
                                                    bar.cancel();
                                                    if(countDownTimer!=null) countDownTimer.cancel();
                                                }catch (WindowManager.BadTokenException e){
                                                    e.printStackTrace();
                                                }
                                                return false;
                                            }
                                        }).into(shareImage);
                            }catch (IllegalArgumentException|NullPointerException e){e.printStackTrace();}
                        }catch (NullPointerException e){e.printStackTrace();}
                    }
                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {
                    }
                });
            }
        }
    }

    /**
     * Same caching and loading as getImageUrl, but the URL and text come from
     * SplashActivity.mixList. A null mixList throws, the exception is caught, and nothing is
     * stored.
     */
    private void mysqlGetImageUrl(){
        try{
            String imageUrl = SplashActivity.mixList.getShareImageImageUrl();
            String shareText = SplashActivity.mixList.getShareImageShareText();
            SharedPreferences.Editor editor = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
            editor.putString("ImageUrlShare", imageUrl);
            editor.putString("inviteText", shareText);
            editor.apply();
            try {
                Glide.with(this).load(imageUrl)
                        .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if(countDownTimer!=null)countDownTimer.cancel();
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                try {
                                    bar.cancel();
                                    if(countDownTimer!=null) countDownTimer.cancel();
                                }catch (WindowManager.BadTokenException e){
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        }).into(shareImage);
            }catch (IllegalArgumentException|NullPointerException e){e.printStackTrace();}
        }catch(NullPointerException e) {e.printStackTrace();}
    }
}
