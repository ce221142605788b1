/*
 * Connects BindBusinCodeActivity's toolbar, store name label, remark input and enter button to its
 * fields, and wires the enter button to onViewClicked. The handler is called with no argument; the
 * enter button is its only click source here. unbind may run once: it nulls the fields and removes
 * the button's listener.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class BindBusinCodeActivity_ViewBinding implements Unbinder {
  private BindBusinCodeActivity target;

  private View tvAbbcBtnEnterView;

  @UiThread
  public BindBusinCodeActivity_ViewBinding(BindBusinCodeActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBusinCodeActivity_ViewBinding(final BindBusinCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvAbbcStoreName = Utils.findRequiredViewAsType(source, R.id.tv_abbc_store_name, "field 'tvAbbcStoreName'", TextView.class);
    target.etAbbcRemark = Utils.findRequiredViewAsType(source, R.id.et_abbc_remark, "field 'etAbbcRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_abbc_btn_enter, "field 'tvAbbcBtnEnter' and method 'onViewClicked'");
    target.tvAbbcBtnEnter = Utils.castView(view, R.id.tv_abbc_btn_enter, "field 'tvAbbcBtnEnter'", TextView.class);
    tvAbbcBtnEnterView = view;
    // Debounced, so repeat taps on enter that come before the listener re-enables are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBusinCodeActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvAbbcStoreName = null;
    target.etAbbcRemark = null;
    target.tvAbbcBtnEnter = null;

    tvAbbcBtnEnterView.setOnClickListener(null);
    tvAbbcBtnEnterView = null;
  }
}
