/*
 * Runs the account registration screen. It checks the phone, code and password fields in order,
 * then asks the LoginModel view model either to send a verification code or to register. The
 * intent extras that start supplies decide whether it makes a plain or a third-party registration.
 * Results come back through setView, which either starts a 60-second countdown on the send-code
 * button or opens the success screen and closes this one. The countdown holds the screen only
 * through a weak reference and is cancelled in onDestroy.
 */
package com.welleto.biz_login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.dialogtip.TipLoadDialog;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;
import com.welleto.biz_login.R;
import com.welleto.biz_login.R2;

import java.lang.ref.WeakReference;

/**
 * 注册
 *
 */

public class RegisterActivity extends BaseActivity<LoginModel> {
    private final String TAG = getClass().getSimpleName();

    /**
     * Each bound field is filled when RegisterActivity_ViewBinding is constructed and set to null
     * by its unbind, so these fields hold views only between those two points.
     */
    @BindView(R2.id.et_phone)
    EditText etPhoneNum;
    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.et_password_again)
    EditText etEtPasswordAgain;
    @BindView(R2.id.tv_send_code)
    TextView tvVerifyCode;
    @BindView(R2.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R2.id.cb_read)
    CheckBox cbReadAgreement;

    //倒时时间，默认60s
    private final TimeCount mTimerCount = new TimeCount(this, 60000, 1000);

    /**
     * 开启本页
     */
    public static void start(Context context, boolean isThirdLogin, String third_id, int third_type) {
        // registAccount reads these extras back: isThirdLogin picks the registration call, and
        // third_id and third_type are passed on only on the third-party path.
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("isThirdLogin", isThirdLogin);
        intent.putExtra("third_id", third_id);
        intent.putExtra("third_type", third_type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initParams() {
        initVMProviders(LoginModel.class);
        initTitle();
    }

    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        setCenterTitle("");
        setTitleVisibility(View.VISIBLE);
    }

    /**
     * One handler serves all five views. The checks are separate ifs rather than else-ifs, but
     * each view has a single id, so at most one branch runs per click. The login button only
     * finishes this screen, and both text links open the same routed screen with different webUrl
     * values.
     */
    @OnClick({R2.id.btn_regist, R2.id.tv_send_code, R2.id.btn_login, R2.id.tv_agreement, R2.id.tv_privacy_policy})
    void clickEvent(View v) {
        if (v.getId() == R.id.btn_regist) {
            registAccount();
        }

        if (v.getId() == R.id.tv_send_code) {
            sendVerifyCode();
        }

        if (v.getId() == R.id.btn_login) {
            finish();
        }
        if (v.getId() == R.id.tv_agreement) {
            ARouter.getInstance().build("/biz_me/AboutAppActivity")
                    .withString("webUrl", "https://app.example/wap/agreement.html")
                    .navigation();
        }
        if (v.getId() == R.id.tv_privacy_policy) {
            ARouter.getInstance().build("/biz_me/AboutAppActivity")
                    .withString("webUrl", "https://app.example/wap/privacy_policy.html")
                    .navigation();
        }
    }

    private void sendVerifyCode() {
        // The field is read and trimmed again at each check, so surrounding spaces never reach the
        // view model. The empty check comes before the format check so an empty field gets its own
        // message.
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(etPhoneNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "格式错误，请输入正确的手机号码");
            return;
        }
        // The value 2 is passed unchanged as the second argument; the new-phone screen passes 4
        // for its request. Success arrives later in setView, which starts the countdown.
        mViewModel.getVerifyCode(etPhoneNum.getText().toString().trim(), 2);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so each tap reports only one
     * problem. The order is: phone present, phone format, code, password, password length,
     * confirmation present, confirmation match, then agreement.
     */
    private void registAccount() {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(etPhoneNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "格式错误，请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etVerifyCode.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        // Length is counted after trimming, so "  12345  " counts as 5 characters and is rejected
        // even though the raw text is longer.
        if (etPassword.getText().toString().trim().length() < 6) {
            ToastUtils.showToast(this, "格式错误，请输入至少6位数以上密码");
            return;
        }
        if (TextUtils.isEmpty(etEtPasswordAgain.getText().toString().trim())) {
            ToastUtils.showToast(this, "请再次输入密码");
            return;
        }
        // Both sides are trimmed before the comparison, so "abc123" and "abc123 " count as
        // matching.
        if (!TextUtils.equals(etPassword.getText().toString().trim(), etEtPasswordAgain.getText().toString().trim())) {
            ToastUtils.showToast(this, "两次密码输入不一致，请重新输入");
            return;
        }
        // The agreement box is checked last, and this failure shows a tip dialog instead of a
        // toast.
        if (!cbReadAgreement.isChecked()) {
            new TipLoadDialog(mContext).setNoShadowTheme()
                    .setInfoIcon(R.mipmap.qmui_icon_tips_info)
                    .setMsgAndType("请阅读并同意政策", 4)
                    .show();
            return;
        }
        // If the isThirdLogin extra is absent it reads as false and the plain path runs. On the
        // third-party path an absent third_type falls back to 1, and an absent third_id is passed
        // as null.
        if (!getIntent().getBooleanExtra("isThirdLogin", false)) {
            // The confirmation is sent along with the password even though they already matched
            // locally. The invitation code may be empty, because it is never checked here.
            mViewModel.regist(etPhoneNum.getText().toString().trim(),
                    etVerifyCode.getText().toString().trim(),
                    etPassword.getText().toString().trim(),
                    etEtPasswordAgain.getText().toString().trim(),
                    etInvitationCode.getText().toString().trim());
        } else {
            mViewModel.registByThird(etPhoneNum.getText().toString().trim(),
                    etVerifyCode.getText().toString().trim(),
                    etPassword.getText().toString().trim(),
                    etEtPasswordAgain.getText().toString().trim(),
                    etInvitationCode.getText().toString().trim(),
                    getIntent().getStringExtra("third_id"),
                    getIntent().getIntExtra("third_type", 1));
        }
    }

    @Override
    public void setView(ResultObj r) {
        // Only these two statuses get handling in this method; any other status passes through
        // with no action.
        switch (r.status) {
            case LoginModel.GET_VERIFY_CODE_SUCCESS:
                TipLoadingUtils.showSuccessTips(this, "验证码已发送！");
                // The first tick disables the send button, so no second code request can come from
                // it until onFinish.
                mTimerCount.start();//开始计时
                break;
            case LoginModel.REGIST_SUCCESS:
                // The success screen is started before finish, so Back does not return to the
                // filled-in form.
                RegistSuccessActivity.start(this, RegistSuccessActivity.TYPE_REGISTER);
                finish();
                break;
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending countdown does not keep a destroyed
     * screen in memory. Both callbacks do nothing once the activity has been collected.
     */
    private static class TimeCount extends CountDownTimer {
        private final WeakReference<RegisterActivity> mRef;

        public TimeCount(RegisterActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长, 时间间隔
            mRef = new WeakReference<>(activity);
        }

        /**
         * Shows the whole seconds left, using integer division: with 42750 ms remaining the button
         * reads 42秒. Disabling on every tick keeps the button inactive for the whole countdown.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            RegisterActivity activity = mRef.get();
            if (activity != null) {
                activity.tvVerifyCode.setEnabled(false);
                activity.tvVerifyCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            RegisterActivity activity = mRef.get();
            if (activity != null) {
                // Re-enables the button and relabels it so the user can request a new code.
                activity.tvVerifyCode.setEnabled(true);
                activity.tvVerifyCode.setText("重新发送");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the send button after the screen is
        // destroyed.
        if (mTimerCount != null) {
            mTimerCount.cancel();
        }
    }
}
