/*
 * Tests that PlayAudioUrlActivity opens VideoViewActivity with a full audio URL built from the
 * base address plus the topic path, using the instrumental path for Sing. Without a network, both
 * buttons show the no-network dialog and open nothing.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pkpopup.nurseryterm.R;
import com.vuforia.samples.util.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioUrlActivityTest {

    private final PlayAudioUrlActivity a = Robolectric.buildActivity(PlayAudioUrlActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), PlayAudioUrlActivity.class)
                    .putExtra("TopicName", "Audio/twinkle.mp3").putExtra("imgName", "twinkle_twinkle"))
            .setup().get();

    /**
     * Presses the button and checks that VideoViewActivity was started with AudioURL set to the
     * base address plus path and the image name passed on.
     */
    private void assertOpens(int button, String path) {
        a.findViewById(button).performClick();
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(AppConstant.IP_INTERNET + path, in.getStringExtra("AudioURL"));
        assertEquals("twinkle_twinkle", in.getStringExtra("imgName"));
    }

    @Test
    public void playAndSingOpenThePlayerWithSongAndInstrumentalUrls() {
        assertOpens(R.id.btn_play, "Audio/twinkle.mp3");
        // Sing puts an Instrumental folder prefix on the topic path.
        assertOpens(R.id.btn_sing, "Instrumental Audio/twinkle.mp3");
        // a second Sing must not swap twice
        assertOpens(R.id.btn_sing, "Instrumental Audio/twinkle.mp3");
    }

    @Test
    public void withoutNetworkBothShowTheDialogAndOpenNothing() {
        // A null active network makes both buttons take the no-network branch.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int button : new int[]{R.id.btn_play, R.id.btn_sing}) {
            a.findViewById(button).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(d.isShowing());
            assertEquals(a.getString(R.string.no_network_message), shadowOf(d).getMessage().toString());
            // Dismissing the dialog means the next loop round checks a dialog from its own button.
            d.dismiss();
        }
        // Neither button may start an activity without a network.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
