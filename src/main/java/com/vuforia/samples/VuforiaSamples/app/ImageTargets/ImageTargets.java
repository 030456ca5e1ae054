/*
 * Ties the ObjectTracker singleton to the activity's lifecycle: the dataset is loaded once at
 * creation, and this activity is the listener that receives each found target.
 */
package com.vuforia.samples.VuforiaSamples.app.ImageTargets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.pkpopup.nurseryterm.R;
import com.vuforia.ObjectTracker;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.LoadActivity;

/**
 * The AR camera screen. The tracker runs while the screen is shown, and a found page opens its
 * chapter in LoadActivity.
 */
public class ImageTargets extends Activity implements ObjectTracker.TargetListener {

	private static final String LOGTAG = "ImageTargets";
	private static final String DATASET = "NurseryRhymes.xml";
	private ObjectTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView hint = new TextView(this);
		hint.setText(R.string.scan_hint);
		setContentView(hint);
		tracker = ObjectTracker.getInstance();
		// A failed load is only logged; the screen stays open with the hint, and tracking still
		// starts in onResume.
		if (!tracker.loadData(this, DATASET)) {
			Log.e(LOGTAG, "Failed to load the dataset " + DATASET);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		tracker.start(this);
	}

	@Override
	protected void onPause() {
		// The tracker is stopped before the superclass pause, the reverse of onResume, where it
		// starts after it.
		tracker.stop();
		super.onPause();
	}

	@Override
	public void onTargetFound(String name, int chapterId) {
		// LoadActivity reads the chapter as ChapterID and the page name as imgName; with no flags
		// set, each found target starts a new LoadActivity.
		Intent in = new Intent(this, LoadActivity.class);
		in.putExtra("ChapterID", chapterId);
		in.putExtra("imgName", name);
		startActivity(in);
	}
}
