/*
 * Shows one news article in an embedded WebView and, when reading rewards are switched on and the
 * user is logged in, runs a 31-second countdown whose end asks NewsModel to credit the reader.
 * initParams reads the reward switch, sets up the WebView clients and then loads the article URL
 * built from the NewsInfo extra. The countdown is started by onResume or by the first completed
 * page load, and isRewardCountdownStarted keeps it to one start. The share buttons send the same
 * URL as a web card to a chosen platform or open PictureShareActivity, and onDestroy tears down
 * the WebView and cancels the timer.
 */
package com.welleto.biz_news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.event.SwitchPageTab;
import com.drasatix.riz.common.utils.AppManager;
import com.drasatix.riz.common.utils.LogUtils;
import com.drasatix.riz.common.utils.SPUtil;
import com.drasatix.riz.common.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welleto.biz_news.R;
import com.welleto.biz_news.R2;
import com.welleto.biz_news.bean.NewsInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailPageActivity extends BaseActivity<NewsModel> {
    private final String TAG = getClass().getSimpleName();
    private static final String EXTRA_DATA = "data";
    private int OVERLAY_PERMISSION_REQ_CODE = 11010;
    // 倒计时类
    private final TimeCount mTimerCount = new TimeCount(this, 1000 * 31, 1000);
    // 倒计时是否已开始
    private boolean isRewardCountdownStarted = false;

    @BindView(R2.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R2.id.webview)
    WebView mWebView;
    // 是否在加载页面中
    private boolean isPageLoading;
    // 阅读有奖总开关
    private boolean isOpen = false;
    @BindView(R2.id.read_news_reward_root)
    LinearLayout mReadNewsRewardRoot;
    @BindView(R2.id.tv_countdown)
    TextView tvRewardCountdown;
    @BindView(R2.id.iv_share_tips)
    ImageView ivShareTips;
    @BindView(R2.id.tv_share_tips)
    TextView tvShareTips;
    @BindView(R2.id.iv_share_qrcode)
    ImageView ivShareQRCode;

    /**
     * Article passed in through start(). When the extra is missing, initParams stops before
     * loading anything, and onResume checks this field before starting the countdown.
     */
    private NewsInfo mNewsInfo;
    // 是否已登录
    private boolean isLogin;
    /**
     * Article URL of the form detailUrl?id=id, built once in initParams and reused as the link in
     * shareUrl; for detailUrl D and id 42 it is D?id=42.
     */
    private String mWebUrl;

    /**
     * Puts the article into the intent as a parcelable under EXTRA_DATA, and initParams reads it
     * back with the same key.
     */
    public static void start(Context context, NewsInfo data) {
        Intent intent = new Intent(context, NewsDetailPageActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail_page;
    }

    /**
     * Runs setup in a fixed order: view model, toolbar, WebView clients, the reward switch and
     * only then the first load, so the clients and isOpen are in place before any page callback
     * can fire.
     */
    @Override
    protected void initParams() {
        initVMProviders(NewsModel.class);
        initTitle();
        initWebView();
        // The reward switch picks the share header: when it is on, the tips image, the invite text
        // and the QR button show; when it is off, only a plain share-to label shows and there is
        // no QR button.
        isOpen = SPUtil.getBoolean(NewsDetailPageActivity.this, "is_open", false);
        if (isOpen) {
            ivShareTips.setVisibility(View.VISIBLE);
            tvShareTips.setText("邀请好友一起赚！");
            ivShareQRCode.setVisibility(View.VISIBLE);
        } else {
            ivShareTips.setVisibility(View.GONE);
            tvShareTips.setText("分享到");
            ivShareQRCode.setVisibility(View.GONE);
        }
        mNewsInfo = getIntent().getParcelableExtra(EXTRA_DATA);
        LogUtils.i(TAG, "新闻信息：" + mNewsInfo);
        // Without an article the activity stays open with nothing loaded and mWebUrl left null,
        // and the null check in onResume then keeps the countdown from starting.
        if (mNewsInfo == null) {
            ToastUtils.showToast(this, "网页打开失败");
            return;
        }
        mWebUrl = mNewsInfo.detailUrl + "?id=" + mNewsInfo.id;
        mWebView.loadUrl(mWebUrl);
    }

    /**
     * Styles the toolbar and sets the right-hand image to the stored avatar when logged in, or to
     * an empty string otherwise.
     */
    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        setTitleVisibility(View.VISIBLE);
        // This local login flag is separate from the isLogin field, which onResume refreshes and
        // which the countdown checks.
        boolean isLogin = SPUtil.getBoolean(this, "is_login", false);
        String avatar = isLogin ? SPUtil.getString(this, "user_avatar", "") : "";
        setIvRightImg(avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open search screen and then this one before posting a sticky
                // SwitchPageTab(1); because the event is sticky, it still reaches a subscriber
                // that registers after the post.
                AppManager.getAppManager().finishActivity(SearchNewsActivity.class);
                NewsDetailPageActivity.this.finish();
                EventBus.getDefault().postSticky(new SwitchPageTab(1));
            }
        });
    }

    /**
     * Enables script, zoom, viewport and DOM storage, turns caching off for loads, and installs
     * the clients that drive the progress bar and the countdown.
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 设置是否开启缩放支持
        webSettings.setBuiltInZoomControls(true);
        // 开启对Viewport的支持
        webSettings.setUseWideViewPort(true);
        // 设置是否开启WebView多窗口 的支持
        webSettings.setSupportMultipleWindows(true);
        // 设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // 开启应用Cache 功能
        webSettings.setAppCacheEnabled(true);
        // 开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        // 设置AppCaches 缓存的最大尺寸
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // isPageLoading pairs each onPageStarted with one onPageFinished, so a second finish for
        // the same load finds it false and does nothing.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                isPageLoading = true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (isPageLoading) {
                    LogUtils.i(TAG, "onPageFinished！");
                    // Only the first completed load starts the countdown; links followed inside
                    // the WebView leave it running.
                    if (!isRewardCountdownStarted && isLogin && isOpen) {
                        startRewardCountdown();
                    }
                    isPageLoading = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link that is followed loads in this same WebView, and returning true tells
                // the WebView the URL has been handled here.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels that load, so the page is not shown.
                sslErrorHandler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(webView, url, message, jsResult);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // At 100 the bar is hidden; any other value, say 45, makes it visible and sets it
                // to 45.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * Rereads the login flag each time the screen returns, so a user who logs in elsewhere and
     * comes back can still start the countdown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SPUtil.getBoolean(this, "is_login", false);
        // This can start the countdown before the page has finished. The flag stops later resumes
        // from starting it again, and without an article there is nothing to reward.
        if (!isRewardCountdownStarted && isLogin && isOpen && mNewsInfo != null) {
            startRewardCountdown();
        }
    }

    /**
     * Shows the countdown panel, starts the shared timer and sets the flag that both callers
     * check, so the timer starts at most once per activity.
     */
    private void startRewardCountdown() {
        mReadNewsRewardRoot.setVisibility(View.VISIBLE);
        mTimerCount.start();
        isRewardCountdownStarted = true;
    }

    /**
     * Blanks the page, clears history and cache, and removes the WebView from its parent before
     * destroying it, then cancels the timer so no later tick or finish reaches this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets this field to null, and so does the teardown below, so the
        // block is skipped once either has run.
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        if (mTimerCount != null) {
            mTimerCount.cancel();
        }
    }

    /**
     * Static and holding the activity only through a WeakReference, so the running timer does not
     * keep the activity in memory; each callback does nothing once the reference is cleared.
     */
    private static class TimeCount extends CountDownTimer {
        private final WeakReference<NewsDetailPageActivity> mRef;

        public TimeCount(NewsDetailPageActivity activity, long millisInFuture, long countDownInterval) {
            // The field initialiser passes 31,000 ms in steps of 1,000 ms.
            super(millisInFuture, countDownInterval);
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            NewsDetailPageActivity activity = mRef.get();
            if (activity != null) {
                // Integer division gives whole seconds, so 30,400 ms left shows 30.
                activity.tvRewardCountdown.setText("" + millisUntilFinished / 1000);
                LogUtils.i("NewsDetailPageActivity", "倒计时：：" + millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // This is the only place the reward is requested, once the full time has run without a
            // cancel.
            NewsDetailPageActivity activity = mRef.get();
            if (activity != null) {
                activity.tvRewardCountdown.setText("已完成");
                // 向后台告知已完成阅读新闻任务
                activity.readNewsObtainReward();
            }
        }
    }

    private void readNewsObtainReward() {
        // Passes the article id to NewsModel, which posts it without reporting any result back to
        // this screen.
        mViewModel.readNewsObtainReward(mNewsInfo.id);
    }

    /**
     * The annotation takes R2 ids while the comparisons below use R ids, the same ids the binding
     * class registers listeners for.
     */
    @OnClick({R2.id.iv_share_wechat, R2.id.iv_share_wechat_moments, R2.id.iv_share_qq, R2.id.iv_share_qrcode})
    void clickEvent(View v) {
        if (v.getId() == R.id.iv_share_wechat) {
            shareUrl(SHARE_MEDIA.WEIXIN);
        } else if (v.getId() == R.id.iv_share_wechat_moments) {
            shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (v.getId() == R.id.iv_share_qq) {
            shareUrl(SHARE_MEDIA.QQ);
        } else if (v.getId() == R.id.iv_share_qrcode) {
            // The QR button opens the picture-share screen for the same article instead of sharing
            // directly.
            PictureShareActivity.start(NewsDetailPageActivity.this, mNewsInfo);
        }
    }

    /**
     * Builds a web card from mWebUrl with the article title and summary, and uses the first image
     * as the thumbnail when img_list is a non-empty JSON array of URLs. It then shares the card to
     * the given platform, and shareListener reports the outcome.
     */
    private void shareUrl(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(mWebUrl);
        // 标题
        web.setTitle(mNewsInfo.title);
        // 图片
        if (mNewsInfo.img_list != null && mNewsInfo.img_list.length() > 0) {
            // For img_list ["a","b"] the thumbnail is "a"; an empty array adds no thumbnail.
            List<String> images = JSON.parseArray(mNewsInfo.img_list, String.class);
            if (images != null && images.size() > 0) {
                web.setThumb(new UMImage(this, images.get(0)));
            }
        }
        // 描述
        web.setDescription(mNewsInfo.summary);
        new ShareAction(this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Forwards results to the share SDK so that a share made through another app can report its
     * outcome to shareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports outcomes by toast only; nothing is shown when a share starts.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast(NewsDetailPageActivity.this, R.string.share_success);
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The failure text is the resource string followed by the throwable's message.
            ToastUtils.showToast(NewsDetailPageActivity.this, getString(R.string.share_failure) + t.getMessage());
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(NewsDetailPageActivity.this, R.string.share_cancel);
        }
    };
}
