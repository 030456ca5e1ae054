/*
 * Checks that both video screens load the id passed in TopicName: the first marks its player view
 * with that id, and the Vimeo screen loads a player address ending in that id into its WebView.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.pkpopup.nurseryterm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayYouTubeActivityTest {

    @Test
    public void loadsTheVideoIdFromTopicName() {
        PlayYouTubeActivity a = Robolectric.buildActivity(PlayYouTubeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayYouTubeActivity.class)
                        .putExtra("TopicName", "abcdefghijk"))
                .setup().get();
        // the stand-in player labels its view with the id it was asked to load
        assertEquals("abcdefghijk", a.findViewById(R.id.player).getContentDescription().toString());
    }

    @Test
    public void vimeoScreenPlaysTheVideoOfItsId() {
        VimeoVideoActivity a = Robolectric.buildActivity(VimeoVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VimeoVideoActivity.class)
                        .putExtra("TopicName", "76979871"))
                .setup().get();
        // The last URL loaded into the WebView is the player address followed by the id.
        assertEquals("https://player.vimeo.com/video/76979871",
                shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
