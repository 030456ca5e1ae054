/*
 * Reads and writes the app's flags and download bookkeeping through static calls that each take a
 * Context; every call fetches the default SharedPreferences anew, so no instance or init step is
 * needed.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences, all kept in the default SharedPreferences.
 */
public class PrefrenceHelper {

    /**
     * Keys of the fixed flags; temp-path entries use the path as their own key, so such a path
     * must not equal any of these.
     */
    private static final String APP_TYPE = "app_type";
    private static final String CHECK_BOOK = "check_book";
    private static final String IS_FREE_USER = "is_free_user";
    private static final String DOWNLOAD_IDS = "download_ids";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setAppType(Context context, int appType) {
        prefs(context).edit().putInt(APP_TYPE, appType).apply();
    }

    public static void setCheckBook(Context context, boolean checkBook) {
        prefs(context).edit().putBoolean(CHECK_BOOK, checkBook).apply();
    }

    public static void setIsFreeUser(Context context, boolean isFreeUser) {
        prefs(context).edit().putBoolean(IS_FREE_USER, isFreeUser).apply();
    }

    /**
     * The key is the absolute temp path itself, which UpdateFileTask removes once the file has
     * been moved.
     */
    public static void setActualPath(Context context, String tempPath, String localPath) {
        // commit writes synchronously, so the mapping is on disk before the caller goes on, unlike
        // the flag setters, which use apply.
        prefs(context).edit().putString(tempPath, localPath).commit();
    }

    public static String getActualPath(Context context, String tempPath) {
        // Null means that no pending move is recorded for that temp path.
        return prefs(context).getString(tempPath, null);
    }

    public static void saveDownloadIDs(Context context, String ids) {
        prefs(context).edit().putString(DOWNLOAD_IDS, ids).commit();
    }

    public static String getDownloadIDs(Context context) {
        // Gives an empty string, not null, when no IDs were saved.
        return prefs(context).getString(DOWNLOAD_IDS, "");
    }
}
