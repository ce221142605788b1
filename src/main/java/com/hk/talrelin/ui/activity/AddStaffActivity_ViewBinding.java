/*
 * Connects AddStaffActivity's view fields to views in its layout and sends clicks to its
 * onViewClicked handler. The constructor finds each view by id, checks it against the field's type
 * and assigns it to the target. Four clickable views get debouncing listeners that pass the
 * clicked view on, and this object keeps those views so unbind can detach them. unbind must follow
 * construction and may run only once: it nulls every assigned field and removes the listeners.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.hk.talrelin.widget.SelectTextView;

public class AddStaffActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private AddStaffActivity target;

  /**
   * Kept only so unbind can remove their click listeners without looking the views up again.
   */
  private View flAasBtnPositionView;
  private View flAasBtnStoreView;
  private View tvAasBtnEnterView;
  private View flAasBtnGroupView;

  @UiThread
  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // Uses the window's decor view as the root, so any view id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type, rather than leaving the field null.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.etAasName = Utils.findRequiredViewAsType(source, R.id.et_aas_name, "field 'etAasName'", EditText.class);
    target.etAasPhone = Utils.findRequiredViewAsType(source, R.id.et_aas_phone, "field 'etAasPhone'", EditText.class);
    target.tvAasPosition = Utils.findRequiredViewAsType(source, R.id.tv_aas_position, "field 'tvAasPosition'", TextView.class);
    target.tvAasStore = Utils.findRequiredViewAsType(source, R.id.tv_aas_store, "field 'tvAasStore'", TextView.class);
    target.stvAasPermissionCan = Utils.findRequiredViewAsType(source, R.id.stv_aas_permission_can, "field 'stvAasPermissionCan'", SelectTextView.class);
    target.stvAasPermissionCanNot = Utils.findRequiredViewAsType(source, R.id.stv_aas_permission_can_not, "field 'stvAasPermissionCanNot'", SelectTextView.class);
    target.llAasGroup = Utils.findRequiredViewAsType(source, R.id.ll_aas_group, "field 'llAasGroup'", LinearLayout.class);
    // Found as a plain View first because it is both a field and a click source; castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.fl_aas_btn_position, "field 'flAasBtnPosition' and method 'onViewClicked'");
    target.flAasBtnPosition = Utils.castView(view, R.id.fl_aas_btn_position, "field 'flAasBtnPosition'", FrameLayout.class);
    flAasBtnPositionView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, then calls
    // onViewClicked with the clicked view so the activity can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_aas_btn_store, "field 'flAasBtnStore' and method 'onViewClicked'");
    target.flAasBtnStore = Utils.castView(view, R.id.fl_aas_btn_store, "field 'flAasBtnStore'", FrameLayout.class);
    flAasBtnStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAasGroup = Utils.findRequiredViewAsType(source, R.id.tv_aas_group, "field 'tvAasGroup'", TextView.class);
    target.tvAasRemark = Utils.findRequiredViewAsType(source, R.id.tv_aas_remark, "field 'tvAasRemark'", TextView.class);
    target.flAaspermission = Utils.findRequiredViewAsType(source, R.id.fl_aas_permission, "field 'flAaspermission'", FrameLayout.class);
    target.llAasBtnStore = Utils.findRequiredViewAsType(source, R.id.ll_aas_store, "field 'llAasBtnStore'", LinearLayout.class);
    target.ivAasPosition = Utils.findRequiredViewAsType(source, R.id.iv_aas_position, "field 'ivAasPosition'", ImageView.class);
    target.ivAasStore = Utils.findRequiredViewAsType(source, R.id.iv_aas_store, "field 'ivAasStore'", ImageView.class);
    target.flAasStaffStatus = Utils.findRequiredViewAsType(source, R.id.fl_aas_staff_status, "field 'flAasStaffStatus'", FrameLayout.class);
    target.stvAasStatusNormal = Utils.findRequiredViewAsType(source, R.id.stv_aas_status_normal, "field 'stvAasStatusNormal'", SelectTextView.class);
    target.stvAasStatusStop = Utils.findRequiredViewAsType(source, R.id.stv_aas_status_stop, "field 'stvAasStatusStop'", SelectTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aas_btn_enter, "field 'tvAasBtnEnter' and method 'onViewClicked'");
    target.tvAasBtnEnter = Utils.castView(view, R.id.tv_aas_btn_enter, "field 'tvAasBtnEnter'", TextView.class);
    tvAasBtnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAasPwd = Utils.findRequiredViewAsType(source, R.id.et_aas_pwd, "field 'etAasPwd'", EditText.class);
    // This button has no field in the activity; it is looked up only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.fl_aas_btn_group, "method 'onViewClicked'");
    flAasBtnGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStaffActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer points at the activity.
    this.target = null;

    target.tbToolbar = null;
    target.etAasName = null;
    target.etAasPhone = null;
    target.tvAasPosition = null;
    target.tvAasStore = null;
    target.stvAasPermissionCan = null;
    target.stvAasPermissionCanNot = null;
    target.llAasGroup = null;
    target.flAasBtnPosition = null;
    target.flAasBtnStore = null;
    target.tvAasGroup = null;
    target.tvAasRemark = null;
    target.flAaspermission = null;
    target.llAasBtnStore = null;
    target.ivAasPosition = null;
    target.ivAasStore = null;
    target.flAasStaffStatus = null;
    target.stvAasStatusNormal = null;
    target.stvAasStatusStop = null;
    target.tvAasBtnEnter = null;
    target.etAasPwd = null;

    // Detaching the listeners drops the reference each anonymous listener holds to the activity
    // through target.
    flAasBtnPositionView.setOnClickListener(null);
    flAasBtnPositionView = null;
    flAasBtnStoreView.setOnClickListener(null);
    flAasBtnStoreView = null;
    tvAasBtnEnterView.setOnClickListener(null);
    tvAasBtnEnterView = null;
    flAasBtnGroupView.setOnClickListener(null);
    flAasBtnGroupView = null;
  }
}
