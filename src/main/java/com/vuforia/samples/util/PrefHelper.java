/*
 * Gives static getters and setters over the default SharedPreferences, using a context that init
 * stores once.
 */
package com.vuforia.samples.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the default preferences. The application hands it its context in onCreate.
 */
public class PrefHelper {

    private static Context context;

    public static void init(Context appContext) {
        // The application context is kept instead of the caller's, so an activity passed here is
        // not held.
        context = appContext.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        // apply saves in the background, yet a getBoolean right after it already sees the new
        // value.
        prefs().edit().putBoolean(key, value).apply();
    }
}
