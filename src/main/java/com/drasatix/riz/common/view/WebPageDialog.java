package com.drasatix.riz.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drasatix.riz.common.R;
import com.drasatix.riz.common.utils.ScreenSizeUtil;

/**
 * A dialog showing a web page under a title. Call show() first, then setContent: the views exist
 * once the dialog has been created. Closed by the back key or a touch outside.
 */
public class WebPageDialog extends Dialog {

    private TextView tvTitle;
    private WebView webView;

    public WebPageDialog(Context context) {
        super(context, R.style.Dialog_TranslucentBg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web_page);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (ScreenSizeUtil.getScreenWidth(getContext()) * 0.9);
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(true);
        tvTitle = findViewById(R.id.tv_web_title);
        webView = findViewById(R.id.web_view);
        // Links and redirects open inside the dialog, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * An empty title hides the title line.
     */
    public void setContent(String title, String url) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        webView.loadUrl(url);
    }
}
