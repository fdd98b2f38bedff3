/*
 * Tests the gold coins screen for a newly registered account. Two screens are opened from the same
 * Intent before signing in. The first signs in and must show the new score, the day's reward and a
 * one-day streak. The second still shows its button enabled, and clicking it makes the server
 * refuse a second sign-in on the same day. Finally the test checks that the rules dialog loads the
 * bundled HTML page, and that the news link closes the screen and switches the main pager to its
 * first page.
 */
package com.welleto.biz_me;

import static com.welleto.biz_me.MeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasatix.riz.common.view.WebPageDialog;
import com.drasatix.riz.common.view.dialogtip.TipLoadDialog;
import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_me.ui.coins.GoldCoinsActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Gold coins — info and 7-day strip, one sign-in a day, rules page, "去完成" → news tab. */
@RunWith(RobolectricTestRunner.class)
public class GoldCoinsActivityTest {

    @Test
    public void signInOnceRulesAndGoToNews() throws Exception {
        MainActivity main = meTab();
        // Registered with an empty third argument, so the score is expected to start at 0.
        register(main, newPhone(), "");
        click(main, R.id.rl_coins_info);
        Intent toCoins = awaitNext();
        GoldCoinsActivity coins = open(GoldCoinsActivity.class, toCoins);
        GoldCoinsActivity other = open(GoldCoinsActivity.class, toCoins);   // a second screen, opened before signing in
        TextView score = coins.findViewById(R.id.tv_current_score);
        // The score loads from the server after the screen opens, so polling waits for "0" instead
        // of reading the initial text.
        TestEnv.await(() -> "0".equals(score.getText().toString()));
        assertEquals(7, itemCount(coins, R.id.rv_signed));
        TextView sign = coins.findViewById(R.id.tv_todo_signed);
        assertEquals("签到", sign.getText().toString());

        click(coins, R.id.tv_todo_signed);
        TestEnv.await(() -> "已签到".equals(sign.getText().toString()));
        assertFalse(sign.isEnabled());
        assertEquals("10", score.getText().toString());
        assertEquals("+10", ((TextView) coins.findViewById(R.id.tv_today_signed_score)).getText().toString());
        // today, the strip's last day, starts a streak
        RecyclerView strip = coins.findViewById(R.id.rv_signed);
        // A RecyclerView holds view holders only for rows that have been laid out, so scrolling to
        // the last of the seven rows and idling the looper makes position 6 available.
        strip.scrollToPosition(6);
        idle();
        assertEquals("连续1天", ((TextView) strip.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tv_day)).getText().toString());

        // the server refuses a second sign-in the same day
        TestEnv.await(() -> ((TextView) other.findViewById(R.id.tv_todo_signed)).isEnabled());
        click(other, R.id.tv_todo_signed);
        // The refusal appears in a TipLoadDialog, read through tipText, not as a toast.
        TestEnv.await(() -> tipText().equals("今日已签到"));

        click(coins, R.id.tv_todo_rules);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof WebPageDialog && rules.isShowing());
        WebView web = rules.findViewById(com.drasatix.riz.common.R.id.web_view);
        assertEquals("file:///android_asset/goldcoins_reward_rules.html", shadowOf(web).getLastLoadedUrl());
        // Reading the asset confirms that the loaded URL points to a file that exists and contains
        // the sign-in rule.
        try (InputStream page = coins.getAssets().open("goldcoins_reward_rules.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("每日签到"));
        }
        rules.dismiss();

        click(coins, R.id.tv_goto_news);
        assertTrue(coins.isFinishing());
        assertEquals(0, ((ViewPager) main.findViewById(com.welleto.app.R.id.vp_main)).getCurrentItem());
    }

    /**
     * Returns "" when the latest dialog is missing or of another type, so polling callers keep
     * waiting instead of failing on a cast.
     */
    private static String tipText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof TipLoadDialog
                ? ((TextView) dialog.findViewById(com.drasatix.riz.common.R.id.tv_tip_msg)).getText().toString() : "";
    }
}
