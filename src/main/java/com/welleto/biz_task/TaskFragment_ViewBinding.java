/*
 * Binds TaskFragment's title and content fields and sends debounced commit-button clicks to
 * clickCommit. unbind sets both fields to null and removes the button listener, and it may run
 * only once.
 */
package com.welleto.biz_task;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  private View view7f0a0027;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.etTaskTitle = Utils.findRequiredViewAsType(source, R.id.et_task_title, "field 'etTaskTitle'", EditText.class);
    target.etTaskContent = Utils.findRequiredViewAsType(source, R.id.et_task_content, "field 'etTaskContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_task, "method 'clickCommit'");
    view7f0a0027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // target is null after the first unbind, so a repeated call throws instead of acting on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTaskTitle = null;
    target.etTaskContent = null;

    // The listener captures the fragment, so it is removed here to drop that reference.
    view7f0a0027.setOnClickListener(null);
    view7f0a0027 = null;
  }
}
