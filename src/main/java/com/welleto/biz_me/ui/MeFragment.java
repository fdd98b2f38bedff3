/*
 * Shows the profile tab: each resume reads the stored login flag to switch between logged-in and
 * guest layouts and, when logged in, asks MeModel for user info. Clicks open the user info, coins,
 * friends, help and about screens; all but help and about first pass through checkLoginState,
 * which sends guests to login or the protocol dialog. MeModel reports back through setView by
 * status code, and a confirmed logout clears the stored session values and resets the views. The
 * "is_open" preference decides whether the friend-coin card is shown.
 */
package com.welleto.biz_me.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.base.BaseFragment;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.GlideUtil;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.ProtocolDialog;
import com.drasatix.riz.common.view.RoundCircleImage;
import com.welleto.biz_me.R;
import com.welleto.biz_me.R2;
import com.welleto.biz_me.bean.UserInfoBean;
import com.welleto.biz_me.ui.about.HelpActivity;
import com.welleto.biz_me.ui.coins.GoldCoinsActivity;
import com.welleto.biz_me.ui.friend.MyFriendActivity2;
import com.welleto.biz_me.ui.userinfo.UserInfoActivity;
import com.welleto.lib_sdk.UmConfigUtils;

public class MeFragment extends BaseFragment<MeModel> {

    /**
     * Tag comes from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R2.id.riv_user_avatar)
    RoundCircleImage rivUserAvatar;
    @BindView(R2.id.tv_username)
    TextView tvUsername;
    @BindView(R2.id.tv_gold_coins)
    TextView tvGoldCoins;
    @BindView(R2.id.tv_logout)
    Button tvLogout;
    @BindView(R2.id.tv_login_state)
    TextView tvLoginState;
    /**
     * Cached copy of the "is_login" preference; onResume and checkLoginState re-read it instead of
     * relying on the old value.
     */
    private boolean isLogin;

    @BindView(R2.id.rl_my_friend)
    RelativeLayout rlMyFriend;
    @BindView(R2.id.cv_friend_coin)
    CardView cvFriendCoin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initParams() {
        // Passes MeModel as the view-model class; mViewModel is used below as a MeModel.
        initVMProviders(MeModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
        // Re-read on every resume, so a login or logout made on another screen shows when the user
        // comes back.
        isLogin = SPUtil.getBoolean(getActivity(), "is_login", false);
        if (isLogin) {
            tvLogout.setText("注销登录");
            tvLogout.setBackgroundResource(R.drawable.shape_me_tab_bg);
            tvLogout.setVisibility(View.VISIBLE);
            tvLoginState.setVisibility(View.GONE);

            tvUsername.setVisibility(View.VISIBLE);
            tvGoldCoins.setVisibility(View.VISIBLE);

            // Fetched only when logged in; the result comes later in setView as
            // LOAD_USER_INFO_SUCCESS, which fills in avatar, name and coins.
            mViewModel.loadUserInfo();
        } else {
            // Guests see tvLoginState in place of name and coins.
            tvLogout.setText("登    录");
            tvLogout.setVisibility(View.GONE);
            tvLoginState.setVisibility(View.VISIBLE);

            tvUsername.setVisibility(View.GONE);
            tvGoldCoins.setVisibility(View.GONE);

        }
        // The friend-coin card follows the "is_open" preference and stays hidden when that value
        // was never stored.
        boolean isOpen = SPUtil.getBoolean(requireActivity(), "is_open", false);
        if (isOpen){
            cvFriendCoin.setVisibility(View.VISIBLE);
        }else {
            cvFriendCoin.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all six clickable views; each branch compares the view id with R.id, and
     * MeFragment_ViewBinding attaches the listeners.
     */
    @OnClick({R2.id.rl_user_info, R2.id.rl_coins_info, R2.id.rl_my_friend, R2.id.rl_help, R2.id.rl_about_us, R2.id.tv_logout})
    void onClickEvent(View view) {
        if (view.getId() == R.id.rl_user_info) {
            // checkLoginState returns true for guests after routing them, so the screen below
            // opens only for logged-in users.
            if (checkLoginState()) return;
            UserInfoActivity.start(getActivity());
        } else if (view.getId() == R.id.rl_coins_info) {
            if (checkLoginState()) return;
            GoldCoinsActivity.start(getActivity());
        }else if (view.getId() == R.id.rl_my_friend) {
            if (checkLoginState()) return;
             MyFriendActivity2.start(getActivity());
        }else if (view.getId() == R.id.rl_help) {
            // Help and about can be opened without logging in.
            HelpActivity.start(getActivity());
        } else if (view.getId() == R.id.rl_about_us) {
            // Opens the about page through an ARouter path and passes the page address as the
            // webUrl extra.
            ARouter.getInstance().build("/biz_me/AboutAppActivity")
                    .withString("webUrl", "https://news-app.example/h5/#/pages/about/about").navigation();
        } else if (view.getId() == R.id.tv_logout) {
            if (checkLoginState()) return;
            // The local session is cleared only after the server confirms, when setView receives
            // LOGOUT_SUCCESS and calls logout().
            mViewModel.logout();
        }
    }

    /**
     * Runs after the server logout succeeds: it first empties the stored session values, then
     * calls ComConfig.setRequestHeader after the token is emptied, and switches the views back to
     * the guest layout.
     */
    private void logout() {
        SPUtil.putBoolean(mContext, "is_login", false);
        SPUtil.putString(mContext, "token", "");
        SPUtil.putString(mContext, "userId", "");
        SPUtil.putString(mContext, "user_avatar", "");
        ComConfig.setRequestHeader(getActivity());


        rivUserAvatar.setImageResource(R.mipmap.ic_user_avatar_normal);
        tvLoginState.setVisibility(View.VISIBLE);
        tvUsername.setVisibility(View.GONE);
        tvGoldCoins.setVisibility(View.GONE);
        tvLogout.setText("登    录");
        tvLogout.setVisibility(View.GONE);
        ToastUtils.showToast(getActivity(), "已退出登录！");
    }

    // Returns true when the user is not logged in (and routes to login or the protocol dialog)
    private boolean checkLoginState() {
        isLogin = SPUtil.getBoolean(getActivity(), "is_login", false);
        if (!isLogin) {
            // A guest who has already agreed to the protocol goes straight to login; one who has
            // not gets a toast and then the protocol dialog.
            boolean isAgreeProtocol = SPUtil.getBoolean(getActivity(), "is_agree_protocol", false);
            if (isAgreeProtocol){
                ARouter.getInstance().build("/biz_login/LoginActivity").navigation();
            }else {
                ToastUtils.showToast(getActivity(), "您当前为浏览模式，必须阅读相关协议，才能进行下一步操作哦~");
                showProtocolDialog();

            }
            // Returns true in both guest branches, so callers stop even when the login screen was
            // opened.
            return true;
        }
        return false;
    }

    private void showProtocolDialog() {
            ProtocolDialog protocolDialog = new ProtocolDialog(getActivity());
            protocolDialog.show();
            protocolDialog.setOnDialogClickListener(new ProtocolDialog.onDialogClickListener() {
                @Override
                public void onPositiveClick(View view) {
                    // Agreeing opens login and stores is_agree_protocol, so later guarded clicks
                    // in checkLoginState go straight to login.
                    ARouter.getInstance().build("/biz_login/LoginActivity").navigation();
                    SPUtil.putBoolean(getActivity(), "is_agree_protocol", true);

                    // 用户同意后，再初始化友盟接口
                    UmConfigUtils.initUmConfigure(requireActivity());
                }

                @Override
                public void onNegativeClick(View view) {
                }
            });
    }

    /**
     * Receives results posted by MeModel; the status values are the constants defined there, and
     * any other status gets only the superclass call.
     */
    @Override
    public void setView(ResultObj result) {
        super.setView(result);
        switch (result.status) {
            case MeModel.LOAD_USER_INFO_SUCCESS:
                // The cast matches the DataBean that MeModel.loadUserInfo posts with this status.
                UserInfoBean.DataBean data = (UserInfoBean.DataBean) result.data;
                // Loads the avatar URL and passes the default avatar drawable as the fallback
                // resource.
                GlideUtil.loadImageContext(getActivity(), rivUserAvatar, data.info.head_img,R.mipmap.ic_user_avatar_normal);
                tvUsername.setText(data.info.nick_name);
                // score is an int and becomes text here; passing the int directly to setText would
                // be read as a resource id.
                tvGoldCoins.setText(String.valueOf(data.info.score));
                break;
            case MeModel.LOGOUT_SUCCESS:
                logout();
                break;
        }
    }
}
