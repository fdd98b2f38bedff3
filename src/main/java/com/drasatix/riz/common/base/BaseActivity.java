/*
 * Base for the app's activities: it places the subclass layout inside a shared top-bar layout,
 * binds views with ButterKnife, covers the frame fl with a state view, makes the status bar
 * immersive and registers with EventBus. Subclasses supply getLayoutId and initParams and may set
 * a theme through getStyleId. They create view models in initParams with initVMProviders or
 * VMProviders, because initData runs right after and observes only the models that exist by then,
 * routing each result to setView. onDestroy reverses the setup: it tears down the models,
 * EventBus, the bindings and the AppManager entry.
 */
package com.drasatix.riz.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.R2;
import com.drasatix.riz.common.module.LifeObserverT;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.AppManager;
import com.drasatix.riz.common.utils.GlideUtil;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.view.RoundCircleImage;
import com.drasatix.riz.common.view.stateviewzb.DefaultStateView;
import com.drasatix.riz.common.view.stateviewzb.StateCodes;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity<M extends BaseModel> extends AppCompatActivity {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.fl)
    FrameLayout fl;
    @BindView(R2.id.iv_right)
    RoundCircleImage ivRight;
    @BindView(R2.id.ll_com)
    LinearLayout llCom;
    @BindView(R2.id.ll_right)
    public LinearLayout llRight;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.v_top)
    public View vTop;

    protected Unbinder bind;
    public M mViewModel;
    protected Context mContext;
    public DefaultStateView mStateView;

    private List<BaseModel> mViewModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, or the views inflated below would not use the
        // theme.
        if(getStyleId() != 0){
            setTheme(getStyleId());
        }
        setContentView(R.layout.com_top_view_layout);
        AppManager.getAppManager().addActivity(this);
        // Inflates the subclass layout into the shared container with attachToRoot true. This has
        // to come before ButterKnife.bind so that views from both layouts can be bound.
        LayoutInflater.from(this).inflate(getLayoutId(),findViewById(R.id.content_container),true);
        // The state view setup needs fl and ImmersionBar needs vTop, so both steps must come after
        // this binding.
        bind = ButterKnife.bind(this);
        mContext = this;
        initStateView();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(vTop)
                .init();
        // Every activity registers. The empty Object subscriber below gives EventBus a subscriber
        // method to find, and with EventBus's default event inheritance it receives any posted
        // event.
        initEventBus();
        // Set before initParams, so a setLeftListener call made from initParams replaces finish().
        toolbar.setNavigationOnClickListener(view -> finish());
        initParams();
        initData();
    }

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

    /**
     * This is an overload, not an override, of Activity.setTitle(CharSequence). A String argument
     * picks this one and writes to the toolbar, not the window title.
     */
    public void setTitle(String title) {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(title);
    }

    public void setCenterTitle(String title) {
        toolbar.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public void setTitleVisibility(int visible) {
        toolbar.setVisibility(visible);
    }

    public void setNavigationIcon(@DrawableRes int id) {
        toolbar.setNavigationIcon(id);
    }

    /**
     * Has the same effect as setTitleVisibility.
     */
    public void setTitleVisible(int visible) {
        toolbar.setVisibility(visible);
    }

    public void setRightTitle(String title) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(title);
    }

    public void setRightTitleVisibility(int visible) {
        tvRight.setVisibility(visible);
    }
    /**
     * Shows the right-hand image, sets its drawable and sets its click listener in one call. The
     * String overload below loads the image from a URL through GlideUtil.
     */
    protected void setIvRightImg(int res, View.OnClickListener onClickListener){
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(res);
        ivRight.setOnClickListener(onClickListener);
    }
    protected void setIvRightImg(String url, View.OnClickListener onClickListener){
        ivRight.setVisibility(View.VISIBLE);
        GlideUtil.loadImageActivity(this, ivRight,url, R.mipmap.ic_user_avatar_normal);
        ivRight.setOnClickListener(onClickListener);
    }
    // 左侧监听器
    public void setLeftListener(View.OnClickListener onClickListener) {
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    // 右侧监听器
    public void setRightListener(View.OnClickListener onClickListener) {
        tvRight.setOnClickListener(onClickListener);
    }

    protected int getStyleId(){
        return 0;
    }

    /**
     * Hook that receives each ResultObj from the observed models; the base does nothing with it.
     */
    public void setView(ResultObj r){
    }

    /**
     * The default state view sits over fl; initStateView(ViewGroup) replaces it with one rooted
     * elsewhere.
     */
    private void initStateView() {
        mStateView = new DefaultStateView(this);
        mStateView.setRootView(fl);
    }

    /**
     * The model is scoped to this activity through ViewModelProviders, so the same instance comes
     * back after a configuration change. setContext then points it at the new activity.
     */
    protected void initVMProviders(Class<M> modelClass) {
        mViewModel = ViewModelProviders.of(this).get(modelClass);
        mViewModel.setContext(this);
    }

    /**
     * Each call appends to the list. Asking twice for the same class returns the same instance and
     * adds it twice, so its onDestroy then runs once per add.
     */
    protected <T extends BaseModel> T VMProviders(Class<T> modelClass) {
        T t = ViewModelProviders.of(this).get(modelClass);
        t.setContext(this);
        mViewModelList.add(t);
        return t;
    }

    @Override
    protected synchronized void onDestroy() {
        if (mViewModel != null) {
            mViewModel.onDestroy();
        }
        if (!mViewModelList.isEmpty()) {
            for (BaseModel model : mViewModelList) {
                model.onDestroy();
            }
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != bind) {
            bind.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * The result type is inferred at the call site, so asking for the wrong view type fails with a
     * ClassCastException there.
     */
    protected <T extends View> T $(int id) {
        return findViewById(id);
    }

    private void initData() {
        // Without a main model this returns early, so models from VMProviders are not observed
        // either.
        if (mViewModel == null) return;
        // Observers are tied to the activity lifecycle. A setView failure for the main model is
        // logged and turned into the empty state with the text "异常". Results from the other models
        // reach setView without this guard.
        mViewModel.getModelData().observe(this, new LifeObserverT<ResultObj>() {
            @Override
            public void onSuccess(ResultObj t) {
                try {
                    setView(t);
                } catch (Exception e) {
                    LogUtils.e("BaseActivity", "setview :: " + e.getMessage());
                    setEmpty("异常");
                }
            }
        });
        if (mViewModelList.isEmpty()) return;
        for (BaseModel model : mViewModelList) {
            model.getModelData().observe(this, new LifeObserverT<ResultObj>() {
                @Override
                public void onSuccess(@Nullable ResultObj t) {
                    setView(t);
                }
            });
        }
    }



    //-------------------------------------------------stateview-------------------------------------------------
    //开始加载数据，显示加载动画
    public void startLoading(String tips) {
        // Loading is driven through the main model and does nothing when there is none.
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

    public void initStateView(ViewGroup viewGroup) {
        // The previous state view is dropped; later show calls use only this new root.
        mStateView = new DefaultStateView(this);
        mStateView.setRootView(viewGroup);
    }

    public void showContent() {
        mStateView.showContent();
    }

    public void showEmpty() {
        mStateView.showDataEmpty();
    }

    public void setEmpty(String tips) {
        // The empty state is shown first. If the text view lookup fails, only the message is lost
        // and the empty state stays visible.
        showEmpty();
        try {
            TextView tvEmpty = getStateViewByCode(StateCodes.DATA_EMPTY).findViewById(R.id.tv_view_no_data);
            tvEmpty.setText(tips);
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    public void showNetError() {
        mStateView.shownNetError();
    }

    public void showDataError() {
        mStateView.showDataError();
    }

    public void showLoading() {
        mStateView.showLoading();
    }

    public void showLoading(String tips) {
        // Sets the loading text before showing the view; if the lookup fails, the loading view
        // still appears with its current text.
        try {
            TextView tvLoading = getStateViewByCode(StateCodes.LOADING).findViewById(R.id.loading_text);
            tvLoading.setText(tips);
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
        mStateView.showLoading();
    }

    public void showLoading(int rootViewId) {
        mStateView.showLoading(rootViewId);
    }

    /**
     * 通过状态获取界面
     *
     * @param code 状态
     * @return 界面
     */
    public View getStateViewByCode(StateCodes code) {
        return mStateView.getStateViewByCode(code);
    }

    //-------------------------------------------------stateview-------------------------------------------------

    public void showMessage(String message) {
        // The dialog is non-cancelable on both the builder and the built dialog, so back presses
        // and outside touches do nothing; only the confirm button dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, id) -> {
                });

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }

}
