/*
 * Runs the forgot-password screen: it reads a phone number, a verification code and a new password
 * typed twice, checks them locally, and hands them to the LoginModel view model. Answers come back
 * through setView and are told apart by result.status. A confirmed code send starts a 60-second
 * countdown that locks the send label. A confirmed reset opens the success screen in
 * reset-password mode, posts an event, closes two other screens through AppManager and then
 * finishes this one. initParams injects router arguments, sets up the LoginModel provider and
 * styles the toolbar.
 */
package com.welleto.biz_login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.AppManager;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;
import com.welleto.biz_login.R;
import com.welleto.biz_login.R2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 重置密码
 */
@Route(path = "/biz_login/ResetPasswordActivity")
public class ResetPasswordActivity extends BaseActivity<LoginModel> {

    /**
     * Filled in by ResetPasswordActivity_ViewBinding from the et_phone id; the send-code path and
     * the reset path both read and trim it.
     */
    @BindView(R2.id.et_phone)
    EditText etPhoneNum;
    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.et_password_again)
    EditText etEtPasswordAgain;
    /**
     * The send-code label, which also acts as the button; TimeCount turns it off and relabels it
     * while the countdown runs, so it can't be clicked again until onFinish.
     */
    @BindView(R2.id.tv_send_code)
    TextView tvVerifyCode;

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Built once with the activity, 60000 ms in total with a tick every 1000 ms; it holds the
     * activity only through TimeCount's weak reference.
     */
    private final TimeCount mTimerCount = new TimeCount(ResetPasswordActivity.this, 60000, 1000);

    /**
     * Starts the screen with a plain intent and no extras, so injection has no arguments to fill
     * in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initParams() {
        ARouter.getInstance().inject(this);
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
     * Both ids share this handler; a view has just one id, so at most one of the two checks
     * matches on each click.
     */
    @OnClick({R2.id.btn_reset, R2.id.tv_send_code})
    void clickEvent(View view) {
        if (view.getId() == R.id.tv_send_code) {
            sendVerifyCode();
        }
        if (view.getId() == R.id.btn_reset) {
            resetPassword();
        }
    }

    /**
     * Each check stops at the first failure and shows a toast, in the order phone, code, password,
     * length, confirmation, match. All text is trimmed, so input of only spaces counts as empty. A
     * password of 5 characters after trimming, such as "abc12", fails the length check; 6
     * characters pass.
     */
    private void resetPassword() {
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
        if (etPassword.getText().toString().trim().length() < 6) {
            ToastUtils.showToast(this, "格式错误，请输入至少6位数以上密码");
            return;
        }
        if (TextUtils.isEmpty(etEtPasswordAgain.getText().toString().trim())) {
            ToastUtils.showToast(this, "请再次输入密码");
            return;
        }
        // Both sides are compared after trimming, so "secret1 " and "secret1" count as equal.
        if (!TextUtils.equals(etPassword.getText().toString().trim(), etEtPasswordAgain.getText().toString().trim())) {
            ToastUtils.showToast(this, "两次密码输入不一致，请重新输入");
            return;
        }
        // Sends the trimmed password and its trimmed confirmation as separate arguments, after the
        // checks above have made them equal.
        mViewModel.resetPassword(etPhoneNum.getText().toString().trim(),
                etVerifyCode.getText().toString().trim(),
                etPassword.getText().toString().trim(),
                etEtPasswordAgain.getText().toString().trim());
    }

    /**
     * Repeats only the two phone checks from resetPassword. It passes the fixed value 3 with the
     * phone, where the phone-change screen passes 4.
     */
    private void sendVerifyCode() {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(etPhoneNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "格式错误，请输入正确的手机号码");
            return;
        }
        mViewModel.getVerifyCode(etPhoneNum.getText().toString().trim(), 3);
    }

    /**
     * The base handling runs first, then the status chooses the screen's reaction; any other
     * status gets no extra handling here.
     */
    @Override
    public void setView(ResultObj result) {
        super.setView(result);
        switch (result.status) {
            //获取验证码
            case LoginModel.GET_VERIFY_CODE_SUCCESS:
                TipLoadingUtils.showSuccessTips(this, "验证码已发送！");
                // The countdown starts only once the model reports that the code was sent, not on
                // the click, so a failed request leaves the label usable.
                mTimerCount.start();
                break;
            //重置密码
            case LoginModel.RESET_PASSWORD_SUCCESS:
                TipLoadingUtils.showSuccessTips(this, "密码已重置！");
                RegistSuccessActivity.start(this, RegistSuccessActivity.TYPE_RESET_PASSWORD);
                // A plain post reaches 我的资料 only while it is open in the back stack, so a reset
                // started from the login screen leaves no event behind.
                EventBus.getDefault().post(new Object());
                // The success screen is started before this screen and the other two close, so the
                // task is never left without a screen in front.
                AppManager.getAppManager().finishActivity(ResetInputNewPhoneActivity.class);
                AppManager.getAppManager().finishActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * Cancelling stops further ticks after the screen is gone; TimeCount also checks for a cleared
     * reference in case a callback still arrives.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerCount != null) {
            mTimerCount.cancel();
        }
    }

    /**
     * Static nested class that reaches the activity through a WeakReference, so a pending
     * countdown does not keep a destroyed activity in memory.
     */
    private static class TimeCount extends CountDownTimer{

        private final WeakReference<ResetPasswordActivity> mRef;

        public TimeCount(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ResetPasswordActivity activity = mRef.get();
            if(activity!=null){
                activity.tvVerifyCode.setEnabled(false);
                // Whole seconds come from integer division, e.g. 42500 ms left gives 42 and shows
                // "42秒".
                activity.tvVerifyCode.setText(millisUntilFinished/1000+"秒");
            }
        }

        @Override
        public void onFinish() {
            ResetPasswordActivity activity = mRef.get();
            if(activity!=null){
                // At the end the label is turned back on and reads "重新发送" (send again).
                activity.tvVerifyCode.setEnabled(true);
                activity.tvVerifyCode.setText("重新发送");
            }
        }
    }
}
