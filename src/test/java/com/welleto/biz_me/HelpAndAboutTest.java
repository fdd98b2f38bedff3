/*
 * Two tests on the me tab with no account logged in. The help screen must fill its list with the
 * three entries the server returns. The about entry must pass a web URL extra, which the about
 * screen then loads into its WebView.
 */
package com.welleto.biz_me;

import static com.welleto.biz_me.MeScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_me.ui.about.AboutAppActivity;
import com.welleto.biz_me.ui.about.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help lists the server's entries; about opens its page (both without a login). */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutTest {

    @Test
    public void helpListsTheServersEntries() {
        MainActivity main = meTab();
        click(main, R.id.rl_help);
        HelpActivity help = open(HelpActivity.class, awaitNext());
        // The list fills only after the server replies, so the item count is polled before any row
        // is read.
        TestEnv.await(() -> itemCount(help, R.id.rv_help) == 3);
        settle();
        RecyclerView list = help.findViewById(R.id.rv_help);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_help_title);
        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_help_content);
        assertEquals("如何获得金币？", title.getText().toString());
        // Only the start of the text is compared, so the rest of the help content can change
        // without failing the test.
        assertEquals(true, content.getText().toString().startsWith("每日签到可得金币"));
    }

    @Test
    public void aboutOpensItsPage() {
        MainActivity main = meTab();
        click(main, R.id.rl_about_us);
        Intent toAbout = awaitNext();
        assertEquals("https://news-app.example/h5/#/pages/about/about", toAbout.getStringExtra("webUrl"));
        AboutAppActivity about = open(AboutAppActivity.class, toAbout);
        WebView page = about.findViewById(R.id.wv_about);
        // The address given in the extra is the one the WebView loads, so the screen passes it
        // through unchanged.
        assertEquals("https://news-app.example/h5/#/pages/about/about", shadowOf(page).getLastLoadedUrl());
    }
}
