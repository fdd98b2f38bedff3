/*
 * Binds tvInviteCode of a ShareAppActivity from the given source view, or from the window's decor
 * view by default; unbind clears it, and a second unbind throws IllegalStateException.
 */
package com.welleto.biz_me.ui.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_me.R;

public class ShareAppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareAppActivity target;

  @UiThread
  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAppActivity_ViewBinding(ShareAppActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no TextView with this id.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;

    super.unbind();
  }
}
