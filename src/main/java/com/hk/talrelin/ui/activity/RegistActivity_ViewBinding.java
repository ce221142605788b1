/*
 * Looks up RegistActivity's two view fields by id under a root view, the activity's decor view
 * when none is given, and nulls them again on unbind. Each lookup fails, naming the field, if the
 * view is absent or has the wrong type.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class RegistActivity_ViewBinding implements Unbinder {
    private RegistActivity target;

    public RegistActivity_ViewBinding(RegistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegistActivity_ViewBinding(RegistActivity target, View source) {
        this.target = target;

        target.call_me = Utils.findRequiredViewAsType(source, R.id.call_me, "field 'call_me'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegistActivity target = this.target;
        // unbind runs once: the first call clears target, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.call_me = null;
        target.back = null;
    }
}
