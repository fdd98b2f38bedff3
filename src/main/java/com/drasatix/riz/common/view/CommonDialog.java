/*
 * A confirm dialog with a title, a plain or HTML message and up to two buttons. Callers set fields
 * through chained setters, then call show(). The first show runs onCreate, which inflates the
 * layout, binds views in initView, copies the fields onto them in refreshView and wires clicks in
 * initEvent; show() then calls refreshView again. Setters other than setOnPositiveClickListener
 * only store fields, so changes made while the dialog is showing appear on the next show(). Clicks
 * go to the registered listeners, and neither button dismisses the dialog itself.
 */
package com.drasatix.riz.common.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasatix.riz.common.R;

/**
 * 仅全系通用的对话框
 */
public class CommonDialog extends AlertDialog {

    /**
     * View references stay null until initView runs inside onCreate, so refreshView must not run
     * before then.
     */
    private Button negtiveBn, positiveBn;
    private TextView messageTv;
    private TextView titleTv;
    private String message;
    private String htmlMessage;
    private String title;
    private View vBtnDiv;

    private int imageResId = -1;
    private String positive, negtive;
    /**
     * Background drawable resource ids; null means the layout's own background is kept.
     */
    private Integer positiveBg, negtiveBg;
    public OnClickBottomListener onClickBottomListener;
    /**
     * When set, this listener takes every positive click instead of onClickBottomListener.
     */
    public OnPositiveClickListener onPositiveClickListener;
    private boolean isShowTitle = true;
    private boolean isShowNegitve = true;
    private boolean isShowPositive = true;

    public interface OnClickBottomListener {
        void onPositiveClick(CommonDialog commonDialog);

        void onNegtiveClick(CommonDialog commonDialog);
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(CommonDialog commonDialog);
    }

    private boolean isSingle = false;

    public static CommonDialog getInstance(Context context) {
        return new CommonDialog(context);
    }

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        // The single-button listener wins: the return keeps onClickBottomListener from also
        // getting the positive click.
        positiveBn.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onPositiveClick(this);
                return;
            }
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick(this);
            }
        });
        // Neither handler dismisses, so listeners must call dismiss() on the passed dialog when
        // they want it closed.
        negtiveBn.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick(this);
            }
        });
    }

    /**
     * Pushes stored fields onto the views. Null or empty texts leave the layout's text, except
     * button labels, which fall back to "Yes" and "Cancel". Flags only ever hide views: after
     * setShowNegitve(false) and a refresh, a later setShowNegitve(true) leaves the button and
     * divider gone.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        }
        // Runs after the title text check, so a false flag hides the title even when one is set.
        if (!isShowTitle) {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        // Applied after the plain message, so an HTML message replaces it when both are set; API
        // 24 and later take the mode flag, older ones the one-argument form.
        if (!TextUtils.isEmpty(htmlMessage)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageTv.setText(Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY));
            } else {
                messageTv.setText(Html.fromHtml(htmlMessage));
            }
        }
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("Yes");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("Cancel");
        }
        if (negtiveBg != null) {
            negtiveBn.setBackgroundResource(negtiveBg);
        }
        if (positiveBg != null) {
            positiveBn.setBackgroundResource(positiveBg);
        }
        // The divider goes with either hidden button, so a single remaining button shows no
        // separator.
        if (!isShowNegitve) {
            negtiveBn.setVisibility(View.GONE);
            vBtnDiv.setVisibility(View.GONE);
        }
        if (!isShowPositive) {
            positiveBn.setVisibility(View.GONE);
            vBtnDiv.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // On first show super.show() creates the dialog, so the views exist here; the refresh
        // picks up fields changed since onCreate.
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.bt_cancel);
        positiveBn = findViewById(R.id.bt_ok);
        messageTv = findViewById(R.id.tv_msg);
        titleTv = findViewById(R.id.tv_title);
        vBtnDiv = findViewById(R.id.v_btn_div);
    }


    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Switches to single-button mode, before or after the dialog is shown: refreshView hides the
     * views once they exist.
     */
    public CommonDialog setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        // 单按钮模式：隐藏取消按钮及分隔线
        this.isShowNegitve = false;
        // Views exist only after onCreate; before that, onCreate's own refreshView applies the
        // flag.
        if (negtiveBn != null) refreshView();
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the title visibility flag only, not the whole dialog's.
     */
    public CommonDialog isShow(boolean isShow) {
        this.isShowTitle = isShow;
        return this;
    }


    public String getMessage() {
        return message;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setMessageForHtml(String htmlMessage) {
        this.htmlMessage = htmlMessage;
        return this;
    }

    public CommonDialog setShowNegitve(boolean showNegitve) {
        isShowNegitve = showNegitve;
        return this;
    }

    public CommonDialog setShowPositive(boolean showPositive) {
        isShowPositive = showPositive;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setPositiveBg(int bgImg) {
        this.positiveBg = bgImg;
        return this;
    }

    public CommonDialog setNegtiveBg(int bgImg) {
        this.negtiveBg = bgImg;
        return this;
    }
}
