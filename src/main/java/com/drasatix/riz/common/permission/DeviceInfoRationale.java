/*
 * Shows a fixed modal prompt asking for the device-identifier permission when the library requests
 * a rationale, and passes the button choice to the pending request.
 */
package com.drasatix.riz.common.permission;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 设备权限的说明类
 */
public final class DeviceInfoRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(final Context context, List<String> permissions, final RequestExecutor executor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The message is fixed and ignores the permissions list. 设置 continues the request via
        // execute(), and 取消 abandons it via cancel().
        builder.setTitle("温馨提示")
                .setMessage("为保证您正常、安全地使用APP，需要获取您的本机识别码使用权限，请允许。")
                .setCancelable(false)
                .setPositiveButton("设置", (dialog, id) -> executor.execute())
                .setNegativeButton("取消", (dialog, id) -> executor.cancel());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
