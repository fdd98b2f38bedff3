/*
 * Shows the friend count, a five-column reward grid and a paged friend list inside a
 * pull-to-refresh layout. initParams builds the adapters and their empty views, wires refresh and
 * load-more, then asks FriendModel for the reward info and the first page. Each response returns
 * through setView, keyed by FriendModel's status codes. mPageNum is the page to request next: a
 * refresh resets it to 1, the first page replaces the list, later pages append, and it only
 * advances after a successful response. An empty later page turns load-more off until the next
 * refresh turns it back on.
 */
package com.welleto.biz_me.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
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

public class MyFriendActivity extends BaseActivity<FriendModel> {

    private final String TAG = getClass().getSimpleName();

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
     * Next page to request. A failure leaves it unchanged, so the next load-more retries the same
     * page.
     */
    private int mPageNum = 1;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyFriendActivity.class);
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

        // Needs both adapters to exist, since it gives each one its empty view.
        setRecyclerViewEmptyData();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes loadAllFeiends treat the response as the first page and
                // replace the list.
                mPageNum = 1;
                mViewModel.loadAllFriends(mPageNum);

                // Undoes the setEnableLoadMore(false) that loadAllFeiends applies after an empty
                // later page.
                mRefreshLayout.setEnableLoadMore(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPageNum already points past the last loaded page; after pages 1 and 2 have
                // loaded it is 3.
                mViewModel.loadAllFriends(mPageNum);

                mRefreshLayout.setEnableRefresh(true);
            }
        });

        // The two requests run independently, so their results may reach setView in either order.
        mViewModel.loadMyFriendsInfo();
        mViewModel.loadAllFriends(mPageNum);
    }

    private void setRecyclerViewEmptyData() {
        TextView emptyTextView = new TextView(this);
        emptyTextView.setText("暂无!");
        emptyTextView.setPadding(0, 45, 0, 45);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        emptyTextView.setTextColor(Color.parseColor("#D0D0D0"));
        mInviteFriendRewardAdapter.setEmptyView(emptyTextView);

        View emptyAllFriendView = LayoutInflater.from(this).inflate(R.layout.layout_all_friend_empty, null);
        mAllFriendListAdapter.setEmptyView(emptyAllFriendView);
        // This empty layout is inflated apart from the bound layout, so its share button needs its
        // own listener here.
        emptyAllFriendView.findViewById(R.id.tv_share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAppActivity.start(MyFriendActivity.this);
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
            webPageDialog.setContent("金币奖励规则", "https://baidu.com");
        }

        if (view.getId() == R.id.tv_share_friends) {
            ShareAppActivity.start(MyFriendActivity.this);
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

            // Both indicators are ended as failed because the status does not say whether a
            // refresh or a load-more was running.
            case FriendModel.LOAD_ALL_FRIENDS_FAIL:
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    private void loadRewardInfo(RewardInfo.DataBean dataBean) {
        tvFriendNum.setText(dataBean.num + "人");
        mInviteFriendRewardAdapter.setNewData(dataBean.list);
    }

    private void loadAllFeiends(FriendListBean.DataBean data) {
        // Page 1 answers the initial load or a refresh, and its data replaces the list even when
        // empty.
        if (mPageNum == 1) {
            mAllFriendListAdapter.setNewData(data.list);
            mPageNum++;
            mRefreshLayout.finishRefresh();

            return;
        }

        // An empty later page ends paging. mPageNum stays put, and load-more stays off until a
        // refresh.
        if (data.list.size() == 0) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.finishLoadMore();

            return;
        }

        // A non-empty later page is appended, and mPageNum moves on so the next load-more asks for
        // the following page.
        mAllFriendListAdapter.addData(data.list);
        mPageNum++;
        mRefreshLayout.finishLoadMore();
    }


}
