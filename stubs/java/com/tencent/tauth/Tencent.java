// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent, which is not served here. It only
// records whether the user has granted the privacy permission.
package com.tencent.tauth;

public class Tencent {

    private static boolean sPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }
}
