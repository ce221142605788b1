/*
 * Binds the views of a TransactionDetailActivity. Each lookup in the constructor fetches a view by
 * ID from the source hierarchy, checks its type and stores it in an activity field. Four clickable
 * views get debounced listeners that forward to onViewClicked(View). Two of them, the refund
 * button and the show-bank-order button, are also exposed as fields; the two copy buttons are held
 * only privately. unbind() may be called once, after which the activity's fields are null and no
 * listener refers back to it.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  private TransactionDetailActivity target;

  /**
   * Each of these four fields holds a clickable view only so unbind() can remove its listener. All
   * four are null after unbinding.
   */
  private View tvAtdBtnRefundView;

  private View tvAtdBtnShowBankOrderView;

  private View tvAtdBtnCopyView;

  private View tvAtdBtnBankCopyView;

  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
    // Searches from the window's decor view, so every ID below must exist in the activity's
    // content after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target,
      View source) {
    // Stored first so unbind() can reach the activity later. The target parameter is final because
    // the anonymous listeners capture it.
    this.target = target;

    View view;
    // Lookups run in this order, and the first missing ID or mismatched type throws
    // IllegalStateException. Any fields already assigned before that point stay set on the
    // activity.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.ivAtdIcon = Utils.findRequiredViewAsType(source, R.id.iv_atd_icon, "field 'ivAtdIcon'", ImageView.class);
    target.tvAtdPaySoftware = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_software, "field 'tvAtdPaySoftware'", TextView.class);
    target.tvAtdPayArriveMount = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_arrive_mount, "field 'tvAtdPayArriveMount'", TextView.class);
    target.tvAtdPayPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_pay_status, "field 'tvAtdPayPayStatus'", TextView.class);
    target.tvAtdPayOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_order_no, "field 'tvAtdPayOrderNo'", TextView.class);
    target.tvAtdPayPayAt = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_pay_at, "field 'tvAtdPayPayAt'", TextView.class);
    target.tvAtdPayDealAmount = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_deal_amount, "field 'tvAtdPayDealAmount'", TextView.class);
    target.tvAtdPayRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_refund_money, "field 'tvAtdPayRefundMoney'", TextView.class);
    target.tvAtdPayCommissionCharge = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_commission_charge, "field 'tvAtdPayCommissionCharge'", TextView.class);
    target.tvAtdPayPayResource = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_pay_resource, "field 'tvAtdPayPayResource'", TextView.class);
    target.tvAtdPayStoreName = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_store_name, "field 'tvAtdPayStoreName'", TextView.class);
    target.tvAtdPayStaffName = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_staff_name, "field 'tvAtdPayStaffName'", TextView.class);
    target.tvAtdPayMchRemark = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_mch_remark, "field 'tvAtdPayMchRemark'", TextView.class);
    target.tvAtdPayRemark = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_remark, "field 'tvAtdPayRemark'", TextView.class);
    // The typed lookup is split into findRequiredView and castView so the raw View can also be
    // kept for listener removal. The message names both the field and the method that depend on
    // this ID.
    view = Utils.findRequiredView(source, R.id.tv_atd_btn_refund, "field 'tvAtdBtnRefund' and method 'onViewClicked'");
    target.tvAtdBtnRefund = Utils.castView(view, R.id.tv_atd_btn_refund, "field 'tvAtdBtnRefund'", TextView.class);
    tvAtdBtnRefundView = view;
    // Debounced, so rapid repeat taps on the refund button reach onViewClicked once instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAtdCommissionCharge = Utils.findRequiredViewAsType(source, R.id.ll_atd_commission_charge, "field 'llAtdCommissionCharge'", LinearLayout.class);
    target.rvAtd = Utils.findRequiredViewAsType(source, R.id.rv_atd, "field 'rvAtd'", RecyclerView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    // Handled the same way as the refund button: stored as a typed field, kept raw for unbinding,
    // and given a debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_atd_btn_show_bank_order, "field 'tvAtdBtnShowBankOrder' and method 'onViewClicked'");
    target.tvAtdBtnShowBankOrder = Utils.castView(view, R.id.tv_atd_btn_show_bank_order, "field 'tvAtdBtnShowBankOrder'", TextView.class);
    tvAtdBtnShowBankOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAtdBanlOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_atd_bank_order_no, "field 'tvAtdBanlOrderNo'", TextView.class);
    target.llAtdBankOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_atd_bank_order_no, "field 'llAtdBankOrderNo'", LinearLayout.class);
    target.tvAtdPayDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_discount_amount, "field 'tvAtdPayDiscountAmount'", TextView.class);
    target.tvAtdPayRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_real_amount, "field 'tvAtdPayRealAmount'", TextView.class);
    target.tvAtdPaySettleAmount = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_settle_amount, "field 'tvAtdPaySettleAmount'", TextView.class);
    target.llAtdCoupon = Utils.findRequiredViewAsType(source, R.id.ll_atd_coupon, "field 'llAtdCoupon'", LinearLayout.class);
    target.tvAtdCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_atd_coupon_num, "field 'tvAtdCouponNum'", TextView.class);
    target.ll_atd_fenzhang = Utils.findRequiredViewAsType(source, R.id.ll_atd_fenzhang, "field 'll_atd_fenzhang'", LinearLayout.class);
    target.tv_atd_pay_fenzhang = Utils.findRequiredViewAsType(source, R.id.tv_atd_pay_fenzhang, "field 'tv_atd_pay_fenzhang'", TextView.class);
    target.llAtdHuaBei = Utils.findRequiredViewAsType(source, R.id.ll_Atd_hua_bei, "field 'llAtdHuaBei'", LinearLayout.class);
    target.tv_atd_hua_bei_shou_xu_fei = Utils.findRequiredViewAsType(source, R.id.tv_atd_hua_bei_shou_xu_fei, "field 'tv_atd_hua_bei_shou_xu_fei'", TextView.class);
    target.tv_atd_hua_bei_qi_shu = Utils.findRequiredViewAsType(source, R.id.tv_atd_hua_bei_qi_shu, "field 'tv_atd_hua_bei_qi_shu'", TextView.class);
    // The copy buttons are not activity fields. The only reference is the private field kept so
    // unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_atd_btn_copy, "method 'onViewClicked'");
    tvAtdBtnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_atd_btn_bank_copy, "method 'onViewClicked'");
    tvAtdBtnBankCopyView = view;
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
    TransactionDetailActivity target = this.target;
    // Reading target into a local and nulling the field first makes any repeated unbind() throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer references these views, and any later
    // use of them fails with NullPointerException.
    target.tbToolbar = null;
    target.ivAtdIcon = null;
    target.tvAtdPaySoftware = null;
    target.tvAtdPayArriveMount = null;
    target.tvAtdPayPayStatus = null;
    target.tvAtdPayOrderNo = null;
    target.tvAtdPayPayAt = null;
    target.tvAtdPayDealAmount = null;
    target.tvAtdPayRefundMoney = null;
    target.tvAtdPayCommissionCharge = null;
    target.tvAtdPayPayResource = null;
    target.tvAtdPayStoreName = null;
    target.tvAtdPayStaffName = null;
    target.tvAtdPayMchRemark = null;
    target.tvAtdPayRemark = null;
    target.tvAtdBtnRefund = null;
    target.llAtdCommissionCharge = null;
    target.rvAtd = null;
    target.llDefault = null;
    target.tvAtdBtnShowBankOrder = null;
    target.tvAtdBanlOrderNo = null;
    target.llAtdBankOrderNo = null;
    target.tvAtdPayDiscountAmount = null;
    target.tvAtdPayRealAmount = null;
    target.tvAtdPaySettleAmount = null;
    target.llAtdCoupon = null;
    target.tvAtdCouponNum = null;
    target.ll_atd_fenzhang = null;
    target.tv_atd_pay_fenzhang = null;
    target.llAtdHuaBei = null;
    target.tv_atd_hua_bei_shou_xu_fei = null;
    target.tv_atd_hua_bei_qi_shu = null;

    // Listeners are removed last because these views are still reachable through the private
    // fields. Removing them releases the target captured by each anonymous listener.
    tvAtdBtnRefundView.setOnClickListener(null);
    tvAtdBtnRefundView = null;
    tvAtdBtnShowBankOrderView.setOnClickListener(null);
    tvAtdBtnShowBankOrderView = null;
    tvAtdBtnCopyView.setOnClickListener(null);
    tvAtdBtnCopyView = null;
    tvAtdBtnBankCopyView.setOnClickListener(null);
    tvAtdBtnBankCopyView = null;
  }
}
