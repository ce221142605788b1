/*
 * Binds ScanCodeCollectionActivity's view fields to views found under a root view and sends
 * debounced clicks on the remark view to onViewClicked. unbind reverses this, nulling each field
 * and removing the listener, and may run only once.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.hk.talrelin.widget.NumberKeyboardView;

public class ScanCodeCollectionActivity_ViewBinding implements Unbinder {
  private ScanCodeCollectionActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View remarkButton;

  public ScanCodeCollectionActivity_ViewBinding(ScanCodeCollectionActivity target) {
    // Without an explicit root, the search runs under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeCollectionActivity_ViewBinding(final ScanCodeCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // the wrong type.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.nkvAscc = Utils.findRequiredViewAsType(source, R.id.nkv_ascc, "field 'nkvAscc'", NumberKeyboardView.class);
    target.tvAsccMoney = Utils.findRequiredViewAsType(source, R.id.tv_ascc_money, "field 'tvAsccMoney'", TextView.class);
    // The remark view is both a field and a click source, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_ascc_remark, "field 'tvBtnAsccRemark' and method 'onViewClicked'");
    target.tvBtnAsccRemark = Utils.castView(view, R.id.tv_btn_ascc_remark, "field 'tvBtnAsccRemark'", TextView.class);
    remarkButton = view;
    // The debouncing listener turns a rapid double tap into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvAsccName = Utils.findRequiredViewAsType(source, R.id.tv_ascc_name, "field 'tvAsccName'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeCollectionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.nkvAscc = null;
    target.tvAsccMoney = null;
    target.tvBtnAsccRemark = null;
    target.tvAsccName = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view reference.
    remarkButton.setOnClickListener(null);
    remarkButton = null;
  }
}
