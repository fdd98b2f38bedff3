package com.drasatix.riz.common.view.stateviewzb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasatix.riz.common.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Loading, empty, network error and data error views laid over the content of a root view
 * (normally a FrameLayout). Each is inflated and added to the root the first time it is needed;
 * at most one is visible, and showContent hides them all.
 */
public class DefaultStateView {

    private final Context mContext;
    private ViewGroup mRootView;
    private final Map<StateCodes, View> mStateViews = new EnumMap<>(StateCodes.class);

    public DefaultStateView(Context context) {
        mContext = context;
    }

    public void setRootView(ViewGroup rootView) {
        mRootView = rootView;
    }

    public View getStateViewByCode(StateCodes code) {
        View view = mStateViews.get(code);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(layoutOf(code), mRootView, false);
            // Touches stop here instead of reaching the content underneath.
            view.setClickable(true);
            view.setVisibility(View.GONE);
            mRootView.addView(view);
            mStateViews.put(code, view);
        }
        return view;
    }

    private static int layoutOf(StateCodes code) {
        switch (code) {
            case LOADING:
                return R.layout.layout_state_loading;
            case DATA_EMPTY:
                return R.layout.layout_state_empty;
            case NET_ERROR:
                return R.layout.layout_state_net_error;
            default:
                return R.layout.layout_state_data_error;
        }
    }

    private void show(StateCodes code) {
        View shown = getStateViewByCode(code);
        for (View view : mStateViews.values()) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
        shown.bringToFront();
    }

    public void showContent() {
        for (View view : mStateViews.values()) {
            view.setVisibility(View.GONE);
        }
    }

    public void showDataEmpty() {
        show(StateCodes.DATA_EMPTY);
    }

    public void shownNetError() {
        show(StateCodes.NET_ERROR);
    }

    public void showDataError() {
        show(StateCodes.DATA_ERROR);
    }

    public void showLoading() {
        show(StateCodes.LOADING);
    }

    /**
     * Shows the loading view over the view group with that id (inside the root) instead of the
     * whole root.
     */
    public void showLoading(int rootViewId) {
        View loading = getStateViewByCode(StateCodes.LOADING);
        ViewGroup target = mRootView.findViewById(rootViewId);
        if (loading.getParent() != target) {
            ((ViewGroup) loading.getParent()).removeView(loading);
            target.addView(loading);
        }
        showLoading();
    }
}
