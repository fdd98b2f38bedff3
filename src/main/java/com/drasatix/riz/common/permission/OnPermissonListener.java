/*
 * Callback pair that PermissionUtil invokes once a runtime permission request is granted or
 * denied.
 */
package com.drasatix.riz.common.permission;

public interface OnPermissonListener {
    void onGranted();
    void onDenied();
}
