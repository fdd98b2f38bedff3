/*
 * Wraps one help text string as an adapter item whose view type is always 1.
 */
package com.welleto.biz_me.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HelpContent implements MultiItemEntity {

    public String content;

    public HelpContent() {
    }

    public HelpContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
