/*
 * Binds the refresh layout, the list view and the exit image of LocalLifeEvaluationListActivity to
 * their layout ids, and nulls them again on unbind. Each lookup requires a view of exactly the
 * given type to exist.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeEvaluationListActivity_ViewBinding implements Unbinder {
  private LocalLifeEvaluationListActivity target;

  @UiThread
  public LocalLifeEvaluationListActivity_ViewBinding(LocalLifeEvaluationListActivity target) {
    // The window's decor view serves as the search root when no view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalLifeEvaluationListActivity_ViewBinding(LocalLifeEvaluationListActivity target,
      View source) {
    this.target = target;

    target.srl_local_life_evaluation = Utils.findRequiredViewAsType(source, R.id.srl_local_life_evaluation, "field 'srl_local_life_evaluation'", SmartRefreshLayout.class);
    target.rv_local_life_evaluation = Utils.findRequiredViewAsType(source, R.id.rv_local_life_evaluation, "field 'rv_local_life_evaluation'", RecyclerView.class);
    target.exit_evaluation = Utils.findRequiredViewAsType(source, R.id.exit_evaluation, "field 'exit_evaluation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLifeEvaluationListActivity target = this.target;
    // A second unbind throws, and the target reference is cleared before the three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_local_life_evaluation = null;
    target.rv_local_life_evaluation = null;
    target.exit_evaluation = null;
  }
}
