/*
 * Binds the views of a MyFriendActivity to its fields and click handlers, finding each by id in a
 * source view that defaults to the window's decor view. Four fields are filled, and the rules and
 * share buttons get debounced listeners that call clickEvent; those two views are kept so unbind
 * can detach them. unbind clears the fields and listeners once, and a second call throws
 * IllegalStateException.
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

public class MyFriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFriendActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewTodoRules;

  private View viewShareFriends;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(final MyFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is absent or of another type; the quoted text names the
    // field in that error.
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.rvFriendReward = Utils.findRequiredViewAsType(source, R.id.rv_friend_login_reward, "field 'rvFriendReward'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_todo_rules, "method 'clickEvent'");
    viewTodoRules = view;
    // Debounced so rapid repeat taps do not run clickEvent twice.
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
    MyFriendActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of clearing twice.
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

    // Parent bindings are released after this class's own.
    super.unbind();
  }
}
