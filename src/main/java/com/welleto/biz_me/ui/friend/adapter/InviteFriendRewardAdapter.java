/*
 * Fills each reward cell in one of two styles chosen by the entry's id. A positive id gets the
 * friend's avatar, nickname and score in dark and gold colours with a gold coin icon; any other id
 * gets a default avatar, "未登录" and a fixed "+15" in grey with a grey coin icon. Both branches set
 * every text, colour and icon, so a recycled cell keeps nothing from its previous entry.
 */
package com.welleto.biz_me.ui.friend.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatix.riz.common.utils.GlideUtil;
import com.drasatix.riz.common.view.RoundCircleImage;
import com.welleto.biz_me.R;
import com.welleto.biz_me.bean.RewardInfo;

public class InviteFriendRewardAdapter extends BaseQuickAdapter<RewardInfo.DataBean.ListBean, BaseViewHolder> {


    public InviteFriendRewardAdapter() {
        super(R.layout.item_recycler_friend_login_reward);
    }


    @Override
    protected void convert(BaseViewHolder helper, RewardInfo.DataBean.ListBean item) {
        RoundCircleImage iv_avatar = helper.getView(R.id.riv_friend_avatar);
        TextView tv_reward_num = helper.getView(R.id.tv_reward_num);
        Drawable drawable;

        // Zero and negative ids both fall to the grey branch.
        if (item.id > 0) {
            //已注册
            GlideUtil.loadImageContext(mContext, iv_avatar, item.head_img, R.mipmap.ic_friend_avatar_login);
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_gold_coins);
            // A null or empty nickname shows "未设置".
            helper.setText(R.id.tv_login_state, TextUtils.isEmpty(item.nick_name) ? "未设置" : item.nick_name)
                    .setTextColor(R.id.tv_login_state, Color.parseColor("#333333"));

            tv_reward_num.setText("+" + item.score);
            tv_reward_num.setTextColor(Color.parseColor("#F7CC6C"));

        } else {
            //未注册
            GlideUtil.loadImageContext(mContext, iv_avatar, item.head_img, R.mipmap.ic_user_avatar_normal);
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_golds_coins_normal);
            helper.setText(R.id.tv_login_state, "未登录")
                    .setTextColor(R.id.tv_login_state, Color.parseColor("#D0D0D0"));

            // Fixed text here, not taken from the entry's score.
            tv_reward_num.setText("+15");
            tv_reward_num.setTextColor(Color.parseColor("#D0D0D0"));

        }
        // setCompoundDrawables draws a drawable at its bounds, so bounds are set to its natural
        // size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_reward_num.setCompoundDrawables(drawable, null, null, null);


    }
}
