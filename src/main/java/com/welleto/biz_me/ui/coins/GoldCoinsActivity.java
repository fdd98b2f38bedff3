/*
 * Shows the user's gold-coin balance, today's sign-in and reading rewards, and a horizontal strip
 * of daily sign-in states, and lets the user sign in. initParams sets up the view model, title and
 * strip, then asks GoldCoinsModel to load score info. The model answers through setView with a
 * status code, which sends loaded data to setScoreInfoData. A successful sign-in triggers a fresh
 * load, so every refresh of the screen passes through setScoreInfoData. That method also works out
 * the current sign-in streak and hands its last index and length to SiginAdapter before giving it
 * the list.
 */
package com.welleto.biz_me.ui.coins;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.event.SwitchPageTab;
import com.drasatix.riz.common.module.ResultObj;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.view.WebPageDialog;
import com.drasatix.riz.common.view.dialogtip.TipLoadDialog;
import com.welleto.biz_me.R;
import com.welleto.biz_me.R2;
import com.welleto.biz_me.bean.ScoreInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoldCoinsActivity extends BaseActivity<GoldCoinsModel> {

    private final String TAG = this.getClass().getSimpleName();
    @BindView(R2.id.rv_signed)
    RecyclerView mSignedRecyclerView;
    @BindView(R2.id.tv_todo_signed)
    TextView tvTodoSigned;
    @BindView(R2.id.tv_current_score)
    TextView tvCurrentScore;
    @BindView(R2.id.tv_today_signed_score)
    TextView tvTodaySigedScore;
    @BindView(R2.id.tv_today_read_score)
    TextView tvTodayReadScore;
    @BindView(R2.id.tv_goto_news)
    TextView tvGotoReadNews;
    @BindView(R2.id.rl_read_news_info)
    RelativeLayout rlReadNewsInfo;

    private SiginAdapter mSignAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GoldCoinsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coins2;
    }

    @Override
    protected void initParams() {
        // Must run before mViewModel is used below, since it creates the GoldCoinsModel that
        // loadScoreInfo is called on.
        this.initVMProviders(GoldCoinsModel.class);

        this.initTitle();

        // The reading-reward row is hidden unless the stored "is_open" flag is true; a missing
        // flag counts as false.
        if (SPUtil.getBoolean(this, "is_open", false)) {
            rlReadNewsInfo.setVisibility(View.VISIBLE);
        } else {
            rlReadNewsInfo.setVisibility(View.GONE);
        }

        mSignedRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mSignAdapter = new SiginAdapter();
        mSignedRecyclerView.setAdapter(mSignAdapter);

        // The result arrives later through setView with LOAD_SCORE_INFO_SUCCESS; until then the
        // strip has no items.
        mViewModel.loadScoreInfo();

    }

    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        this.setCenterTitle("我的金币");
        this.setTitleVisibility(View.VISIBLE);
    }

    /**
     * The three ids are distinct, so one branch runs per click. The reading shortcut closes this
     * screen and posts a sticky SwitchPageTab(0), which EventBus keeps and also delivers to
     * subscribers that register after the post.
     */
    @OnClick({R2.id.tv_todo_rules, R2.id.tv_todo_signed, R2.id.tv_goto_news})
    void clickEvent(View v) {
        if (v.getId() == R.id.tv_todo_rules) {
            WebPageDialog webPageDialog = new WebPageDialog(this);
            webPageDialog.show();
            webPageDialog.setContent("金币奖励规则", "file:///android_asset/goldcoins_reward_rules.html");
        }
        if (v.getId() == R.id.tv_todo_signed) {
            mViewModel.scoreSign();
        }
        if (v.getId() == R.id.tv_goto_news) {
            this.finish();
            EventBus.getDefault().postSticky(new SwitchPageTab(0));
        }
    }

    @Override
    public void setView(ResultObj result) {
        super.setView(result);
        switch (result.status) {
            case GoldCoinsModel.LOAD_SCORE_INFO_SUCCESS:
                setScoreInfoData((ScoreInfo.DataBean) result.data);
                break;
            case GoldCoinsModel.SCORE_SIGN_SUCCESS:
                // Sign-in posts no data, so the balance and button states are refreshed by
                // reloading score info.
                new TipLoadDialog(this).setNoShadowTheme().setMsgAndType("签到成功", 2).show();
                mViewModel.loadScoreInfo();
                break;
        }
    }

    private void setScoreInfoData(ScoreInfo.DataBean dataBean) {

        tvTodaySigedScore.setText("+" + dataBean.today_score);
        tvTodayReadScore.setText("+" + dataBean.user.today_read_score);

        // Reading reward is capped: once today's read score reaches read_day_limit the shortcut is
        // disabled, e.g. 50 read with a limit of 50 disables it.
        if (dataBean.user.today_read_score >= dataBean.read_day_limit) {
            tvGotoReadNews.setEnabled(false);
            tvGotoReadNews.setText("已达上限");
        } else {
            tvGotoReadNews.setEnabled(true);
            tvGotoReadNews.setText("去完成");
        }

        tvCurrentScore.setText(String.valueOf(dataBean.user.score));

        // Only a today_sign of 0 leaves sign-in enabled; any other value is treated as already
        // signed.
        if (dataBean.today_sign == 0) {
            tvTodoSigned.setEnabled(true);
            tvTodoSigned.setText("签到");
        } else {
            tvTodoSigned.setEnabled(false);
            tvTodoSigned.setText("已签到");
        }

        List<ScoreInfo.DataBean.ScoreBean> scoreBeans = dataBean.score;

        // The index of the entry marked is_today: 6 when today is the last of seven entries, and
        // -1 when no entry is today.
        int todayPostion = -1;
        // The loop does not stop at a match, so if several entries are marked is_today the last
        // one wins.
        for (ScoreInfo.DataBean.ScoreBean score : scoreBeans) {
            if (score.is_today == 1) {
                todayPostion = scoreBeans.indexOf(score);
            }
        }
        LogUtils.i(TAG, "today signed pos = " + todayPostion);
        // No today marker means no streak: a count of 0 tells the adapter not to highlight any
        // cell.
        if (todayPostion == -1) {
            mSignAdapter.setContinueSigned(0, 0);
            mSignAdapter.setNewData(scoreBeans);
            return;
        }
        // If today is not yet signed, the streak can end at yesterday at the latest, so its end
        // moves back one; an unsigned today at index 0 gives -1, the loop below is skipped and the
        // count stays 0.
        if (scoreBeans.get(todayPostion).is_sign != 1) {
            todayPostion = todayPostion - 1;
        }
        int continueCount = 0;
        // Counts the run of signed entries ending at todayPostion, restarting after each unsigned
        // one: is_sign 1,0,1,1 up to index 3 gives counts 1,0,1,2, so the streak is 2 days ending
        // at index 3.
        for (int i = 0; i <= todayPostion; i++) {
            if (scoreBeans.get(i).is_sign == 1) {
                continueCount++;
            } else {
                continueCount = 0;
            }
        }

        LogUtils.i(TAG, "连续签到最后一天的position = " + todayPostion + ",连续签到天数 = " + continueCount);
        mSignAdapter.setContinueSigned(todayPostion, continueCount);
        mSignAdapter.setNewData(scoreBeans);
    }

}
