/*
 * Shows the user's friends screen: a header with the friend count and a five-column grid of reward
 * entries, above a paged friend list with pull-to-refresh and load-more. initParams wires the
 * views and listeners, then asks FriendModel for the reward summary and the first page of friends.
 * Results come back through setView, which picks loadRewardInfo or loadAllFeiends by status.
 * mPageNum is shared between the two listeners and loadAllFeiends: refresh resets it to 1, and
 * each page that arrives with items advances it, so the next load-more asks for the following
 * page.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.view.WebPageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welleto.biz_me.R;
import com.welleto.biz_me.R2;
import com.welleto.biz_me.bean.FriendListBean;
import com.welleto.biz_me.bean.RewardInfo;
import com.welleto.biz_me.ui.friend.adapter.AllFriendListAdapter;
import com.welleto.biz_me.ui.friend.adapter.InviteFriendRewardAdapter;

/**
 * Description:  我的好友
 */
public class MyFriendActivity3 extends BaseActivity<FriendModel> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Bound through ButterKnife by R2 id from the activity layout.
     */
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R2.id.rv_friends)
    RecyclerView rvFriends;
    /**
     * These two live in the list header view, not the activity layout, so they are looked up by
     * hand in initRecyclerHeaderView rather than bound.
     */
    private TextView tvFriendNum;
    private RecyclerView rvFriendReward;
    private InviteFriendRewardAdapter mInviteFriendRewardAdapter;
    private AllFriendListAdapter mAllFriendListAdapter;
    /**
     * Next page to request, counting from 1; after the first page is shown it points one past the
     * last page that came back with items.
     */
    private int mPageNum = 1;

    /**
     * Opens the screen with no extras.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, MyFriendActivity3.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friend3;
    }

    @Override
    protected void initParams() {
        // Comes before the listeners and loads below, which all go through mViewModel.
        initVMProviders(FriendModel.class);
        //初始化顶部栏
        initTitle();
        // Must run before the loads at the end, because the result handlers write into tvFriendNum
        // and the adapters created there.
        initRecyclerHeaderView();
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes loadAllFeiends replace the list instead of appending,
                // and load-more is turned back on because an empty page may have turned it off.
                mPageNum = 1;
                mViewModel.loadAllFriends(mPageNum);
                mRefreshLayout.setEnableLoadMore(true);

            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mPageNum as advanced by the previous result; for example, once page 1 is
                // shown this requests page 2.
                mViewModel.loadAllFriends(mPageNum);
                mRefreshLayout.setEnableRefresh(true);
            }
        });

        // Each answer has its own status in setView, so neither request depends on the other.
        mViewModel.loadMyFriendsInfo();
        mViewModel.loadAllFriends(mPageNum);
    }


    private void initRecyclerHeaderView() {

        rvFriends.setLayoutManager(new LinearLayoutManager(this));
        mAllFriendListAdapter = new AllFriendListAdapter();
        rvFriends.setAdapter(mAllFriendListAdapter);
        // Inflated without a parent and handed to the adapter, which shows it above the friend
        // rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_friend_header_view, null);
        mAllFriendListAdapter.setHeaderView(headerView);
        tvFriendNum = headerView.findViewById(R.id.tv_friend_num);
        rvFriendReward = headerView.findViewById(R.id.rv_friend_login_reward);
        // Reward entries are laid out five to a row.
        rvFriendReward.setLayoutManager(new GridLayoutManager(this, 5));
        mInviteFriendRewardAdapter = new InviteFriendRewardAdapter();
        rvFriendReward.setAdapter(mInviteFriendRewardAdapter);
        // Needs both adapters created above, since it gives each an empty view.
        setRecyclerViewEmptyData();

        // Both header buttons go to clickEvent, which branches on the view id.
        headerView.findViewById(R.id.tv_todo_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent(v);
            }
        });
        headerView.findViewById(R.id.tv_share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent(v);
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


    /**
     * The reward grid gets a small grey text as its empty view, and the friend list gets an
     * inflated layout whose own share button opens ShareAppActivity; the padding of 45 is in
     * pixels, the text size 13 in sp.
     */
    private void setRecyclerViewEmptyData() {
        TextView emptyTextView = new TextView(this);
        emptyTextView.setText("暂无!");
        emptyTextView.setPadding(0, 45, 0, 45);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        emptyTextView.setTextColor(Color.parseColor("#D0D0D0"));
        mInviteFriendRewardAdapter.setEmptyView(emptyTextView);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_all_friend_empty, null);
        mAllFriendListAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.tv_share_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAppActivity.start(MyFriendActivity3.this);
            }
        });

    }


    /**
     * Two separate id checks; a view matching neither does nothing.
     */
    void clickEvent(View view) {
        //去完成
        if (view.getId() == R.id.tv_todo_rules) {
            WebPageDialog dialog = new WebPageDialog(this);
            dialog.show();
            dialog.setContent("金币奖励规则", "https://baidu.com");
        }
        //分享邀请好友
        if (view.getId() == R.id.tv_share_friends) {
            ShareAppActivity.start(this);
        }

    }


    @Override
    public void setView(ResultObj resultObj) {
        // The base class sees every result first; the statuses below are then handled here.
        super.setView(resultObj);
        // The reward summary, a page of friends and a failed page are handled here.
        // Any other status is left to the base class.
        switch (resultObj.status) {
            case FriendModel.LOAD_MY_FRIENDS_INFO_SUCCESS:
                // 加载我的好友的奖励信息
                loadRewardInfo((RewardInfo.DataBean) resultObj.data);
                break;
            // 加载所有好友
            case FriendModel.LOAD_ALL_FRIENDS_SUCCESS:
                loadAllFeiends((FriendListBean.DataBean) resultObj.data);
                break;
            case FriendModel.LOAD_ALL_FRIENDS_FAIL:
                // Both indicators are stopped as failed because either a refresh or a load-more
                // may be running; mPageNum is left as is, so retrying asks for the same page.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;

        }
    }


    private void loadRewardInfo(RewardInfo.DataBean rewardInfo) {
        // Shows the count with a suffix, e.g. 3 becomes "3人".
        tvFriendNum.setText(rewardInfo.num + "人");
        mInviteFriendRewardAdapter.setNewData(rewardInfo.list);
    }

    // 加载好友
    private void loadAllFeiends(FriendListBean.DataBean friendListData) {
        // Page 1 replaces the whole list, so an empty first page shows the empty view, and moves
        // on to page 2. Later pages append, or, if empty, turn load-more off without advancing.
        // Example: pages 1 and 2 loaded leaves mPageNum at 3; an empty page 3 keeps it at 3 and
        // stops load-more until a refresh resets it to 1.
        if (mPageNum == 1) {
            mAllFriendListAdapter.setNewData(friendListData.list);
            mPageNum++;
            mRefreshLayout.finishRefresh();
            return;
        }
        if (friendListData.list.size() == 0) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mAllFriendListAdapter.addData(friendListData.list);
            mPageNum++;
        }
        mRefreshLayout.finishLoadMore();
    }

}
