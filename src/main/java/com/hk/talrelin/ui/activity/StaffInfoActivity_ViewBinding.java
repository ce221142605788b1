/*
 * Binds fifteen views of StaffInfoActivity's layout to its fields: the toolbar, the staff text
 * views, the store and permission rows, a default layout and the toolbar's right-hand frame and
 * image. Only the right toolbar image is clickable. Its tap goes to onViewClicked, and the view is
 * also kept here so unbind can detach the listener after nulling the activity's fields.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class StaffInfoActivity_ViewBinding implements Unbinder {
    private StaffInfoActivity target;

    /**
     * This field is held only for unbind, because the listener on this view captures the activity.
     */
    private View view2131231067;

    @UiThread
    public StaffInfoActivity_ViewBinding(StaffInfoActivity target) {
        // The root is the window's decor view, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffInfoActivity_ViewBinding(final StaffInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvAsiStaffName = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_name, "field 'tvAsiStaffName'", TextView.class);
        target.tvAsiStaffPosition = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_position, "field 'tvAsiStaffPosition'", TextView.class);
        target.tvAsiStaffPhone = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_phone, "field 'tvAsiStaffPhone'", TextView.class);
        target.tvAsiStaffStore = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_store, "field 'tvAsiStaffStore'", TextView.class);
        target.tvAsiStaffPermission = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_permission, "field 'tvAsiStaffPermission'", TextView.class);
        target.tvAsiStaffCreateAt = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_create_at, "field 'tvAsiStaffCreateAt'", TextView.class);
        // The right toolbar image is both a field and a click source, so it is found untyped, cast
        // for the field, and the same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_right_btn, "field 'ivToolbarRightBtn' and method 'onViewClicked'");
        target.ivToolbarRightBtn = Utils.castView(view, R.id.iv_toolbar_right_btn, "field 'ivToolbarRightBtn'", ImageView.class);
        view2131231067 = view;
        // Debouncing drops a second tap that lands before clicks are re-enabled, so one double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // fl_toolbar_right and ivToolbarRightBtn are separate lookups; each id must exist in the
        // layout or construction throws.
        target.fl_toolbar_right = Utils.findRequiredViewAsType(source, R.id.fl_toolbar_right, "field 'fl_toolbar_right'", FrameLayout.class);
        target.tvAsiStaffStatus = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_status, "field 'tvAsiStaffStatus'", TextView.class);
        target.tvAsiStaffStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_store_title, "field 'tvAsiStaffStoreTitle'", TextView.class);
        target.llAsiStaffPermission = Utils.findRequiredViewAsType(source, R.id.ll_asi_staff_permission, "field 'llAsiStaffPermission'", LinearLayout.class);
        target.llAsiStaffStore = Utils.findRequiredViewAsType(source, R.id.ll_asi_staff_store, "field 'llAsiStaffStore'", LinearLayout.class);
        target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
        target.tvAsiStaffPwd = Utils.findRequiredViewAsType(source, R.id.tv_asi_staff_pwd, "field 'tvAsiStaffPwd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffInfoActivity target = this.target;
        // Fails fast if unbind is called twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvAsiStaffName = null;
        target.tvAsiStaffPosition = null;
        target.tvAsiStaffPhone = null;
        target.tvAsiStaffStore = null;
        target.tvAsiStaffPermission = null;
        target.tvAsiStaffCreateAt = null;
        target.ivToolbarRightBtn = null;
        target.fl_toolbar_right = null;
        target.tvAsiStaffStatus = null;
        target.tvAsiStaffStoreTitle = null;
        target.llAsiStaffPermission = null;
        target.llAsiStaffStore = null;
        target.llDefault = null;
        target.tvAsiStaffPwd = null;

        // Listener removal comes after the activity fields are nulled; it uses this private
        // reference, which still holds the view.
        view2131231067.setOnClickListener(null);
        view2131231067 = null;
    }
}
