/*
 * Looks up the three views that AddTerminalEquipmentChildActivity declares with @BindView (type
 * label, toolbar and list) and assigns them to its fields, and unbind sets them back to null.
 * Lookups start from the given source view, or from the window's decor view when the one-argument
 * constructor is used. A missing view, or one of the wrong type, fails at once. Calling unbind
 * twice throws IllegalStateException.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class AddTerminalEquipmentChildActivity_ViewBinding implements Unbinder {
  private AddTerminalEquipmentChildActivity target;

  public AddTerminalEquipmentChildActivity_ViewBinding(AddTerminalEquipmentChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTerminalEquipmentChildActivity_ViewBinding(AddTerminalEquipmentChildActivity target,
      View source) {
    this.target = target;

    target.tvAatcType = Utils.findRequiredViewAsType(source, R.id.tv_aatc_type, "field 'tvAatcType'", TextView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rvAatc = Utils.findRequiredViewAsType(source, R.id.rv_aatc, "field 'rvAatc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddTerminalEquipmentChildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAatcType = null;
    target.tbToolbar = null;
    target.rvAatc = null;
  }
}
