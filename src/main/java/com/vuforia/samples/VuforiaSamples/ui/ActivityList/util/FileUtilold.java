package com.vuforia.samples.VuforiaSamples.ui.ActivityList.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (!src.delete()) {
            throw new IOException("Could not delete " + src);
        }
    }
}
