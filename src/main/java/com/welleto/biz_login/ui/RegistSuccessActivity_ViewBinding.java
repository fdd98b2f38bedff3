/*
 * Connects RegistSuccessActivity's bound fields and click handler to views looked up by id, and
 * removes that wiring in unbind.
 */
package com.welleto.biz_login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_login.R;

public class RegistSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistSuccessActivity target;

  private View btnEnterAppView;

  public RegistSuccessActivity_ViewBinding(RegistSuccessActivity target) {
    // With no explicit root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegistSuccessActivity_ViewBinding(final RegistSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_enter_app, "field 'btnEnterApp' and method 'clickEvent'");
    target.btnEnterApp = Utils.castView(view, R.id.btn_enter_app, "field 'btnEnterApp'", Button.class);
    btnEnterAppView = view;
    // The debouncing listener forwards clicks to clickEvent, dropping rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;
    target.btnEnterApp = null;

    btnEnterAppView.setOnClickListener(null);
    btnEnterAppView = null;

    super.unbind();
  }
}
