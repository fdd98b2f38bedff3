/*
 * The width comes from the context's resource display metrics, and WebPageDialog sizes itself from
 * it.
 */
package com.drasatix.riz.common.utils;

import android.content.Context;

public class ScreenSizeUtil {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
