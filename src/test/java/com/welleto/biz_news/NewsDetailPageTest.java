/*
 * Opens news detail screens from the news list of a main screen whose list has loaded from the
 * test server. Tests check the loaded URL, the reading countdown and its reward, the error toast
 * without news info, sharing, and the avatar button that returns to the me tab. The countdown
 * tests move main-looper time forward by hand and report page loads by calling the screen's
 * WebViewClient directly, since no real page loads here.
 */
package com.welleto.biz_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drasatix.riz.common.utils.SPUtil;
import com.tencent.smtt.sdk.WebView;
import com.welleto.app.TestEnv;
import com.welleto.app.ui.MainActivity;
import com.welleto.biz_news.ui.NewsDetailPageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailPageTest {

    /**
     * Row 0 of the list is news id 1, as the URL check below shows.
     */
    private static NewsDetailPageActivity openFirstNews(MainActivity main) {
        return NewsScreens.open(NewsDetailPageActivity.class, NewsScreens.tapNews(main, 0));
    }

    /** Clicks and returns the toast the click leads to. */
    private static String toastAfterClick(NewsDetailPageActivity detail, int id) {
        ShadowToast.reset();
        detail.findViewById(id).performClick();
        NewsScreens.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A page load in the detail's WebView starts and finishes, as the WebView reports it. */
    private static void finishPageLoad(NewsDetailPageActivity detail) {
        // The detail's WebView wraps a platform WebView, returned by getView; Robolectric's shadow
        // sees only that inner view.
        android.webkit.WebView inner = (android.webkit.WebView) ((WebView) detail.findViewById(R.id.webview)).getView();
        // Calls the client the screen installed, as a real page load would, with its current URL.
        shadowOf(inner).getWebViewClient().onPageStarted(inner, inner.getUrl(), null);
        shadowOf(inner).getWebViewClient().onPageFinished(inner, inner.getUrl());
    }

    @Test
    public void detailLoadsDetailUrlWithId() {
        NewsDetailPageActivity detail = openFirstNews(NewsScreens.openMain());
        WebView page = detail.findViewById(R.id.webview);
        // The id of the tapped news item goes into the detail page's query string.
        assertEquals(TestEnv.server().baseUrl() + "news/page.html?id=1",
                shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl());
    }

    @Test
    public void loggedInAndOpenCountsDown31sThenServerCreditsReadingReward() {
        MainActivity main = NewsScreens.openMain();
        NewsScreens.login(main);
        // Stored after login and before the detail opens, so the screen sees the switch open when
        // it decides on the countdown.
        SPUtil.putBoolean(main, "is_open", true);
        NewsDetailPageActivity detail = openFirstNews(main);
        TextView countdown = detail.findViewById(R.id.tv_countdown);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.read_news_reward_root).getVisibility());

        // Following a link in the page keeps the countdown going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        finishPageLoad(detail);
        // The countdown starts at 31, as the logged-out test shows: after 10 + 20 = 30 seconds it
        // reads at most 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(Integer.parseInt(countdown.getText().toString()) <= 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已完成", countdown.getText().toString());
        // The reward is checked on the gold coins screen, so it shows what the server recorded,
        // not only the detail screen's text.
        TestEnv.await(() -> "+10".equals(NewsScreens.todayReadCoins()));
    }

    @Test
    public void loggedOutHasNoCountdown() {
        MainActivity main = NewsScreens.openMain();
        SPUtil.putBoolean(main, "is_open", true);
        NewsDetailPageActivity detail = openFirstNews(main);
        // The page finishing (as the WebView reports it) starts no countdown either.
        finishPageLoad(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.GONE, detail.findViewById(R.id.read_news_reward_root).getVisibility());
        // The countdown text keeps its starting value because no countdown was started.
        assertEquals("31", ((TextView) detail.findViewById(R.id.tv_countdown)).getText().toString());
    }

    @Test
    public void noNewsInfoShowsOpenFailure() {
        TestEnv.server();
        // Started with no Intent extras, so the screen has no news info to load.
        Robolectric.buildActivity(NewsDetailPageActivity.class).setup();
        assertEquals("网页打开失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToWechatMomentsAndQqThroughTheShareService() {
        NewsDetailPageActivity detail = openFirstNews(NewsScreens.openMain());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        assertEquals("分享成功", toastAfterClick(detail, R.id.iv_share_wechat));
        assertEquals("分享成功", toastAfterClick(detail, R.id.iv_share_wechat_moments));
        // Only the first client package is installed, so the third share reports a failure toast.
        assertTrue(toastAfterClick(detail, R.id.iv_share_qq).startsWith("分享失败："));
    }

    @Test
    public void avatarClosesDetailAndShowsMeTab() {
        MainActivity main = NewsScreens.openMain();
        NewsDetailPageActivity detail = openFirstNews(main);
        detail.findViewById(com.drasatix.riz.common.R.id.iv_right).performClick();
        NewsScreens.idle();
        assertTrue(detail.isFinishing());
        // Page 1 of the main ViewPager is the me tab.
        assertEquals(1, ((ViewPager) main.findViewById(com.welleto.app.R.id.vp_main)).getCurrentItem());
    }
}
