/*
 * Turns each friend entry into a row showing avatar, nickname and reward score, with a divider
 * line under every row but the last.
 */
package com.welleto.biz_me.ui.friend.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatix.riz.common.utils.GlideUtil;
import com.drasatix.riz.common.view.RoundCircleImage;
import com.welleto.biz_me.R;
import com.welleto.biz_me.bean.FriendListBean;

public class AllFriendListAdapter extends BaseQuickAdapter<FriendListBean.DataBean.ListBean, BaseViewHolder> {


    public AllFriendListAdapter() {
        super(R.layout.item_all_friends_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, FriendListBean.DataBean.ListBean item) {
        RoundCircleImage iv_avatar = helper.getView(R.id.riv_friend_avatar);
        // Loads head_img into the avatar, with a placeholder image until or unless it loads.
        GlideUtil.loadImageContext(mContext, iv_avatar, item.head_img, R.mipmap.ic_friend_avatar_login);
        // A null or empty nickname shows "未设置"; the score gets a plus sign, e.g. 20 becomes "+20".
        helper.setText(R.id.tv_friend_nickname, TextUtils.isEmpty(item.nick_name) ? "未设置" : item.nick_name);
        helper.setText(R.id.tv_reward_num, "+"+item.score);


        // Only the last row hides its divider; a reused holder shows it again.
        helper.setGone(R.id.v_line, helper.getLayoutPosition() != getData().size() - 1);

    }
}
