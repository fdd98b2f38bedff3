/*
 * Holds the network requests for the news screens. Each request builds a TreeMap of parameters,
 * adds a sign computed from them and posts it through RetrofitManager with an observer tied to
 * mDisposables. The list result reaches observers as LOAD_NEWS_LIST_SUCCESS with a List of
 * NewsInfo, the detail reply is only logged, and the reward request acts only on a token timeout.
 */
package com.welleto.biz_news.ui;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.bean.BaseBean;
import com.drasatix.riz.common.net.BaseComObserver;
import com.drasatix.riz.common.net.BaseObserverString;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.utils.HttpEncryptUtils;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.ToastUtils;
import com.welleto.biz_news.bean.NewsInfo;

import java.util.Map;
import java.util.TreeMap;

public class NewsModel extends BaseModel {
    public NewsModel(Application application) {
        super(application);
    }

    public static final int LOAD_NEWS_DETAIL_SUCCESS = 1000;
    public static final int LOAD_NEWS_LIST_SUCCESS = 1001;

    /**
     * Loads the news list. The data is a JSON array of NewsInfo objects, posted as a List.
     */
    public void loadNewsList() {
        // TreeMap keeps the keys sorted, so the signed parameters come in a fixed order; here the
        // map is still empty when it is signed.
        Map<String, Object> map = new TreeMap<>();
        map.put("sign", HttpEncryptUtils.sign(map));
        // Both onSuccess and onFail call endLoading to close this loading state.
        startLoading();
        RetrofitManager.getInstance().post(RUrl.NEWS_LIST, map, new BaseObserverString(mDisposables) {
            @Override
            public void onSuccess(String response) {
                endLoading();
                LogUtils.i("NewsListFragment", response);
                JSONObject json = JSON.parseObject(response);
                // A ret of 0 means success and data is parsed as the list; any other ret shows the
                // server's msg.
                if (json.getIntValue("ret") == 0) {
                    postValue(LOAD_NEWS_LIST_SUCCESS, JSON.parseArray(json.getString("data"), NewsInfo.class));
                } else {
                    ToastUtils.showToast(mContext, json.getString("msg"));
                }
            }

            @Override
            public void onFail(String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }


    public void loadNewsDetail(String id) {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", id);
        // The signature covers only id, because sign is put into the map after it has been
        // computed.
        map.put("sign", HttpEncryptUtils.sign(map));
        startLoading();
        RetrofitManager.getInstance().post(RUrl.LOAD_NEWS_DETAIL, map, new BaseObserverString(mDisposables) {
            @Override
            public void onSuccess(String response) {
                endLoading();
                LogUtils.i("NewsListFragment", response);
            }

            @Override
            public void onFail(String msg) {
                endLoading();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    public void readNewsObtainReward(String id) {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", id);
        map.put("sign", HttpEncryptUtils.sign(map));
        // This request runs without startLoading; success and failure are ignored, and only a
        // token timeout is handed to tokenTimeout.
        RetrofitManager.getInstance().post(RUrl.READ_NEWS_OBTAIN_SCORE, map, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFail(int errorCode, String msg) {
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }
}
