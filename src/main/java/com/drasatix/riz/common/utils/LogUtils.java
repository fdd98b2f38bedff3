/*
 * Wraps android.util.Log with one static switch. Each method checks the switch at call time, so
 * setDeBug(false) silences every later call in the process.
 */
package com.drasatix.riz.common.utils;

import android.util.Log;

/**
 * android.util.Log, switched on and off by setDeBug. A null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    /**
     * Starts on, so logs appear until setDeBug(false) runs.
     */
    private static boolean sDebug = true;

    public static void setDeBug(boolean debug) {
        sDebug = debug;
    }

    public static void d(String msg) {
        // Uses the fixed tag.
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
