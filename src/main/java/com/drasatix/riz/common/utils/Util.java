package com.drasatix.riz.common.utils;

import android.content.Context;

/**
 * Holds the application context, set once at start (ComConfig.setContext).
 */
public class Util {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
