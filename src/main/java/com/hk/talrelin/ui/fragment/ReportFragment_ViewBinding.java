/*
 * ButterKnife view binder for ReportFragment: the constructor finds each of the five bound views
 * by id in the source view, requires it to exist with the expected type, and assigns it to the
 * fragment's field. unbind clears those fields and drops the fragment reference, so the binder can
 * be released only once.
 */
package com.hk.talrelin.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.hk.talrelin.widget.NoScrollViewPager;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  @UiThread
  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvToolbarCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center_title, "field 'tvToolbarCenterTitle'", TextView.class);
    target.tlReport = Utils.findRequiredViewAsType(source, R.id.tl_report, "field 'tlReport'", TabLayout.class);
    target.nsvpReport = Utils.findRequiredViewAsType(source, R.id.nsvp_report, "field 'nsvpReport'", NoScrollViewPager.class);
    target.tvFrTime = Utils.findRequiredViewAsType(source, R.id.tv_fr_time, "field 'tvFrTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.tvToolbarCenterTitle = null;
    target.tlReport = null;
    target.nsvpReport = null;
    target.tvFrTime = null;
  }
}
