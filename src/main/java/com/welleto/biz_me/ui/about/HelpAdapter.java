/*
 * Each row uses the item_help layout. HelpActivity fills the adapter through setNewData, and
 * convert runs on every bind, so recycled rows always receive the current entry's text.
 */
package com.welleto.biz_me.ui.about;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welleto.biz_me.R;
import com.welleto.biz_me.bean.HelpDetail;

/**
 * 帮助列表：每条显示标题和内容
 */
public class HelpAdapter extends BaseQuickAdapter<HelpDetail.DataBean, BaseViewHolder> {

    public HelpAdapter() {
        super(R.layout.item_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpDetail.DataBean item) {
        helper.setText(R.id.tv_help_title, item.title);
        helper.setText(R.id.tv_help_content, item.content);
    }
}
