/*
 * Builds a signed request to create a task, with a loading state shown while it runs. A success
 * posts CREATE_TASK_SUCCESS for the fragment's setView; a failure shows the server message, and a
 * token timeout goes to the base model's handler.
 */
package com.welleto.biz_task;

import android.app.Application;

import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.bean.BaseBean;
import com.drasatix.riz.common.net.BaseComObserver;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.utils.HttpEncryptUtils;
import com.drasatix.riz.common.view.dialogtip.TipLoadingUtils;

import java.util.Map;
import java.util.TreeMap;

public class TaskModel extends BaseModel {
    public TaskModel(Application application) {
        super(application);
    }

    public static final int CREATE_TASK_SUCCESS = 1;

    public void createTask(String title, String content) {
        // The TreeMap keeps keys sorted, so the signer sees "content" before "title" whatever the
        // insertion order.
        Map<String, Object> params = new TreeMap<>();
        params.put("title", title);
        params.put("content", content);
        // The signature is computed before "sign" is put into the map, so it covers only title and
        // content.
        params.put("sign", HttpEncryptUtils.sign(params));
        startLoading();
        RetrofitManager.getInstance().post(RUrl.CREATE_TASK, params, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object o) {
                endLoading();
                // Posts status 1, which TaskFragment.setView matches against CREATE_TASK_SUCCESS.
                postValue(TaskModel.CREATE_TASK_SUCCESS);
            }

            @Override
            public void onFail(int code, String message) {
                endLoading();
                TipLoadingUtils.showFailTips(mContext, message);
            }

            @Override
            public void onTokenTimout() {
                tokenTimeout();
            }
        });
    }
}
