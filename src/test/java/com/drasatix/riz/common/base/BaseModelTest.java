/*
 * Checks BaseModel's dialogs and result delivery through TestBaseActivity. A loading dialog shows
 * the given message, or a default when none is passed, and endLoading hides it. A message dialog's
 * positive button runs the given listener. A value posted by the model arrives at the activity's
 * setView with its status and data.
 */
package com.drasatix.riz.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    @Test
    public void loadingDialogMessagesAndResults() {
        TestBaseActivity activity = Robolectric.buildActivity(TestBaseActivity.class).setup().get();
        BaseModel model = activity.mViewModel;

        activity.startLoading("正在提交");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(hasText(loading.getWindow().getDecorView(), "正在提交"));
        activity.endLoading();
        assertFalse(loading.isShowing());

        // With no message, the model's loading dialog shows the default text.
        model.startLoading();
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请稍候..."));
        model.endLoading();

        boolean[] ok = {false};
        model.showMessage("确定要退出吗？", (dialog, which) -> ok[0] = true);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's listener is dispatched through the main looper, so the looper is idled
        // before checking the flag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok[0]);

        // Results posted by the view model reach the screen's setView.
        model.postValue(7, "数据");
        // The posted result also reaches setView through the main looper, so the looper is idled
        // before reading lastResult.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, activity.lastResult.status);
        assertEquals("数据", activity.lastResult.data);
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals the given string. It
     * returns true at the first match, so the dialog's layout ids do not matter.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
