// Stand-in for the YouTube player service's player and its callback types; only what
// PlayYouTubeActivity uses. YouTubePlayerView hands out the one implementation.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    void setPlayerStyle(PlayerStyle style);

    void play();

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    interface Provider {
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {

        void onVideoStarted();

        void onVideoEnded();

        void onLoading();

        void onLoaded(String videoId);

        void onError(ErrorReason reason);

        void onAdStarted();
    }

    enum PlayerStyle {
        MINIMAL
    }

    enum ErrorReason {
    }
}
