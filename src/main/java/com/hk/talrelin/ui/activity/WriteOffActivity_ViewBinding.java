/*
 * Binds a WriteOffActivity's toolbar, code input, confirm button, list and refresh layout by ID.
 * Clicks on the confirm button and the scan icon are forwarded to onViewClicked(View) through
 * debounced listeners. The activity's fields hold views only between construction and unbind(),
 * which nulls them and removes both listeners; calling unbind() twice throws.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WriteOffActivity_ViewBinding implements Unbinder {
  private WriteOffActivity target;

  private View tvAwoBtnEnterView;

  private View ivAwoBtnScanView;

  @UiThread
  public WriteOffActivity_ViewBinding(WriteOffActivity target) {
    // Starts the lookups from the decor view, which requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.etAwoCodeNum = Utils.findRequiredViewAsType(source, R.id.et_awo_code_num, "field 'etAwoCodeNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_awo_btn_enter, "field 'tvAwoBtnEnter' and method 'onViewClicked'");
    target.tvAwoBtnEnter = Utils.castView(view, R.id.tv_awo_btn_enter, "field 'tvAwoBtnEnter'", TextView.class);
    tvAwoBtnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAwo = Utils.findRequiredViewAsType(source, R.id.rv_awo, "field 'rvAwo'", RecyclerView.class);
    // Resource ID names are case-sensitive, so this mixed-case ID must match the layout's name
    // exactly.
    target.srlAwol = Utils.findRequiredViewAsType(source, R.id.srl_Awol, "field 'srlAwol'", SmartRefreshLayout.class);
    // The scan icon is bound only for its click. It is never stored on the activity, just kept
    // here for unbind().
    view = Utils.findRequiredView(source, R.id.iv_awo_btn_scan, "method 'onViewClicked'");
    ivAwoBtnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.etAwoCodeNum = null;
    target.tvAwoBtnEnter = null;
    target.rvAwo = null;
    target.srlAwol = null;

    // Clearing the listeners drops the target captured by each anonymous class.
    tvAwoBtnEnterView.setOnClickListener(null);
    tvAwoBtnEnterView = null;
    ivAwoBtnScanView.setOnClickListener(null);
    ivAwoBtnScanView = null;
  }
}
