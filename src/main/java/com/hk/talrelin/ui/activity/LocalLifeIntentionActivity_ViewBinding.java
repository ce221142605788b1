/*
 * Butter Knife binder that looks up the five @BindView views of LocalLifeIntentionActivity by id,
 * assigns them to its fields, and clears them again. The one-argument constructor searches the
 * window's decor view. The two-argument constructor searches any root it is given. unbind may run
 * once; after it, the activity's view fields are null.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeIntentionActivity_ViewBinding implements Unbinder {
  private LocalLifeIntentionActivity target;

  public LocalLifeIntentionActivity_ViewBinding(LocalLifeIntentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalLifeIntentionActivity_ViewBinding(LocalLifeIntentionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or its view has another type, so the
    // layout and the field types must match.
    target.exit_intention = Utils.findRequiredViewAsType(source, R.id.exit_intention, "field 'exit_intention'", ImageView.class);
    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", ImageView.class);
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
    target.srl_local_life_intention = Utils.findRequiredViewAsType(source, R.id.srl_local_life_intention, "field 'srl_local_life_intention'", SmartRefreshLayout.class);
    target.rv_local_life_intention = Utils.findRequiredViewAsType(source, R.id.rv_local_life_intention, "field 'rv_local_life_intention'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalLifeIntentionActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit_intention = null;
    target.calendar_view = null;
    target.show_time = null;
    target.srl_local_life_intention = null;
    target.rv_local_life_intention = null;
  }
}
