/*
 * A non-cancelable consent dialog for the privacy agreement. onCreate inflates the layout, widens
 * the window to 90% of the screen width and wires clicks in initViews. Five link texts each open a
 * RulesDialog on a document page chosen by index in showRulesDialog, while agree and disagree
 * report to the listener and then close. Without a listener neither button closes the dialog, so
 * it must be set before the user taps one.
 */
package com.drasatix.riz.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.utils.ScreenSizeUtil;

/**
 * 隐私协议相关的提示展示框
 */
public class ProtocolDialog extends Dialog {

    private Context mContext;
    private TextView btnDisagree, btnAgree;
    private TextView tvAgreement;
    private TextView tvPrivacyPolicy;
    private TextView tvPersonalInfo;
    private TextView tvPermissionInfo;
    private TextView tvSDKInfo;
    public View dialogView;
    private onDialogClickListener onDialogClickListener;


    public ProtocolDialog(Context context) {
        super(context, R.style.Dialog_TranslucentBg);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in dialogView because initViews looks up every child through
        // it.
        setContentView(dialogView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_protocol_layout, null));
        //设置对话框宽度为屏幕宽度的90%
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Screen width times 0.9, truncated to int: a width of 1080 gives 972.
        attributes.width = (int) (ScreenSizeUtil.getScreenWidth(mContext) * 0.9);
        getWindow().setAttributes(attributes);
        // The back key cannot close it; from within, only the agree and disagree buttons dismiss
        // it.
        setCancelable(false);

        initViews();
    }

    private void initViews() {
        btnDisagree = dialogView.findViewById(R.id.btn_disagree);//不同意
        btnAgree = dialogView.findViewById(R.id.btn_agree);//同意
        tvAgreement = dialogView.findViewById(R.id.tv_agreement);//服务协议
        tvPrivacyPolicy = dialogView.findViewById(R.id.tv_privacy_policy);//隐私政策
        tvPersonalInfo = dialogView.findViewById(R.id.tv_personal_info);//个人信息收集清单
        tvPermissionInfo = dialogView.findViewById(R.id.tv_permission_info);//权限申请与使用情况
        tvSDKInfo = dialogView.findViewById(R.id.tv_sdk_info);//第三方SDK列表

        // Indices 0 to 4 must match the cases in showRulesDialog.
        tvAgreement.setOnClickListener(view -> showRulesDialog(0));
        tvPrivacyPolicy.setOnClickListener(view -> showRulesDialog(1));
        tvPersonalInfo.setOnClickListener(view -> showRulesDialog(2));
        tvPermissionInfo.setOnClickListener(view -> showRulesDialog(3));
        tvSDKInfo.setOnClickListener(view -> showRulesDialog(4));

        // The callback runs before dismiss, and nothing happens at all if no listener is set.
        btnDisagree.setOnClickListener(view -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onNegativeClick(view);
                dismiss();
            }
        });
        btnAgree.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onPositiveClick(v);
                dismiss();
            }
        });

    }

    /**
     * Maps the index to one document page and opens it; any index outside 0 to 4 throws
     * IllegalStateException.
     */
    private void showRulesDialog(int type) {
        String url = null;
        switch (type) {
            case 0://服务协议
                url = "https://docs.example/wap/agreement.html";
                break;
            case 1://隐私政策
                url = "https://docs.example/wap/privacy_policy.html";
                break;
            case 2://个人信息收集清单
                url = "https://docs.example/wap/collection.html";
                break;
            case 3://权限申请与使用情况
                url = "https://docs.example/wap/auth.html";
                break;
            case 4://第三方sdk列表
                url = "https://docs.example/wap/sdk.html";
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }

        // The rules dialog is shown first and only then given its content, an empty first argument
        // and the chosen page.
        RulesDialog rulesDialog = new RulesDialog(mContext);
        rulesDialog.show();
        rulesDialog.setContent("", url);
    }


    public interface onDialogClickListener {
        void onPositiveClick(View view);

        void onNegativeClick(View view);
    }

    /**
     * Click handlers read this field on each click, so it may be set before or after show(); a new
     * call replaces the earlier listener.
     */
    public void setOnDialogClickListener(onDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
