/*
 * Binds a WithDrawActivity's toolbar, bank icon, bank name, amount input, balance text and confirm
 * button by ID. Clicks on the confirm button and the "all" button are routed to
 * onViewClicked(View), which receives the tapped view as its argument. unbind() clears the six
 * activity fields and the two listeners, and throws if it is called again.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View tvAwdBtnEnterView;

  private View tvAwdBtnAllView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.ivAwdBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_awd_bank_icon, "field 'ivAwdBankIcon'", ImageView.class);
    target.tvAwdBankName = Utils.findRequiredViewAsType(source, R.id.tv_awd_bank_name, "field 'tvAwdBankName'", TextView.class);
    target.etAwdMoney = Utils.findRequiredViewAsType(source, R.id.et_awd_money, "field 'etAwdMoney'", EditText.class);
    target.tvAwdBalance = Utils.findRequiredViewAsType(source, R.id.tv_awd_balance, "field 'tvAwdBalance'", TextView.class);
    // The confirm button is both a field and a click source. The raw view from findRequiredView is
    // kept for unbind(), while castView stores the typed TextView on the activity.
    view = Utils.findRequiredView(source, R.id.tv_awd_btn_enter, "field 'tvAwdBtnEnter' and method 'onViewClicked'");
    target.tvAwdBtnEnter = Utils.castView(view, R.id.tv_awd_btn_enter, "field 'tvAwdBtnEnter'", TextView.class);
    tvAwdBtnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The "all" button has no activity field; only its debounced listener is bound, and the view
    // is kept for later removal.
    view = Utils.findRequiredView(source, R.id.tv_awd_btn_all, "method 'onViewClicked'");
    tvAwdBtnAllView = view;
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
    WithDrawActivity target = this.target;
    // Guards against a second unbind(); target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.ivAwdBankIcon = null;
    target.tvAwdBankName = null;
    target.etAwdMoney = null;
    target.tvAwdBalance = null;
    target.tvAwdBtnEnter = null;

    tvAwdBtnEnterView.setOnClickListener(null);
    tvAwdBtnEnterView = null;
    tvAwdBtnAllView.setOnClickListener(null);
    tvAwdBtnAllView = null;
  }
}
