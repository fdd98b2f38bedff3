/*
 * Runs the profile tab's two server calls through RetrofitManager and reports results by status
 * code through postValue, which MeFragment.setView matches against the two constants. Both
 * requests send an empty parameter map. Failures show the server message as a toast, and token
 * timeouts go to tokenTimeout. Only logout uses the loading state, which it ends on success or
 * failure.
 */
package com.welleto.biz_me.ui;

import android.app.Application;

import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.bean.BaseBean;
import com.drasatix.riz.common.net.BaseComObserver;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.welleto.biz_me.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

public class MeModel extends BaseModel {
    /**
     * Status codes posted with results; MeFragment.setView switches on them, so they must stay
     * distinct.
     */
    public static final int LOAD_USER_INFO_SUCCESS = 1000;
    public static final int LOGOUT_SUCCESS = 1001;

    public MeModel(Application application) {
        super(application);
    }

    public void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.getInstance().post(RUrl.USER_INFO, params, new BaseComObserver<UserInfoBean.DataBean>(mDisposables) {
            @Override
            public void onSuccess(Object object) {
                UserInfoBean.DataBean dataBean = (UserInfoBean.DataBean) object;
                // Stores the avatar URL under user_avatar before posting; MeFragment.logout clears
                // the same key.
                SPUtil.putString(mContext, "user_avatar", dataBean.info.head_img);
                postValue(LOAD_USER_INFO_SUCCESS, dataBean);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

    public void logout() {
        startLoading();
        Map<String, Object> params = new HashMap<>();
        RetrofitManager.getInstance().post(RUrl.LOGOUT, params, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object object) {
                endLoading();
                // Posts only the status with no payload; MeFragment then clears the local session.
                postValue(LOGOUT_SUCCESS);
            }

            @Override
            public void onFail(int code, String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });

    }
}
