/*
 * Stand-in for YouTubePlayer of the YouTube Android Player API, which is not served here. No
 * player is ever made by the stand-in (initialization always fails), so only the types and the
 * calls the app makes on a player exist.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setFullscreen(boolean fullscreen);

    void setShowFullscreenButton(boolean show);

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
