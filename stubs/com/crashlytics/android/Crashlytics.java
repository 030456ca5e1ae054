// Stand-in for the Crashlytics crash-reporting service, which can't be had in this build.
// It only logs the keys it is given.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void setInt(String key, int value) {
        Log.i("Crashlytics", key + "=" + value);
    }

    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + "=" + value);
    }
}
