package com.vuforia.samples.util;

/**
 * Keys and settings shared by the screens.
 */
public class AppConstant {

    /** Preference key of the flag that the AR disclaimer was confirmed once. */
    public static final String IS_CONFIRM_AR_DIALOG = "is_confirm_ar_dialog";

    /**
     * Base URL of the content server that the chapters' audio paths are relative to. It is a
     * setting: the system property "content.server" overrides it, and it points at this machine
     * unless told otherwise.
     */
    public static final String IP_INTERNET = System.getProperty("content.server", "http://localhost:8080/");

    /** Topic id that the download error events are tagged with. */
    public static int TOPIC_ID = 0;
}
