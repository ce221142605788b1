/*
 * Connects a LocalLifeSecretSoldListActivity to the views in its layout: the two-argument
 * constructor looks up the refresh layout, list, toolbar, search box and search button by resource
 * id and stores each in the activity's matching field, and unbind later sets those fields back to
 * null. The one-argument form searches the window's decor view, so the activity's content view
 * must already be set when it runs.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeSecretSoldListActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it becomes null after the first unbind.
   */
  private LocalLifeSecretSoldListActivity target;

  public LocalLifeSecretSoldListActivity_ViewBinding(LocalLifeSecretSoldListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalLifeSecretSoldListActivity_ViewBinding(LocalLifeSecretSoldListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the view tree or the view
    // found has another type, so a layout without these ids fails here instead of later.
    target.srl_local_life_secret = Utils.findRequiredViewAsType(source, R.id.srl_local_life_secret, "field 'srl_local_life_secret'", SmartRefreshLayout.class);
    target.rv_local_life_secret = Utils.findRequiredViewAsType(source, R.id.rv_local_life_secret, "field 'rv_local_life_secret'", RecyclerView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
    target.input_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input_search'", EditText.class);
    target.search_click = Utils.findRequiredViewAsType(source, R.id.search_click, "field 'search_click'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalLifeSecretSoldListActivity target = this.target;
    // A second unbind throws instead of passing silently, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_local_life_secret = null;
    target.rv_local_life_secret = null;
    target.tbToolbar = null;
    target.input_search = null;
    target.search_click = null;
  }
}
