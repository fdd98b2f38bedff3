/*
 * The three loaders differ only in what Glide is bound to (an Activity or any Context) and in the
 * source (a URL string or a File). Binding to an Activity ties the request to that activity's
 * lifecycle.
 */
package com.drasatix.riz.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Image loading through Glide; the placeholder is shown while loading and when loading fails.
 */
public class GlideUtil {

    public static void loadImageActivity(Activity activity, ImageView imageView, String url, int placeholder) {
        // into() cancels any earlier load into the same view, so a reused view shows the latest
        // image.
        Glide.with(activity).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImageActivity(Activity activity, ImageView imageView, File file, int placeholder) {
        Glide.with(activity).load(file).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImageContext(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
