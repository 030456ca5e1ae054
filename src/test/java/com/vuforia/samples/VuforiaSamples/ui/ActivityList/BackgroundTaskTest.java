/*
 * Checks that BackgroundTask, given the content path book/page.pdf, calls its listener with null
 * once the task and main looper have run.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    @Test
    public void refusedContentGivesListenerNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The sentinel tells a null result apart from a listener that was never called.
        final String[] got = {"not called"};
        new BackgroundTask(activity, "book/page.pdf", path -> got[0] = path).execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(got[0]);
    }
}
