/*
 * Builds its single centred text view in code, with no layout file; it reads no extras and only
 * shows the coming_soon string.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.pkpopup.nurseryterm.R;

/**
 * Shown for a chapter whose media is not there yet.
 */
public class ComingSoonActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        // The size is in scaled pixels, the unit setTextSize uses by default.
        message.setTextSize(22);
        message.setText(R.string.coming_soon);
        setContentView(message);
    }
}
