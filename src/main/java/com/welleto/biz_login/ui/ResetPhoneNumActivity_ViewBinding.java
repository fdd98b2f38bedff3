/*
 * Connects the reset-phone screen's views to ResetPhoneNumActivity. The phone field, the code
 * field and the send-code text are found by id and stored on the activity. Both the send-code text
 * and the next button send their clicks to the activity's clickEvent. unbind reverses this: it
 * nulls the fields, removes both listeners, then releases the base binding.
 */
package com.welleto.biz_login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_login.R;

public class ResetPhoneNumActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPhoneNumActivity target;

  private View view2520;

  private View view2134;

  public ResetPhoneNumActivity_ViewBinding(ResetPhoneNumActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPhoneNumActivity_ViewBinding(final ResetPhoneNumActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etCode'", EditText.class);
    // The send-code view is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'clickEvent'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2520 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap reaches
    // clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The next button has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'clickEvent'");
    view2134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPhoneNumActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;

    view2520.setOnClickListener(null);
    view2520 = null;
    view2134.setOnClickListener(null);
    view2134 = null;

    super.unbind();
  }
}
