/*
 * Assigns RefundActivity's view fields and wires its onViewClicked handler to views found by id
 * under a root view, then undoes both on unbind. Three views get a debouncing click listener that
 * forwards to onViewClicked; two of them are also stored in activity fields, while the all-amount
 * view is held only by this binding. References to the three clickable views are kept so unbind
 * can detach their listeners, and once unbound the binding cannot be used again.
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

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor, including the one on
     * the view that has no activity field.
     */
    private View remarkClickView;
    private View remarkUpdateClickView;
    private View allClickView;

    public RefundActivity_ViewBinding(RefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefundActivity_ViewBinding(RefundActivity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        View view;
        // A plain lookup followed by castView is used because the same View serves both as a typed
        // field and as the click target, and the message names both uses for a missing view.
        view = Utils.findRequiredView(source, R.id.tv_refund_btn_remark, "field 'tvRefundBtnRemark' and method 'onViewClicked'");
        target.tvRefundBtnRemark = Utils.castView(view, R.id.tv_refund_btn_remark, "field 'tvRefundBtnRemark'", TextView.class);
        remarkClickView = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the
        // previous one has been reset on the main thread, so a fast double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nkvRefund = Utils.findRequiredViewAsType(source, R.id.nkv_refund, "field 'nkvRefund'", NumberKeyboardView.class);
        view = Utils.findRequiredView(source, R.id.tv_refund_btn_remark_update, "field 'tvRefundBtnRemarkUpdate' and method 'onViewClicked'");
        target.tvRefundBtnRemarkUpdate = Utils.castView(view, R.id.tv_refund_btn_remark_update, "field 'tvRefundBtnRemarkUpdate'", TextView.class);
        remarkUpdateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view has no field in the activity; only its click is wired, and it is the one that
        // fills in the full refundable amount.
        view = Utils.findRequiredView(source, R.id.tv_refund_btn_all, "method 'onViewClicked'");
        allClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RefundActivity target = this.target;
        // The first unbind clears target, so calling it again throws rather than detaching
        // listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvRefundMoney = null;
        target.tvRefundBtnRemark = null;
        target.nkvRefund = null;
        target.tvRefundBtnRemarkUpdate = null;

        // The listeners are anonymous classes that hold target, so removing them drops the views'
        // references to the activity.
        remarkClickView.setOnClickListener(null);
        remarkClickView = null;
        remarkUpdateClickView.setOnClickListener(null);
        remarkUpdateClickView = null;
        allClickView.setOnClickListener(null);
        allClickView = null;
    }
}
