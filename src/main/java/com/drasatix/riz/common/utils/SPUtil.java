/*
 * Reads and writes single values in one private preferences file, looking the file up again
 * through the context on each call. Writes use apply(), which updates memory at once and saves to
 * disk in the background.
 */
package com.drasatix.riz.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file. The form without a Context uses the
 * application context stored by Util.init.
 */
public class SPUtil {

    private static final String FILE_NAME = "welleto_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        // Util.init must run first; otherwise the stored context is null and this throws.
        return getString(Util.getContext(), key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
