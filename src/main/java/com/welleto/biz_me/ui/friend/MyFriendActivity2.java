/*
 * Shows the friend count, a reward grid held at exactly MAX_REWARD_FRIEND_NUM cells and a paged
 * friend list under pull-to-refresh. initParams sets up the adapters, fills the grid with blank
 * beans and then calls autoRefresh. Every load, including the first, therefore goes through the
 * refresh listener, which reloads both the reward info and page 1. Responses come back through
 * setView keyed by FriendModel's status codes. mPageNum is the page to request next and advances
 * only after a first page or a non-empty later page. An empty later page marks the list as having
 * no more data rather than turning load-more off.
 */
package com.welleto.biz_me.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.view.WebPageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welleto.biz_me.R;
import com.welleto.biz_me.bean.FriendListBean;
import com.welleto.biz_me.bean.RewardInfo;
import com.welleto.biz_me.ui.friend.adapter.AllFriendListAdapter;
import com.welleto.biz_me.ui.friend.adapter.InviteFriendRewardAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity2 extends BaseActivity<FriendModel> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Ten cells fill exactly two rows of the five-column grid set up in initParams.
     */
    private static final int MAX_REWARD_FRIEND_NUM= 10;

    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;

    @BindView(R.id.rv_friend_login_reward)
    RecyclerView rvFriendReward;

    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private InviteFriendRewardAdapter mInviteFriendRewardAdapter;
    private AllFriendListAdapter mAllFriendListAdapter;

    /**
     * Next page to request. It is left unchanged on failure, so the next load-more asks for the
     * same page.
     */
    private int mPageNum = 1;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyFriendActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friend2;
    }

    @Override
    protected void initParams() {
        initVMProviders(FriendModel.class);
        initTitle();

        rvFriendReward.setLayoutManager(new GridLayoutManager(this, 5));
        mInviteFriendRewardAdapter = new InviteFriendRewardAdapter();
        rvFriendReward.setAdapter(mInviteFriendRewardAdapter);

        rvFriends.setLayoutManager(new LinearLayoutManager(this));
        mAllFriendListAdapter = new AllFriendListAdapter();
        rvFriends.setAdapter(mAllFriendListAdapter);

        setRecyclerViewEmptyData();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNum = 1;
                // Reward info is reloaded on every refresh, including the automatic one started at
                // the end of initParams.
                mViewModel.loadMyFriendsInfo();
                mViewModel.loadAllFriends(mPageNum);

                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mViewModel.loadAllFriends(mPageNum);

                mRefreshLayout.setEnableRefresh(true);
            }
        });

        // autoRefresh runs the refresh listener above, which issues the first requests, so none
        // are made directly here.
        mRefreshLayout.autoRefresh();
    }

    private void setRecyclerViewEmptyData() {
        // Placeholder slots for the reward grid until real data arrives
        List<RewardInfo.DataBean.ListBean> emptyDatas = new ArrayList<>();
        for (int i = 0; i < MAX_REWARD_FRIEND_NUM; i++) {
            emptyDatas.add(new RewardInfo.DataBean.ListBean());

        }

        // The grid starts with ten blank cells rather than an empty view, and loadRewardInfo keeps
        // that count.
        mInviteFriendRewardAdapter.setNewData(emptyDatas);

        View emptyAllFriendView = LayoutInflater.from(this).inflate(R.layout.layout_all_friend_empty, null);
        mAllFriendListAdapter.setEmptyView(emptyAllFriendView);
        emptyAllFriendView.findViewById(R.id.tv_share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAppActivity.start(MyFriendActivity2.this);
            }
        });

    }

    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        setCenterTitle("我的好友");
        setTitleVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_todo_rules, R.id.tv_share_friends})
    void clickEvent(View view) {
        if (view.getId() == R.id.tv_todo_rules) {
            WebPageDialog webPageDialog = new WebPageDialog(this);
            webPageDialog.show();
            // The rules page is loaded from the app's bundled assets.
            webPageDialog.setContent("好友奖励规则", "file:///android_asset/friend_reward_rules.html");
        }

        if (view.getId() == R.id.tv_share_friends) {
            ShareAppActivity.start(MyFriendActivity2.this);
        }
    }

    @Override
    public void setView(ResultObj result) {
        super.setView(result);

        switch (result.status) {
            case FriendModel.LOAD_MY_FRIENDS_INFO_SUCCESS:
                loadRewardInfo((RewardInfo.DataBean) result.data);
                break;

            case FriendModel.LOAD_ALL_FRIENDS_SUCCESS:
                loadAllFeiends((FriendListBean.DataBean) result.data);
                break;

            case FriendModel.LOAD_ALL_FRIENDS_FAIL:
                // Both indicators are ended as failed, since the status does not tell which one is
                // running.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * Pads the reward list with blank beans up to MAX_REWARD_FRIEND_NUM. For example, 3 entries
     * become 3 real entries plus 7 blanks, a null or empty list becomes 10 blanks, and 12 entries
     * show their first 10.
     */
    private void loadRewardInfo(RewardInfo.DataBean dataBean) {
        tvFriendNum.setText(dataBean.num + "人");

        List<RewardInfo.DataBean.ListBean> rewaradInfo = new ArrayList<>();
        List<RewardInfo.DataBean.ListBean> listBeans= dataBean.list;
        int laveSize;
        // The null check must come first, or size() would throw on a missing list.
        if (listBeans == null || dataBean.list.size() == 0) {
            laveSize = MAX_REWARD_FRIEND_NUM;
        } else {
            if (dataBean.list.size() > MAX_REWARD_FRIEND_NUM) {
                laveSize = 0;
                // addAll copies the first ten entries out of the subList view into the new list.
                rewaradInfo.addAll(dataBean.list.subList(0, MAX_REWARD_FRIEND_NUM));
            } else {
                laveSize = MAX_REWARD_FRIEND_NUM - dataBean.list.size();
                rewaradInfo.addAll(dataBean.list);
            }
        }

        // Fills the remaining slots with blank beans, so the list handed to the adapter always has
        // ten entries.
        for (int i = 0; i < laveSize; i++) {
            rewaradInfo.add(new RewardInfo.DataBean.ListBean());
        }

        mInviteFriendRewardAdapter.setNewData(rewaradInfo);
    }

    private void loadAllFeiends(FriendListBean.DataBean data) {
        // Page 1 answers a refresh, and its data replaces the list even when empty.
        if (mPageNum == 1) {
            mAllFriendListAdapter.setNewData(data.list);
            mPageNum++;

            // Ends the pull-to-refresh indicator; only the first page and a failure do this.
            mRefreshLayout.finishRefresh();
            return;
        }

        // An empty later page leaves mPageNum unchanged and keeps both refresh and load-more
        // enabled.
        if (data.list.size() == 0) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);

            mRefreshLayout.finishLoadMore();

            // Marks the layout as having no more data instead of disabling load-more.
            mRefreshLayout.setNoMoreData(true);

            return;
        }

        // A non-empty later page is appended, and mPageNum moves on so the next load-more asks for
        // the following page.
        mAllFriendListAdapter.addData(data.list);
        mPageNum++;
        mRefreshLayout.finishLoadMore();
    }
}
