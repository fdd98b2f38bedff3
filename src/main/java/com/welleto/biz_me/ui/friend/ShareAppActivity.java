/*
 * Shows the user's invite code, read from preferences under "userId"; when none is stored it shows
 * an error toast and closes.
 */
package com.welleto.biz_me.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.welleto.biz_me.R;
import com.welleto.biz_me.R2;

public class ShareAppActivity extends BaseActivity<FriendModel> {

    private final String TAG = getClass().getSimpleName();
    @BindView(R2.id.tv_invite_code)
    TextView tvInviteCode;

    public static void start(final Context context) {
        Intent intent = new Intent(context, ShareAppActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_app;
    }


    @Override
    protected void initParams() {
        initVMProviders(FriendModel.class);
        // A missing key yields the empty default, so it is handled the same as an empty stored
        // value.
        String inviteCode = SPUtil.getString("userId", "");

        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showToast(ShareAppActivity.this, "邀请码出错");
            // Closes right away so the screen never stays open without a code.
            finish();
        } else {
            tvInviteCode.setText(inviteCode);
        }

    }


}
