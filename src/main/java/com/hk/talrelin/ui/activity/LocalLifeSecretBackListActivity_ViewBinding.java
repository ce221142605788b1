/*
 * Butter Knife binder that looks up the toolbar, refresh layout and list of
 * LocalLifeSecretBackListActivity by id, assigns them to its fields, and nulls them on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeSecretBackListActivity_ViewBinding implements Unbinder {
  private LocalLifeSecretBackListActivity target;

  public LocalLifeSecretBackListActivity_ViewBinding(LocalLifeSecretBackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalLifeSecretBackListActivity_ViewBinding(LocalLifeSecretBackListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or its view has another type.
    target.srl_local_life_secret = Utils.findRequiredViewAsType(source, R.id.srl_local_life_secret, "field 'srl_local_life_secret'", SmartRefreshLayout.class);
    target.rv_local_life_secret = Utils.findRequiredViewAsType(source, R.id.rv_local_life_secret, "field 'rv_local_life_secret'", RecyclerView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LocalLifeSecretBackListActivity target = this.target;
    // unbind works once; calling it again throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_local_life_secret = null;
    target.rv_local_life_secret = null;
    target.tbToolbar = null;
  }
}
