/*
 * Checks whether a Context still belongs to a live Activity before an image load. An Activity is
 * tested directly; a ContextWrapper is unwrapped one level, and any other context counts as valid.
 */
package com.welleto.biz_me.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 图片加载工具类
 */


public class ImageLoaderUtils {

    /**
     * 验证当前的activity是否销毁
     *
     * @return true:代表有效
     */
    public static boolean assertValidRequest(Context context) {
        // Activity is itself a ContextWrapper, so this branch must come first or activities would
        // be unwrapped instead of tested.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !isDestroy(activity);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped; a wrapper around another wrapper falls
            // through to true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        // Reached for application or service contexts and for a null context, since null fails
        // both instanceof tests.
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else {
            return mActivity.isFinishing() || mActivity.isDestroyed();
        }
    }
}
