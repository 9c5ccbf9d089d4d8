/*
 * Collects device and install details into a remote record, offers a dialog for sharing either
 * this app's installed APK or an invitation link through any app that accepts a send intent, and
 * works out the link text that the invitation carries. Its switches live in the private
 * preferences file WeatherSpaceAllValues, where the keys userDetail, mixData, shareApkBox and
 * playVideoFirstTime decide which paths run. Remote switches come either from legacy Firebase
 * listeners or from the values already held in SplashActivity.mixList. The dialog fills its grid
 * through getPlanTextList and sends a tapped entry to shareApkFile or sendInvitation according to
 * whichFileShare. sendInvitation reads the static shareUrlLink, which is set only by the
 * download-link methods or by the ShortLink callback, so one of those must finish first.
 */
package get.techsolutionweather.space;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.iid.FirebaseInstanceId;
import get.techsolutionweather.space.Lib.MyTouchListener;
import get.techsolutionweather.space.Movies.Movie.JustAdded.JustAddedMessages;
import get.techsolutionweather.space.NavigiationDrawer.ShareAdapter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener{

    /**
     * Static, so it is shared by every instance and outlives the activity. It stays null until a
     * link source completes, and a null value is concatenated as the text "null".
     */
    private static String shareUrlLink;
    /**
     * Cleared to false each time ShortLink starts a shortening request.
     */
    private static boolean shortLinkMovieFlag = true;
    BroadcastReceiver onComplete;
    /**
     * Share targets behind the current adapter. Each radio switch replaces it, and the item click
     * handler reads it by position, so it must always match the adapter on screen.
     */
    private List<JustAddedMessages> list;
    private RecyclerView.Adapter adapter;
    private Dialog dialog;

    /**
     * false means the APK is shared and true means the invitation text is sent. It starts false to
     * match radioButton2, which the dialog checks first.
     */
    private boolean whichFileShare = false;

    /**
     * Formats the current time in the device's default time zone as two-digit day, month and
     * four-digit year, followed by a 24-hour clock with seconds.
     */
    private String Date() {
        Calendar date = Calendar.getInstance();
        SimpleDateFormat date2 = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm:ss");
        return (date2.format(date.getTime()));
    }

    /**
     * Returns Settings.Secure.ANDROID_ID. That value is stored under the macAddress field of the
     * record.
     */
    private String checkMacStatus() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * When userDetail is absent or holds "false", this calls GetWebSeriesPath and writes nothing.
     * Otherwise it treats the stored value as a database URL, pushes the record under
     * userDetail/<pushId>, and on success saves pushId under myRefer.
     */
    private void getReferNumber() {
        String UserId = checkMacStatus();

        String Date = Date();
        boolean flag = false;
        String version = "0";
        try {
            // version falls back to "0" if the package lookup fails.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The token may be null, and it is stored in the map as it is.
        String token = FirebaseInstanceId.getInstance().getToken();
        Map<String, Object> valueFrom = new HashMap<>();
        valueFrom.put("Date", Date);
        valueFrom.put("token", token);
        valueFrom.put("version", version);
        valueFrom.put("appName", "Weather Space");
        valueFrom.put("macAddress", UserId);
        SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        String myRefer = "false";
        try {
            myRefer = prefs.getString("userDetail", "false");
            // The default "false" stands for a key that was never written, so a stored literal
            // "false" behaves the same way.
            if (myRefer != null && myRefer.equalsIgnoreCase("false")) {
                GetWebSeriesPath();
            } else {
                flag = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            flag = true;
        }

        // Both conditions are needed. If getString threw, flag is true but myRefer still holds its
        // initial "false", so nothing is written.
        if (flag && !myRefer.equalsIgnoreCase("false")) {
            // the stored value ends with a trailing character that is dropped to get the database URL
            StringBuilder sb = new StringBuilder(myRefer);
            // A stored value of n characters keeps its first n-1. A one-character value leaves an
            // empty string.
            sb.deleteCharAt(myRefer.length() - 1);

            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance(sb.toString());
            DatabaseReference databaseReference = firebaseDatabase.getReference();

            // push() makes a unique key on the client. The same key is stored under myRefer after
            // the write succeeds, so the record can be found again later.
            final String pushId = databaseReference.push().getKey();
            if (pushId != null) {
                // The failure listener is empty, so a failed write leaves preferences unchanged
                // and is not retried.
                databaseReference.child("userDetail").child(pushId)
                        .setValue(valueFrom)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                try {
                                    SharedPreferences.Editor runForMyFetching = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();

                                    // activityFetchData and myRefer are committed together in one
                                    // apply, so they change as a pair.
                                    runForMyFetching.putBoolean("activityFetchData", false);
                                    runForMyFetching.putString("myRefer", pushId);
                                    runForMyFetching.apply();
                                } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {

                            }
                        });


            }
        }
    }

    /**
     * Listens for the share-box switch at mixData plus "weatherspaceShareBox". The two are joined
     * directly with no separator. Nothing happens while mixData is absent or "false".
     */
    private void getShareApplication() {
        String mixData = "false";
        try {
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            mixData = prefs.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            Firebase reference = new Firebase(mixData + "weatherspaceShareBox");
            // addValueEventListener fires on the first load and again on every remote change until
            // it is removed. The dialog can therefore be offered more than once while the
            // conditions hold.
            reference.keepSynced(true);
            reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                        SharedPreferences.Editor pref = prefs.edit();
                        // shareApkBox becomes true once the user dismisses or uses the dialog. The
                        // dialog shows only while it is false and playVideoFirstTime is true.
                        boolean shareApkBox = prefs.getBoolean("shareApkBox", false);
                        boolean playVideoFirstTime = prefs.getBoolean("playVideoFirstTime", false);
                        // requireNonNull throws when either child is missing. The catch below then
                        // skips the whole update, including the reset.
                        String value = Objects.requireNonNull(dataSnapshot.child("value").getValue()).toString();
                        String apkFileName = Objects.requireNonNull(dataSnapshot.child("apkFileName").getValue()).toString();
                        // Any value other than "true" (compared ignoring case) resets shareApkBox
                        // to false. That lets the dialog appear again once the remote switch is
                        // turned back on.
                        if (value.equalsIgnoreCase("true")) {
                            if (!shareApkBox && playVideoFirstTime) {
                                showShareDailogBox(apkFileName);
                            }
                        } else {
                            pref.putBoolean("shareApkBox", false);
                            pref.apply();
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(@NonNull FirebaseError firebaseError) {

                }
            });
        }
    }

    /**
     * Makes the same decision as the listener in getShareApplication, but only once, using values
     * already loaded into SplashActivity.mixList.
     */
    private void mysqlgetShareApplication() {
        try {
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            SharedPreferences.Editor pref = prefs.edit();
            boolean shareApkBox = prefs.getBoolean("shareApkBox", false);
            boolean playVideoFirstTime = prefs.getBoolean("playVideoFirstTime", false);
            // A null mixList or a null value throws here, and the catch turns that into doing
            // nothing.
            String value = SplashActivity.mixList.getShareBoxValue();
            String apkFileName = SplashActivity.mixList.getShareBoxApkFileName();
            if (value.equalsIgnoreCase("true")) {
                if (!shareApkBox && playVideoFirstTime) {
                    showShareDailogBox(apkFileName);
                }
            } else {
                pref.putBoolean("shareApkBox", false);
                pref.apply();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the share dialog. APK mode lists targets for the package-archive MIME type,
     * and text mode lists targets for text/plain. apkFileName becomes the name of the copied file.
     */
    private void showShareDailogBox(final String apkFileName) {
        list = new ArrayList<>();
        final View view = LayoutInflater.from(this).inflate(R.layout.sharelayout, null);
        dialog = new Dialog(this, R.style.CustomAlertDialog);
        try {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        dialog.setContentView(view);
        // Requests full width and a height of 78 dp.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, dpToPx(78));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The window's current attributes are merged into these parameters and then set back,
            // only on KitKat and later.
            layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(dialog.getWindow()).setAttributes(layoutParams);
        }

        // Back dismisses the dialog but an outside touch does not. Every cancel runs the listener
        // below, which sets shareApkBox to true so both share-box checks skip the dialog from then
        // on.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences.Editor pref = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                pref.putBoolean("shareApkBox", true);
                pref.apply();
            }
        });
        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.shareIconList);
        final RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.button_2);
        final RadioButton radioButton = (RadioButton) dialog.findViewById(R.id.button_1);
        ImageView cross = (ImageView) dialog.findViewById(R.id.crossButton);
        // The first list is built for APK targets, matching the radio button checked below and the
        // default of whichFileShare.
        list = getPlanTextList(new ArrayList<JustAddedMessages>(), "application/vnd.android.package-archive");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ShareAdapter(this, list);
        recyclerView.setAdapter(adapter);
        radioButton2.setChecked(true);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Cancelling here also runs the cancel listener, so the cross button marks the
                    // box as handled.
                    dialog.cancel();
                } catch (WindowManager.BadTokenException | IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to text mode. The field list and the adapter are both replaced so that
                // click positions index the same data that is shown.
                whichFileShare = true;
                List<JustAddedMessages> list = new ArrayList<>();
                PlayerActivity.this.list = getPlanTextList(list, "text/plain");
                adapter = new ShareAdapter(PlayerActivity.this, PlayerActivity.this.list);
                recyclerView.setAdapter(adapter);

            }
        });

        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches back to APK mode and rebuilds the targets for the package-archive type.
                whichFileShare = false;
                List<JustAddedMessages> list = new ArrayList<>();
                PlayerActivity.this.list = getPlanTextList(list, "application/vnd.android.package-archive");
                adapter = new ShareAdapter(PlayerActivity.this, PlayerActivity.this.list);
                recyclerView.setAdapter(adapter);
            }
        });
        recyclerView.addOnItemTouchListener(new MyTouchListener(this, recyclerView, new MyTouchListener.OnTouchActionListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // Negative positions are ignored.
                    if (position >= 0) {
                        try {
                            // The dialog closes before sharing starts, and shareApkBox is set to
                            // true directly as well as through the cancel listener.
                            dialog.cancel();
                            SharedPreferences.Editor pref = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE).edit();
                            pref.putBoolean("shareApkBox", true);
                            pref.apply();
                        } catch (WindowManager.BadTokenException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                        JustAddedMessages list = null;
                        try {
                            // Reads the activity's list, not the local variable that shadows the
                            // name. An out-of-range position leaves the entry null.
                            list = PlayerActivity.this.list.get(position);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                        try {
                            String apkFile = null;
                            if (list != null) {
                                // The entry's package name directs the share intent to that one
                                // app.
                                apkFile = list.getPackageName();
                            }
                            try {
                                if (apkFile != null) {
                                    if (!whichFileShare) {
                                        shareApkFile(apkFile, apkFileName);
                                    } else {
                                        sendInvitation(apkFile);
                                    }
                                } else {
                                    Toast.makeText(PlayerActivity.this, "Something is Wrong please try again", Toast.LENGTH_LONG).show();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLeftSwipe(View view, int position) {

            }

            @Override
            public void onRightSwipe(View view, int position) {

            }
        }));
        try {
            // show can throw if the activity's window is no longer valid, so the failure is
            // caught.
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the PackageManager for every activity that handles ACTION_SEND with the given MIME type
     * and appends one entry per match. An app with two matching activities therefore appears
     * twice. The caller's list is filled and returned, and it stays empty when nothing matches.
     */
    @SuppressWarnings("SameParameterValue")
    private List<JustAddedMessages> getPlanTextList(List<JustAddedMessages> list, String string) {
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_SEND, null);
        mainIntent.setType(string);
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo resolveInfo : pkgAppsList) {
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            Drawable icon = applicationInfo.loadIcon(pm);
            String appName = applicationInfo.loadLabel(pm).toString();
            String packageName = applicationInfo.packageName;
            JustAddedMessages msg = new JustAddedMessages(icon, appName, packageName);
            list.add(msg);
        }
        return list;
    }

    /**
     * Copies this app's installed APK from sourceDir to ExtractedApk/<apkFileName>.apk in the
     * external cache, then sends that file to the single package appPackageName.
     */
    private void shareApkFile(String appPackageName, String apkFileName) {
        String fa1 = getApplicationContext().getApplicationInfo().sourceDir;
        File selectedFile = new File(fa1);
        try {
            File extractedDir = new File(getExternalCacheDir() + "/ExtractedApk");
            if (extractedDir.isDirectory() || extractedDir.mkdirs()) {
                File apkFile = new File(extractedDir.getPath() + "/" + apkFileName + ".apk");
                // An existing file is reused. FileOutputStream truncates it, so the old content is
                // overwritten rather than appended.
                if (apkFile.exists() || apkFile.createNewFile()) {
                    // copy the installed apk into the cache so it can be shared
                    FileInputStream objIs = new FileInputStream(selectedFile);
                    FileOutputStream objOs = new FileOutputStream(apkFile);
                    // The copy runs in 1024-byte chunks. read returns -1 at the end, which ends
                    // the loop.
                    byte[] byteBuffer = new byte[1024];
                    int bytes;
                    while ((bytes = objIs.read(byteBuffer)) > 0) {
                        objOs.write(byteBuffer, 0, bytes);
                    }
                    objIs.close();
                    objOs.close();

                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage(appPackageName);
                        shareIntent.setType("application/vnd.android.package-archive");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apkFile));
                        startActivity(shareIntent);

                        //share apk file to other apps
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the description followed by shareUrlLink as plain text to one package. The link is
     * read at call time, so its value depends on which link request finished last.
     */
    private void sendInvitation(String appPackageName) {
        String mimeType = "text/plain";
        String description = "Install this Amazing App to Watch Movies & WebSeries and Much More \n";
        String media = shareUrlLink;
        String shareWith = appPackageName;

        String text = description + media;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Install Amazing Weather Space App");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The same plain text is also supplied as the HTML extra.
        shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, text);
        shareIntent.setPackage(shareWith);
        startActivity(shareIntent);
    }

    /**
     * Registers a listener on mixData plus "weatherspaceappDownloadLink" that keeps shareUrlLink
     * current. When mixData is "false" it calls GetWebSeriesPath instead, and when mixData is null
     * it does nothing.
     */
    private void downloadFromOtherWebSite() {
        try {
            // The legacy Firebase client needs an Android context before any Firebase reference is
            // created below.
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        String mixData = "false";
        try {
            SharedPreferences prefs = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
            mixData = prefs.getString("mixData", "false");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (mixData != null) {
            if (!mixData.equalsIgnoreCase("false")) {
                Firebase reference = new Firebase(mixData + "weatherspaceappDownloadLink");
                reference.keepSynced(true);
                reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        try {
                            String showOrNot = Objects.requireNonNull(dataSnapshot.child("showOrNot").getValue()).toString();
                            String url = Objects.requireNonNull(dataSnapshot.child("link").getValue()).toString();
                            // "false" in any letter case wraps the URL in a long dynamic link and
                            // shortens it asynchronously. Any other value uses the URL directly
                            // and synchronously.
                            if (showOrNot.equalsIgnoreCase("false")) {
                                // The long link carries the target URL, this app's package as apn,
                                // and amv=1.
                                String longLink = "https://appallshare.page.link/?link=" + url + "&apn=get.techsolutionweather.space&amv=1";

                                ShortLink(longLink);
                            } else {
                                shareUrlLink = url;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull FirebaseError firebaseError) {

                    }
                });
            } else {
                GetWebSeriesPath();
            }
        }
    }

    /**
     * Works the same way as the listener in downloadFromOtherWebSite, but reads once from
     * SplashActivity.mixList. A null mixList or null values are caught and leave shareUrlLink
     * unchanged.
     */
    private void mysqlDownloadFromOtherWebSite() {
        try {
            String showOrNot = SplashActivity.mixList.getAppDownloadLinkShowOrNot();

            String url = SplashActivity.mixList.getAppDownloadLinklink();
            if (showOrNot.equalsIgnoreCase("false")) {
                String longLink = "https://appallshare.page.link/?link=" + url + "&apn=get.techsolutionweather.space&amv=1";

                ShortLink(longLink);
            } else {
                shareUrlLink = url;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a short dynamic link for longLink. shareUrlLink changes only on success, so a
     * failed request keeps whatever value was set before.
     */
    private void ShortLink(String longLink) {
        shortLinkMovieFlag = false;
        // The completion listener is tied to this activity. The Tasks API removes such listeners
        // when the activity stops, so a result that arrives later is dropped.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(longLink))
                .setDomainUriPrefix("appallshare.page.link")

                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = null;
                            // Below KitKat, shortLink stays null and shareUrlLink is not updated.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                shortLink = Objects.requireNonNull(task.getResult()).getShortLink();
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Objects.requireNonNull(task.getResult()).getPreviewLink();
                            }
                            // A null short link on a successful task also leaves the previous
                            // shareUrlLink in place.
                            if (shortLink != null) {
                                shareUrlLink = shortLink.toString();
                            }
                        }
                    }
                });
    }
}
