package get.techsolutionweather.space.Lib;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

/**
 * Hands one file download to the system DownloadManager: the url is saved as folder + fileName
 * in the public Download directory, with a notification that stays when it completes. The
 * service stops itself as soon as the download is queued.
 */
public class DownloadSongService extends Service {
    private static final String URL = "url";
    private static final String FOLDER = "folder";
    private static final String FILE_NAME = "fileName";

    /**
     * The intent that callers pass to startService to download url into folder + fileName.
     */
    public static Intent getDownloadService(Context context, String url, String folder, String fileName) {
        return new Intent(context, DownloadSongService.class)
                .putExtra(URL, url)
                .putExtra(FOLDER, folder)
                .putExtra(FILE_NAME, fileName);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String fileName = intent.getStringExtra(FILE_NAME);
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(intent.getStringExtra(URL)))
                        .setTitle(fileName)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, intent.getStringExtra(FOLDER) + fileName);
                DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                if (manager != null) {
                    manager.enqueue(request);
                }
            } catch (IllegalArgumentException | IllegalStateException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
