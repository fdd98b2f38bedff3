/*
 * Shows a non-cancelable tips dialog at 90% of screen width; each of its two buttons reports to an
 * optional listener and then closes the dialog. Dialog runs onCreate on the first show, so the
 * view and its button handlers exist only after show().
 */
package com.welleto.app.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.drasatix.riz.common.utils.ScreenSizeUtil;
import com.welleto.app.R;

public class EnterAppTipsDialog extends Dialog {

    private Context mContext;
    public View dialogView;

    public EnterAppTipsDialog(Context context) {
        super(context, R.style.Dialog_TranslucentBg);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout width is dropped and the window width
        // set below decides the size.
        dialogView = inflater.inflate(R.layout.dialog_enter_app_tips, null);
        setContentView(dialogView);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // On a 1080-pixel-wide screen this gives 972 pixels.
        layoutParams.width = (int) (ScreenSizeUtil.getScreenWidth(mContext) * 0.9);
        getWindow().setAttributes(layoutParams);

        // The back key and outside taps do nothing, so a button is the only way out.
        setCancelable(false);

        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onNegativeClick(v);
            }
            dismiss();
        });
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onPositiveClick(v);
            }
            dismiss();
        });
    }

    /**
     * Read at click time, so it may be set after show(); when it is null, a click just dismisses.
     */
    private onDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(EnterAppTipsDialog.onDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface onDialogClickListener {
        void onNegativeClick(View v);

        void onPositiveClick(View v);
    }

}
