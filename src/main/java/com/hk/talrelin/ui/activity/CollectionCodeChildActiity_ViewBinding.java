/*
 * Looks up the toolbar, list and SmartRefreshLayout in CollectionCodeChildActiity's layout and
 * stores them in the activity's fields, then clears those fields again in unbind. No click
 * listeners are attached, so unbinding only drops the view references, and after it the activity
 * must not touch the three fields.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionCodeChildActiity_ViewBinding implements Unbinder {
    private CollectionCodeChildActiity target;

    @UiThread
    public CollectionCodeChildActiity_ViewBinding(CollectionCodeChildActiity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionCodeChildActiity_ViewBinding(CollectionCodeChildActiity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.rvAccc = Utils.findRequiredViewAsType(source, R.id.rv_accc, "field 'rvAccc'", RecyclerView.class);
        target.srlAccc = Utils.findRequiredViewAsType(source, R.id.srl_accc, "field 'srlAccc'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionCodeChildActiity target = this.target;
        // A second unbind throws here because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.rvAccc = null;
        target.srlAccc = null;
    }
}
