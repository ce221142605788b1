/*
 * Connects AddTerminalEquipmentActivity's two @BindView fields to views in its layout and clears
 * them on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails at once if an id is missing or has the wrong view type.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class AddTerminalEquipmentActivity_ViewBinding implements Unbinder {
  private AddTerminalEquipmentActivity target;

  public AddTerminalEquipmentActivity_ViewBinding(AddTerminalEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTerminalEquipmentActivity_ViewBinding(AddTerminalEquipmentActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rvAate = Utils.findRequiredViewAsType(source, R.id.rv_aate, "field 'rvAate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddTerminalEquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and then cleared, so a second unbind hits the null check and
    // throws.
    this.target = null;

    target.tbToolbar = null;
    target.rvAate = null;
  }
}
