package com.hk.talrelin.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

/**
 * Binds the toolbar, the list and the cancel/confirm buttons of ChooseManageActivity.
 */
public class ChooseManageActivity_ViewBinding implements Unbinder {
    private ChooseManageActivity target;

    private View btnCancelView;
    private View btnConfirmView;

    public ChooseManageActivity_ViewBinding(ChooseManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseManageActivity_ViewBinding(final ChooseManageActivity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.rvAcs = Utils.findRequiredViewAsType(source, R.id.rv_acs, "field 'rvAcs'", RecyclerView.class);
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        btnCancelView = Utils.findRequiredView(source, R.id.tv_acs_btn_cancel, "method 'onViewClicked'");
        btnCancelView.setOnClickListener(listener);
        btnConfirmView = Utils.findRequiredView(source, R.id.tv_acs_btn_confirm, "method 'onViewClicked'");
        btnConfirmView.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        ChooseManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.rvAcs = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
