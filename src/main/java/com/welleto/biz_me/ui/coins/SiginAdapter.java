/*
 * Renders one cell per day for the sign-in strip: a day label, a signed or unsigned icon, and, on
 * the cell at the stored streak end, a red streak label with its own icon. The activity calls
 * setContinueSigned before setNewData so the new values are in place when convert binds the cells.
 */
package com.welleto.biz_me.ui.coins;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasatix.riz.common.utils.LogUtils;
import com.welleto.biz_me.R;
import com.welleto.biz_me.bean.ScoreInfo;

public class SiginAdapter extends BaseQuickAdapter<ScoreInfo.DataBean.ScoreBean, BaseViewHolder> {
    private final String TAG = this.getClass().getSimpleName();
    public SiginAdapter() {
        super(R.layout.item_recycler_sigin_state);
    }


    /**
     * Defaults of 0 and 0 mean no highlight, because convert requires a non-zero count.
     */
    private int mContinueSignedPostion = 0;
    private int mContinueSignedCount = 0;

    public void setContinueSigned(int postion, int count){
        this.mContinueSignedPostion = postion;
        this.mContinueSignedCount = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreInfo.DataBean.ScoreBean item) {
        LogUtils.i(TAG,helper.getLayoutPosition()+"--"+helper.getAbsoluteAdapterPosition()+"--"+helper.getBindingAdapterPosition());
        // Day labels are 1-based: layout position 0 reads as day 1 unless it is today.
        int position = helper.getLayoutPosition()+1;
        if(item.is_today == 1){
            helper.setText(R.id.tv_day,"今天");
        }else{
            helper.setText(R.id.tv_day, position + "天");
        }
        if (position > 6) {
            helper.setGone(R.id.v_line, false);
        }
        ImageView ivSignState = helper.getView(R.id.iv_sign_state);
        if (item.is_sign == 1) {
            ivSignState.setImageResource(R.mipmap.ic_signed_already);
        } else {
            ivSignState.setImageResource(R.mipmap.ic_gold_coins);
        }
        // Runs after the normal icon and label are set, so it overrides them, including the today
        // label; e.g. position 3 with count 2 marks the fourth cell as a 2-day streak.
        if (mContinueSignedPostion == helper.getLayoutPosition() && mContinueSignedCount != 0){
            ivSignState.setImageResource(R.mipmap.ic_signed_serial);
            helper.setText(R.id.tv_day,"连续"+mContinueSignedCount+"天").setTextColor(R.id.tv_day, Color.parseColor("#FF4D4F"));
        }

    }
}
