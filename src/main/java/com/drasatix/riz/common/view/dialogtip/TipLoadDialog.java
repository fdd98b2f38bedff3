package com.drasatix.riz.common.view.dialogtip;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasatix.riz.common.R;

/**
 * A short tip: an icon and a message in a small dialog that closes itself after 1.5 s. Types of
 * setMsgAndType: 2 success, 3 failure, 4 information (the icon of setInfoIcon, if given).
 */
public class TipLoadDialog extends Dialog {

    private static final int TYPE_SUCCESS = 2;
    private static final int TYPE_FAIL = 3;
    private static final long SHOW_MILLIS = 1500;

    private final ImageView ivIcon;
    private final TextView tvMsg;
    private int infoIcon = R.drawable.com_ic_tip_info;
    private boolean noShadow;

    public TipLoadDialog(Context context) {
        super(context, R.style.Dialog_TranslucentBg);
        setContentView(R.layout.dialog_tip_load);
        ivIcon = findViewById(R.id.iv_tip_icon);
        tvMsg = findViewById(R.id.tv_tip_msg);
    }

    /**
     * The screen behind is not dimmed.
     */
    public TipLoadDialog setNoShadowTheme() {
        noShadow = true;
        return this;
    }

    public TipLoadDialog setInfoIcon(int iconRes) {
        infoIcon = iconRes;
        return this;
    }

    public TipLoadDialog setMsgAndType(String msg, int type) {
        tvMsg.setText(msg);
        if (type == TYPE_SUCCESS) {
            ivIcon.setImageResource(R.drawable.com_ic_tip_success);
        } else if (type == TYPE_FAIL) {
            ivIcon.setImageResource(R.drawable.com_ic_tip_fail);
        } else {
            ivIcon.setImageResource(infoIcon);
        }
        return this;
    }

    @Override
    public void show() {
        if (noShadow) {
            getWindow().setDimAmount(0f);
        }
        super.show();
        // Posted on the dialog's own view, so it is dropped if the window is gone by then.
        getWindow().getDecorView().postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, SHOW_MILLIS);
    }
}
