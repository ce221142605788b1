/*
 * Looks up CollectionCodeActivity's toolbar, list, refresh layout and search view by id and
 * assigns them to its fields; unbind nulls them again. No click listeners are attached here, so
 * unbind has only fields to clear.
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
import com.hk.talrelin.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionCodeActivity_ViewBinding implements Unbinder {
  private CollectionCodeActivity target;

  @UiThread
  public CollectionCodeActivity_ViewBinding(CollectionCodeActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionCodeActivity_ViewBinding(CollectionCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view type does not
    // match.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rvAcc = Utils.findRequiredViewAsType(source, R.id.rv_acc, "field 'rvAcc'", RecyclerView.class);
    target.srlAcc = Utils.findRequiredViewAsType(source, R.id.srl_acc, "field 'srlAcc'", SmartRefreshLayout.class);
    target.svAcc = Utils.findRequiredViewAsType(source, R.id.sv_acc, "field 'svAcc'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionCodeActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.rvAcc = null;
    target.srlAcc = null;
    target.svAcc = null;
  }
}
