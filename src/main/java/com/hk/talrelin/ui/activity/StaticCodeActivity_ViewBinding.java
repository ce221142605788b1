/*
 * Sends debounced clicks on the save-QR-image view under a root view to
 * StaticCodeActivity.onClick, and unbind removes that listener; no fields of the activity are
 * bound.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public final class StaticCodeActivity_ViewBinding implements Unbinder {
  private StaticCodeActivity target;

  /**
   * The save view is held only so unbind can clear its listener.
   */
  private View saveButton;

  public StaticCodeActivity_ViewBinding(StaticCodeActivity target) {
    // With no root given, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public StaticCodeActivity_ViewBinding(final StaticCodeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the save view is not in the layout.
    view = Utils.findRequiredView(source, R.id.tvAscSaveQrImg, "method 'onClick'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    StaticCodeActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener removes the view's path back to the activity.
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
