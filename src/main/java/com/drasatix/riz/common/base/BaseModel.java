/*
 * View model base that reports results to its fragment through a single LiveData of ResultObj.
 * Subclasses call postValue with a status and optional data, and an observing BaseFragmentDialog
 * receives it in setView. The loading and alert dialogs are built on mContext, so setContext has
 * to run first, as the fragment's provider helpers do. The owning fragment calls onDestroy to
 * dismiss the loading dialog, while onCleared clears Rx subscriptions when the framework discards
 * the model. tokenTimeout wipes the stored login values and routes to the login screen.
 */
package com.drasatix.riz.common.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDailog;
import com.drasatix.riz.common.ComConfig;
import com.drasatix.riz.common.bean.UserInfo;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

public class BaseModel extends AndroidViewModel {

    protected Dialog dialogBase;
    /**
     * The current loading dialog, kept so endLoading can dismiss it.
     */
    protected LoadingDailog dialog;
    public Context mContext;
    /**
     * Holds subscriptions added by subclasses; onCleared clears them.
     */
    public CompositeDisposable mDisposables = new CompositeDisposable();
    public String mTokenTimeout = "登录过期";
    /**
     * One stream per model, so every posted status shares the same observers.
     */
    private final MutableLiveData<ResultObj> modelData = new MutableLiveData<>();

    public void setContext(Context context) {
        mContext = context;
    }

    public BaseModel(@NonNull Application application) {
        super(application);
    }
    /**
     * 等待视框
     */
    public void startLoading() {
        // A null msg makes showWaitDialog use its default text.
        showWaitDialog(null);
    }

    public void startLoading(String msg) {
        showWaitDialog(msg);
    }

    /**
     * Each call dismisses the dialog still showing, then builds a new one in the field. A null or
     * empty msg shows the default text.
     */
    public void showWaitDialog(String msg) {
        endLoading();
        LoadingDailog.Builder loadBuilder=new LoadingDailog.Builder(mContext);
        if (TextUtils.isEmpty(msg)){
            loadBuilder.setMessage("请稍候...");
        }else {
            loadBuilder.setMessage(msg);
        }
        // Unlike the fragment's own progress dialog, this one can be closed by back or an outside
        // touch.
        loadBuilder.setCancelable(true)
                .setCancelOutside(true);
         dialog = loadBuilder.create();
         dialog.show();
    }

    /**
     * 结束等待框
     */
    public void endLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onDestroy() {
        endLoading();
    }

    /**
     * The only button just closes the alert, and setCancelable(false) keeps back from dismissing
     * it.
     */
    public void showMessage(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(" Ok ", (dialog, which) -> {
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * positiveListener handles Ok; Cancel only dismisses the alert.
     */
    public void showMessage(String msg, DialogInterface.OnClickListener positiveListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(" Ok ", positiveListener)
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDisposables != null) {
            // CompositeDisposable.clear disposes every held subscription but leaves the container
            // usable.
            mDisposables.clear();
        }
    }


    /**
     * Returns the same LiveData instance on every call; BaseFragmentDialog observes it.
     */
    public MutableLiveData<ResultObj> getModelData() {
        return modelData;
    }

    /**
     * On the main thread the value is delivered at once, so two answers arriving together both
     * reach the observers; other threads hand it to the main thread.
     */
    public synchronized void postValue(int status, Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            modelData.setValue(ResultObj.getInstance(status, data));
        } else {
            modelData.postValue(ResultObj.getInstance(status, data));
        }
    }
    /**
     * Shortcut for a status with no data; it shares the same lock as the two-argument version.
     */
    public synchronized void postValue(int status) {
        postValue(status, null);
    }

    /**
     * Reads ComConfig.mUserInfo twice; when the first read is null it shows a toast, finishes
     * mContext as an Activity, and returns the result of the second read.
     */
    public UserInfo getUserInfo() {
        try {
            if (ComConfig.mUserInfo(mContext)==null) {
                ToastUtils.showToast(mContext,"User information is empty, please login again");
                throw new NullPointerException("User information is empty, please login again");
            }
        } catch (Exception e) {
                 ((Activity)mContext).finish();
        }

       return ComConfig.mUserInfo(mContext);
    }

    protected void tokenTimeout() {
        endLoading();
        // The stored login flag, token, user id and avatar are blanked before setRequestHeader is
        // called.
        SPUtil.putBoolean(mContext, "is_login", false);
        SPUtil.putString(mContext, "token", "");
        SPUtil.putString(mContext, "userId", "");
        SPUtil.putString(mContext, "user_avatar", "");
        ComConfig.setRequestHeader(mContext);
        ToastUtils.showToast(mContext, "登录过期，请重新登录！");
        // ARouter opens the login screen by its route path.
        ARouter.getInstance().build("/biz_login/LoginActivity").navigation();
    }



}
