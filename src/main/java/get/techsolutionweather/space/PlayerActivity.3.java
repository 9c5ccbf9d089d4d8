package get.techsolutionweather.space;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import get.techsolutionweather.space.Lib.DownloadSongService;
import java.util.Objects;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener
{
    private static boolean adFlag=true;
    private Dialog updatDialog;
    private String appDownloadLink;
    private String APP_NAME;
    public static String apkFileName;
    private InterstitialAd FirstInterstitialAd;
    private Dialog appCloseDialog;
    private Firebase ref;
    private static boolean shortLinkMovieFlag =true;
    private static final int REQUEST_PERMISSIONS = 1;
    //Show App Close Dialog

    @SuppressLint("InflateParams")
    private void showDialogBoxAppClose(String appClosetext, String imageUrl)
    {
        View view= LayoutInflater.from(PlayerActivity.this).inflate(R.layout.appcloselayout,null);
        appCloseDialog = new Dialog(PlayerActivity.this,R.style.CustomAlertDialog);
        appCloseDialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.copyFrom(Objects.requireNonNull(appCloseDialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(appCloseDialog.getWindow()).setAttributes(lp);
        }
        appCloseDialog.setCancelable(false);
        appCloseDialog.setCanceledOnTouchOutside(false);
        try
        {
            appCloseDialog.show();
        }
        catch (WindowManager.BadTokenException | IllegalStateException e)
        {
            e.printStackTrace();
        }
        TextView appClosetextView = view.findViewById(R.id.text);
        ImageView closeImage=view.findViewById(R.id.imageView);
        appClosetextView.setText(appClosetext);

        try {
            RequestOptions requestOptions3= new RequestOptions()
                    .placeholder(R.drawable.posterround)
                    .error(R.drawable.posterround);
            Glide.with(PlayerActivity.this)
                    .load(imageUrl)
                    .apply(requestOptions3)
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                            try
                            {
                                appCloseDialog.show();
                            }
                            catch (WindowManager.BadTokenException e)
                            {
                                e.printStackTrace();
                            }


                            return false;
                        }
                    })
                    .into(closeImage);

        }catch (IllegalArgumentException |NullPointerException e)
        {
            e.printStackTrace();
        }


        Button we = view.findViewById(R.id.exit);
        we.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                appCloseDialog.cancel();
                finish();
            }
        });
    }

    private void appUpdateCode()
    {
        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String mixData_FireBase=null;
        try {
             mixData_FireBase = preferences.getString("mixData","false");
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        if(mixData_FireBase==null || mixData_FireBase.equalsIgnoreCase("false"))
        {
            return;
        }

        ref = new Firebase(mixData_FireBase+"weatherspaceappVersion");
        ref.keepSynced(true);

        ref.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot snapshot)
            {
                try {
                    for (DataSnapshot ds : snapshot.getChildren())
                    {

                        int appVersion = 0;
                        String showDialogBoxOrNot = "false";
                        try {
                            appVersion = Integer.parseInt(Objects.requireNonNull(ds.child("value").getValue()).toString());
                            showDialogBoxOrNot = Objects.requireNonNull(ds.child("showDialogBoxOrNot").getValue()).toString();
                        } catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                        int versionNumber = 0;
                        try
                        {
                            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            try
                            {
                                versionNumber = (int) Double.parseDouble(pinfo.versionName);
                            } catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                        } catch (PackageManager.NameNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                        try {
                            if (showDialogBoxOrNot.equalsIgnoreCase("true")&&appVersion!=versionNumber)
                            {
                                updateDialogBox(Objects.requireNonNull(ds.child("text").getValue()).toString(),Objects.requireNonNull(ds.child("flag").getValue()).toString(),Objects.requireNonNull(ds.child("url").getValue()).toString(),Long.parseLong(Objects.requireNonNull(ds.child("size").getValue()).toString()),Objects.requireNonNull(ds.child("appName").getValue()).toString(),Objects.requireNonNull(ds.child("backButtonPress").getValue()).toString(),Objects.requireNonNull(ds.child("playstoreUpdateShow").getValue()).toString(), Objects.requireNonNull(ds.child("imageUrl").getValue()).toString());
                            }
                        }catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        }

                    }
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError)
            {

            }
        });
    }

    private void mysqlappUpdateCode()
    {
        int appVersion = 0;
        String showDialogBoxOrNot = "false";
        try {
            appVersion = Integer.parseInt(SplashActivity.mixList.getAppVersionValue());
            showDialogBoxOrNot =SplashActivity.mixList.getAppVersionShowDialogBoxOrNot();
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        int versionNumber = 0;
        try
        {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            try
            {
                versionNumber = (int) Double.parseDouble(pinfo.versionName);
            } catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        try {
            if (showDialogBoxOrNot.equalsIgnoreCase("true")&&appVersion!=versionNumber)
            {
                updateDialogBox(SplashActivity.mixList.getAppVersionText(),SplashActivity.mixList.getAppVersionFlag(),SplashActivity.mixList.getAppVersionUrl(),Long.parseLong(SplashActivity.mixList.getAppVersionSize()),SplashActivity.mixList.getAppVersionAppName(),SplashActivity.mixList.getAppVersionBackButtonPress(),SplashActivity.mixList.getAppVersionPlayStoreUpdateShow(), SplashActivity.mixList.getAppVersionImageUrl());
            }
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    //Show Update Dialog

    @SuppressLint("InflateParams")
    private void updateDialogBox(String updateText, String flag, final String url, long appSize, String appName, String backButtonPressOrNot, final String playstoreUpdateShowOrNot, String imageUrl)
    {
        final View view = LayoutInflater.from(PlayerActivity.this).inflate(R.layout.updatelayout, null);
        updatDialog = new Dialog(PlayerActivity.this, R.style.CustomAlertDialog);
        updatDialog.setContentView(view);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.copyFrom(Objects.requireNonNull(updatDialog.getWindow()).getAttributes());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(updatDialog.getWindow()).setAttributes(lp);
        }
        if (backButtonPressOrNot.equalsIgnoreCase("true"))
        {
            updatDialog.setCancelable(false);
            updatDialog.setCanceledOnTouchOutside(false);
        } else
        {
            updatDialog.setCancelable(true);
            updatDialog.setCanceledOnTouchOutside(true);
        }

        try {
            if (updatDialog != null) {

                if(updatDialog.isShowing())
                {
                    updatDialog.cancel();
                }
                updatDialog.show();
            }
        }catch (WindowManager.BadTokenException  |IllegalStateException e)
        {
            e.printStackTrace();
        }

        appDownloadLink=url;
        apkFileName=appName;

        APP_NAME="";
        for(int j=0;j<apkFileName.length();j++)
        {
            char ch=apkFileName.charAt(j);
            if(ch=='.')
            {
                break;
            }
            else
            {
                APP_NAME+=ch;
            }
        }
        TextView updateTextView = view.findViewById(R.id.text);
        updateTextView.setText(updateText);
        ImageView updateImage = view.findViewById(R.id.imageView);
        try
        {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.bannerimage);

            Glide.with(PlayerActivity.this)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .into(updateImage);

        }catch (IllegalArgumentException |NullPointerException e)
        {
           e.printStackTrace();
        }

        Button update = view.findViewById(R.id.update);
        final String finalUrl = url;
        final String finalFlag = flag;
        final String finalPlaystoreUpdateShowOrNot = playstoreUpdateShowOrNot;
        update.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                updatDialog.cancel();
                if (finalFlag!=null)
                {
                    if (finalPlaystoreUpdateShowOrNot.equalsIgnoreCase("true"))
                    {
                        updateAppThroughtPlayStoreApi();

                    } else {
                        if (finalFlag.equalsIgnoreCase("1"))
                        {
                            goUpdateThroughPlayStore(finalUrl);
                        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {

                            if (checkPermission())
                            {
                                Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                                startService(DownloadSongService.getDownloadService(PlayerActivity.this, finalUrl, "DownloadManager".concat("/"), APP_NAME));

                            } else {
                                requestPermission();
                            }
                        }
                        else
                        {
                            Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                            startService(DownloadSongService.getDownloadService(PlayerActivity.this, finalUrl, "DownloadManager".concat("/"), APP_NAME));
                        }
                    }

                }
            }
        });
    }

    private void goUpdateThroughPlayStore(String url)
    {
        try
        {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private boolean checkPermission()
    {
        int result = ContextCompat.checkSelfPermission(PlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission()
    {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            Toast.makeText(PlayerActivity.this, "Write External Storage permission allows us to do store Apk. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        } else {
            ActivityCompat.requestPermissions(PlayerActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        Toast.makeText(PlayerActivity.this, "Permission Denied", Toast.LENGTH_LONG).show();
                        Toast.makeText(PlayerActivity.this, "Downloading Failed", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(PlayerActivity.this, "Downloading start", Toast.LENGTH_LONG).show();
                        startService(DownloadSongService.getDownloadService(PlayerActivity.this, appDownloadLink, "DownloadManager".concat("/"), APP_NAME));
                    }
                }
                break;
            default:
                break;
        }
    }

    //Keep only letters, digits, spaces and parentheses

    public static  String validMovieName(String movie)
    {
        String movieNew="";
        for(int i=0;i<movie.length();i++)
        {
            char ch=movie.charAt(i);
            if((ch>='a'&&ch<='z')||(ch>='A'&&ch<='Z')||(ch>='0'&&ch<='9')||ch==' '||ch=='('||ch==')')
            {
                movieNew+=ch;
            }
        }
        return movieNew;
    }

    //get Admob Id

    private void getAdmobId()
    {
        try {
            Firebase.setAndroidContext(PlayerActivity.this);
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String mixData_FireBase=null;
        try {
            mixData_FireBase =  preferences.getString("mixData","false");
        }catch (NullPointerException |StackOverflowError e)
        {
        e.printStackTrace();
        }
        Firebase reference;
        if(mixData_FireBase==null || mixData_FireBase.equalsIgnoreCase("false"))
        {
            return;
        }

        reference = new Firebase(mixData_FireBase+"weatherspaceadmob");
        reference.keepSynced(true);

       reference.addValueEventListener(new ValueEventListener()
       {
           @Override
           public void onDataChange(DataSnapshot snapshot)
           {
               try
               {
                   String admobinterstitialld = Objects.requireNonNull(snapshot.child("interstitialld").getValue()).toString();
                   String admobAdmobvideold = Objects.requireNonNull(snapshot.child("videold").getValue()).toString();
                   String admobAppodeald = Objects.requireNonNull(snapshot.child("appodealld").getValue()).toString();
                   String banner_id = Objects.requireNonNull(snapshot.child("bannerid").getValue()).toString();
                   String Native_id = Objects.requireNonNull(snapshot.child("nativeid").getValue()).toString();

                   SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
                   SharedPreferences.Editor editor = preferences.edit();
                   editor.putString("admobinterstitialId", admobinterstitialld);
                   editor.putString("admobvideoId", admobAdmobvideold);
                   editor.putString("appodealld", admobAppodeald);
                   editor.putString("bannerId", banner_id);
                   editor.putString("nativeId", Native_id);
                   editor.apply();
                   SplashActivity.ADMOB_BANNER_ID = banner_id;
                   adFlag = false;
                   FirstInterstitialAd = new InterstitialAd(PlayerActivity.this);
                   FirstInterstitialAd.setAdUnitId(admobinterstitialld);
                   FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
                   if (FirstInterstitialAd.isLoaded()) {
                       FirstInterstitialAd.show();
                   }
                   adlister();
               } catch (NullPointerException e){
                   e.printStackTrace();
               }
           }
           @Override
           public void onCancelled(FirebaseError firebaseError) {

           }
       });

    }

    private void getMysqlAdmobId()
    {
        try
        {
            String admobinterstitialId = SplashActivity.mixList.getAdmobInterstitialid();
            String admobvideoId = SplashActivity.mixList.getAdmobVideoid();
            String appodealld = SplashActivity.mixList.getAdmobAppodealid();
            String bannerId = SplashActivity.mixList.getAdmobBannerid();
            String nativeId = SplashActivity.mixList.getAdmobNativeid();

            SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("admobinterstitialId",admobinterstitialId);
            editor.putString("admobvideoId",admobvideoId);
            editor.putString("appodealld",appodealld);
            editor.putString("bannerId",bannerId);
            editor.putString("nativeId",nativeId);
            editor.apply();
            SplashActivity.ADMOB_BANNER_ID=bannerId;
            adFlag =false;

            FirstInterstitialAd = new InterstitialAd(this);
            FirstInterstitialAd.setAdUnitId(admobinterstitialId);
            FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            if (FirstInterstitialAd.isLoaded()) {
                FirstInterstitialAd.show();
            }
            adlister();
        }catch (NullPointerException e)
        {
          e.printStackTrace();
        }
    }

    private void adlister()
    {
        FirstInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {

            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                if (FirstInterstitialAd != null && FirstInterstitialAd.isLoaded())
                {
                    FirstInterstitialAd.show();
                }
            }

            @Override
            public void onAdOpened()
            {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed()
            {
                // Code to be executed when when the interstitial ad is closed.

                //Load Next Ad
                FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication()
            {

            }
        });
    }

    private boolean checkSystemWritePermission()
    {
      boolean retVal = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
          {
              retVal = Settings.System.canWrite(this);
          }
       }catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
        }
        return retVal;
    }

    private static void setAutoOrientationEnabled(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    private void openAndroidPermissionsMenu()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
          try {
              Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
              intent.setData(Uri.parse("package:" + getPackageName()));
              startActivity(intent);
          }catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
        }
    }

    //Load ads, slider posters, update, close, share and rating data from Firebase or MySQL
    private void GetWebSeriesPath()
    {
        if(adFlag)
        {
            try {
                SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
                String mixData=preferences.getString("firebaseUseOrNot","true");

                if(mixData!=null)
                {
                    if(mixData.equalsIgnoreCase("true"))
                    {
                        getAdmobId();

                        if(shortLinkMovieFlag)
                        {
                            downloadFromOtherWebSite();
                        }
                    }
                    else
                    {
                        getMysqlAdmobId();

                        if(shortLinkMovieFlag)
                        {
                            mysqlDownloadFromOtherWebSite();
                        }
                    }
                }
            }catch (NullPointerException |StackOverflowError e)
            {
            e.printStackTrace();
            }
        }

        SharedPreferences preferences = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
        String databaseOrNot=preferences.getString("databaseUseOrNot","false");
        if(databaseOrNot!=null)
        {
            if(databaseOrNot.equalsIgnoreCase("false"))
            {
                getNavigationSliderPosterURL();
            }
            else {
                getNavigationSliderPosterURLfromDatabase();
            }
        }


        try {
            SharedPreferences preferences2 = getSharedPreferences("WeatherSpaceAllValues",MODE_PRIVATE);
            String mixData=preferences2.getString("firebaseUseOrNot","true");

            if(mixData!=null)
            {
                if(mixData.equalsIgnoreCase("true"))
                {
                    appUpdateCode();
                    appClose();
                    getShareApplication();
                    showRatingBox();

                }
                else
                {
                    mysqlappUpdateCode();
                    appCloseMySql();
                    mysqlgetShareApplication();
                    mysqlShowRatingBox();
                }
            }
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

}
