/*
 * Runs the network calls behind the user-profile screen: fetch profile, save nickname, gender and
 * age, upload an avatar, and unbind a third-party login. Each call goes through RetrofitManager
 * with a BaseComObserver registered in mDisposables, and its outcome is posted to observers with
 * postValue under one of the result codes below. A failure shows the server message as a toast,
 * and an expired token is passed to tokenTimeout. The three user-triggered actions wrap their
 * request in startLoading and endLoading; the profile fetch shows no loading state.
 */
package com.welleto.biz_me.ui.userinfo;

import android.app.Application;

import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.base.BaseModel;
import com.drasatix.riz.common.bean.BaseBean;
import com.drasatix.riz.common.net.BaseComObserver;
import com.drasatix.riz.common.net.RUrl;
import com.drasatix.riz.common.net.RetrofitManager;
import com.drasatix.riz.common.retrofit.okhttp.ProgressListener;
import com.drasatix.riz.common.utils.HttpEncryptUtils;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.ToastUtils;
import com.welleto.biz_me.bean.UserInfoBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The four codes share one postValue channel, so observers switch on the code to tell which
 * request finished.
 */
public class UserInfoModel extends BaseModel {
    /* 获取个人信息成功 */
    public static final int LOAD_USER_INFO_SUCCESS = 1000;
    /* 保存个人信息成功 */
    public static final int SAVE_USER_INFO_SUCCESS = 1001;
    /* 上传头像成功 */
    public static final int UPLOAD_HEADIMG_SUCCESS = 1002;
    /* 解绑成功 */
    public static final int THIRD_LOGIN_UNBINDING_SUCCESS = 1003;

    public UserInfoModel(Application application) {
        super(application);
    }

    /**
     * 获取个人信息
     */
    public void loadUserInfo() {
        // Sends an empty, unsigned parameter map and posts the parsed DataBean as the payload.
        RetrofitManager.getInstance().post(RUrl.USER_INFO, new HashMap<>(), new BaseComObserver<UserInfoBean.DataBean>(mDisposables) {
            @Override
            public void onSuccess(Object object) {
                postValue(LOAD_USER_INFO_SUCCESS, (UserInfoBean.DataBean) object);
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

    /**
     * 保存个人信息
     */
    public void saveUserInfo(String nickName, String sex, String age) {
        // A TreeMap keeps the keys sorted, so sign always sees them in the order age, nick_name,
        // sex regardless of put order.
        Map<String, Object> params = new TreeMap<>();
        params.put("nick_name", nickName);
        params.put("sex", sex);
        params.put("age",age);
        // The signature is computed over the three fields before it is inserted, so it never
        // covers itself.
        params.put("sign", HttpEncryptUtils.sign(params));

        // onSuccess and onFail both call endLoading to balance this call.
        startLoading();
        RetrofitManager.getInstance().post(RUrl.UPDATE_USER_INFO, params, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object object) {
                endLoading();
                postValue(SAVE_USER_INFO_SUCCESS);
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
     * 上传头像
     */
    public void uploadHeadImg(File file) {
        startLoading();
        // No signature here; headers come from ComConfig.mHeadMap and the file goes up under the
        // form field name "file".
        RetrofitManager.getInstance().uploadFile(RUrl.UPLOAD_HEAD_IMAGE, new HashMap<>(), ComConfig.mHeadMap, file, "file", new ProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean done) {
                // Progress is only logged; nothing is posted to the UI until the upload completes.
                LogUtils.i(UserInfoModel.class.getSimpleName(), "上传进度：：" + progress + "--总体积：：" + total + "--状态：：" + done);
            }
        }, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object object) {
                endLoading();
                // The payload is the local File that was passed in, not anything read from the
                // response.
                postValue(UPLOAD_HEADIMG_SUCCESS,file);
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

    /*
     * 第三方解绑
     */
    public void unbinding(int type){
        startLoading();
        Map<String, Object> params = new TreeMap<>();
        params.put("third_type", type);
        // The signature covers only third_type, for example the single entry third_type=2 when
        // type is 2.
        params.put("sign", HttpEncryptUtils.sign(params));
        RetrofitManager.getInstance().post(RUrl.LOGIN_THIRD_UNBINDING, params, new BaseComObserver<BaseBean>(mDisposables) {
            @Override
            public void onSuccess(Object object) {
                endLoading();
                // The success toast is shown here, before observers receive the result code.
                ToastUtils.showToast(mContext, "解绑成功！");
                postValue(THIRD_LOGIN_UNBINDING_SUCCESS);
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
