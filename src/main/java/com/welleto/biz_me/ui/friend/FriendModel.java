/*
 * Requests two friend data sets over the network and hands each result to postValue with one of
 * the status codes declared here, which the friend screens match in setView. loadMyFriendsInfo
 * sends no parameters. loadAllFriends sends a page number plus a signature computed from the
 * parameters. A failure shows the server message as a toast, and only the friend-list failure also
 * posts a status so a screen can stop its indicators. Token timeouts in both requests go to
 * tokenTimeout.
 */
package com.welleto.biz_me.ui.friend;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.net.BaseComObserver;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.utils.HttpEncryptUtils;
import com.drasatix.riz.common.utils.ToastUtils;
import com.welleto.biz_me.bean.FriendListBean;
import com.welleto.biz_me.bean.RewardInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FriendModel extends BaseModel {

    /**
     * These are the status codes passed to postValue. Their values must stay distinct because the
     * screens switch on them.
     */
    public static final int LOAD_MY_FRIENDS_INFO_SUCCESS = 1000;
    public static final int LOAD_ALL_FRIENDS_SUCCESS = 1001;
    public static final int LOAD_ALL_FRIENDS_FAIL = 1002;

    public FriendModel(@NonNull Application application) {
        super(application);

    }

    public void loadMyFriendsInfo() {
        RetrofitManager.getInstance().post(RUrl.LOAD_MY_FRIEND_INFO, new HashMap<String, Object>(), new BaseComObserver<RewardInfo.DataBean>(mDisposables) {

            @Override
            public void onSuccess(Object data) {
                postValue(LOAD_MY_FRIENDS_INFO_SUCCESS, data);
            }

            @Override
            public void onFail(int code, String msg) {
                // No status is posted here, so the screen keeps whatever reward data it already
                // shows.
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

    public void loadAllFriends(int page) {
        // A TreeMap keeps the keys sorted, so sign sees them in a fixed order.
        Map<String, Object> map = new TreeMap<>();
        map.put("page", String.valueOf(page));
        // The signature is computed before it is inserted, so it covers only the page entry.
        map.put("sign", HttpEncryptUtils.sign(map));

        RetrofitManager.getInstance().post(RUrl.LOAD_ALl_FRIENDS, map, new BaseComObserver<FriendListBean.DataBean>(mDisposables) {

            @Override
            public void onSuccess(Object data) {
                postValue(LOAD_ALL_FRIENDS_SUCCESS, data);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
                // The page counter stays; the screen only ends its refresh or load-more.
                postValue(LOAD_ALL_FRIENDS_FAIL);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }

}
