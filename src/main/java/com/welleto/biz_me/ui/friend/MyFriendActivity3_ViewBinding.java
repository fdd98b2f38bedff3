/*
 * Finds MyFriendActivity3's refresh layout and friend list by id in its view tree and stores them
 * on the activity. unbind nulls both fields, then releases the base binding. No click listeners
 * are bound, so unbinding only clears references. A second unbind throws, because the target is
 * cleared on the first.
 */
package com.welleto.biz_me.ui.friend;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welleto.biz_me.R;

public class MyFriendActivity3_ViewBinding extends BaseActivity_ViewBinding {
  private MyFriendActivity3 target;

  @UiThread
  public MyFriendActivity3_ViewBinding(MyFriendActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity3_ViewBinding(MyFriendActivity3 target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // instead of leaving a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFriendActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvFriends = null;

    super.unbind();
  }
}
