// Stand-in for the YouTube player library (not the real library): why a player could not start.
// The stand-in player always starts, so no result is ever given.
package com.google.android.youtube.player;

/** The reason of a failed player start. */
public enum YouTubeInitializationResult {
}
