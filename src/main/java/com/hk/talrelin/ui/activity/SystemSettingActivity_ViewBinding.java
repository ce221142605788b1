/*
 * Binds SystemSettingActivity's toolbar and two text views, and sends taps on three setting rows
 * to the activity's onViewClicked. The rows are not stored on the activity. The three private
 * fields here exist so unbind can detach their listeners after clearing the activity's fields.
 */
package com.hk.talrelin.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
    private SystemSettingActivity target;

    private View view2131231143;
    private View view2131231144;
    private View view2131231145;

    @UiThread
    public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
        // The decor view root means this must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvAssHouTai = Utils.findRequiredViewAsType(source, R.id.tvAssHouTai, "field 'tvAssHouTai'", TextView.class);
        target.tvAssQiDong = Utils.findRequiredViewAsType(source, R.id.tvAssQiDong, "field 'tvAssQiDong'", TextView.class);
        // Each row is found with findRequiredView only, since no activity field receives it; a
        // missing id still throws.
        view = Utils.findRequiredView(source, R.id.ll_ass_btn_setting1, "method 'onViewClicked'");
        view2131231143 = view;
        // All three rows share onViewClicked, so the handler must branch on the clicked view; the
        // debouncing listener keeps a quick double tap from running it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ass_btn_setting2, "method 'onViewClicked'");
        view2131231144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ass_btn_setting3, "method 'onViewClicked'");
        view2131231145 = view;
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
        SystemSettingActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvAssHouTai = null;
        target.tvAssQiDong = null;

        // Listeners are removed through the saved views, so the rows no longer reference the
        // activity.
        view2131231143.setOnClickListener(null);
        view2131231143 = null;
        view2131231144.setOnClickListener(null);
        view2131231144 = null;
        view2131231145.setOnClickListener(null);
        view2131231145 = null;
    }
}
