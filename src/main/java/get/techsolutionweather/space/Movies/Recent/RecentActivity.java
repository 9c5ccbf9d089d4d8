package get.techsolutionweather.space.Movies.Recent;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import get.techsolutionweather.space.R;

/**
 * The recent screen: home opens it, and the watch history returns to it on Back. Its entry opens
 * the watch history (WatchLaterActivity), which comes back here in its place; Back returns home.
 */
public class RecentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent);
        findViewById(R.id.backButton).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.watchHistory).setOnClickListener(view -> {
            startActivity(new Intent(this, WatchLaterActivity.class));
            finish();
        });
    }
}
