/*
 * A horizontal slider of shortcut tiles, each a caption and an image, where tapping a tile opens a
 * screen, a messaging channel or an app-update check, chosen by the tile's position. The
 * tile-to-action mapping depends on a "newInfoShowIconOrNot" shared preference, which adds one
 * extra tile and pushes the update check from position 5 to 6. The update check reads the
 * published version either from a Firebase location or from values cached in
 * SplashActivity.mixList. It then compares that with the installed versionName and may open an
 * update dialog. From that dialog the user can go to a store link, the Play in-app update flow, or
 * a direct APK download that first needs storage permission.
 */
package get.techsolutionweather.space.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import get.techsolutionweather.space.Lib.DownloadSongService;
import get.techsolutionweather.space.Movies.Download.DownloadManagerOwn;
import get.techsolutionweather.space.Movies.Extra.NewInformationActivity;
import get.techsolutionweather.space.NavigiationDrawer.ChatWithAdmin;
import get.techsolutionweather.space.NavigiationDrawer.Invite;
import get.techsolutionweather.space.NavigiationDrawer.PrivacyActivity;
import get.techsolutionweather.space.PlayerActivity;
import get.techsolutionweather.space.R;
import get.techsolutionweather.space.SplashActivity;

import java.util.ArrayList;
import java.util.Objects;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Binds each position to one caption from arrayList and one drawable from image, and gives every
 * holder the hosting Activity so taps can start activities, show dialogs and request permissions.
 */
public class sliderRecylerAdapter extends RecyclerView.Adapter<sliderRecylerAdapter.RecyclerViewHolder> {

    /**
     * Tile captions; its size alone sets how many tiles the slider shows.
     */
    private ArrayList<String> arrayList;
    /**
     * Drawable resource ids matched to captions by index, so it must hold at least as many entries
     * as arrayList or binding throws ArrayIndexOutOfBoundsException.
     */
    private int[] image;
    /**
     * An Activity rather than a plain Context, because the holders need it for dialogs,
     * startActivity, permission requests and the in-app update flow.
     */
    private Activity ctx;


    /**
     * Keeps both arrays as given, so later changes to the list show up only after the adapter is
     * notified.
     */
    public sliderRecylerAdapter(ArrayList<String> arrayList,int[] image, Activity ctx) {
        this.arrayList = arrayList;
        this.image=image;
        this.ctx = ctx;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout params but attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movies_slider_layout,parent,false);
        // Each holder gets the same Activity so its click handling needs nothing from the adapter.
        return new RecyclerViewHolder(view, ctx);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

      // Caption and image come from the same index; for position 2 the tile shows arrayList.get(2)
      // with image[2].
      holder.textView.setText(arrayList.get(position));
      holder.imageView.setImageResource(image[position]);
    }


    @Override
    public int getItemCount() {
        // The count follows the captions only, which is why image must be at least this long.
        return arrayList.size();
    }


    /**
     * Holds one tile's views and handles every tap on it. It also acts as the install-state
     * listener for the Play in-app update flow, so the update state it keeps (appUpdateManager,
     * listener, download link and name) belongs to this one holder.
     */
    public static  class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,InstallStateUpdatedListener {
        private TextView textView;
        private Activity ctx;
        private ImageView imageView;

        public RecyclerViewHolder(View view, Activity ctx) {
            super(view);
            this.ctx = ctx;
            // The whole row is the click target, so a tap anywhere on the tile reaches onClick.
            view.setOnClickListener(this);
            // Both ids must exist in movies_slider_layout, or the fields stay null and binding
            // throws.
            textView =view.findViewById(R.id.text);
           imageView =view.findViewById(R.id.image);

        }


        @Override
        public void onClick(View view) {
            String showIconOrNot;
            // A missing key yields "", which fails the "true" test and selects the shorter
            // six-tile mapping.
            showIconOrNot = ctx.getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("newInfoShowIconOrNot", "");
            if (showIconOrNot != null) {
                        // With the flag set, position 5 opens NewInformationActivity and the
                        // update check moves to 6; otherwise the else branch maps 0–5 with the
                        // update check at 5.
                        if (showIconOrNot.equalsIgnoreCase("true")) {
                            // getAdapterPosition() returns -1 while the item is being removed or
                            // not yet laid out, so a tap then matches no branch and does nothing.
                            if (getAdapterPosition() == 0) {
                                Intent intent = new Intent(ctx, ChatWithAdmin.class);
                                intent.putExtra("activityFlag", 1);
                                // CLEAR_TOP reuses an existing instance of the target in the task
                                // and finishes the activities above it, rather than stacking a
                                // duplicate.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);

                            } else if(getAdapterPosition() == 1){
                                Intent intent = new Intent(ctx, Invite.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("flag", 1);
                                ctx.startActivity(intent);
                            } else if(getAdapterPosition() == 2){
                                Intent intent = new Intent(ctx, PrivacyActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("flag", 1);
                                ctx.startActivity(intent);
                             } else if(getAdapterPosition() == 3){
                               // Unlike the other tiles, this one passes a boolean "flag" and sets
                               // no CLEAR_TOP, so the receiver must read it as a boolean.
                               Intent intent = new Intent(ctx, DownloadManagerOwn.class);
                                intent.putExtra("flag", true);
                                ctx.startActivity(intent);
                            } else if(getAdapterPosition() == 4){
                            // Opens the channel in the messaging app if present, or its store page
                            // otherwise.
                            openApp();
                        } else if(getAdapterPosition() == 5){
                                Intent intent = new Intent(ctx, NewInformationActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("flag",1);
                                ctx.startActivity(intent);
                            }
                            else if(getAdapterPosition() == 6){
                                // Indeterminate spinner shown during the two-second delay and the
                                // version lookup; outside taps cannot close it, but Back can,
                                // because it is still cancelable.
                                final ProgressDialog mProgressDialog = new ProgressDialog(ctx);
                                mProgressDialog.setMessage("Please Wait...");
                                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                mProgressDialog.setCancelable(true);
                                mProgressDialog.setIndeterminate(true);
                                mProgressDialog.setCanceledOnTouchOutside(false);
                                mProgressDialog.show();


                                // The no-argument Handler binds to the looper of the calling
                                // thread, which here is the UI thread running onClick, so the
                                // delayed runnable may build dialogs directly.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String firebaseUseOrNot;
                                        try {
                                            // Defaults to "true", so with no stored choice the
                                            // Firebase path is used.
                                            firebaseUseOrNot= Objects.requireNonNull(ctx).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                                            if (firebaseUseOrNot != null) {
                                                if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                                                    // Both update paths take the progress dialog and
                                                    // cancel it themselves once they have a result.
                                                    appUpdateCode(mProgressDialog);
                                                }
                                                else{
                                                    mysqlappUpdateCode(mProgressDialog);
                                                }

                                            }
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, 2000);

                            }
                        } else{
                            // Six-tile layout: positions 0–4 match the branch above, position 5
                            // runs the update check, and positions 6 and up do nothing.
                            if (getAdapterPosition() == 0) {
                                Intent intent = new Intent(ctx, ChatWithAdmin.class);
                                intent.putExtra("activityFlag", 1);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);

                            } else if(getAdapterPosition() == 1){
                                Intent intent = new Intent(ctx, Invite.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("flag", 1);
                                ctx.startActivity(intent);
                            } else if(getAdapterPosition() == 2){
                                Intent intent = new Intent(ctx, PrivacyActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("flag", 1);
                                ctx.startActivity(intent);
                            } else if(getAdapterPosition() == 3){
                                Intent intent = new Intent(ctx, DownloadManagerOwn.class);
                                intent.putExtra("flag", true);
                                ctx.startActivity(intent);
                            } else if(getAdapterPosition() == 4){
                                openApp();
                            } else if(getAdapterPosition() == 5){
                                // Same update-check sequence as position 6 in the seven-tile
                                // layout.
                                final ProgressDialog mProgressDialog = new ProgressDialog(ctx);
                                mProgressDialog.setMessage("Please Wait...");
                                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                mProgressDialog.setCancelable(true);
                                mProgressDialog.setIndeterminate(true);
                                mProgressDialog.setCanceledOnTouchOutside(false);
                                mProgressDialog.show();


                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String firebaseUseOrNot= Objects.requireNonNull(ctx).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("firebaseUseOrNot", "true");
                                            if (firebaseUseOrNot != null) {
                                                if (firebaseUseOrNot.equalsIgnoreCase("true")) {
                                                    appUpdateCode(mProgressDialog);
                                                }
                                                else{
                                                    mysqlappUpdateCode(mProgressDialog);
                                                }

                                            }
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, 2000);

                            }
                        }


            }
        }
        /**
         * Reports whether the messaging package named below is installed, by asking PackageManager
         * for its package info.
         */
        private boolean appInstalledOrNot() {
            PackageManager pm = null;
            // On API levels below 19 pm stays null, the lookup is skipped and the method returns
            // true.
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                try {
                    pm = Objects.requireNonNull(ctx).getPackageManager();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

                try {
                    if (pm != null) {
                    // Throws NameNotFoundException when the package is absent, which the catch
                    // turns into false.
                    pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES);
                }
                } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                    e.printStackTrace();
                    return false;
                }

            // Reached when the lookup succeeded or was skipped.
            return true;
        }
        /**
         * Opens the channel link in the installed messaging app, or sends the user to that app's
         * store listing when it is not installed.
         */
        private void openApp() {
            boolean isAppInstalled = appInstalledOrNot();

            if (isAppInstalled) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://t.me/samplechannel"));
                    // Pinning the package makes the ACTION_VIEW link open only in that app, not in
                    // a browser chooser.
                    intent.setPackage("org.telegram.messenger");
                    ctx.startActivity(intent);
                } catch (WindowManager.BadTokenException| NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The market: scheme opens the store app directly.
                    Uri uri = Uri.parse("market://details?id=" + "org.telegram.messenger");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    ctx.startActivity(goToMarket);
                } catch (android.content.ActivityNotFoundException anfe) {
                    // With no app handling market: links, the https store page is opened instead,
                    // usually in a browser.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "org.telegram.messenger");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    ctx.startActivity(goToMarket);
                }
            }
        }
        /**
         * Reads the published version records from Firebase once, closes the progress dialog and
         * shows either the update dialog or a "latest version" alert for each record.
         */
        private void appUpdateCode(final ProgressDialog mProgressDialog) {
            String mixData = null;
            try {
                // mixData holds the base location string; the default "false" means none has been
                // stored.
                mixData = Objects.requireNonNull(ctx).getSharedPreferences("WeatherSpaceAllValues", Context.MODE_PRIVATE).getString("mixData", "false");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (mixData != null) {
                // With no stored base, nothing is read and the progress dialog stays open until
                // the user presses Back.
                if (!mixData.equalsIgnoreCase("false")) {
                    // The location is the stored base with the fixed child name appended by plain
                    // concatenation, so the base must supply any separator needed.
                    final Firebase appVersionReference = new Firebase(mixData + "weatherspaceappVersion");


                    // Asks the client to keep this location's data synced locally, so later reads
                    // can be served without a fresh fetch.
                    appVersionReference.keepSynced(true);
                    // Single-value listener: fires once with the current data, then detaches by
                    // itself.
                    appVersionReference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // Every child is handled on its own, so N children give N dialogs;
                            // with no children the progress dialog is never cancelled.
                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                int webVersion = 0;
                                String showDialogBoxOrNot = "false";

                                try {
                                    // A non-numeric "value" throws NumberFormatException before
                                    // showDialogBoxOrNot is read, leaving it "false" and leading
                                    // to the "latest version" alert.
                                    webVersion = Integer.parseInt(postSnapshot.child("value").getValue().toString());
                                    showDialogBoxOrNot = postSnapshot.child("showDialogBoxOrNot").getValue().toString();
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                int currentVersion = 0;
                                PackageInfo pinfo;
                                try {
                                    pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                                    try {
                                        // versionName is parsed as a double and truncated, so
                                        // "3.7" gives 3; a non-numeric name leaves currentVersion
                                        // at 0.
                                        currentVersion = (int) (Double.parseDouble(pinfo.versionName));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // The spinner is cancelled before any dialog is shown,
                                    // whichever branch follows.
                                    if (mProgressDialog != null) {
                                        mProgressDialog.cancel();
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // Only when the record asks for a dialog is the version
                                    // compared; otherwise the user always sees the "latest
                                    // version" alert.
                                    if (showDialogBoxOrNot.equalsIgnoreCase("true")) {

                                        // Any inequality counts as an update, including a
                                        // published version lower than the installed one: web 4 vs
                                        // installed 3 opens the update dialog, and web 3 vs
                                        // installed 3 shows the alert.
                                        if (webVersion != currentVersion) {
                                            // Every field is read with getValue().toString(), so
                                            // one missing child throws NullPointerException,
                                            // caught below, and no dialog appears for that record.
                                            updateDialogBox(postSnapshot.child("text").getValue().toString(), postSnapshot.child("flag").getValue().toString(),
                                                    postSnapshot.child("url").getValue().toString(), Long.parseLong(postSnapshot.child("size").getValue().toString()),
                                                    postSnapshot.child("appName").getValue().toString(),postSnapshot.child("backButtonPress").getValue().toString(),postSnapshot.child("playstoreUpdateShow").getValue().toString());

                                        } else {
                                            // show() is guarded because the Activity may have
                                            // finished while the lookup ran, and a dead window
                                            // token throws BadTokenException.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                                            builder.setCancelable(false);
                                            builder.setMessage("You are using the latest version of Weather Space.")
                                                    .setCancelable(false)
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.cancel();
                                                        }
                                                    });

                                            AlertDialog alert = builder.create();
                                            alert.setTitle("");
                                            try {
                                                alert.show();
                                            } catch (WindowManager.BadTokenException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    } else {
                                        // The record did not ask for a dialog, so the same "latest
                                        // version" alert is shown without comparing versions.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                                        builder.setCancelable(false);
                                        builder.setMessage("You are using the latest version of Weather Space.")
                                                .setCancelable(false)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                });

                                        AlertDialog alert = builder.create();
                                        alert.setTitle("");
                                        try {
                                            alert.show();
                                        } catch (WindowManager.BadTokenException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // On a read failure the spinner is dismissed and a toast explains the
                        // check failed; no dialog is shown.
                        @Override
                        public void onCancelled(FirebaseError firebaseError) {
                            try {
                                if (mProgressDialog != null) {
                                    mProgressDialog.cancel();
                                }
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(ctx, "Unable to check for updates. Please try again later.", Toast.LENGTH_LONG).show();
                        }

                    });
                }
            }
        }
        /**
         * Same decision as appUpdateCode, but from values already held in SplashActivity.mixList,
         * so no network call is made and exactly one outcome is shown.
         */
        private void mysqlappUpdateCode(final ProgressDialog mProgressDialog) {

                int webVersion = 0;
                String showDialogBoxOrNot = "false";

                try {
                    // A null or non-numeric value leaves webVersion at 0 and showDialogBoxOrNot at
                    // "false", giving the "latest version" alert.
                    webVersion = Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
                    showDialogBoxOrNot = SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                int currentVersion = 0;
                PackageInfo pinfo;
                try {
                    pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                    try {
                        // Truncating parse as in appUpdateCode: versionName "2.9" gives
                        // currentVersion 2.
                        currentVersion = (int) (Double.parseDouble(pinfo.versionName));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                try {
                    if (showDialogBoxOrNot.equalsIgnoreCase("true")) {

                        // Any difference triggers the update dialog, e.g. stored value 5 against
                        // installed 4.
                        if (webVersion != currentVersion) {
                            // Long.parseLong on the size getter throws NumberFormatException on
                            // non-numeric text; that is not a NullPointerException, so the catch
                            // below does not handle it.
                            updateDialogBox(SplashActivity.mixList.getAppVersionText(),SplashActivity.mixList.getAppVersionFlag() ,
                                    SplashActivity.mixList.getAppVersionUrl(), Long.parseLong(SplashActivity.mixList.getAppVersionSize()),
                                    SplashActivity.mixList.getAppVersionAppName(),SplashActivity.mixList.getAppVersionBackButtonPress(),SplashActivity.mixList.getAppVersionPlayStoreUpdateShow());

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                            builder.setCancelable(false);
                            builder.setMessage("You are using the latest version of Weather Space.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.setTitle("");
                            try {
                                alert.show();
                            } catch (WindowManager.BadTokenException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                        builder.setCancelable(false);
                        builder.setMessage("You are using the latest version of Weather Space.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.setTitle("");
                        try {
                            alert.show();
                        } catch (WindowManager.BadTokenException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (NullPointerException e) {
                    // Catches a null getter result, such as a null showDialogBoxOrNot, so the tap
                    // simply ends with no dialog.
                    e.printStackTrace();
                }
            }

        /**
         * Set by updateDialogBox and read later by the permission callback, so the download can
         * start once permission is granted.
         */
        private String appDownloadLink;
        /**
         * Download name without extension, shared in the same way as appDownloadLink.
         */
        private String APP_NAME;
        /**
         * Shows a non-dismissable update dialog with the changelog text, stores the download link
         * and file names, and routes the Update button to one of three update paths.
         */
        private void updateDialogBox(String text, final String flag, final String link, long size, String AppName, String backButtonPress, final String playStoreApiButton) {
                // Inflated with a null parent because the Dialog becomes its parent through
                // setContentView.
                View view = LayoutInflater.from(ctx).inflate(R.layout.updatelayout,null);
                final Dialog updatDialog = new Dialog(ctx,R.style.CustomAlertDialog);
                updatDialog.setContentView(view);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Starts from the window's current attributes so only width and height change;
                    // on API levels below 19 the computed params are never applied.
                    lp.copyFrom(Objects.requireNonNull(updatDialog.getWindow()).getAttributes());
                }
                // 90% of screen size: on a 1080×1920 display the dialog becomes 972×1728 pixels.
                lp.width = (int) (ctx.getResources().getDisplayMetrics().widthPixels * .9);
                lp.height = (int) (ctx.getResources().getDisplayMetrics().heightPixels * .9);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Objects.requireNonNull(updatDialog.getWindow()).setAttributes(lp);
                }

                // Neither Back nor an outside tap closes it, so the Update button is the only exit
                // coded here.
                updatDialog.setCancelable(false);
                updatDialog.setCanceledOnTouchOutside(false);
                try {
                    updatDialog.show();
                } catch (WindowManager.BadTokenException|IllegalStateException e) {
                    e.printStackTrace();
                }

                appDownloadLink =link;
                // The full file name goes to a static PlayerActivity field, so it stays visible
                // beyond this holder.
                PlayerActivity.apkFileName =AppName;
                // The app name is the file name up to its first dot
                APP_NAME = "";
                // Stops at the first dot: "WeatherSpace.v2.apk" gives "WeatherSpace", a name with
                // no dot is copied whole, and a leading dot gives "".
                for (int i = 0; i < AppName.length(); i++) {
                    char c = AppName.charAt(i);
                    if (c == '.') {
                        break;
                    }
                    APP_NAME = APP_NAME + c;
                }
                // The link and trimmed name are also published as PlayerActivity statics,
                // overwriting whatever an earlier dialog stored.
                PlayerActivity.appDownloadLink = link;
                PlayerActivity.APP_NAME = APP_NAME;

                TextView changelog = view.findViewById(R.id.text);
                changelog.setText(text);

                Button UpdateButton = view.findViewById(R.id.update);
                UpdateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the chosen path runs, so failures later on
                        // leave no dialog open.
                        updatDialog.cancel();

                        if (flag != null) {
                            // The in-app update API takes priority over flag; a null
                            // playStoreApiButton throws here.
                            if (playStoreApiButton.equalsIgnoreCase("true")) {
                                updateAppThroughtPlayStoreApi();
                            } else {
                                // flag "1" opens the link as a web or store page; any other flag
                                // downloads the APK.
                                if (flag.equalsIgnoreCase("1")) {
                                    goUpdateThroughPlayStore(link);
                                } else if (android.os.Build.VERSION.SDK_INT >= 23) {
                                    if (checkPermission()) {
                                        Toast.makeText(ctx, "Downloading start", Toast.LENGTH_LONG).show();
                                        // Downloads the link into the "DownloadManager/" folder
                                        // under the trimmed name, using the service intent built
                                        // by DownloadSongService.
                                        ctx.startService(DownloadSongService.getDownloadService(Objects.requireNonNull(ctx), link, "DownloadManager".concat("/"), APP_NAME));
                                    } else {
                                        // Without permission the download waits for the permission
                                        // callback, which uses the stored appDownloadLink and
                                        // APP_NAME.
                                        requestPermission();
                                    }
                                } else {
                                    Toast.makeText(ctx, "Downloading start", Toast.LENGTH_LONG).show();
                                    ctx.startService(DownloadSongService.getDownloadService(Objects.requireNonNull(ctx), link, "DownloadManager".concat("/"), APP_NAME));
                                }
                            }
                        }
                    }
                });
        }
        /**
         * Opens the link with ACTION_VIEW; if no app handles it, the exception is logged and
         * nothing is shown.
         */
        private void goUpdateThroughPlayStore(final String link) {

            try {
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }

        /**
         * Checks only WRITE_EXTERNAL_STORAGE, which is the one permission the APK download asks
         * for.
         */
        private boolean checkPermission() {

            int result = ContextCompat.checkSelfPermission(ctx, WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Requests storage permission with PERMISSION_REQUEST_CODE; in both branches a request is
         * made.
         */
        private void requestPermission() {
            // When the system would show a rationale, meaning the user denied before, a toast
            // explains the need first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(ctx, WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(ctx, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(ctx, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(ctx, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }
        }

        /**
         * Created anew for each in-app update attempt and used later by the snackbar to finish the
         * install.
         */
        private AppUpdateManager appUpdateManager;
        /**
         * Kept so the previous registration can be removed before a new one, preventing duplicate
         * state callbacks.
         */
        private InstallStateUpdatedListener installStateUpdatedListener;

        /**
         * Matched in onRequestPermissionsResult to recognise the storage request.
         */
        private static final int PERMISSION_REQUEST_CODE = 1;
        /**
         * Passed to startUpdateFlowForResult and matched in onActivityResult to recognise the
         * update flow's result.
         */
        private final int MY_REQUEST_CODE = 100;

        /**
         * Inner class reading this holder's fields and methods; its callbacks react to the two
         * request codes above.
         */
        class activity extends AppCompatActivity {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                if (requestCode == MY_REQUEST_CODE) {
                    // Any result other than RESULT_OK, such as the user declining, starts the
                    // flexible update flow again.
                    if (resultCode != RESULT_OK) {
                        updateAppThroughtPlayStoreApi();
                    } else {
                        Toast.makeText(ctx, "Update is Complete Please Restart the App", Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Other request codes are passed to super and otherwise ignored.
                switch (requestCode) {
                    case PERMISSION_REQUEST_CODE:

                        // The array is empty when the request was interrupted, in which case
                        // neither toast appears and no download starts.
                        for (int grantResult : grantResults) {
                            if (grantResult == PackageManager.PERMISSION_DENIED) {
                                Toast.makeText(ctx, "Permission Denied", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ctx, "Downloading start", Toast.LENGTH_LONG).show();
                                // Uses the link and name saved by updateDialogBox, since the
                                // original click arguments are gone by now.
                                ctx.startService(DownloadSongService.getDownloadService(Objects.requireNonNull(ctx), appDownloadLink, "DownloadManager".concat("/"), APP_NAME));
                            }
                        }
                        break;

                }
            }
        }
        /**
         * Runs the flexible in-app update: registers for install-state changes, asks Play for
         * update info and, if an update is available and allowed, starts the flow on the holder's
         * Activity.
         */
        private  void updateAppThroughtPlayStoreApi(){
            // Drops the previous listener so repeated attempts do not stack callbacks on the old
            // manager.
            if (appUpdateManager != null && installStateUpdatedListener != null) {
                appUpdateManager.unregisterListener(installStateUpdatedListener);
            }
            appUpdateManager = AppUpdateManagerFactory.create(ctx);
            // A wrapper forwards every state change to this holder's onStateUpdate, where the
            // DOWNLOADED case is handled.
            installStateUpdatedListener = new
                    InstallStateUpdatedListener() {
                        @Override
                        public void onStateUpdate(InstallState state) {
                            RecyclerViewHolder.this.onStateUpdate(state);
                        }
                    };
            // Registered before requesting info so no state change from the started download is
            // missed.
            appUpdateManager.registerListener(installStateUpdatedListener);

            // Only the success listener is attached; a failed info request, or no update
            // available, gives no feedback to the user.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                    appUpdateInfo -> {
                        if (appUpdateInfo.updateAvailability()
                                == UpdateAvailability.UPDATE_AVAILABLE
                        ) {
                            // Request the update.
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

                                // Start an update.
                                try {
                                    // Needs an Activity to launch the Play update screen; its
                                    // result comes back under MY_REQUEST_CODE.
                                    appUpdateManager.startUpdateFlowForResult(
                                            appUpdateInfo,
                                            AppUpdateType.FLEXIBLE,
                                            ctx,
                                            MY_REQUEST_CODE);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
        /**
         * Reacts only to DOWNLOADED; other states such as downloading, installing or failed pass
         * without action.
         */
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // Unregisters once the download is done, as no further states are needed for this
                // attempt.
                if (appUpdateManager != null && installStateUpdatedListener != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
                // After the update is downloaded, show a snackbar
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdate();
            }        }
        /**
         * Offers to restart the app and install the downloaded update, using an indefinite
         * snackbar that stays until the user acts or it is dismissed.
         */
        private void popupSnackbarForCompleteUpdate() {
            // The hosting Activity must contain a view with id overview_coordinator_layout;
            // without it Snackbar.make finds no parent and throws.
            Snackbar snackbar =
                    Snackbar.make(
                            ctx.findViewById(R.id.overview_coordinator_layout),
                            "Weather Space Update is Completed.",
                            Snackbar.LENGTH_INDEFINITE);
            // completeUpdate installs the downloaded update and restarts the app; appUpdateManager
            // is the one created in updateAppThroughtPlayStoreApi.
            snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
            snackbar.setActionTextColor(
                    ctx.getResources().getColor(R.color.white_light));
            snackbar.show();
        }
    }


}
