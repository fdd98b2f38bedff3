/*
 * Asks the server for the app switch with an empty parameter map and stores the answer in shared
 * preferences as a boolean. A failed request or a non-zero "ret" is only logged, so any value
 * stored earlier stays in place.
 */
package com.welleto.app.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.net.BaseObserverString;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.SPUtil;

import java.util.TreeMap;

public class MainModel extends BaseModel {
    private final String TAG = getClass().getSimpleName();

    public MainModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the app switch from the server and stores it as "is_open", the master switch of the
     * reward, invite and third-party features.
     */
    public void loadAppSwitch() {
        RetrofitManager.getInstance().post(RUrl.APP_SWITCH, new TreeMap<String, Object>(), new BaseObserverString(mDisposables) {
            @Override
            public void onSuccess(String json) {
                JSONObject result = JSON.parseObject(json);
                // A non-zero ret means the server refused the request; its msg is logged and
                // nothing is written.
                if (result.getIntValue("ret") != 0) {
                    LogUtils.i(TAG, result.getString("msg"));
                    return;
                }
                // Only a data.is_open of exactly 1 stores true. A value of 0 or 2, or a missing
                // field (getIntValue gives 0), stores false.
                SPUtil.putBoolean(mContext, "is_open", result.getJSONObject("data").getIntValue("is_open") == 1);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.i(TAG, msg);
            }
        });
    }
}
