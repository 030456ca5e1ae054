package com.vuforia.samples.util;

import android.content.Context;

import com.vuforia.samples.VuforiaSamples.app.util.Util;

import java.io.File;

/**
 * Prepares the chapter database that DBQuery reads: the first time, the bundled copy is copied out
 * of the assets.
 */
public class ChapterHandler {

    public static final String DB_NAME = "chapters.db";

    public ChapterHandler(Context context) {
        File database = context.getDatabasePath(DB_NAME);
        if (!database.exists()) {
            Util.copyAssetFile(context.getAssets(), DB_NAME, database.getPath());
        }
    }
}
