/*
 * Tells the user which permissions are missing and, on confirmation, opens the app's system
 * permission settings through the library with request code 10086.
 */
package com.drasatix.riz.common.permission;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 权限的设置类
 */

public final class PermissionSetting {
    public static void showSetting(final Activity context, final List<String> permissions) {
        String tip = "我们需要以下权限，请在设置中为我们开启：";
        // Permission strings become readable names, one per line after the prompt. An empty list
        // leaves only the prompt.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = tip + TextUtils.join("\n", permissionNames);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancel only closes the dialog, so nothing reports the refusal back to the caller.
        builder.setTitle("温馨提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("设置", (dialog, id) -> setPermission(context))
                .setNegativeButton("取消", (dialog, id) -> {
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();


    }

    /**
     * Opens the settings screen with the fixed request code 10086, so a caller matching results
     * must check that code.
     */
    private static void setPermission(Activity context) {
        AndPermission.with(context)
                .runtime()
                .setting()
                .start(10086);
    }
}
