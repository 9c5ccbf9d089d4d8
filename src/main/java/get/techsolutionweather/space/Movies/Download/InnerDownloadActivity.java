package get.techsolutionweather.space.Movies.Download;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;

import get.techsolutionweather.space.databinding.ActivityInnerDownloadBinding;

/**
 * The download page of a movie or series: its name and size, two download servers, the steps to
 * follow and a how-to video.
 */
public class InnerDownloadActivity extends YouTubeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityInnerDownloadBinding.inflate(getLayoutInflater()).getRoot());
    }
}
