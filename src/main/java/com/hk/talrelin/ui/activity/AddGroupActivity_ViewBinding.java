/*
 * Binds AddGroupActivity's annotated view fields to views found under a root view and routes
 * clicks on the confirm button and the leader row to its onViewClicked, then undoes all of this in
 * unbind. Both listeners are DebouncingOnClickListener instances and pass the clicked view along,
 * so the activity can switch on its id.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
    private AddGroupActivity target;

    private View btnEnterView;
    private View btnLeaderView;

    public AddGroupActivity_ViewBinding(AddGroupActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call fails with the quoted field or method text when the id is not in
        // the layout.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.etAdgName = Utils.findRequiredViewAsType(source, R.id.et_adg_name, "field 'etAdgName'", EditText.class);
        target.tvAdgLeader = Utils.findRequiredViewAsType(source, R.id.tv_adg_leader, "field 'tvAdgLeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_aag_btn_enter, "field 'tvAagBtnEnter' and method 'onViewClicked'");
        target.tvAagBtnEnter = Utils.castView(view, R.id.tv_aag_btn_enter, "field 'tvAagBtnEnter'", TextView.class);
        // The confirm view is kept here, apart from the target's field, so unbind can still clear
        // its listener after the field is nulled.
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The leader row is bound for clicks only; the activity holds no field for it.
        view = Utils.findRequiredView(source, R.id.fl_adg_btn_leader, "method 'onViewClicked'");
        btnLeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddGroupActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.etAdgName = null;
        target.tvAdgLeader = null;
        target.tvAagBtnEnter = null;

        // Clearing the listeners drops the anonymous listeners' references to the target.
        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
        btnLeaderView.setOnClickListener(null);
        btnLeaderView = null;
    }
}
