/*
 * Binds a PictureShareActivity to its layout by looking up four content views (news image, title,
 * summary, QR code) and wiring five clickable views (cancel, save to album, WeChat, WeChat
 * Moments, QQ) to the activity's single clickEvent handler. The clickable views are kept in fields
 * only so that unbind can detach their listeners later. unbind may run once per binding: it clears
 * the activity's view fields and the listeners, then lets the base binding release its own.
 */
package com.welleto.biz_news.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_news.R;

public class PictureShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PictureShareActivity target;

  private View view7f0a0332;

  private View view7f0a02ea;

  private View view7f0a0338;

  private View view7f0a0339;

  private View view7f0a033a;

  public PictureShareActivity_ViewBinding(PictureShareActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the whole activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PictureShareActivity_ViewBinding(final PictureShareActivity target, View source) {
    // The base binding handles the inherited fields before this class binds the activity's own
    // views.
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, so the
    // layout must contain all four views.
    target.ivNewsImg = Utils.findRequiredViewAsType(source, R.id.iv_news_img, "field 'ivNewsImg'", ImageView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewSummary = Utils.findRequiredViewAsType(source, R.id.tv_news_summary, "field 'tvNewSummary'", TextView.class);
    target.ivNewsQRCode = Utils.findRequiredViewAsType(source, R.id.iv_news_qrcode, "field 'ivNewsQRCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_share, "method 'clickEvent'");
    view7f0a0332 = view;
    // All five listeners forward to the same clickEvent, which has to tell the buttons apart by
    // the view it receives; the debouncing listener drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_album, "method 'clickEvent'");
    view7f0a02ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "method 'clickEvent'");
    view7f0a0338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat_moments, "method 'clickEvent'");
    view7f0a0339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'clickEvent'");
    view7f0a033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureShareActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewsImg = null;
    target.tvNewsTitle = null;
    target.tvNewSummary = null;
    target.ivNewsQRCode = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    view7f0a0332.setOnClickListener(null);
    view7f0a0332 = null;
    view7f0a02ea.setOnClickListener(null);
    view7f0a02ea = null;
    view7f0a0338.setOnClickListener(null);
    view7f0a0338 = null;
    view7f0a0339.setOnClickListener(null);
    view7f0a0339 = null;
    view7f0a033a.setOnClickListener(null);
    view7f0a033a = null;

    // The base bindings are released last, after this class has cleared its own fields.
    super.unbind();
  }
}
