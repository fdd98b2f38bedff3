/*
 * Fragment counterpart of the activity base. onCreateView inflates getLayoutId without attaching
 * it, binds ButterKnife to it, then runs initParams and initData and returns the view. Unlike the
 * activity, EventBus registration and the state view are opt-in: subclasses call initEventBus and
 * initStateView themselves. View models are scoped to the fragment and get the context saved in
 * onAttach; their results reach setView through observers tied to the view lifecycle.
 */
package com.drasatix.riz.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.module.LifeObserverT;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.ToastUtils;
import com.drasatix.riz.common.view.stateviewzb.DefaultStateView;
import com.drasatix.riz.common.view.stateviewzb.StateCodes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment<M extends BaseModel> extends Fragment {

    public M mViewModel;

    public Context mContext;

    public View mView;

    Unbinder mUnbinder;

    public DefaultStateView mStateView;

    ProgressDialog dialog;

    private List<BaseModel> mViewModelList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come first, initParams then creates the models, and initData observes
        // only those that exist at that point.
        initBinding(inflater, container);
        initParams();
        initData();
        return mView;
    }

    protected void initBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached to the container because the fragment manager adds the returned
        // view itself.
        mView = inflater.inflate(getLayoutId(),container,false);
        mUnbinder = ButterKnife.bind(this, mView);
    }

    /**
     * Not called by the base class. onDestroyView unregisters, so a subclass that calls this once
     * per created view gets registered again.
     */
    public void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initParams();

    @Subscribe
    public void onEventMainThread(Object event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here because the view is gone while the fragment itself may be kept
        // and later given a new view.
        mUnbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        // The models from VMProviders are destroyed before the main one, the reverse of the
        // activity's order.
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

    protected void initVMProviders(Class<M> modelClass) {
        // A null class leaves mViewModel null, which makes initData skip all observation.
        if (modelClass == null) return;
        mViewModel = ViewModelProviders.of(this).get(modelClass);
        mViewModel.setContext(mContext);
    }

    protected <T extends BaseModel> T VMProviders(Class<T> modelClass) {
        T t = ViewModelProviders.of(this).get(modelClass);
        t.setContext(mContext);
        // ViewModelProviders returns the same instance per class within this fragment, so this
        // check keeps repeated calls from listing a model twice.
        if (!mViewModelList.contains(t)) mViewModelList.add(t);
        return t;
    }

    protected <T extends View> T $(int id) {
        return mView.findViewById(id);
    }

    private void initData() {
        // Without a main model this returns before any observer is added, models from VMProviders
        // included.
        if (mViewModel == null) return;
        // Only the main model's results are guarded: an exception is logged and shown as a toast.
        // Results of models from VMProviders reach setView unguarded. Observers follow the view's
        // lifecycle, so a recreated view gets one of each and a destroyed one none.
        mViewModel.getModelData().observe(getViewLifecycleOwner(), new LifeObserverT<ResultObj>() {
            @Override
            public void onSuccess(ResultObj t) {
                try {
                    setView(t);
                } catch (Exception e) {
                    Log.i("BaseFragment", "initData异常：" + e.getMessage());
                    e.printStackTrace();
                    ToastUtils.showToast(mContext, "异常");
                }

            }
        });

        if (mViewModelList.isEmpty()) return;
        for (BaseModel model : mViewModelList) {
            model.getModelData().observe(getViewLifecycleOwner(), new LifeObserverT<ResultObj>() {
                @Override
                public void onSuccess(@Nullable ResultObj t) {
                    setView(t);
                }
            });
        }
    }


    public void setView(ResultObj r){
    }



//-------------------------------------------------stateview-------------------------------------------------
    //开始加载数据，显示加载动画
    public void startLoading(String tips) {
        if (mViewModel != null) {
            mViewModel.startLoading(tips);
        }
    }

    //数据加载结束，隐藏加载动画
    public void endLoading() {
        if (mViewModel != null) {
            mViewModel.endLoading();
        }
    }

    /**
     * Each show method dereferences mStateView, so this has to run before any of them.
     * getContext() is only non-null while the fragment is attached.
     */
    public void initStateView(FrameLayout frameLayout) {
        mStateView = new DefaultStateView(getContext());
        mStateView.setRootView(frameLayout);
    }

    public void showContent() {
        mStateView.showContent();
    }

    public void showEmpty() {
        mStateView.showDataEmpty();
    }

    public void setEmpty(String tips){
        showEmpty();
        try {
            TextView tvEmpty = getStateViewByCode(StateCodes.DATA_EMPTY).findViewById(R.id.tv_view_no_data);
            tvEmpty.setText(tips);
        }catch (Exception e){
            LogUtils.d(e.getMessage());
        }
    }

    /**
     * 通过状态获取界面
     * @param code 状态
     * @return 界面
     */
    public View getStateViewByCode(StateCodes code) {
        return mStateView.getStateViewByCode(code);
    }

    public void showNetError() {
        mStateView.shownNetError();
    }

    public void showLoading() {
        mStateView.showLoading();
    }

    /**
     * resId is not used; this shows the same loading view as showLoading().
     */
    public void showLoading(int resId) {
        mStateView.showLoading();
    }
//-------------------------------------------------stateview-------------------------------------------------

}
