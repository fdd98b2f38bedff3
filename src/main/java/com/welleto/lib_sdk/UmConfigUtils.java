/*
 * Records the user's consent with the Umeng and Tencent SDKs, then initializes Umeng for a phone
 * device, always with the application context.
 */
package com.welleto.lib_sdk;

import android.content.Context;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;

public class UmConfigUtils {
    public static void initUmConfigure(Context context) {
        // Consent is submitted before init, so initialization happens only after the grant has
        // been recorded.
        UMConfigure.submitPolicyGrantResult(context.getApplicationContext(), true);
        Tencent.setIsPermissionGranted(true);
        UMConfigure.init(
                context.getApplicationContext(),
                "YOUR_UMENG_APP_KEY", "gov", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
