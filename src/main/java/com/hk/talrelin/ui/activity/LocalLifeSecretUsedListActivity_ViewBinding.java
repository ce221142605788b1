/*
 * Connects a LocalLifeSecretUsedListActivity to its layout: the two-argument constructor finds the
 * refresh layout, the list, the toolbar, the time label and the calendar icon by resource id and
 * stores them in the activity's fields, and unbind sets them back to null. The one-argument form
 * searches the window's decor view, so the content view must be set before it runs.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeSecretUsedListActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it becomes null after the first unbind.
   */
  private LocalLifeSecretUsedListActivity target;

  public LocalLifeSecretUsedListActivity_ViewBinding(LocalLifeSecretUsedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalLifeSecretUsedListActivity_ViewBinding(LocalLifeSecretUsedListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view found has another
    // type.
    target.srl_local_life_secret = Utils.findRequiredViewAsType(source, R.id.srl_local_life_secret, "field 'srl_local_life_secret'", SmartRefreshLayout.class);
    target.rv_local_life_secret = Utils.findRequiredViewAsType(source, R.id.rv_local_life_secret, "field 'rv_local_life_secret'", RecyclerView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocalLifeSecretUsedListActivity target = this.target;
    // Calling unbind a second time throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_local_life_secret = null;
    target.rv_local_life_secret = null;
    target.tbToolbar = null;
    target.show_time = null;
    target.calendar_view = null;
  }
}
