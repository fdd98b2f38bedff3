/*
 * Binds each NewsInfo to an item_news_list row. A fresh click listener is set on every bind, so a
 * recycled row always opens the item it currently shows. NewsListFragment supplies the items
 * through setNewData.
 */
package com.welleto.biz_news.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleto.biz_news.R;
import com.welleto.biz_news.bean.NewsInfo;
import com.welleto.biz_news.ui.NewsDetailPageActivity;

/**
 * One row per news item, showing its title and source. Tapping a row opens the item's detail page.
 */
public class NewsListAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    public NewsListAdapter() {
        super(R.layout.item_news_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.tv_news_item_title, item.title);
        helper.setText(R.id.tv_news_item_origin, item.origin);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is the one passed to this bind call, so the tap opens the row's current
                // item and not the one it showed before recycling.
                NewsDetailPageActivity.start(mContext, item);
            }
        });
    }
}
