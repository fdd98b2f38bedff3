// Stand-in for the UMeng share SDK's ShareAction, which is not served here. Sharing succeeds when
// the target platform's client app is installed on the device and fails otherwise; the
// callbacks are posted to the main looper like the real SDK's.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private Object mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA platform = mPlatform;
        final Throwable failure;
        if (mMedia == null) {
            failure = new IllegalStateException("Nothing to share");
        } else if (!UMShareAPI.isClientInstalled(mActivity, platform)) {
            failure = new IllegalStateException(UMShareAPI.clientNotInstalled(platform));
        } else {
            failure = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (failure == null) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, failure);
            }
        });
    }
}
