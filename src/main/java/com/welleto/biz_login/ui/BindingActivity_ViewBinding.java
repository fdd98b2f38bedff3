/*
 * Connects BindingActivity's views and clicks. The constructor finds the send-code button, both
 * inputs and the next button under the given root and routes both buttons to clickEvent. unbind
 * undoes all of this. The required lookups throw if a view is missing or has the wrong type, and
 * the message names the field.
 */
package com.welleto.biz_login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_login.R;

public class BindingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindingActivity target;

  private View tvSendCodeView;

  private View btnNextView;

  public BindingActivity_ViewBinding(BindingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'clickEvent'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // Debouncing listeners drop a click that arrives right after another, so one quick double tap
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickEvent'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendCode = null;
    target.etVerifyCode = null;
    target.etPhoneNum = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
