/*
 * Binds ResetPasswordActivity's view fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id, stores it in the activity's fields, and attaches
 * debouncing listeners that forward to clickEvent. unbind undoes this in reverse, clearing fields
 * and listeners before handing off to the base class.
 */
package com.welleto.biz_login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_login.R;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  private View view2520;

  private View view2136;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhoneNum'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etEtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etEtPasswordAgain'", EditText.class);
    // The send-code view is found once and then both cast into tvVerifyCode and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvVerifyCode' and method 'clickEvent'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_send_code, "field 'tvVerifyCode'", TextView.class);
    view2520 = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that comes right after the
    // first, so clickEvent does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'clickEvent'");
    view2136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etVerifyCode = null;
    target.etPassword = null;
    target.etEtPasswordAgain = null;
    target.tvVerifyCode = null;

    // Listeners are removed so the views no longer point at this binding or the activity.
    view2520.setOnClickListener(null);
    view2520 = null;
    view2136.setOnClickListener(null);
    view2136 = null;

    super.unbind();
  }
}
