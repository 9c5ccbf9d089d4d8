// Stand-in for the YouTube player library (not the real library): the activity that hosts a
// YouTubePlayerView. It is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

/** Base of an activity that shows a YouTube player. */
public class YouTubeBaseActivity extends Activity {
}
