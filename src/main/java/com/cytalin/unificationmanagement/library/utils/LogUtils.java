package com.cytalin.unificationmanagement.library.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Logs msg at error level when show is set. The tag is the string given, or the simple class
     * name of the object.
     */
    public static void paintE(boolean show, String msg, Object tag) {
        if (show) {
            Log.e(tag instanceof String ? (String) tag : tag == null ? "LogUtils" : tag.getClass().getSimpleName(), String.valueOf(msg));
        }
    }

    public static void paintE(String msg, Object tag) {
        paintE(true, msg, tag);
    }
}
