/*
 * Holds the two score requests behind the gold-coin screen and reports their outcome to the
 * activity by status code through postValue. Both show a loading state at the start and end it
 * when a response or failure arrives. loadScoreInfo passes the typed result straight on. scoreSign
 * receives raw text and inspects ret and msg itself to choose among success, token timeout and an
 * error tip.
 */
package com.welleto.biz_me.ui.coins;

import android.app.Application;

import androidx.annotation.NonNull;

import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.net.BaseComObserver;
import com.drasatix.riz.common.net.BaseObserverString;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.utils.JsonUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;
import com.welleto.biz_me.bean.ScoreInfo;
import com.welleto.biz_me.bean.ScoreSign;

import java.util.HashMap;
import java.util.Map;

public class GoldCoinsModel extends BaseModel {
    //加载积分系统信息成功
    public static final int LOAD_SCORE_INFO_SUCCESS = 1000;
    /**
     * These codes are matched in GoldCoinsActivity.setView, so they must stay distinct from each
     * other.
     */
    public static final int SCORE_SIGN_SUCCESS = 10001;

    public GoldCoinsModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载积分信息
     * */
    public void loadScoreInfo(){
        startLoading();
        // Both requests send an empty parameter map.
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance().post(RUrl.SCORE_INFO, params, new BaseComObserver<ScoreInfo.DataBean>(mDisposables) {
            @Override
            public void onSuccess(Object dataBean) {
                endLoading();
                postValue(LOAD_SCORE_INFO_SUCCESS,dataBean);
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

    /**
     * 签到
     * */
    public void scoreSign(){
        startLoading();
        Map<String, String> params = new HashMap<>();
        RetrofitManager.getInstance().post(RUrl.SCORE_SIGN, params, new BaseObserverString(mDisposables) {
            @Override
            public void onSuccess(String data) {
                endLoading();

                ScoreSign scoreSign = JsonUtil.toBean(data, ScoreSign.class);
                // A ret of 0 means signed in; any other ret carries a message, and only an exact
                // match with mTokenTimeout sends the user down the token-timeout path.
                if (scoreSign.ret == 0) {
                    // No payload is sent: the activity reloads score info to show the new state.
                    postValue(SCORE_SIGN_SUCCESS, null);
                } else {
                    if (scoreSign.msg.equals(mTokenTimeout)) {
                        tokenTimeout();
                    } else {
                        TipLoadingUtils.showSuccessTips(mContext, scoreSign.msg);
                    }
                }

            }

            @Override
            public void onFail(String msg) {
                endLoading();
                TipLoadingUtils.showSuccessTips(mContext, msg);
            }
        });
    }

}
