/*
 * Connects a LocalLifeSecretTimeoutListActivity to its layout: the two-argument constructor finds
 * the refresh layout, the list and the toolbar by resource id and stores them in the activity's
 * fields, and unbind clears them. The one-argument form searches the window's decor view, so the
 * content view must be set before it runs.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeSecretTimeoutListActivity_ViewBinding implements Unbinder {
  private LocalLifeSecretTimeoutListActivity target;

  public LocalLifeSecretTimeoutListActivity_ViewBinding(LocalLifeSecretTimeoutListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalLifeSecretTimeoutListActivity_ViewBinding(LocalLifeSecretTimeoutListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view found has another
    // type.
    target.srl_local_life_secret = Utils.findRequiredViewAsType(source, R.id.srl_local_life_secret, "field 'srl_local_life_secret'", SmartRefreshLayout.class);
    target.rv_local_life_secret = Utils.findRequiredViewAsType(source, R.id.rv_local_life_secret, "field 'rv_local_life_secret'", RecyclerView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LocalLifeSecretTimeoutListActivity target = this.target;
    // Calling unbind a second time throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_local_life_secret = null;
    target.rv_local_life_secret = null;
    target.tbToolbar = null;
  }
}
