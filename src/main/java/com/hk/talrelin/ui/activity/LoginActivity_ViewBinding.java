/*
 * Wires LoginActivity's login form. It finds the phone and password inputs, the tab layout and
 * five tappable views, sends every tap to the activity's single onViewClicked handler, and loads
 * two drawables from the view's context. The constructor fills the activity's fields, and unbind
 * must run once, later, to null them and detach every listener. That is why each clicked view is
 * also kept in a private field here.
 */
package com.hk.talrelin.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These references are kept only so unbind can remove the click listeners; each anonymous
     * listener captures the activity, so leaving them attached would keep it reachable from the
     * views.
     */
    private View view2131231832;
    private View view2131230760;
    private View view2131230761;
    private View view2131231829;
    private View view2131231831;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this; a
        // missing id makes the lookup throw an IllegalStateException naming the field.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        // Uses findRequiredView and then castView because the untyped view is also needed to
        // register the listener and to keep for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_btn_login_remember_pwd, "field 'tvBtnLoginRememberPwd' and method 'onViewClicked'");
        target.tvBtnLoginRememberPwd = Utils.castView(view, R.id.tv_btn_login_remember_pwd, "field 'tvBtnLoginRememberPwd'", TextView.class);
        view2131231832 = view;
        // Every tappable view routes to the same onViewClicked, which must tell them apart by the
        // view passed in; the debouncing listener drops a tap that comes right after another
        // before clicks are re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aiv_login_delete, "field 'aivLoginDelete' and method 'onViewClicked'");
        target.aivLoginDelete = Utils.castView(view, R.id.aiv_login_delete, "field 'aivLoginDelete'", AppCompatImageView.class);
        view2131230760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aiv_login_pwd_delete, "field 'aivLoginPwdDelete' and method 'onViewClicked'");
        target.aivLoginPwdDelete = Utils.castView(view, R.id.aiv_login_pwd_delete, "field 'aivLoginPwdDelete'", AppCompatImageView.class);
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tlLoginTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_login_tablayout, "field 'tlLoginTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_forget_pwd, "field 'tvBtnForgetPwd' and method 'onViewClicked'");
        target.tvBtnForgetPwd = Utils.castView(view, R.id.tv_btn_forget_pwd, "field 'tvBtnForgetPwd'", TextView.class);
        view2131231829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The login button has no field on the activity; it is found only to attach the listener
        // and afterwards is reachable only through view2131231831.
        view = Utils.findRequiredView(source, R.id.tv_btn_login_enter, "method 'onViewClicked'");
        view2131231831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        Context context = source.getContext();
        // These drawables come from the source view's context, and unlike the view fields they are
        // not cleared in unbind.
        target.login_remember_password = ContextCompat.getDrawable(context, R.mipmap.login_remember_password);
        target.login_remember_passwordset = ContextCompat.getDrawable(context, R.mipmap.login_remember_passwordset);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginPhone = null;
        target.etLoginPwd = null;
        target.tvBtnLoginRememberPwd = null;
        target.aivLoginDelete = null;
        target.aivLoginPwdDelete = null;
        target.tlLoginTabLayout = null;
        target.tvBtnForgetPwd = null;

        // Passing null removes the debouncing listener, so the view no longer holds a reference
        // back to the activity.
        view2131231832.setOnClickListener(null);
        view2131231832 = null;
        view2131230760.setOnClickListener(null);
        view2131230760 = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        view2131231829.setOnClickListener(null);
        view2131231829 = null;
        view2131231831.setOnClickListener(null);
        view2131231831 = null;
    }
}
