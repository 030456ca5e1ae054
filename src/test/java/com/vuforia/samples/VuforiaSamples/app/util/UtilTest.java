/*
 * Tests Util's asset copying. installZPlayer must copy the player APK asset into the cache
 * directory and start a view intent for the package installer that reads it through the app's file
 * provider with a read grant. copyAssetFile of an absent asset must return false and leave no
 * file.
 */
package com.vuforia.samples.VuforiaSamples.app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void installZPlayerCopiesAssetAndStartsInstaller() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inline AsyncTasks let the copy finish during the call; idling the looper then delivers
        // the step that starts the installer.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Util.installZPlayer(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // the installer reads the app's own copy through the provider, never a shared file
        assertEquals("content://com.pkpopup.nurseryterm.fileprovider/player/airplayer.apk", intent.getData().toString());
        // The read grant is what lets the installer open the content URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The cached copy must match the asset byte for byte.
        try (InputStream in = activity.getAssets().open(Util.PLAYER_APK_NAME)) {
            assertArrayEquals(in.readAllBytes(),
                    Files.readAllBytes(new File(activity.getCacheDir(), Util.PLAYER_APK_NAME).toPath()));
        }
    }

    @Test
    public void copyAssetFileOfMissingAssetLeavesNoFile() {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File(app.getCacheDir(), "missing.db");
        // A missing asset returns false and must not leave a partial or empty file behind.
        assertFalse(Util.copyAssetFile(app.getAssets(), "missing.db", out.getPath()));
        assertFalse(out.exists());
    }
}
