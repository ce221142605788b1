/*
 * Assigns the eleven views that BasicInfoActiity declares with @BindView, from the toolbar to the
 * merchant-number label, and sets them back to null in unbind. With the one-argument constructor,
 * lookups start at the window's decor view; given a source view, they start there instead. Each
 * lookup is required and typed, so a layout that lacks one of the ids, or holds a different view
 * class under it, fails while binding rather than later in initView. No click listeners are set,
 * so unbind only has fields to clear.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class BasicInfoActiity_ViewBinding implements Unbinder {
    private BasicInfoActiity target;

    public BasicInfoActiity_ViewBinding(BasicInfoActiity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BasicInfoActiity_ViewBinding(BasicInfoActiity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvAbiFullName = Utils.findRequiredViewAsType(source, R.id.tv_abi_full_name, "field 'tvAbiFullName'", TextView.class);
        target.tvAbiServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_abi_service_phone, "field 'tvAbiServicePhone'", TextView.class);
        target.tvAbiRealAddress = Utils.findRequiredViewAsType(source, R.id.tv_abi_real_address, "field 'tvAbiRealAddress'", TextView.class);
        target.tvAbiShortName = Utils.findRequiredViewAsType(source, R.id.tv_abi_short_name, "field 'tvAbiShortName'", TextView.class);
        target.tvAbiContactName = Utils.findRequiredViewAsType(source, R.id.tv_abi_contact_name, "field 'tvAbiContactName'", TextView.class);
        target.tvAbiContactDuties = Utils.findRequiredViewAsType(source, R.id.tv_abi_contact_duties, "field 'tvAbiContactDuties'", TextView.class);
        target.tvAbiContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_abi_contact_phone, "field 'tvAbiContactPhone'", TextView.class);
        target.tvAbiContactEmail = Utils.findRequiredViewAsType(source, R.id.tv_abi_contact_email, "field 'tvAbiContactEmail'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvAbiMerchantNum = Utils.findRequiredViewAsType(source, R.id.tv_abi_merchant_num, "field 'tvAbiMerchantNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is cleared, so the fields below can still
        // be reset and a second call throws at the null check.
        BasicInfoActiity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvAbiFullName = null;
        target.tvAbiServicePhone = null;
        target.tvAbiRealAddress = null;
        target.tvAbiShortName = null;
        target.tvAbiContactName = null;
        target.tvAbiContactDuties = null;
        target.tvAbiContactPhone = null;
        target.tvAbiContactEmail = null;
        target.recyclerview = null;
        target.tvAbiMerchantNum = null;
    }
}
