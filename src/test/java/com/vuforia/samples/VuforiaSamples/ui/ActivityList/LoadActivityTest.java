/*
 * Tests how LoadActivity routes a scanned chapter: ChapterID 2 opens PlayAudioUrlActivity with an
 * audio path built from the image name, and other ids such as 4 and 99 open ComingSoonActivity.
 * LoadActivity always finishes after routing.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    /**
     * Builds LoadActivity for the chapter with the image humpty_dumpty, checks that it finished,
     * and returns the intent it started.
     */
    private Intent route(int chapterId) {
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), LoadActivity.class)
                .putExtra("ChapterID", chapterId).putExtra("imgName", "humpty_dumpty");
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, scanned).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chapterWithAudioOpensThePlayerAndOthersOpenComingSoon() {
        // For chapter 2 the topic becomes Audio/ plus the image name plus .mp3, and the image name
        // is passed on.
        Intent player = route(2);
        assertEquals(PlayAudioUrlActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Audio/humpty_dumpty.mp3", player.getStringExtra("TopicName"));
        assertEquals("humpty_dumpty", player.getStringExtra("imgName"));
        assertEquals(ComingSoonActivity.class.getName(), route(4).getComponent().getClassName());
        assertEquals(ComingSoonActivity.class.getName(), route(99).getComponent().getClassName());
    }
}
