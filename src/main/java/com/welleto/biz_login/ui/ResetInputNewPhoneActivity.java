/*
 * Runs the screen for changing to a new phone number. It checks the phone and code fields, asks
 * the LoginModel view model to send a code or to submit the new number, and reacts to the results
 * in setView. After a successful change it shows a tip, opens the success screen in its
 * phone-reset mode, posts a sticky event and closes. Two more buttons open the password-reset and
 * login screens. A 60-second countdown on the send-code button works the same way as on the
 * registration screen.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;
import com.welleto.biz_login.R;
import com.welleto.biz_login.R2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改-输入新手机号码
 *
 */

public class ResetInputNewPhoneActivity extends BaseActivity<LoginModel> {
    private final String TAG = getClass().getSimpleName();

    /**
     * These fields are filled when the view binding is constructed and cleared by its unbind, so
     * they hold views only between those two points.
     */
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_verify_code)
    EditText etCode;
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;

    //倒时时间，默认60s
    private final TimeCount mTimerCount = new TimeCount(this, 60000, 1000);

    /**
     * 开启本页
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ResetInputNewPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_input_new_phone;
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

    @OnClick({R2.id.btn_next, R2.id.tv_send_code, R2.id.btn_reset_password, R2.id.btn_login})
    void clickEvent(View v) {
        // The checks are separate ifs, but a view has a single id, so at most one branch runs per
        // click. The password and login buttons open other screens without finishing this one.
        if (v.getId() == R.id.btn_next) {
            verifyNewPhoneNum();
        }

        if (v.getId() == R.id.tv_send_code) {
            sendVerifyCode();
        }

        if (v.getId() == R.id.btn_reset_password) {
            ResetPasswordActivity.start(this);
        }

        if (v.getId() == R.id.btn_login) {
            LoginActivity.start(this, true);
        }
    }

    /**
     * Stops at the first failed check with one toast, in this order: phone present, phone format,
     * code present. The code itself is checked remotely through resetNewPhoneNum, and its result
     * arrives in setView.
     */
    private void verifyNewPhoneNum() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "格式错误，请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        //校验验证码
        mViewModel.resetNewPhoneNum(etPhone.getText().toString().trim(),
                etCode.getText().toString().trim());
    }

    private void sendVerifyCode() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "格式错误，请输入正确的手机号码");
            return;
        }
        // The value 4 is passed unchanged as the second argument; the registration screen passes 2
        // for its request.
        mViewModel.getVerifyCode(etPhone.getText().toString().trim(),4);
    }

    @Override
    public void setView(ResultObj r) {
        // The base handling runs first, then the two statuses this screen acts on. Other statuses
        // get only the base handling.
        super.setView(r);
        switch (r.status) {
            case LoginModel.GET_VERIFY_CODE_SUCCESS:
                TipLoadingUtils.showSuccessTips(this, "验证码已发送！");
                mTimerCount.start();//开始计时
                break;
            case LoginModel.RESET_NEW_PHONE:
                TipLoadingUtils.showSuccessTips(this, "修改成功！");
                RegistSuccessActivity.start(this, RegistSuccessActivity.TYPE_RESET_PHONE);
                // The sticky event's payload is a bare Object, so only its arrival signals the
                // change. Because it is sticky, a subscriber that registers later still receives
                // it.
                EventBus.getDefault().postSticky(new Object());
                finish();
                break;
        }
    }

    /**
     * The same countdown as on the registration screen. It holds a weak reference to the activity,
     * shows whole seconds by integer division (59400 ms reads as 59秒), and keeps the button
     * disabled until onFinish.
     */
    private static class TimeCount extends CountDownTimer {
        private final WeakReference<ResetInputNewPhoneActivity> mRef;

        public TimeCount(ResetInputNewPhoneActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长, 时间间隔
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ResetInputNewPhoneActivity activity = mRef.get();
            if (activity != null) {
                activity.tvSendCode.setEnabled(false);
                activity.tvSendCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            ResetInputNewPhoneActivity activity = mRef.get();
            if (activity != null) {
                activity.tvSendCode.setEnabled(true);
                activity.tvSendCode.setText("重新发送");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from changing the send button after the screen is destroyed.
        if (mTimerCount != null) {
            mTimerCount.cancel();
        }
    }
}
