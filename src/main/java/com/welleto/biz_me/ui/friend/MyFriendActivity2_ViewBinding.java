/*
 * Binds MyFriendActivity2's four view fields and its two click targets from a view tree, and
 * clears them again in unbind. The one-argument constructor binds against the activity window's
 * decor view. Both clicks go through DebouncingOnClickListener to the activity's clickEvent, which
 * tells them apart by view id.
 */
package com.welleto.biz_me.ui.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welleto.biz_me.R;

public class MyFriendActivity2_ViewBinding extends BaseActivity_ViewBinding {
  private MyFriendActivity2 target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View viewTodoRules;

  private View viewShareFriends;

  @UiThread
  public MyFriendActivity2_ViewBinding(MyFriendActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity2_ViewBinding(final MyFriendActivity2 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws, and the quoted text names the field in the
    // message.
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.rvFriendReward = Utils.findRequiredViewAsType(source, R.id.rv_friend_login_reward, "field 'rvFriendReward'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_todo_rules, "method 'clickEvent'");
    viewTodoRules = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friends, "method 'clickEvent'");
    viewShareFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFriendActivity2 target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFriendNum = null;
    target.rvFriendReward = null;
    target.mRefreshLayout = null;
    target.rvFriends = null;

    viewTodoRules.setOnClickListener(null);
    viewTodoRules = null;
    viewShareFriends.setOnClickListener(null);
    viewShareFriends = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
