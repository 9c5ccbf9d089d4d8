// Stand-in for the YouTube player library (not the real library): the player's screen area.
// initialize always succeeds, on the main looper, with a player that plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** An area (black unless the layout says otherwise) that hands out a YouTubePlayer. */
public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
    }

    /** Starts a player asynchronously; the key is not checked, as no service is reached. */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationSuccess(this, new YouTubePlayer(), false));
    }
}
