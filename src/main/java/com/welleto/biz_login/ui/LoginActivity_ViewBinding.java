/*
 * Connects LoginActivity's annotated fields and its clickEvent handler to the views of its layout.
 * The constructor finds each view by id and fills the seven view fields. It attaches a debounced
 * click listener to ten views, each forwarding to clickEvent, and keeps every clickable view in
 * its own field. unbind undoes all of this exactly once, clearing the activity's fields and
 * detaching every listener before handing off to the base binding.
 */
package com.welleto.biz_login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_login.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Each viewNNNN field keeps one clickable view so unbind can remove its listener later.
   */
  private View view2520;

  private View view2263;

  private View view2518;

  private View view2511;

  private View view2133;

  private View view2257;

  private View view2256;

  private View view2258;

  private View view2509;

  private View view2516;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type, so a layout mismatch fails here rather than later in a click.
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    // tv_send_code and iv_quick_login fill a field and also get a listener, so the found view is
    // kept in view for both steps.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'clickEvent'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2520 = view;
    // DebouncingOnClickListener passes clicks to doClick with debouncing, so a fast double tap
    // does not call clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quick_login, "field 'ivQuickLogin' and method 'clickEvent'");
    target.ivQuickLogin = Utils.castView(view, R.id.iv_quick_login, "field 'ivQuickLogin'", ImageView.class);
    view2263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhoneNum'", EditText.class);
    target.cbReadAgreement = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cbReadAgreement'", CheckBox.class);
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    // The remaining eight views only get listeners and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'clickEvent'");
    view2518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "method 'clickEvent'");
    view2511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickEvent'");
    view2133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'clickEvent'");
    view2257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'clickEvent'");
    view2256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weibo, "method 'clickEvent'");
    view2258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'clickEvent'");
    view2509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'clickEvent'");
    view2516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so they stop pointing at views of the unbound layout.
    target.ivPassword = null;
    target.tvSendCode = null;
    target.ivQuickLogin = null;
    target.etPassword = null;
    target.etPhoneNum = null;
    target.cbReadAgreement = null;
    target.llThirdLogin = null;

    // Each listener is removed before its field is cleared, so no click can reach clickEvent after
    // unbinding.
    view2520.setOnClickListener(null);
    view2520 = null;
    view2263.setOnClickListener(null);
    view2263 = null;
    view2518.setOnClickListener(null);
    view2518 = null;
    view2511.setOnClickListener(null);
    view2511 = null;
    view2133.setOnClickListener(null);
    view2133 = null;
    view2257.setOnClickListener(null);
    view2257 = null;
    view2256.setOnClickListener(null);
    view2256 = null;
    view2258.setOnClickListener(null);
    view2258 = null;
    view2509.setOnClickListener(null);
    view2509 = null;
    view2516.setOnClickListener(null);
    view2516 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
