/*
 * Checks that VideoViewActivity plays the AudioURL extra unchanged and shows the page picture
 * named by imgName.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import com.pkpopup.nurseryterm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Test
    public void playsTheGivenUrlAndShowsThePagePicture() {
        // The path contains a space and must reach the video view exactly as given.
        String url = "http://localhost:8080/Instrumental Audio/twinkle.mp3";
        VideoViewActivity a = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                        .putExtra("AudioURL", url).putExtra("imgName", "twinkle_twinkle"))
                .setup().get();
        ShadowVideoView v = shadowOf((VideoView) a.findViewById(R.id.video_view));
        assertEquals(url, v.getVideoPath());
        // START shows that playback was started, not only prepared.
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
        ImageView page = a.findViewById(R.id.img_page);
        // Idling lets layout run so the picture has a real height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getHeight() > 0);
        // The picture is the drawable resource with the same name as imgName.
        assertEquals(R.drawable.twinkle_twinkle, shadowOf(page.getDrawable()).getCreatedFromResId());
    }
}
