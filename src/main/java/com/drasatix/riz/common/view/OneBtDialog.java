/*
 * A single-button notice dialog with an optional title, message and center icon. Fields set
 * through chained setters are copied onto the views by refreshView, which runs in onCreate after
 * initView and again after each show(), so changes made while showing appear on the next show().
 * The button dismisses the dialog before calling the listener.
 */
package com.drasatix.riz.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasatix.riz.common.R;

public class OneBtDialog extends AlertDialog {

    private Button negtiveBn;
    private TextView msgTv;
    private TextView msgTvTitle;
    private String msgText, msgTitle;

    /**
     * 中间图标配置，默认为-1,
     */
    private int imageResId = -1;
    private String negtive;
    public OnClickBottomListener onClickBottomListener;
    private ImageView iv;

    public interface OnClickBottomListener {
        void onNegtiveClick();
    }

    private boolean isSingle = false;

    public static OneBtDialog getInstance(Context context) {
        return new OneBtDialog(context);
    }

    public OneBtDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_bt);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        negtiveBn.setOnClickListener(v -> {
            // The dialog closes on every click, whether or not a listener is set, and before the
            // listener runs.
            dismiss();
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * Null or empty title and message leave the layout's text; an empty button label falls back to
     * "OK".
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(msgTitle)) {
            msgTvTitle.setText(msgTitle);
        }
        if (!TextUtils.isEmpty(msgText)) {
            msgTv.setText(msgText);
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("OK");
        }
        // Once hidden, the icon is not made visible again by a later id, since only the image is
        // set.
        if (imageResId == -1) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setImageResource(imageResId);
        }
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {
        // The single button uses the bt_ok id but is stored and reported as the negative click.
        negtiveBn = findViewById(R.id.bt_ok);
        msgTvTitle = findViewById(R.id.tv_msg_title);
        msgTv = findViewById(R.id.tv_msg);
        iv = findViewById(R.id.iv_center);
    }


    public OneBtDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public String getMsgTitle() {
        return msgTitle;
    }

    public OneBtDialog setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
        return this;
    }

    public String getMsgText() {
        return msgText;
    }

    public OneBtDialog setMsgText(String msgText) {
        this.msgText = msgText;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public OneBtDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public OneBtDialog setIv(int imgId) {
        imageResId = imgId;
        return this;
    }

    /**
     * Applies to the dialog at once through setCancelable instead of being stored for refreshView.
     */
    public OneBtDialog setOneCancelable(boolean onCancelable) {
        setCancelable(onCancelable);
        return this;
    }
}
