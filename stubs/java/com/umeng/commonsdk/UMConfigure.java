// Stand-in for the UMeng common SDK's UMConfigure (com.umeng.umsdk:common), which is not served
// here. It only records the user's consent and the init call; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sPolicyGranted;
    private static boolean sInitialized;
    private static String sAppKey;
    private static String sChannel;
    private static int sDeviceType;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        sPolicyGranted = granted;
    }

    /**
     * Records the configuration. Like the real SDK, init is ignored until consent has been
     * submitted.
     */
    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
        if (!sPolicyGranted) {
            return;
        }
        sAppKey = appKey;
        sChannel = channel;
        sDeviceType = deviceType;
        sInitialized = true;
    }
}
