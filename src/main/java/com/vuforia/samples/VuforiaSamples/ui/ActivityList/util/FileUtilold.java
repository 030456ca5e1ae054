package com.vuforia.samples.VuforiaSamples.ui.ActivityList.util;

import android.content.Context;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

/**
 * Moves a file by copying it and deleting the source, for when File.renameTo fails (for example
 * across mount points).
 */
public class FileUtilold {

    private Context context;

    public FileUtilold(Context context) {
        this.context = context;
    }

    public void moveFile(File src, File dst) throws IOException {
        Files.copy(src, dst);
        if (!src.delete()) {
            throw new IOException("Could not delete " + src);
        }
    }
}
