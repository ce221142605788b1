/*
 * Looks up the views of a TerminalStoreActivity by resource ID and stores them in the activity's
 * fields. It also sends clicks on three of those views to the activity's onViewClicked(View). The
 * constructor does every lookup and listener registration at once. unbind() reverses this: it
 * nulls the activity's fields and detaches the three listeners, and it may run only once per
 * instance. Each private View field keeps a clickable view so its listener can still be removed
 * after the activity's matching field has been cleared.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TerminalStoreActivity_ViewBinding implements Unbinder {
  private TerminalStoreActivity target;

  private View tvToolbarRightBtnView;

  private View llAtsSelectView;

  private View tvAtsBtnEnterView;

  @UiThread
  public TerminalStoreActivity_ViewBinding(TerminalStoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerminalStoreActivity_ViewBinding(final TerminalStoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the ID is absent. castView
    // then checks that the same view is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right_btn, "field 'tvToolbarRightBtn' and method 'onViewClicked'");
    target.tvToolbarRightBtn = Utils.castView(view, R.id.tv_toolbar_right_btn, "field 'tvToolbarRightBtn'", TextView.class);
    tvToolbarRightBtnView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once. The clicked view is passed on so the one shared handler
    // receives which of the three views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rvAts = Utils.findRequiredViewAsType(source, R.id.rv_ats, "field 'rvAts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_ats_select, "field 'llAtsSelect' and method 'onViewClicked'");
    target.llAtsSelect = Utils.castView(view, R.id.ll_ats_select, "field 'llAtsSelect'", LinearLayout.class);
    llAtsSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAtsDialog = Utils.findRequiredViewAsType(source, R.id.rv_ats_dialog, "field 'rvAtsDialog'", RecyclerView.class);
    target.srlAts = Utils.findRequiredViewAsType(source, R.id.srl_ats, "field 'srlAts'", SmartRefreshLayout.class);
    // This view needs only a listener, so it is never written to the activity and is kept in the
    // private field just for unbind().
    view = Utils.findRequiredView(source, R.id.tv_ats_btn_enter, "method 'onViewClicked'");
    tvAtsBtnEnterView = view;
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
    TerminalStoreActivity target = this.target;
    // target is cleared before anything else, so a second unbind() fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarRightBtn = null;
    target.tbToolbar = null;
    target.rvAts = null;
    target.llAtsSelect = null;
    target.rvAtsDialog = null;
    target.srlAts = null;

    // Detaching the listeners drops the anonymous classes that capture target, so these views no
    // longer hold a reference to the activity.
    tvToolbarRightBtnView.setOnClickListener(null);
    tvToolbarRightBtnView = null;
    llAtsSelectView.setOnClickListener(null);
    llAtsSelectView = null;
    tvAtsBtnEnterView.setOnClickListener(null);
    tvAtsBtnEnterView = null;
  }
}
