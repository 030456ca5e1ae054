/*
 * Checks that ImageTargets turns a tracked page into a LoadActivity launch only for a page mapped
 * to a chapter, and only while the screen is resumed. A page named back_cover starts nothing, a
 * rhyme page starts LoadActivity carrying ChapterID 3 and its image name, and after a pause the
 * same rhyme page starts nothing.
 */
package com.vuforia.samples.VuforiaSamples.app.ImageTargets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vuforia.ObjectTracker;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.LoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageTargetsTest {

    @Test
    public void pageInViewOpensItsChapterWhileTheScreenIsShown() {
        ActivityController<ImageTargets> controller = Robolectric.buildActivity(ImageTargets.class).setup();
        ShadowActivity screen = shadowOf(controller.get());
        // back_cover is not mapped to a chapter here, so no screen may be started.
        ObjectTracker.getInstance().onPageInView("back_cover");
        assertNull(screen.getNextStartedActivity());

        ObjectTracker.getInstance().onPageInView("baa_baa_black_sheep");
        Intent load = screen.getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), load.getComponent().getClassName());
        assertEquals(3, load.getIntExtra("ChapterID", 0));
        assertEquals("baa_baa_black_sheep", load.getStringExtra("imgName"));

        // Once paused, page events must no longer launch anything, even for a page that opened a
        // chapter a moment before.
        controller.pause();
        ObjectTracker.getInstance().onPageInView("baa_baa_black_sheep");
        assertNull(screen.getNextStartedActivity());
    }
}
