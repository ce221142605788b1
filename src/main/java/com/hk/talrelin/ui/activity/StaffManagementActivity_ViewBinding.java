/*
 * Sends debounced clicks on the add view under a root view to
 * StaffManagementActivity.onViewClicked, and unbind removes that listener again; no fields of the
 * activity are bound.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public final class StaffManagementActivity_ViewBinding implements Unbinder {
  private StaffManagementActivity target;

  /**
   * The add view is held only so unbind can clear its listener.
   */
  private View addButton;

  public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
    // The one-argument form searches under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StaffManagementActivity_ViewBinding(final StaffManagementActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the add view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_asm_add, "method 'onViewClicked'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StaffManagementActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
