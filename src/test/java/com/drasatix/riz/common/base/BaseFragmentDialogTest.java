/*
 * Shows a BaseFragmentDialog subclass from a plain AppCompatActivity and checks several results.
 * initParams must have run and the layout must be inflated. The window must fill the screen in
 * both directions and use the common dialog animation. A loading dialog started from this dialog
 * must close when the dialog is dismissed.
 */
package com.drasatix.riz.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.drasatix.riz.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentDialogTest {

    public static class FullScreenDialog extends BaseFragmentDialog<BaseModel> {
        boolean initialised;

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_one_bt;
        }

        @Override
        protected void initParams() {
            initialised = true;
        }
    }

    @Test
    public void showsFullScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FullScreenDialog dialog = new FullScreenDialog();
        dialog.show(activity.getSupportFragmentManager(), "full");
        // show commits its fragment transaction asynchronously, so the main looper must be idled
        // before the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertTrue(dialog.initialised);
        assertNotNull(dialog.getDialog().findViewById(R.id.bt_ok));
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(R.style.animate_dialog_common, params.windowAnimations);

        // Its own loading dialog goes with it.
        dialog.startLoading("正在提交");
        // The loading dialog is the most recently shown dialog, so ShadowDialog can fetch it
        // directly.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        dialog.dismiss();
        // dismiss also goes through a fragment transaction, so the looper is idled again before
        // checking that the loading dialog closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }
}
