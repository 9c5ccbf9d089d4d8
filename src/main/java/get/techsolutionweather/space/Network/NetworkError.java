package get.techsolutionweather.space.Network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity watchdog of one screen. checkInternet (onStart) listens for connectivity changes
 * and shows a dialog that cannot be cancelled while the device has no connection; the dialog
 * closes by itself once a connection is back. cancelDailogBox (onPause) closes the dialog and
 * ondestory (onStop) stops listening.
 */
public class NetworkError {
    private AlertDialog dialog;
    private BroadcastReceiver receiver;

    public void checkInternet(final Activity activity) {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    showOrHide(activity);
                }
            };
            activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        showOrHide(activity);
    }

    public void cancelDailogBox() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void ondestory(Activity activity) {
        cancelDailogBox();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Shows the dialog when the active network is missing or not connected, else closes it.
     */
    private void showOrHide(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            cancelDailogBox();
        } else if (!activity.isFinishing() && (dialog == null || !dialog.isShowing())) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle("No Internet Connection")
                    .setMessage("Please check your internet connection and try again.")
                    .setCancelable(false)
                    .show();
        }
    }
}
