package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API: the player a YouTubePlayerView hands to its listener. */
public interface YouTubePlayer {

    /** Cues and shows the video of this YouTube id. */
    void loadVideo(String videoId);

    /** What gives out players: here the YouTubePlayerView itself. */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
