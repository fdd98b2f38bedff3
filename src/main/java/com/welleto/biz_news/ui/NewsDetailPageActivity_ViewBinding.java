/*
 * Binds the detail activity's views. The constructor looks up each required view by id, stores it
 * in the activity's field, and routes clicks on the four share views to clickEvent. unbind
 * reverses this by nulling the fields and detaching the listeners, and it can run only once.
 */
package com.welleto.biz_news.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;
import com.welleto.biz_news.R;

public class NewsDetailPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewsDetailPageActivity target;

  private View viewShareQRCode;
  private View viewShareWechat;
  private View viewShareWechatMoments;
  private View viewShareQq;

  public NewsDetailPageActivity_ViewBinding(NewsDetailPageActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailPageActivity_ViewBinding(final NewsDetailPageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If a view is absent or of another type, findRequiredViewAsType fails with the quoted field
    // description.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mReadNewsRewardRoot = Utils.findRequiredViewAsType(source, R.id.read_news_reward_root, "field 'mReadNewsRewardRoot'", LinearLayout.class);
    target.tvRewardCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvRewardCountdown'", TextView.class);
    target.ivShareTips = Utils.findRequiredViewAsType(source, R.id.iv_share_tips, "field 'ivShareTips'", ImageView.class);
    target.tvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'tvShareTips'", TextView.class);
    // The QR view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_share_qrcode, "field 'ivShareQRCode' and method 'clickEvent'");
    target.ivShareQRCode = Utils.castView(view, R.id.iv_share_qrcode, "field 'ivShareQRCode'", ImageView.class);
    // Each click view is kept so that unbind can remove its listener.
    viewShareQRCode = view;
    // A debouncing listener suppresses rapid repeat taps and passes the tapped view to clickEvent,
    // which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'clickEvent'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat_moments, "method 'clickEvent'");
    viewShareWechatMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'clickEvent'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailPageActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mReadNewsRewardRoot = null;
    target.tvRewardCountdown = null;
    target.ivShareTips = null;
    target.tvShareTips = null;
    target.ivShareQRCode = null;

    viewShareQRCode.setOnClickListener(null);
    viewShareQRCode = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatMoments.setOnClickListener(null);
    viewShareWechatMoments = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;

    // The base class unbinds its own views last.
    super.unbind();
  }
}
