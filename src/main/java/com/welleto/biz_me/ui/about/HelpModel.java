/*
 * Fetches the help list with an empty parameter map and reports back through the base model. A
 * loading indicator is shown before the request. On success the entry list is posted under
 * LOAD_HELP_LIST_SUCCESS. On failure the server message is shown as a toast. An expired token goes
 * to tokenTimeout.
 */
package com.welleto.biz_me.ui.about;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.net.BaseComObserver;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.utils.ToastUtils;
import com.welleto.biz_me.bean.HelpDetail;

import java.util.HashMap;

/**
 * 帮助中心：加载帮助列表，结果通过 postValue 交给 HelpActivity
 */
public class HelpModel extends BaseModel {
    // 加载帮助列表成功
    public static final int LOAD_HELP_LIST_SUCCESS = 1000;

    public HelpModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载帮助列表
     */
    public void loadHelpList() {
        startLoading();
        RetrofitManager.getInstance().post(RUrl.HELP_LIST, new HashMap<String, Object>(), new BaseComObserver<HelpDetail>(mDisposables) {
            @Override
            public void onSuccess(Object object) {
                // Closed on both success and failure; the token-timeout path leaves it to
                // tokenTimeout.
                endLoading();
                HelpDetail helpDetail = (HelpDetail) object;
                // Posts only the data list, not the whole HelpDetail, because HelpActivity casts
                // result.data to a DataBean list.
                postValue(LOAD_HELP_LIST_SUCCESS, helpDetail.data);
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
