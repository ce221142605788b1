/*
 * Copies the views of a channel rate screen from a view tree into fields of a ChannelRateActivity,
 * and sends taps on the ll_default container to the activity's onClick method. The constructor
 * does every lookup at once and fails immediately if a required id is missing. unbind undoes this
 * work by nulling each bound field and detaching the click listener. One binding serves one target
 * and can be unbound only once.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class ChannelRateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private ChannelRateActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View llDefaultClickView;

  /**
   * Uses the window's decor view as the root, so every id below is searched in the whole activity
   * layout.
   */
  public ChannelRateActivity_ViewBinding(ChannelRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelRateActivity_ViewBinding(ChannelRateActivity target, View source) {
    this.target = target;

    // Each required lookup finds the id under source and checks its class. The quoted text names
    // the field in the error raised when the view is missing or of another type.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.ivAcrWechat = Utils.findRequiredViewAsType(source, R.id.iv_acr_wechat, "field 'ivAcrWechat'", ImageView.class);
    target.tvAcrWechat = Utils.findRequiredViewAsType(source, R.id.tv_acr_wechat, "field 'tvAcrWechat'", TextView.class);
    target.tvAcrWechatRate = Utils.findRequiredViewAsType(source, R.id.tv_acr_wechat_rate, "field 'tvAcrWechatRate'", TextView.class);
    target.ivAcrAlipay = Utils.findRequiredViewAsType(source, R.id.iv_acr_alipay, "field 'ivAcrAlipay'", ImageView.class);
    target.tvAcrAlipay = Utils.findRequiredViewAsType(source, R.id.tv_acr_alipay, "field 'tvAcrAlipay'", TextView.class);
    target.tvAcrAlipayRate = Utils.findRequiredViewAsType(source, R.id.tv_acr_alipay_rate, "field 'tvAcrAlipayRate'", TextView.class);
    target.ivAcrSwipe = Utils.findRequiredViewAsType(source, R.id.iv_acr_swipe, "field 'ivAcrSwipe'", ImageView.class);
    target.tvAcrSwipe = Utils.findRequiredViewAsType(source, R.id.tv_acr_swipe, "field 'tvAcrSwipe'", TextView.class);
    target.rvAcr = Utils.findRequiredViewAsType(source, R.id.rv_acr, "field 'rvAcr'", RecyclerView.class);
    // Fetched once as a plain View because it is both a typed field and the click source; the
    // description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onClick'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultClickView = view;
    // The debouncing listener drops rapid repeat taps, so a single gesture does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target argument, not the field, so it holds the
        // activity until unbind detaches it.
        target.onClick();
      }
    });
    target.iv_acr_unionpay = Utils.findRequiredViewAsType(source, R.id.iv_acr_unionpay, "field 'iv_acr_unionpay'", ImageView.class);
    target.tv_acr_unionpay = Utils.findRequiredViewAsType(source, R.id.tv_acr_unionpay, "field 'tv_acr_unionpay'", TextView.class);
    target.tv_acr_unionpay_rate = Utils.findRequiredViewAsType(source, R.id.tv_acr_unionpay_rate, "field 'tv_acr_unionpay_rate'", TextView.class);
    target.iv_acr_threebank = Utils.findRequiredViewAsType(source, R.id.iv_acr_threebank, "field 'iv_acr_threebank'", ImageView.class);
    target.tv_acr_threebank = Utils.findRequiredViewAsType(source, R.id.tv_acr_threebank, "field 'tv_acr_threebank'", TextView.class);
    target.tv_acr_threebank_rate = Utils.findRequiredViewAsType(source, R.id.tv_acr_threebank_rate, "field 'tv_acr_threebank_rate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing, so a second unbind call
    // throws here instead of clearing twice.
    ChannelRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.ivAcrWechat = null;
    target.tvAcrWechat = null;
    target.tvAcrWechatRate = null;
    target.ivAcrAlipay = null;
    target.tvAcrAlipay = null;
    target.tvAcrAlipayRate = null;
    target.ivAcrSwipe = null;
    target.tvAcrSwipe = null;
    target.rvAcr = null;
    target.llDefault = null;
    target.iv_acr_unionpay = null;
    target.tv_acr_unionpay = null;
    target.tv_acr_unionpay_rate = null;
    target.iv_acr_threebank = null;
    target.tv_acr_threebank = null;
    target.tv_acr_threebank_rate = null;

    // Without this the view would keep the listener, and through it the activity, reachable after
    // unbind.
    llDefaultClickView.setOnClickListener(null);
    llDefaultClickView = null;
  }
}
