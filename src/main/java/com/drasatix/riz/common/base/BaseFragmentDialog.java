/*
 * Base for full-screen dialog fragments backed by BaseModel view models. onCreateView sizes the
 * dialog window, inflates getLayoutId() and binds ButterKnife views. It then calls the subclass's
 * initParams, after which initData attaches observers that pass every emitted ResultObj to
 * setView. View models come from initVMProviders (the main one, mViewModel) or VMProviders (extra
 * ones kept in a list), and both receive mContext, so they must be created after onAttach.
 * Teardown unbinds views and EventBus in onDestroyView, then ends loading and destroys the view
 * models in onDestroy.
 */
package com.drasatix.riz.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.module.LifeObserverT;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragmentDialog<M extends BaseModel> extends DialogFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder mUnbinder;
    public View mView;
    /**
     * The hosting Activity, set in onAttach and handed to every view model and to the progress
     * dialog.
     */
    public Context mContext;
    public M mViewModel;
    /**
     * Extra view models from VMProviders; each one is observed in initData and destroyed in
     * onDestroy.
     */
    private List<BaseModel> mViewModelList = new ArrayList<>();
    /**
     * Created on the first startLoading call and reused after that.
     */
    ProgressDialog dialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the fragment's dialog is built, which happens after onCreate,
        // so the Dialog_FullScreen theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before the dialog's content is set, which requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zero decor padding together with MATCH_PARENT width and height lets the layout fill the
        // whole screen instead of the default inset dialog frame.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.windowAnimations = getAnimatId();
        window.setAttributes(layoutParams);

        // A transparent window background leaves the inflated layout's own background as the only
        // one drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mView = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before initParams, so subclasses can use the bound fields there.
        mUnbinder = ButterKnife.bind(this, mView);
        // initParams runs first because initData only observes view models that already exist; a
        // model created after this point gets no observer.
        initParams();
        initData();
        return mView;
    }


    /**
     * Subclasses call this to receive events; the isRegistered check keeps repeated calls from
     * registering twice.
     */
    public void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus 事件回调，子类按需覆写
     */
    @Subscribe
    public void onEventMainThread(Object info) {

    }

    /**
     * This undoes the view binding and initEventBus. Registration is opt-in, so the isRegistered
     * check avoids unregistering a fragment that never registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The fragment's own loading dialog and every view model's (through onDestroy) are dismissed
     * before the fragment itself is torn down.
     */
    @Override
    public void onDestroy() {
        endLoading();
        if (!mViewModelList.isEmpty()) {
            for (BaseModel model : mViewModelList) {
                model.onDestroy();
            }
        }
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 初始化ViewModel
     */
    protected void initVMProviders(Class<M> modelClass) {

        // A null class leaves mViewModel null, and initData then returns before observing
        // anything, including models from VMProviders.
        if (modelClass == null) {
            return;
        }
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same class gives
        // back the same instance while the fragment's store lives.
        mViewModel = ViewModelProviders.of(this).get(modelClass);
        mViewModel.setContext(mContext);
    }

    protected <T extends BaseModel> T VMProviders(@NonNull Class<T> modelClass) {

        // Same fragment-scoped lookup as initVMProviders, but the result is appended to
        // mViewModelList, which initData observes and onDestroy walks.
        T t = ViewModelProviders.of(this).get(modelClass);
        t.setContext(mContext);
        mViewModelList.add(t);
        return t;
    }

    /**
     * 查找视图
     * mView.findViewById(id)
     */
    protected <T extends View> T $(int id) {
        // Works only after onCreateView has set mView; before that mView is null.
        return mView.findViewById(id);
    }

    /**
     * 等待视框
     */
    public void startLoading(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        // A null msg keeps the previous title, while an empty one sets the default loading text.
        if (msg != null) {
            dialog.setTitle(TextUtils.isEmpty(msg) ? "正在加载中..." : msg);
        }
        // Back presses and outside touches cannot close it, so it stays until endLoading runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancel -> {
        });
        dialog.show();
    }

    /**
     * 结束等待框
     */
    public void endLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Window animation style applied in onCreateView; subclasses override this to use a different
     * one.
     */
    protected int getAnimatId() {
        return R.style.animate_dialog_common;
    }

    /**
     * 初始化界面配置
     */
    protected abstract void initParams();

    /**
     * 初始化数据绑定
     */
    private void initData() {

        if (mViewModel == null) {
            return;
        }
        /**
         * 绑定ViewModel
         * LiveData 的 Observer 绑定当前 Fragment 的生命周期，销毁后不再执行回调
         */
        mViewModel.getModelData().observe(this, new LifeObserverT<ResultObj>() {
            @Override
            public void onSuccess(@Nullable ResultObj t) {
                // An exception thrown by setView for the main model is caught and shown as a
                // toast; the observers for the extra models below have no such catch.
                try {
                    setView(t);
                } catch (Exception e) {
                    ToastUtils.showToast(mContext, "异常");
                }
            }
        });

        if (mViewModelList.isEmpty()) {
            return;
        }
        // Every extra model feeds the same setView, so subclasses tell results apart by the
        // ResultObj contents.
        for (BaseModel model : mViewModelList) {
            model.getModelData().observe(this, new LifeObserverT<ResultObj>() {
                @Override
                public void onSuccess(@Nullable ResultObj t) {
                    setView(t);
                }
            });
        }
    }

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    /**
     * Receives each value emitted by any observed view model; the base version does nothing.
     */
    public void setView(@Nullable ResultObj t) {

    }
}
