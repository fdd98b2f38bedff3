/*
 * Loads the URL from the starting intent into a WebView that keeps link navigation inside the
 * screen. A chrome client copies each page title it reports into the centred toolbar title.
 * initTitle runs first, so the toolbar is styled and visible with an empty title until the page
 * supplies one.
 */
package com.welleto.biz_me.ui.about;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drasatix.riz.common.base.BaseActivity;
import com.drasatix.riz.common.base.BaseModel;
import com.welleto.biz_me.R;

/**
 * 关于我们、用户协议、隐私政策：显示 "webUrl" 指向的页面
 */
@Route(path = "/biz_me/AboutAppActivity")
public class AboutAppActivity extends BaseActivity<BaseModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void initParams() {
        initTitle();
        WebView webView = findViewById(R.id.wv_about);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Replaces the centred title each time the page reports a title, including after
                // in-page navigation.
                setCenterTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }

    private void initTitle() {
        vTop.setBackgroundResource(R.color.app_page_bg);
        toolbar.setBackgroundResource(R.color.app_page_bg);
        toolbar.setNavigationIcon(R.drawable.ic_go_back_333);
        toolbar.setTitleTextColor(Color.parseColor("#333333"));
        // Starts empty; the first onReceivedTitle fills it.
        setCenterTitle("");
        setTitleVisibility(View.VISIBLE);
    }
}
