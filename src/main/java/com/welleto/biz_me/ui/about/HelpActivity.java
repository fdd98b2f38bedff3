/*
 * Builds the help screen and asks HelpModel for the entries. The result returns through setView,
 * where a LOAD_HELP_LIST_SUCCESS status replaces the adapter's list. Order matters in initParams:
 * the view model must exist before loadHelpList is called, and the adapter must be attached before
 * the result can arrive.
 */
package com.welleto.biz_me.ui.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.module.ResultObj;
import com.welleto.biz_me.R;
import com.welleto.biz_me.bean.HelpDetail;

import java.util.List;

/**
 * 描述：帮助中心，列出服务器返回的帮助条目
 */
public class HelpActivity extends BaseActivity<HelpModel> {

    private HelpAdapter mHelpAdapter;

    /**
     * Plain launch with no extras; nothing else is needed to open the screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initParams() {
        // Creates mViewModel, which the load at the end of initParams depends on.
        initVMProviders(HelpModel.class);
        initTitle();

        RecyclerView rvHelp = $(R.id.rv_help);
        rvHelp.setLayoutManager(new LinearLayoutManager(this));
        mHelpAdapter = new HelpAdapter();
        rvHelp.setAdapter(mHelpAdapter);

        mViewModel.loadHelpList();
    }

    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        setCenterTitle("帮助中心");
        setTitleVisibility(View.VISIBLE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setView(ResultObj result) {
        // The base class handles its part of the result first; this screen then acts only on the
        // success status and ignores the others.
        super.setView(result);
        switch (result.status) {
            case HelpModel.LOAD_HELP_LIST_SUCCESS:
                // setNewData replaces the whole list rather than appending, so a repeated load
                // does not duplicate rows. The unchecked cast relies on HelpModel posting the
                // DataBean list under this status.
                mHelpAdapter.setNewData((List<HelpDetail.DataBean>) result.data);
                break;
        }
    }
}
