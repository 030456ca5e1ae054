/*
 * Tests the IntroductionActivity flow: Yes opens a terms dialog, Accept either shows a disclaimer
 * or goes straight to the scanner, Decline only closes the terms, and No finishes. The first
 * accepted disclaimer saves a confirm flag and a free-user preference, which later activities read
 * to skip the disclaimer.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.pkpopup.nurseryterm.R;
import com.vuforia.samples.VuforiaSamples.app.ImageTargets.ImageTargets;
import com.vuforia.samples.util.AppConstant;
import com.vuforia.samples.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    /**
     * JUnit creates a new test instance per test, so each test starts with a freshly set-up
     * activity.
     */
    private IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();

    /**
     * Returns the terms dialog that Yes opened, taken as the latest dialog.
     */
    private Dialog clickYes() {
        activity.findViewById(R.id.btnYes).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstAcceptShowsDisclaimerWhoseOkOpensScannerAndLaterAcceptsSkipIt() {
        // On the first run Accept shows the disclaimer and starts nothing yet.
        clickYes().findViewById(R.id.btnDialogAccept).performClick();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only the disclaimer's OK starts ImageTargets, finishes the activity, and saves both
        // flags.
        disclaimer.findViewById(R.id.btnDialogOk).performClick();
        assertEquals(ImageTargets.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
        assertTrue(PrefHelper.getBoolean(AppConstant.IS_CONFIRM_AR_DIALOG, false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_free_user", false));

        // The saved flag persists in the same application, so a new activity's Accept starts the
        // scanner directly and opens no newer dialog.
        activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        Dialog terms = clickYes();
        terms.findViewById(R.id.btnDialogAccept).performClick();
        assertEquals(ImageTargets.class.getName(), nextStarted());
        assertEquals(terms, ShadowDialog.getLatestDialog());
    }

    @Test
    public void titleNamesTheBookNoFinishesAndDeclineOnlyClosesTheTerms() {
        assertEquals("Do you have Nursery Rhymes Book?", ((TextView) activity.findViewById(R.id.tvTitle)).getText());
        Dialog terms = clickYes();
        // Decline closes the terms without finishing or starting anything.
        terms.findViewById(R.id.btnDialogDecline).performClick();
        assertFalse(terms.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No finishes the activity.
        activity.findViewById(R.id.btnNo).performClick();
        assertTrue(activity.isFinishing());
    }
}
