/*
 * Each call builds a new tip dialog, sets the message and type, and shows it.
 */
package com.drasatix.riz.common.view.dialogtip;

import android.content.Context;

/**
 * One-line success and failure tips (TipLoadDialog).
 */
public class TipLoadingUtils {

    public static void showSuccessTips(Context context, String msg) {
        // Type 2 selects the success icon; type 3 below selects the failure icon.
        new TipLoadDialog(context).setMsgAndType(msg, 2).show();
    }

    public static void showFailTips(Context context, String msg) {
        new TipLoadDialog(context).setMsgAndType(msg, 3).show();
    }
}
