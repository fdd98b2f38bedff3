// Stand-in for the UMeng share SDK's UMShareAPI (sign-in with WeChat / QQ / Weibo), which is not
// served here. A platform counts as installed when its client app is installed on the device.
// Authorising with an installed client yields a stand-in account whose uid is derived from the
// platform, so it is the same on every call. Callbacks are posted to the main looper, so they
// arrive asynchronously as with the real SDK.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /** The action code passed to onComplete / onError for a "get platform info" request. */
    private static final int ACTION_GET_PLATFORM_INFO = 0;

    private static UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isClientInstalled(activity, platform);
    }

    static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        if (context == null || platform == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final boolean installed = isClientInstalled(activity, platform);
        mMainHandler.post(() -> {
            listener.onStart(platform);
            if (installed) {
                listener.onComplete(platform, ACTION_GET_PLATFORM_INFO, accountOf(platform));
            } else {
                listener.onError(platform, ACTION_GET_PLATFORM_INFO,
                        new IllegalStateException(clientNotInstalled(platform)));
            }
        });
    }

    /**
     * The stand-in finishes authorisation without leaving the app, so no request is ever waiting
     * for an activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Package name of the client app that serves the platform. */
    private static String clientPackageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                // WEIXIN and WEIXIN_CIRCLE are both served by the WeChat client.
                return "com.tencent.mm";
        }
    }

    /** Display name of the stand-in account of the platform. */
    private static String accountNameOf(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return "QQ用户";
            case SINA:
                return "微博用户";
            default:
                return "微信用户";
        }
    }

    static String clientNotInstalled(SHARE_MEDIA platform) {
        return "The client of " + platform + " is not installed";
    }

    private static Map<String, String> accountOf(SHARE_MEDIA platform) {
        Map<String, String> account = new HashMap<>();
        String uid = UUID.nameUUIDFromBytes(
                ("stand-in-account:" + platform.name()).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        account.put("uid", uid);
        account.put("name", accountNameOf(platform));
        account.put("iconurl", "");
        return account;
    }
}
