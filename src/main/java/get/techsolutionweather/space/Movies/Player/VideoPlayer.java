package get.techsolutionweather.space.Movies.Player;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import get.techsolutionweather.space.PlayerActivity;
import get.techsolutionweather.space.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-app player screen, opened for titles whose activity code is "1" (direct video links).
 * It plays the "url" extra in a VideoView, from the "currentTime" extra (milliseconds) when one
 * is given. Leaving the screen writes the title, with the time reached, to the watch history.
 */
public class VideoPlayer extends AppCompatActivity {

    private VideoView videoView;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(extras.getString("url", "")));
        try {
            videoView.seekTo(Integer.parseInt(extras.getString("currentTime", "0")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        recentListAdd();
    }

    @Override
    public void onBackPressed() {
        // A flag of 1 (a shared link) returns to PlayerActivity, as the other players do.
        if (extras.getInt("flag", 0) == 1) {
            startActivity(new Intent(this, PlayerActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Adds an entry under recent + "weatherspaceRecentWatch/" + myRefer, with the names that
     * WatchLaterActivity reads; "recent" set to "false" turns the history off. Fields that the
     * caller did not give are "FALSE", as in the catalogue.
     */
    private void recentListAdd() {
        SharedPreferences settings = getSharedPreferences("WeatherSpaceAllValues", MODE_PRIVATE);
        String recent = settings.getString("recent", "false");
        String myRefer = settings.getString("myRefer", "PRI98036");
        if (recent == null || recent.isEmpty() || recent.equalsIgnoreCase("false")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("referNo", myRefer);
        map.put("activity", extras.getString("activity", "1"));
        map.put("ImageUrlHorizontal", extras.getString("imageHorizontalPoster", "FALSE"));
        map.put("ImageUrlVertical", extras.getString("imageVericalPoster", "FALSE"));
        map.put("driveImageUrlHorizontal", extras.getString("driveImageHorizontalPoster", "FALSE"));
        map.put("driveImageUrlVertical", extras.getString("driveImageVerticalPoster", "FALSE"));
        map.put("videoUrl", extras.getString("url", "FALSE"));
        map.put("videoUrlSecond", "FALSE");
        map.put("downloadUrlOne", "FALSE");
        map.put("downloadUrlSecond", "FALSE");
        map.put("directOne", "FALSE");
        map.put("directSecond", extras.getString("directLinkSecond", "FALSE"));
        map.put("movieName", extras.getString("movieName", "FALSE"));
        map.put("imbd", extras.getString("imbd", "FALSE"));
        map.put("catergory", extras.getString("Catergory", "FALSE"));
        map.put("rating", extras.getString("rating", "FALSE"));
        map.put("htmlFile", extras.getString("htmlFile", "FALSE"));
        map.put("Industry", extras.getString("Industry", "FALSE"));
        map.put("latest", extras.getString("latest", extras.getString("episode", "FALSE")));
        map.put("latestCatergory", extras.getString("latestCatergory", "FALSE"));
        map.put("keyName", extras.getString("key", "FALSE"));
        map.put("pathName", extras.getString("path", "FALSE"));
        map.put("currentTime", String.valueOf(videoView.getCurrentPosition()));
        map.put("totalTime", String.valueOf(videoView.getDuration()));
        // The stored base ends with "/", which the database URL drops.
        DatabaseReference database = FirebaseDatabase.getInstance(recent.substring(0, recent.length() - 1)).getReference();
        String key = database.push().getKey();
        if (key != null && myRefer != null) {
            database.child("weatherspaceRecentWatch").child(myRefer).child(key).setValue(map);
        }
    }
}
