package com.vuforia.samples.VuforiaSamples.ui.ActivityList.util;

/**
 * Told by BackgroundTask where the loaded content file is; the path is null when loading failed.
 */
public interface DecryptionListener {
    void onDecryption(String filePath);
}
