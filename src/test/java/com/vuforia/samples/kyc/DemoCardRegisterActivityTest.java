/*
 * Checks under Robolectric that the card register screen refuses bad input: clicking Register with
 * the code field empty shows a prompt, and a refused 20-character code shows "NotValid" and opens
 * no other screen.
 */
package com.vuforia.samples.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.pkpopup.nurseryterm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemoCardRegisterActivityTest {

    @Test
    public void registerShowsMessageForEmptyFieldAndAnswerForRefusedCode() {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers are in place before the clicks.
        DemoCardRegisterActivity activity =
                Robolectric.buildActivity(DemoCardRegisterActivity.class).setup().get();
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("Enter the 20-character card code", ShadowToast.getTextOfLatestToast());

        // Position 12 is not a digit.
        ((EditText) activity.findViewById(R.id.etCardCode)).setText("ABCDEFGHIJKLMNOPQRST");
        activity.findViewById(R.id.btnRegister).performClick();
        // Only the latest toast is read, so each check must follow its own click.
        assertEquals("NotValid", ShadowToast.getTextOfLatestToast());
        // A null next intent means the refused code started no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
