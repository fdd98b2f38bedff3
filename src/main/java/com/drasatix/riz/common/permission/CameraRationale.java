/*
 * Explains the camera permission in a modal dialog when the permission library asks for a
 * rationale, then hands the user's choice back to the paused request.
 */
package com.drasatix.riz.common.permission;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

/**
 * 相机权限的说明类
 */

public class CameraRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(final Context context, List<String> permissions, final RequestExecutor executor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The fixed message ignores the permissions list. The positive button resumes the request
        // through executor.execute(), and the negative one ends it through executor.cancel().
        builder.setTitle("温馨提示")
                .setMessage("为保证您正常使用APP，需要获取您的相机使用权限，请允许。")
                .setCancelable(false)
                .setPositiveButton("设置", (dialog, id) -> executor.execute())
                .setNegativeButton("取消", (dialog, id) -> executor.cancel());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
