// Stand-in for the YouTube player library (not the real library): a player that takes a video
// id and reports it loading and loaded, but plays nothing, since no video service is reached.
package com.google.android.youtube.player;

/** A player handed out by YouTubePlayerView.initialize. */
public class YouTubePlayer {

    private PlayerStateChangeListener stateListener;

    YouTubePlayer() {
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
    }

    /** Takes the video id and tells the state listener that it is loaded and ready. */
    public void cueVideo(String videoId) {
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }

    public void setFullscreen(boolean fullscreen) {
    }

    /** Plays nothing: there is no video stream here. */
    public void play() {
    }

    /** What hands out players (a YouTubePlayerView). */
    public interface Provider {
    }

    /** Told whether a player could be started. */
    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Told of playback changes. */
    public interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /** Told of the loading and life of a video. */
    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /** Why a video failed. */
    public enum ErrorReason {
    }
}
