/*
 * Runs the first step of changing the phone number: the user proves they own the current number
 * with a verification code. The send-code label checks the phone format and asks LoginModel for a
 * code, then a 60-second countdown locks the label once the model confirms. The next button sends
 * the phone and code for checking. setView handles both answers by status, and on success it opens
 * ResetInputNewPhoneActivity and finishes this screen.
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
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;
import com.welleto.biz_login.R;
import com.welleto.biz_login.R2;

import java.lang.ref.WeakReference;

/**
 * 重置手机号
 */
@Route(path = "/biz_login/ResetPhoneNumActivity")
public class ResetPhoneNumActivity extends BaseActivity<LoginModel> {

    /**
     * Bound from et_phone by the generated binding; both the send-code and next actions read it
     * trimmed.
     */
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_verify_code)
    EditText etCode;
    /**
     * Send-code label that TimeCount turns off and relabels each second until the countdown ends.
     */
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;

    private final String TAG = this.getClass().getSimpleName();
    /**
     * A 60000 ms countdown with a tick every 1000 ms, built with the activity and reaching it only
     * through a weak reference.
     */
    private final TimeCount mTimerCount = new TimeCount(ResetPhoneNumActivity.this, 60000, 1000);

    /**
     * Opens the screen with no extras, so router injection in initParams has nothing to fill in.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPhoneNumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_phone_num;
    }

    @Override
    protected void initParams() {
        // Injection, the view model provider setup and toolbar styling run in this order as the
        // screen initialises.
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
     * One handler for both ids; since a view has a single id, at most one branch runs per click.
     */
    @OnClick({R2.id.btn_next,R2.id.tv_send_code})
    void clickEvent(View view) {
        if (view.getId() == R.id.btn_next) {
            //验证原手机号
            verifyOldPhoneNum();
        }
        if (view.getId() == R.id.tv_send_code) {
            //发送验证码
            sendVerifyCode();
        }
    }

    /**
     * Asks the server to check the phone and code; the 1004 result below opens the next screen and
     * finishes this activity.
     */
    private void verifyOldPhoneNum() {
        // Passes the trimmed texts straight to the view model; unlike sendVerifyCode, no empty or
        // format checks run here.
        mViewModel.resetOldPhoneNum(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
    }

    /**
     * Stops at the first failing check with a toast: empty phone first, then a phone that
     * RegexUtils.isMobileSimple rejects.
     */
    private void sendVerifyCode() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "格式错误，请输入正确的手机号码");
            return;
        }
        // Passes the fixed value 4 with the phone, where the reset-password screen passes 3.
        mViewModel.getVerifyCode(etPhone.getText().toString().trim(), 4);
    }

    @Override
    public void setView(ResultObj result) {
        // The base handling runs first; statuses other than the two below get no extra handling.
        super.setView(result);
        switch (result.status) {
            //获取验证码
            case LoginModel.GET_VERIFY_CODE_SUCCESS:
                TipLoadingUtils.showSuccessTips(this, "验证码已发送！");
                // The countdown starts only after the model confirms the send, so a failed request
                // leaves the label clickable.
                mTimerCount.start();
                break;
            //验证原手机号
            case LoginModel.RESET_OLD_PHONE:
                TipLoadingUtils.showSuccessTips(this, "验证通过！");
                ResetInputNewPhoneActivity.start(this);
                // The next screen is started before this one finishes, so the phone-change flow
                // does not come back here on back press.
                finish();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks once the screen is destroyed.
        if (mTimerCount != null) {
            mTimerCount.cancel();
        }
    }

    /**
     * Static nested class, so the countdown holds no strong reference to the activity; callbacks
     * do nothing once it has been collected.
     */
    private static class TimeCount extends CountDownTimer{
        private final WeakReference<ResetPhoneNumActivity> mRef;

        public TimeCount(ResetPhoneNumActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            ResetPhoneNumActivity activity = mRef.get();
            if(activity!=null){
                activity.tvSendCode.setEnabled(false);
                // Integer division gives whole seconds, e.g. 30900 ms left shows "30秒".
                activity.tvSendCode.setText(millisUntilFinished/1000+"秒");
            }
        }

        @Override
        public void onFinish() {
            ResetPhoneNumActivity activity = mRef.get();
            if(activity!=null){
                // Turns the label back on and shows "重新发送" (send again) so a new code can be
                // requested.
                activity.tvSendCode.setEnabled(true);
                activity.tvSendCode.setText("重新发送");
            }
        }
    }
}
