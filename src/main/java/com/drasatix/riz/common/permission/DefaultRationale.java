/*
 * Builds a rationale dialog that lists the requested permissions by readable name, so one class
 * can explain any permission set before the library asks again.
 */
package com.drasatix.riz.common.permission;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * 默认的说明类
 */

public final class DefaultRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        String tip = "我们需要以下权限，请在设置中为我们开启：";
        // transformText turns permission strings into display names. Joined with newlines, a
        // request for the camera and storage groups adds two lines after the fixed prompt.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = tip + TextUtils.join("\n", permissionNames);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("设置", (dialog, id) -> executor.execute())
                .setNegativeButton("取消", (dialog, id) -> executor.cancel());
        AlertDialog dialog = builder.create();
        // With cancelling turned off on both builder and dialog, the dialog closes only through a
        // button, and each button calls execute() or cancel() on the executor.
        dialog.setCancelable(false);
        dialog.show();
    }
}
