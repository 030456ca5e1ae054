/*
 * Wraps VideoView's start and pause so that one registered PlayPauseListener hears of each call
 * after the player has acted on it.
 */
package com.vuforia.samples.VuforiaSamples.app.ImageTargets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its PlayPauseListener when playback starts and when it pauses.
 */
public class MyVideoView extends VideoView {

	private PlayPauseListener mListener;

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPlayPauseListener(PlayPauseListener listener) {
		mListener = listener;
	}

	@Override
	public void start() {
		super.start();
		// The listener is optional: before setPlayPauseListener, or after it is passed null, play
		// and pause still work without notice.
		if (mListener != null) {
			mListener.onPlay();
		}
	}

	@Override
	public void pause() {
		super.pause();
		if (mListener != null) {
			mListener.onPauseVideo();
		}
	}

	public interface PlayPauseListener {
		void onPlay();

		void onPauseVideo();
	}
}
