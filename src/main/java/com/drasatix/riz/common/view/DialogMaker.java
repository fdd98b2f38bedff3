/*
 * Builds and shows a translucent waiting dialog with a message, returning it so the caller can
 * dismiss it.
 */
package com.drasatix.riz.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drasatix.riz.common.R;

public class DialogMaker {


    /**
     * 通用的等待框
     * @param isCanCancelabel true 点击返回键能够取消
     */
    public static Dialog showCommenWaitDialog(Context context, String message,
                                              boolean isCanCancelabel, Object cancelTag) {
        Dialog waitingDialog = new Dialog(context,R.style.Dialog_TranslucentBg);
        // The context is cast to Activity, so it must be an Activity or this throws
        // ClassCastException.
        waitingDialog.setOwnerActivity((Activity) context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait_common_layout, null);
        TextView msgTv = view.findViewById(R.id.dialog_content_tv);
        if (!TextUtils.isEmpty(message)) {
            msgTv.setText(message);
        } else {
            // Null or empty messages fall back to a default wait text.
            msgTv.setText("请稍候...");
        }
        // setCanceledOnTouchOutside(true) also turns cancelable on, so setCancelable must come
        // after it for isCanCancelabel to decide both the back key and outside taps.
        waitingDialog.setCanceledOnTouchOutside(true);
        waitingDialog.setCancelable(isCanCancelabel);
        waitingDialog.setContentView(view);
        waitingDialog.show();
        return waitingDialog;
    }

}
