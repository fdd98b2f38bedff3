/*
 * Wires GoldCoinsActivity to its layout: the constructor looks up each annotated view by id under
 * the given root, stores it in the activity's field, and attaches click listeners that all call
 * clickEvent. unbind reverses this by nulling those fields and detaching the listeners. It may run
 * only once per binding, since a second call finds target already null and throws.
 */
package com.welleto.biz_me.ui.coins;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasatix.riz.common.base.BaseActivity_ViewBinding;
import com.welleto.biz_me.R;

public class GoldCoinsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoldCoinsActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners;
   * view7f0b0389 holds tv_todo_signed, view7f0b0388 holds tv_goto_news and view7f0b0384 holds
   * tv_todo_rules.
   */
  private View view7f0b0389;

  private View view7f0b0388;

  private View view7f0b0384;

  @UiThread
  public GoldCoinsActivity_ViewBinding(GoldCoinsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinsActivity_ViewBinding(final GoldCoinsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw an IllegalStateException quoting the description text if the id is
    // missing or the view has the wrong type.
    target.mSignedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_signed, "field 'mSignedRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_todo_signed, "field 'tvTodoSigned' and method 'clickEvent'");
    target.tvTodoSigned = Utils.castView(view, R.id.tv_todo_signed, "field 'tvTodoSigned'", TextView.class);
    view7f0b0389 = view;
    // The debouncing listener drops clicks that arrive before the previous click's handling has
    // finished on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
    target.tvTodaySigedScore = Utils.findRequiredViewAsType(source, R.id.tv_today_signed_score, "field 'tvTodaySigedScore'", TextView.class);
    target.tvTodayReadScore = Utils.findRequiredViewAsType(source, R.id.tv_today_read_score, "field 'tvTodayReadScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_news, "field 'tvGotoReadNews' and method 'clickEvent'");
    target.tvGotoReadNews = Utils.castView(view, R.id.tv_goto_news, "field 'tvGotoReadNews'", TextView.class);
    view7f0b0388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.rlReadNewsInfo = Utils.findRequiredViewAsType(source, R.id.rl_read_news_info, "field 'rlReadNewsInfo'", RelativeLayout.class);
    // tv_todo_rules gets no field, only a click route to clickEvent.
    view = Utils.findRequiredView(source, R.id.tv_todo_rules, "method 'clickEvent'");
    view7f0b0384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoldCoinsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignedRecyclerView = null;
    target.tvTodoSigned = null;
    target.tvCurrentScore = null;
    target.tvTodaySigedScore = null;
    target.tvTodayReadScore = null;
    target.tvGotoReadNews = null;
    target.rlReadNewsInfo = null;

    view7f0b0389.setOnClickListener(null);
    view7f0b0389 = null;
    view7f0b0388.setOnClickListener(null);
    view7f0b0388 = null;
    view7f0b0384.setOnClickListener(null);
    view7f0b0384 = null;

    // The base class clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
