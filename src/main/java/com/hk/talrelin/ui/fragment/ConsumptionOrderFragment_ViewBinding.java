/*
 * Looks up three views in the fragment's layout and stores them in its fields, and sends clicks on
 * the query button to its onClick through a debouncing listener. Run the constructor only after
 * the fragment's view exists. unbind clears those fields and removes the listener, and a second
 * unbind throws IllegalStateException.
 */
package com.hk.talrelin.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumptionOrderFragment_ViewBinding implements Unbinder {
  private ConsumptionOrderFragment target;

  /**
   * Holds the query button so that unbind can remove the click listener from that same view.
   */
  private View view7f0902c0;

  public ConsumptionOrderFragment_ViewBinding(final ConsumptionOrderFragment target, View source) {
    this.target = target;

    View view;
    target.rvAor = Utils.findRequiredViewAsType(source, R.id.rv_aor, "field 'rvAor'", RecyclerView.class);
    target.flAor = Utils.findRequiredViewAsType(source, R.id.fl_aor, "field 'flAor'", FrameLayout.class);
    target.srlAor = Utils.findRequiredViewAsType(source, R.id.srl_aor, "field 'srlAor'", SmartRefreshLayout.class);
    // findRequiredView throws with the quoted description if the button id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.fragment_all_order_btn_query, "method 'onClick'");
    view7f0902c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConsumptionOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAor = null;
    target.flAor = null;
    target.srlAor = null;

    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
  }
}
