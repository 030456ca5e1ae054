// Stand-in for the YouTube player service's view, which can't be had here. It initializes at once
// with a player that plays nothing: the player labels this view (content description) with the id
// of the video it is asked to load.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                setContentDescription(videoId);
            }

            @Override
            public void setFullscreen(boolean fullscreen) {
            }

            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }

            @Override
            public void play() {
            }

            @Override
            public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            }
        }, false);
    }
}
