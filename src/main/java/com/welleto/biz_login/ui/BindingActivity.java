/*
 * Lets a user finish a third-party sign-in by binding a phone number. They request an SMS code and
 * enter it, and the view model then does the binding with the platform details received at launch.
 * Results come back through setView: a sent code starts a 60-second resend countdown, and a
 * successful binding closes both LoginActivity and this screen. Input is checked locally before
 * each request: the phone must be non-empty and in simple mobile format, and binding also needs a
 * non-empty code.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

@Route(path = "/biz_login/BindingActivity")
public class BindingActivity extends BaseActivity<LoginModel> {

    private String TAG = this.getClass().getSimpleName();
    @BindView(R2.id.et_verify_code)
    EditText etVerifyCode;

    /**
     * 60 seconds with one tick per second; it is created with the activity but started only after
     * a code is reported sent.
     */
    private final TimeCount mTimerCount = new TimeCount(this, 60 * 1000L, 1000L);
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;

    @BindView(R2.id.et_phone)
    EditText etPhoneNum;

    @Autowired(name = "platformId")
    String currentPlatformId;

    @Autowired(name = "platform")
    int currentPlatform;
    @Autowired(name = "nickname")
    String currentPlatformNickname;
    @Autowired(name = "iconUrl")
    String currentPlatformIconUrl;

    /**
     * Only platformId and platform are put in the intent, so nickname and iconUrl stay null when
     * launched this way.
     */
    public static void start(Context context, String currentPlatformId, int type) {
        Intent intent = new Intent(context, BindingActivity.class);
        intent.putExtra("platformId", currentPlatformId);
        intent.putExtra("platform", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initParams() {
        // Must run before any request so that the launch extras are already copied into the fields
        // thirdBinding sends.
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

    @OnClick({R2.id.tv_send_code, R2.id.btn_next})
    void clickEvent(View v) {
        if (v.getId() == R.id.tv_send_code) {
            sendVerifyCode();
        } else if (v.getId() == R.id.btn_next) {
            thirdBinding();
        }
    }

    private void thirdBinding() {
        // Checks stop at the first failure, so each attempt shows one toast, in order: empty
        // phone, bad format, empty code.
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

        // Nothing reaches the view model until all three checks pass.
        mViewModel.thirdBinding(etPhoneNum.getText().toString().trim(), etVerifyCode.getText().toString().trim(), currentPlatformId, currentPlatform, currentPlatformNickname, currentPlatformIconUrl);
    }

    private void sendVerifyCode() {
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(etPhoneNum.getText().toString().trim())) {
            ToastUtils.showToast(this, "格式错误，请输入正确的手机号码");
            return;
        }
        // The 1 is passed on as given; the countdown starts only when the view model reports
        // success, not on this call.
        mViewModel.getVerifyCode(etPhoneNum.getText().toString().trim(), 1);
    }

    @Override
    public void setView(ResultObj r) {
        super.setView(r);
        switch (r.status) {
            // verification code sent
            case LoginModel.GET_VERIFY_CODE_SUCCESS:
                TipLoadingUtils.showSuccessTips(this, "验证码已发送！");
                mTimerCount.start();
                break;
            // third-party account bound
            case LoginModel.THIRD_LOGIN_BINDING_SUCCESS:
                ToastUtils.showToast(this, "登录成功！");
                // Also closes LoginActivity, so the whole sign-in flow ends here.
                AppManager.getAppManager().finishActivity(LoginActivity.class);
                finish();
                break;
        }
    }


    /**
     * Holds the activity weakly, so a running countdown does not keep a destroyed screen in
     * memory; ticks after it is collected do nothing.
     */
    private static class TimeCount extends CountDownTimer {
        private final WeakReference<BindingActivity> mRef;

        public TimeCount(BindingActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millis) {
            BindingActivity activity = mRef.get();
            if (activity != null) {
                activity.tvSendCode.setEnabled(false);
                // Integer division truncates, so 59,400 ms left shows as 59秒; the button stays
                // disabled until onFinish.
                activity.tvSendCode.setText(millis / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            BindingActivity activity = mRef.get();
            if (activity != null) {
                activity.tvSendCode.setEnabled(true);
                activity.tvSendCode.setText("重新发送");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerCount != null) {
            // Stops further ticks, which would otherwise still write to tvSendCode after the
            // screen is gone.
            mTimerCount.cancel();
        }
    }
}
