/*
 * Looks up TerminalEquipmentActivity's toolbar, list, refresh layout, search view and count text,
 * assigns them to the activity, and nulls all five in unbind. No listeners are attached, so there
 * is nothing else to detach.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.hk.talrelin.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerminalEquipmentActivity_ViewBinding implements Unbinder {
    private TerminalEquipmentActivity target;

    @UiThread
    public TerminalEquipmentActivity_ViewBinding(TerminalEquipmentActivity target) {
        // Uses the window's decor view, so setContentView must come first; a missing or mistyped
        // view throws an IllegalStateException naming the field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TerminalEquipmentActivity_ViewBinding(TerminalEquipmentActivity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.rvAte = Utils.findRequiredViewAsType(source, R.id.rv_ate, "field 'rvAte'", RecyclerView.class);
        target.srlAte = Utils.findRequiredViewAsType(source, R.id.srl_ate, "field 'srlAte'", SmartRefreshLayout.class);
        target.svAte = Utils.findRequiredViewAsType(source, R.id.sv_ate, "field 'svAte'", SearchView.class);
        target.tvAteNum = Utils.findRequiredViewAsType(source, R.id.tv_ate_num, "field 'tvAteNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TerminalEquipmentActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind fails here
        // rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.rvAte = null;
        target.srlAte = null;
        target.svAte = null;
        target.tvAteNum = null;
    }
}
