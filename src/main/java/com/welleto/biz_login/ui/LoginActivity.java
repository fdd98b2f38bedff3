/*
 * Runs the login screen, where the user enters a phone number and either a password or an SMS
 * code, or signs in through WeChat, QQ or Weibo using the Umeng SDK. Each request goes to a
 * LoginModel view model. Click handlers check the input before they call the model. Results come
 * back through setView, keyed on a status code: a sent code starts the 60-second resend countdown,
 * and a login result either closes the screen or opens account binding. The isQuickLogin flag is
 * shared by initParams, switchLoginStyle and login. The platform fields filled in by the
 * authorization callback are read again in setView.
 */
package com.welleto.biz_login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.AppManager;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.dialogtip.TipLoadDialog;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welleto.biz_login.R;
import com.welleto.biz_login.R2;
import com.welleto.biz_login.bean.ThirdLoginBean;

import java.lang.ref.WeakReference;
import java.util.Map;

@Route(path = "/biz_login/LoginActivity")
public class LoginActivity extends BaseActivity<LoginModel> {
    private final String TAG = getClass().getSimpleName();

    @BindView(R2.id.iv_password)
    ImageView ivPassword;
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R2.id.et_phone)
    EditText etPhoneNum;
    @BindView(R2.id.iv_quick_login)
    ImageView ivQuickLogin;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.cb_read)
    CheckBox cbReadAgreement;
    @BindView(R2.id.ll_third_login)
    LinearLayout llThirdLogin;

    /**
     * True while the second field takes an SMS code instead of a password. Only switchLoginStyle
     * flips it, so initParams first stores the opposite of the wanted mode and then flips it once.
     */
    private boolean isQuickLogin = false;
    /**
     * Counts down 60000 ms with a tick every 1000 ms. It is built together with the activity but
     * only started from setView after the model reports that a code was sent.
     */
    private final TimeCount mTimerCount = new TimeCount(this, 60000, 1000);


    /**
     * Holds the activity through a WeakReference, so a running countdown does not keep a destroyed
     * screen reachable. Each callback does nothing once the activity has been collected.
     */
    private static class TimeCount extends CountDownTimer {
        private final WeakReference<LoginActivity> mRef;

        public TimeCount(LoginActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LoginActivity activity = mRef.get();
            if(activity != null){
                // The send button stays disabled for the whole countdown, so a new code cannot be
                // requested until onFinish runs.
                activity.tvSendCode.setEnabled(false);
                // The seconds shown are truncated by integer division: 59500 ms left shows 59500 /
                // 1000 = 59.
                activity.tvSendCode.setText(millisUntilFinished / 1000 + "秒");
            }
        }

        @Override
        public void onFinish() {
            LoginActivity activity = mRef.get();
            if(activity != null){
                // Re-enables the button and changes its text so the user can request another code.
                activity.tvSendCode.setEnabled(true);
                activity.tvSendCode.setText("重新发送");
            }
        }
    }

    /***第三方登录部分***/
    /**
     * 微信平台
     */
    private static final int SHARE_PLATFORM_WECHAT = 1;
    /**
     * QQ平台
     */
    private static final int SHARE_PLATFORM_QQ = 2;
    /**
     * 当前绑定的平台  1：微信，2：QQ
     * see {@link #SHARE_PLATFORM_WECHAT}
     * see {@link #SHARE_PLATFORM_QQ}
     */
    private int mCurrentPlatform;
    /**
     * 当前绑定平台的用户ID
     */
    private String mCurrentPlatformId;
    /**
     * 当前绑定平台的昵称
     */
    private String mPlatformNickname;
    /**
     * 当前绑定平台的图标URL
     */
    private String mPlatformIconUrl;
    /**
     * 第三方授权回调监听器
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data == null) {
                ToastUtils.showToast(LoginActivity.this, "获取用户信息失败");
                return;
            }
            // 只记录字段名，避免把令牌写进日志
            LogUtils.d(TAG, "getPlatformInfo : " + data.keySet());
            // WeChat and QQ are mapped to the numeric platform codes that the model and the
            // binding screen take.
            if (platform == SHARE_MEDIA.WEIXIN) {
                mCurrentPlatform = SHARE_PLATFORM_WECHAT;
            } else if (platform == SHARE_MEDIA.QQ) {
                mCurrentPlatform = SHARE_PLATFORM_QQ;
            }
            // A missing key leaves the field null. These values are kept in fields because setView
            // passes them to the binding screen if the account turns out to be unbound.
            mCurrentPlatformId = data.get("uid");
            mPlatformNickname = data.get("name");
            mPlatformIconUrl = data.get("iconurl");
            // The model answers later through setView with THIRD_LOGIN_SUCCESS.
            mViewModel.thirdLogin(mCurrentPlatformId,mCurrentPlatform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showToast(LoginActivity.this, "获取用户信息失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast(LoginActivity.this, "取消登录");
        }
    };
    //分享操作的统一实例
    private UMShareAPI mShareAPI;
    /***第三方登录部分***/

    //从其他页面跳转；loginType为true时默认验证码登录，false时默认密码登录
    public static void start(Context context, boolean loginType) {
        // The loginType extra is read only once, in initParams: true opens the screen in code mode
        // and false in password mode.
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("loginType", loginType);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initParams() {
        ARouter.getInstance().inject(this);
        // Sets up the LoginModel used as mViewModel by every click handler and by setView.
        initVMProviders(LoginModel.class);
        initTitle();
        mShareAPI = UMShareAPI.get(this);
        // The third-party row is shown only when the "is_open" preference is stored as true. It is
        // hidden when the preference is absent.
        if (SPUtil.getBoolean(this,"is_open",false)){
            llThirdLogin.setVisibility(View.VISIBLE);
        }else {
            llThirdLogin.setVisibility(View.GONE);
        }
        // Example: loginType true gives isQuickLogin false, and switchLoginStyle then switches to
        // code mode and sets the flag to true. A missing extra defaults to false, which ends in
        // password mode.
        isQuickLogin = !getIntent().getBooleanExtra("loginType", false);
        switchLoginStyle();

        String userSHA1 = "7D:14:FE:09:DE:19:43:05:8A:B3:CA:0C:65:96:92:EB";
        String chaSHA1 = userSHA1.replaceAll(":", "");
        LogUtils.i(TAG,"s1 = "+chaSHA1);
        String  encryptionSHA1 = chaSHA1.toLowerCase();
        LogUtils.i(TAG,"s2 = "+encryptionSHA1);
    }

    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        setCenterTitle("");
        setTitleVisibility(View.VISIBLE);
    }

    @OnClick({R2.id.iv_quick_login, R2.id.tv_regist,
            R2.id.tv_find_password, R2.id.btn_login,R2.id.tv_send_code,
            R2.id.iv_login_wechat,R2.id.iv_login_qq,R2.id.iv_login_weibo,R2.id.tv_agreement,R2.id.tv_privacy_policy})
    void clickEvent(View view) {
        // The checks are separate if statements, not else-if. Each view id matches at most one
        // branch, so only one action runs per click.
        if (view.getId() == R.id.iv_quick_login) {
            switchLoginStyle();
        }
        if (view.getId() == R.id.tv_regist) {
            RegisterActivity.start(this, false, "", -1);
        }
        if (view.getId() == R.id.tv_find_password) {
            ResetPasswordActivity.start(this);
        }
        if (view.getId() == R.id.btn_login) {
            login();
        }
        if (view.getId() == R.id.tv_send_code) {
            sendVerifyCode();
        }
        if (view.getId() == R.id.iv_login_wechat) {
            thirdLogin(SHARE_MEDIA.WEIXIN);
        }
        if (view.getId() == R.id.iv_login_qq) {
            thirdLogin(SHARE_MEDIA.QQ);
        }
        if (view.getId() == R.id.iv_login_weibo) {
            thirdLogin(SHARE_MEDIA.SINA);
        }
        if (view.getId() == R.id.tv_agreement) {
            ARouter.getInstance().build("/biz_me/AboutAppActivity")
                    .withString("webUrl","https://portal.example/wap/agreement.html").navigation();
        }
        if (view.getId() == R.id.tv_privacy_policy) {
            ARouter.getInstance().build("/biz_me/AboutAppActivity")
                    .withString("webUrl","https://portal.example/wap/privacy_policy.html").navigation();
        }
    }

    //发送验证码
    private void sendVerifyCode(){
        // The number is trimmed before each check. Empty input and a bad format give different
        // toasts, and only a number that passes RegexUtils.isMobileSimple reaches the model.
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())){
            ToastUtils.showToast(this,"请输入手机号");
        }else if (!RegexUtils.isMobileSimple(etPhoneNum.getText().toString().trim())){
            ToastUtils.showToast(this,"格式错误，请输入正确的手机号码");
        }else {
            mViewModel.getVerifyCode(etPhoneNum.getText().toString().trim(),1);
        }
    }

    //登录操作
    private void login() {
        // Checks run in a fixed order: phone present, phone format, second field present,
        // agreement ticked. Only the first failing check is reported.
        if (TextUtils.isEmpty(etPhoneNum.getText().toString().trim())){
            ToastUtils.showToast(this,"请输入手机号");
        }else if (!RegexUtils.isMobileSimple(etPhoneNum.getText().toString().trim())){
            ToastUtils.showToast(this,"格式错误，请输入正确的手机号码");
        }else {
            // One field holds either the password or the code, so the empty-field message follows
            // the current mode.
            if (TextUtils.isEmpty(etPassword.getText().toString().trim())){
                if (isQuickLogin){
                    ToastUtils.showToast(this,"请输入验证码");
                }else {
                    ToastUtils.showToast(this,"请输入密码");
                }
            }else {
                // An unticked agreement box shows a dialog here, while thirdLogin uses a toast. No
                // request is sent until the box is ticked.
                if (!cbReadAgreement.isChecked()){
                    new TipLoadDialog(mContext)
                            .setNoShadowTheme()
                            .setInfoIcon(R.mipmap.qmui_icon_tips_info)
                            .setMsgAndType("请阅读并同意政策", 4).show();
                }else {
                    // The same trimmed text goes to loginByCode in code mode and to
                    // loginByPassword in password mode.
                    if (isQuickLogin){
                        mViewModel.loginByCode(etPhoneNum.getText().toString().trim(),etPassword.getText().toString().trim());
                    }else {
                        mViewModel.loginByPassword(etPhoneNum.getText().toString().trim(),etPassword.getText().toString().trim());
                    }
                }
            }
        }
    }

    @Override
    public void setView(ResultObj result) {
        // The base class handles the result first. The status values checked below are constants
        // on LoginModel.
        super.setView(result);
        switch (result.status) {
            case LoginModel.GET_VERIFY_CODE_SUCCESS:
                TipLoadingUtils.showSuccessTips(this, "验证码已发送！");
                // The countdown starts only after the model confirms the code was sent, so a
                // failed request leaves the button usable.
                mTimerCount.start();
                break;
            case LoginModel.LOGIN_SUCCESS:
                ToastUtils.showToast(this,"登录成功！");
                // Asks AppManager to finish ResetInputNewPhoneActivity before this screen closes
                // itself.
                AppManager.getAppManager().finishActivity(ResetInputNewPhoneActivity.class);
                finish();
                break;
            case LoginModel.THIRD_LOGIN_SUCCESS:
                ThirdLoginBean.DataBean thirdLoginData = (ThirdLoginBean.DataBean) result.data;
                // is_bind == 0 means the platform account has no phone number bound yet. The
                // binding screen receives the platform id, code, nickname and icon saved by the
                // most recent onComplete.
                if (thirdLoginData.is_bind == 0){
                    //去绑定账号
                    ToastUtils.showToast(this,"暂未绑定手机号，请绑定");
                    ARouter.getInstance().build("/biz_login/BindingActivity")
                            .withString("platformId",mCurrentPlatformId)
                            .withInt("platform",mCurrentPlatform)
                            .withString("nickname",mPlatformNickname)
                            .withString("iconUrl",mPlatformIconUrl)
                            .navigation();
                }else {
                    //登录成功
                    SPUtil.putBoolean(mContext, "is_login", true);
                    // Stores the token, the user id converted to a string, and the avatar.
                    // ComConfig.setRequestHeader is called only after these writes, and then the
                    // screen closes.
                    SPUtil.putString(mContext, "token", thirdLoginData.token);
                    SPUtil.putString(mContext, "userId", thirdLoginData.user.id+"");
                    SPUtil.putString(mContext, "user_avatar", thirdLoginData.user.head_img);
                    ComConfig.setRequestHeader(mContext);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles between the two modes and inverts isQuickLogin on each call. The field is cleared
     * every time, so text typed in one mode is never sent in the other.
     */
    private void switchLoginStyle() {
        if (isQuickLogin) {
            ivPassword.setImageResource(R.mipmap.ic_user_password);
            tvSendCode.setVisibility(View.GONE);
            etPassword.setText("");
            // Password mode masks the input and limits it to 16 characters. The send-code button
            // is hidden.
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setHint("请输入密码");
            etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

            ivQuickLogin.setImageResource(R.mipmap.ic_user_phone);
            isQuickLogin = false;
        } else {
            ivPassword.setImageResource(R.mipmap.ic_user_phone);
            tvSendCode.setVisibility(View.VISIBLE);

            etPassword.setText("");
            // Code mode uses a numeric keyboard, shows the digits unmasked and accepts at most 4
            // characters.
            etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            etPassword.setHint("请输入短信验证码");

            // The toggle icon shows the mode the next tap switches to, which is the opposite of
            // the current one.
            ivQuickLogin.setImageResource(R.mipmap.ic_user_password);
            isQuickLogin = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerCount != null) {
            // Cancelling stops any further onTick or onFinish calls after the screen is destroyed.
            mTimerCount.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng SDK, which finishes the platform authorization started by
        // getPlatformInfo and calls umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 第三方登录部分
     * @param type 第三方平台
     */
    private void thirdLogin(SHARE_MEDIA type){
        // Returns before any SDK call if the agreement is unticked.
        if (!cbReadAgreement.isChecked()){
            ToastUtils.showToast(this, "请同意用户协议和隐私政策");
            return;
        }
        switch (type) {
            case WEIXIN:
                // Each platform first checks that its client app is installed. Authorization
                // starts only then, with umAuthListener receiving the outcome.
                if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    ToastUtils.showToast(this, "请您先下载安装对应的客户端");
                }
                break;
            case QQ:
                if (mShareAPI.isInstall(this, SHARE_MEDIA.QQ)) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    ToastUtils.showToast(this, "请您先下载安装对应的客户端");
                }
                break;
            case SINA:
                if (mShareAPI.isInstall(this, SHARE_MEDIA.SINA)) {
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                }else{
                    ToastUtils.showToast(this, "请您先下载安装对应的客户端");
                }
                break;
        }
    }
    /**第三方登录部分***/

}
