package get.techsolutionweather.space.Movies.Download;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;

import get.techsolutionweather.space.Lib.DownloadSongService;
import get.techsolutionweather.space.databinding.ActivityInnerDownloadBinding;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The download page of a movie or an episode: its name and file size, two download servers, the
 * steps to follow and a button that opens the link in a browser. A server button hands its
 * download link to DownloadSongService, which queues it with the system DownloadManager, so that
 * the downloads screen (DownloadManagerOwn) lists it. A link of "FALSE" or "" is missing.
 */
public class InnerDownloadActivity extends YouTubeBaseActivity {

    private ActivityInnerDownloadBinding binding;
    private String movieName, downloadUrlFirst, downloadUrlSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInnerDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        movieName = extras.getString("movieName", "");
        downloadUrlFirst = extras.getString("downloadUrlFirst", "FALSE");
        downloadUrlSecond = extras.getString("downloadUrlSecond", "FALSE");
        binding.movieName.setText(movieName);
        binding.backButton.setOnClickListener(view -> onBackPressed());
        binding.button1.setOnClickListener(view -> download(downloadUrlFirst, 2));
        binding.button2.setOnClickListener(view -> download(downloadUrlSecond, 1));
        binding.ucBrowserButton.setOnClickListener(view -> openInBrowser(missing(downloadUrlFirst) ? downloadUrlSecond : downloadUrlFirst));
        showFileSize(missing(downloadUrlFirst) ? downloadUrlSecond : downloadUrlFirst);
    }

    private static boolean missing(String link) {
        return link.isEmpty() || link.equalsIgnoreCase("FALSE");
    }

    /**
     * Queues the link's download as "<movie name>.mp4" in the DownloadManager folder, once the
     * storage permission is granted; a missing link points at the other server.
     */
    private void download(String link, int otherServer) {
        if (missing(link)) {
            Toast.makeText(this, "Try On Server " + otherServer + " to Download", Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            Toast.makeText(this, "Downloading start", Toast.LENGTH_LONG).show();
            startService(DownloadSongService.getDownloadService(this, link, "DownloadManager/", movieName + ".mp4"));
        }
    }

    /** Opens the link in the UC browser, or in any browser when that one is not installed. */
    private void openInBrowser(String link) {
        if (missing(link)) {
            Toast.makeText(this, "No Download Link Found", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage("com.UCMobile.intl");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(intent.setPackage(null));
        }
    }

    /** Asks the server for the file's length (a HEAD request) and shows it in MB, or "N/A". */
    private void showFileSize(String link) {
        class FileSize extends AsyncTask<String, Void, Long> {
            @Override
            protected Long doInBackground(String... links) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(links[0]).openConnection();
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    String length = connection.getResponseCode() == HttpURLConnection.HTTP_OK
                            ? connection.getHeaderField("Content-Length") : null;
                    connection.disconnect();
                    return length == null ? -1L : Long.parseLong(length);
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    return -1L;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(Long size) {
                binding.sizeProgressBar.setVisibility(View.GONE);
                binding.movieSize.setText(size > 0
                        ? String.format(Locale.US, "Size : %.1f MB", size / 1048576.0) : "Size : N/A");
            }
        }
        new FileSize().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, link);
    }
}
