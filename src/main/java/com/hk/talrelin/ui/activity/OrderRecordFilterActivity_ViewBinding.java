/*
 * Binds OrderRecordFilterActivity's toolbar and RecyclerView to its fields and hooks the cancel
 * and enter views to the activity's onViewClicked. Neither button is stored on the activity, so
 * the two private view fields here are the only handles unbind has for detaching their listeners.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class OrderRecordFilterActivity_ViewBinding implements Unbinder {
    private OrderRecordFilterActivity target;

    private View view2131231726;
    private View view2131231727;

    @UiThread
    public OrderRecordFilterActivity_ViewBinding(OrderRecordFilterActivity target) {
        // The decor view root means the content view must be set first, or the required lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderRecordFilterActivity_ViewBinding(final OrderRecordFilterActivity target, View source) {
        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.rvAorf = Utils.findRequiredViewAsType(source, R.id.rv_aorf, "field 'rvAorf'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_aorf_btn_cancel, "method 'onViewClicked'");
        view2131231726 = view;
        // Both buttons share one handler, so onViewClicked has to tell cancel from enter by the
        // clicked view; the debouncing listener ignores a rapid second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_aorf_btn_enter, "method 'onViewClicked'");
        view2131231727 = view;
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
        OrderRecordFilterActivity target = this.target;
        // Guards against unbinding twice; clearing target first makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.rvAorf = null;

        view2131231726.setOnClickListener(null);
        view2131231726 = null;
        view2131231727.setOnClickListener(null);
        view2131231727 = null;
    }
}
