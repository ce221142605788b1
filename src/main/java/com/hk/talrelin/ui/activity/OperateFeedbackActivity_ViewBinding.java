/*
 * Looks up the required view tv_aof_btn in the given source and routes its debounced clicks to
 * OperateFeedbackActivity.onViewClicked. The source is the window's decor view when only the
 * activity is passed. unbind removes the listener and drops both references, and it may run only
 * once.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

/**
 * Binds the button's click handler (@OnClick onViewClicked).
 */
public class OperateFeedbackActivity_ViewBinding implements Unbinder {
  private OperateFeedbackActivity target;

  private View button;

  public OperateFeedbackActivity_ViewBinding(OperateFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperateFeedbackActivity_ViewBinding(final OperateFeedbackActivity target, View source) {
    this.target = target;
    // findRequiredView throws when the id is absent, and the description string is used to name
    // the method in that error.
    button = Utils.findRequiredView(source, R.id.tv_aof_btn, "method 'onViewClicked'");
    button.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled by the first unbind, so a second call throws here instead of touching a
    // nulled button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    button.setOnClickListener(null);
    button = null;
  }
}
