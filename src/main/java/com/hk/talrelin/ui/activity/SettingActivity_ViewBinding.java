/*
 * Binds SettingActivity's toolbar, phone label and change-phone row to views under a root view,
 * and sends debounced clicks on the change-phone, change-password and logout views to
 * onViewClicked with the clicked view. unbind nulls the three fields, removes all three listeners
 * and may run only once.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These three references exist only so unbind can remove the listeners; only the change-phone
   * view is also stored in the activity.
   */
  private View updatePhoneButton;

  private View updatePwdButton;

  private View loginOutButton;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvSettingPhone = Utils.findRequiredViewAsType(source, R.id.tv_setting_phone, "field 'tvSettingPhone'", TextView.class);
    // The change-phone row is both a field the activity hides by role and a click source, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_setting_btn_update_phone, "field 'llSettingBtnUpdatePhone' and method 'onViewClicked'");
    target.llSettingBtnUpdatePhone = Utils.castView(view, R.id.ll_setting_btn_update_phone, "field 'llSettingBtnUpdatePhone'", LinearLayout.class);
    updatePhoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the activity's switch can pick the action by its id.
        target.onViewClicked(v);
      }
    });
    // The change-password and logout views have no activity field, so they are held here only for
    // their listeners.
    view = Utils.findRequiredView(source, R.id.ll_setting_btn_update_pwd, "method 'onViewClicked'");
    updatePwdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_btn_login_out, "method 'onViewClicked'");
    loginOutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvSettingPhone = null;
    target.llSettingBtnUpdatePhone = null;

    // Each listener is cleared so the views no longer hold the activity through the anonymous
    // classes.
    updatePhoneButton.setOnClickListener(null);
    updatePhoneButton = null;
    updatePwdButton.setOnClickListener(null);
    updatePwdButton = null;
    loginOutButton.setOnClickListener(null);
    loginOutButton = null;
  }
}
