/*
 * Shows the final screen after registration, password reset or phone change, choosing tip and
 * button text from the type passed to start. For the reset types the button clears the stored
 * login and opens LoginActivity; for registration it just closes the screen.
 */
package com.welleto.biz_login.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.welleto.biz_login.R;
import com.welleto.biz_login.R2;

/**
 * @description 注册成功页面
 **/
public class RegistSuccessActivity extends BaseActivity<LoginModel> {
    private final String TAG = getClass().getSimpleName();
    private static final String EXTRA_RESET_TYPE = "resetType";
    /**
     * Values carried in the intent under EXTRA_RESET_TYPE; start puts one there before launching
     * the screen.
     */
    public final static int TYPE_RESET_PASSWORD = 1;//重置密码
    public final static int TYPE_RESET_PHONE = 2;//更换手机号
    public final static int TYPE_REGISTER = 3;//注册
    private int mCurrentResetType;

    @BindView(R2.id.btn_enter_app)
    Button btnEnterApp;
    @BindView(R2.id.tv_tips)
    TextView tv_tips;


    public static void start(Context context, int resetType) {
        Intent starter = new Intent(context, RegistSuccessActivity.class);
        starter.putExtra(EXTRA_RESET_TYPE, resetType);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_success;
    }

    @Override
    protected void initParams() {
        initVMProviders(LoginModel.class);

        initTitle();

        // A missing extra falls back to TYPE_REGISTER; any value other than 1, 2 or 3 keeps the
        // layout's own text and leaves the button with no action.
        int resetType = getIntent().getIntExtra(EXTRA_RESET_TYPE, RegistSuccessActivity.TYPE_REGISTER);
        mCurrentResetType = resetType;
        if (resetType == TYPE_RESET_PASSWORD || resetType == TYPE_RESET_PHONE) {
            tv_tips.setText("修改成功！");
            btnEnterApp.setText("现在登录");
        }else if (resetType == TYPE_REGISTER){
            tv_tips.setText("注册成功！");
            btnEnterApp.setText("进入个人中心");
        }
    }

    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);

        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        setCenterTitle("");

        setTitleVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.btn_enter_app)
    void clickEvent(View view) {
        // Compared with R.id in an if, because library R ids are not constants a case can use.
        if (view.getId() == R.id.btn_enter_app) {
                // Both reset types clear the stored session before LoginActivity opens, then close
                // this screen.
                if (mCurrentResetType == TYPE_RESET_PASSWORD || mCurrentResetType == TYPE_RESET_PHONE) {

                    logout();

                    LoginActivity.start(this,false);
                    finish();
                }else if(mCurrentResetType == TYPE_REGISTER){
                    finish();
                }
        }
    }

    /**
     * Clears is_login and token, then resets request headers after the writes; userId and
     * user_avatar are left stored.
     */
    private void logout() {
        SPUtil.putBoolean(mContext, "is_login", false);
        SPUtil.putString(mContext, "token", "");
        ComConfig.setRequestHeader(this);
        ToastUtils.showToast(this, "已退出登录！");

    }
}
