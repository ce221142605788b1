/*
 * Butter Knife binder that looks up the toolbar, refresh layout and list of
 * LocalLifeSecretActivity by id and assigns them to its fields, then sets them to null on unbind.
 * The one-argument constructor searches the window's decor view; the other searches a given root.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeSecretActivity_ViewBinding implements Unbinder {
  private LocalLifeSecretActivity target;

  public LocalLifeSecretActivity_ViewBinding(LocalLifeSecretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalLifeSecretActivity_ViewBinding(LocalLifeSecretActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type.
    target.srl_local_life_secret = Utils.findRequiredViewAsType(source, R.id.srl_local_life_secret, "field 'srl_local_life_secret'", SmartRefreshLayout.class);
    target.rv_local_life_secret = Utils.findRequiredViewAsType(source, R.id.rv_local_life_secret, "field 'rv_local_life_secret'", RecyclerView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LocalLifeSecretActivity target = this.target;
    // The bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_local_life_secret = null;
    target.rv_local_life_secret = null;
    target.tbToolbar = null;
  }
}
