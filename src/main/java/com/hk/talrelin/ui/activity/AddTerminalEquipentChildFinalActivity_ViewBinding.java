/*
 * Looks up each annotated view field of AddTerminalEquipentChildFinalActivity under a root view,
 * wires the confirm button's clicks to the no-argument onViewClicked, and clears all of it in
 * unbind. Only one click listener is set here. The scan image and the radio group get their
 * listeners in the activity's initView, which relies on these fields being bound first.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class AddTerminalEquipentChildFinalActivity_ViewBinding implements Unbinder {
    private AddTerminalEquipentChildFinalActivity target;

    private View btnEnterView;

    public AddTerminalEquipentChildFinalActivity_ViewBinding(AddTerminalEquipentChildFinalActivity target) {
        // Using the decor view as the root means the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public AddTerminalEquipentChildFinalActivity_ViewBinding(final AddTerminalEquipentChildFinalActivity target, View source) {
        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvAatecgfType = Utils.findRequiredViewAsType(source, R.id.tv_aatecgf_type, "field 'tvAatecgfType'", TextView.class);
        target.tvAatecgfName = Utils.findRequiredViewAsType(source, R.id.tv_aatecgf_name, "field 'tvAatecgfName'", TextView.class);
        target.etAatecgfSn = Utils.findRequiredViewAsType(source, R.id.et_aatecgf_sn, "field 'etAatecgfSn'", EditText.class);
        target.etAatecgfRemark = Utils.findRequiredViewAsType(source, R.id.et_aatecgf_remark, "field 'etAatecgfRemark'", EditText.class);
        // The confirm view is looked up once and serves both as the field and as the click target.
        view = Utils.findRequiredView(source, R.id.tv_aatecgf_btn_enter, "field 'tvAatecgfBtnEnter' and method 'onViewClicked'");
        target.tvAatecgfBtnEnter = Utils.castView(view, R.id.tv_aatecgf_btn_enter, "field 'tvAatecgfBtnEnter'", TextView.class);
        // Kept in its own field so unbind can remove the listener after the target's fields are
        // nulled.
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, since the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
        // These five fields are found by id only, with no listeners. A missing id fails with the
        // quoted field name.
        target.ll_active = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'll_active'", LinearLayout.class);
        target.ll_scan_code = Utils.findRequiredViewAsType(source, R.id.ll_scan_code, "field 'll_scan_code'", LinearLayout.class);
        target.device_qr_code = Utils.findRequiredViewAsType(source, R.id.device_qr_code, "field 'device_qr_code'", TextView.class);
        target.scan_qr_img = Utils.findRequiredViewAsType(source, R.id.scan_qr_img, "field 'scan_qr_img'", ImageView.class);
        target.active_group = Utils.findRequiredViewAsType(source, R.id.active_group, "field 'active_group'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AddTerminalEquipentChildFinalActivity target = this.target;
        // A second unbind throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity no longer references the view tree. Any later
        // use of these fields in the activity throws NullPointerException.
        target.tbToolbar = null;
        target.tvAatecgfType = null;
        target.tvAatecgfName = null;
        target.etAatecgfSn = null;
        target.etAatecgfRemark = null;
        target.tvAatecgfBtnEnter = null;
        target.ll_active = null;
        target.ll_scan_code = null;
        target.device_qr_code = null;
        target.scan_qr_img = null;
        target.active_group = null;

        // Removing the listener drops the anonymous listener's reference to the target.
        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
    }
}
