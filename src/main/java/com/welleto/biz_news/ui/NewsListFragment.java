/*
 * Sets up the news list and asks NewsModel to load it as soon as the view is initialised. When the
 * model posts LOAD_NEWS_LIST_SUCCESS, setView replaces the adapter's data with the posted list.
 * Any other status is left to the base fragment's setView.
 */
package com.welleto.biz_news.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasatix.riz.common.base.BaseFragment;
import com.drasatix.riz.common.module.ResultObj;
import com.welleto.biz_news.R;
import com.welleto.biz_news.bean.NewsInfo;
import com.welleto.biz_news.ui.adapter.NewsListAdapter;

import java.util.List;

/**
 * The news tab: the news items from the server, one row each. A row opens NewsDetailPageActivity.
 */
public class NewsListFragment extends BaseFragment<NewsModel> {
    private NewsListAdapter mNewsListAdapter;

    /**
     * Attaches an empty arguments bundle; nothing in this class reads from it.
     */
    public static NewsListFragment newInstance() {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initParams() {
        // Creates mViewModel, so it must run before loadNewsList at the end of this method.
        initVMProviders(NewsModel.class);
        RecyclerView rvNews = $(R.id.rv_news);
        rvNews.setLayoutManager(new LinearLayoutManager(mContext));
        mNewsListAdapter = new NewsListAdapter();
        rvNews.setAdapter(mNewsListAdapter);
        mViewModel.loadNewsList();
    }

    @Override
    public void setView(ResultObj t) {
        super.setView(t);
        if (t.status == NewsModel.LOAD_NEWS_LIST_SUCCESS) {
            // setNewData replaces rather than appends. The unchecked cast relies on the model
            // posting a List of NewsInfo under this status.
            mNewsListAdapter.setNewData((List<NewsInfo>) t.data);
        }
    }
}
