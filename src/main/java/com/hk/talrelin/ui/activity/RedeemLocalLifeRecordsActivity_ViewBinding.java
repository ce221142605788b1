/*
 * Assigns RedeemLocalLifeRecordsActivity's five view fields by looking up their ids under a root
 * view, and nulls them again on unbind. The one-argument constructor uses the activity's decor
 * view as that root, so it only finds views once the content view is set. Each lookup goes through
 * Butter Knife's required-view helper, which fails, naming the field in the given text, when a
 * view is absent or has the wrong type.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class RedeemLocalLifeRecordsActivity_ViewBinding implements Unbinder {
    private RedeemLocalLifeRecordsActivity target;

    public RedeemLocalLifeRecordsActivity_ViewBinding(RedeemLocalLifeRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RedeemLocalLifeRecordsActivity_ViewBinding(RedeemLocalLifeRecordsActivity target, View source) {
        this.target = target;

        target.exit_redeem_records = Utils.findRequiredViewAsType(source, R.id.exit_redeem_records, "field 'exit_redeem_records'", ImageView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.type_mishi = Utils.findRequiredViewAsType(source, R.id.type_mishi, "field 'type_mishi'", RadioButton.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        RedeemLocalLifeRecordsActivity target = this.target;
        // unbind works once: the first call clears target, so any later call throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exit_redeem_records = null;
        target.scroll_view = null;
        target.radio_group = null;
        target.type_mishi = null;
        target.pager = null;
    }
}
