/*
 * Connects AddStoreActivity's view fields to views in its layout and sends clicks from five views
 * to onViewClicked, passing the clicked view. The constructor assigns every field by id lookup and
 * type check. Clickable views get debouncing listeners, and this object holds those views. unbind
 * may be called once after construction; it nulls the assigned fields and detaches all five
 * listeners.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.hk.talrelin.widget.SelectTextView;

public class AddStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AddStoreActivity target;

  /**
   * Click sources kept for unbind; four of them have no matching field in the activity.
   */
  private View tvAasBtnEnterView;
  private View flAddStoreBtnAreaView;
  private View flAddStoreBtnManagerView;
  private View flAddStoreBtnGroupView;
  private View tvAasBtnAddresView;

  @UiThread
  public AddStoreActivity_ViewBinding(AddStoreActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStoreActivity_ViewBinding(final AddStoreActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type stops construction with an error
    // that names the field.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.etAddStoreName = Utils.findRequiredViewAsType(source, R.id.et_add_store_name, "field 'etAddStoreName'", EditText.class);
    target.tvAddStoreArea = Utils.findRequiredViewAsType(source, R.id.tv_add_store_area, "field 'tvAddStoreArea'", TextView.class);
    target.etAddStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_add_store_address, "field 'etAddStoreAddress'", EditText.class);
    target.tvAddStoreManageer = Utils.findRequiredViewAsType(source, R.id.tv_add_store_manageer, "field 'tvAddStoreManageer'", TextView.class);
    target.tvAddStoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_add_store_group, "field 'tvAddStoreGroup'", TextView.class);
    target.stvAddStoreNormal = Utils.findRequiredViewAsType(source, R.id.stv_add_store_normal, "field 'stvAddStoreNormal'", SelectTextView.class);
    target.stvAddStoreNotOpen = Utils.findRequiredViewAsType(source, R.id.stv_add_store_not_open, "field 'stvAddStoreNotOpen'", SelectTextView.class);
    target.stvAddStoreStop = Utils.findRequiredViewAsType(source, R.id.stv_add_store_stop, "field 'stvAddStoreStop'", SelectTextView.class);
    target.flAddStoreStatus = Utils.findRequiredViewAsType(source, R.id.fl_add_store_status, "field 'flAddStoreStatus'", FrameLayout.class);
    // The enter button is both a field and a click source, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_aas_btn_enter, "field 'tvAasBtnEnter' and method 'onViewClicked'");
    target.tvAasBtnEnter = Utils.castView(view, R.id.tv_aas_btn_enter, "field 'tvAasBtnEnter'", TextView.class);
    tvAasBtnEnterView = view;
    // Every listener forwards p0, so onViewClicked receives the clicked view and can tell the five
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAasPhoto = Utils.findRequiredViewAsType(source, R.id.rv_aas_photo, "field 'rvAasPhoto'", RecyclerView.class);
    target.etAddStorePhone = Utils.findRequiredViewAsType(source, R.id.et_add_store_phone, "field 'etAddStorePhone'", EditText.class);
    // The area, manager, group and address buttons are looked up only to receive clicks; the
    // activity holds no fields for them.
    view = Utils.findRequiredView(source, R.id.fl_add_store_btn_area, "method 'onViewClicked'");
    flAddStoreBtnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_store_btn_manager, "method 'onViewClicked'");
    flAddStoreBtnManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_store_btn_group, "method 'onViewClicked'");
    flAddStoreBtnGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aas_btn_addres, "method 'onViewClicked'");
    tvAasBtnAddresView = view;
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
    AddStoreActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references after unbinding.
    target.tbToolbar = null;
    target.etAddStoreName = null;
    target.tvAddStoreArea = null;
    target.etAddStoreAddress = null;
    target.tvAddStoreManageer = null;
    target.tvAddStoreGroup = null;
    target.stvAddStoreNormal = null;
    target.stvAddStoreNotOpen = null;
    target.stvAddStoreStop = null;
    target.flAddStoreStatus = null;
    target.tvAasBtnEnter = null;
    target.rvAasPhoto = null;
    target.etAddStorePhone = null;

    // Removing the listeners releases the activity captured by each anonymous listener.
    tvAasBtnEnterView.setOnClickListener(null);
    tvAasBtnEnterView = null;
    flAddStoreBtnAreaView.setOnClickListener(null);
    flAddStoreBtnAreaView = null;
    flAddStoreBtnManagerView.setOnClickListener(null);
    flAddStoreBtnManagerView = null;
    flAddStoreBtnGroupView.setOnClickListener(null);
    flAddStoreBtnGroupView = null;
    tvAasBtnAddresView.setOnClickListener(null);
    tvAasBtnAddresView = null;
  }
}
