/*
 * Binds the six views that RedeemLocalLifeActivity marks with @BindView, looking each id up in the
 * given source view, which defaults to the window's decor view. findRequiredViewAsType throws when
 * a view is missing or has another type, so the layout must contain all six ids. unbind nulls
 * every bound field and the stored target, so a second unbind throws IllegalStateException.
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

public class RedeemLocalLifeActivity_ViewBinding implements Unbinder {
  private RedeemLocalLifeActivity target;

  public RedeemLocalLifeActivity_ViewBinding(RedeemLocalLifeActivity target) {
    // This constructor is the one used for activities; it binds against the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RedeemLocalLifeActivity_ViewBinding(RedeemLocalLifeActivity target, View source) {
    this.target = target;

    target.exit_redeem = Utils.findRequiredViewAsType(source, R.id.exit_redeem, "field 'exit_redeem'", ImageView.class);
    target.submit_redeem = Utils.findRequiredViewAsType(source, R.id.submit_redeem, "field 'submit_redeem'", TextView.class);
    target.scan_code_result = Utils.findRequiredViewAsType(source, R.id.scan_code_result, "field 'scan_code_result'", TextView.class);
    target.scan_btn = Utils.findRequiredViewAsType(source, R.id.scan_btn, "field 'scan_btn'", ImageView.class);
    target.srl_redeem_local_life = Utils.findRequiredViewAsType(source, R.id.srl_redeem_local_life, "field 'srl_redeem_local_life'", SmartRefreshLayout.class);
    target.redeem_local_life_recycler = Utils.findRequiredViewAsType(source, R.id.redeem_local_life_recycler, "field 'redeem_local_life_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedeemLocalLifeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.exit_redeem = null;
    target.submit_redeem = null;
    target.scan_code_result = null;
    target.scan_btn = null;
    target.srl_redeem_local_life = null;
    target.redeem_local_life_recycler = null;
  }
}
