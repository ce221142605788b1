/*
 * Binds StoreManagementActivity's toolbar, SearchView, RecyclerView, SmartRefreshLayout and enter
 * button to its fields, and routes taps on the enter button to onViewClicked through a debouncing
 * listener. unbind nulls the five fields and detaches that listener using the view saved here.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.hk.talrelin.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreManagementActivity_ViewBinding implements Unbinder {
    private StoreManagementActivity target;

    /**
     * This is kept separate from tvAsmBtnEnter on the activity, so the listener can still be
     * removed after that field is nulled.
     */
    private View view2131231756;

    @UiThread
    public StoreManagementActivity_ViewBinding(StoreManagementActivity target) {
        // Needs the content view already set, since lookups start at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreManagementActivity_ViewBinding(final StoreManagementActivity target, View source) {
        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.svAsm = Utils.findRequiredViewAsType(source, R.id.sv_asm, "field 'svAsm'", SearchView.class);
        target.rvAsm = Utils.findRequiredViewAsType(source, R.id.rv_asm, "field 'rvAsm'", RecyclerView.class);
        target.srlAsm = Utils.findRequiredViewAsType(source, R.id.srl_asm, "field 'srlAsm'", SmartRefreshLayout.class);
        // The string names both the field and the method, and it only appears in the exception
        // thrown when the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_asm_btn_enter, "field 'tvAsmBtnEnter' and method 'onViewClicked'");
        target.tvAsmBtnEnter = Utils.castView(view, R.id.tv_asm_btn_enter, "field 'tvAsmBtnEnter'", TextView.class);
        view2131231756 = view;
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
        StoreManagementActivity target = this.target;
        // Throws on a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.svAsm = null;
        target.rvAsm = null;
        target.srlAsm = null;
        target.tvAsmBtnEnter = null;

        view2131231756.setOnClickListener(null);
        view2131231756 = null;
    }
}
