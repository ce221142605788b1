/*
 * Butter Knife binding for LocalLifeSecretJoinListActivity. The constructor looks up five views in
 * the given root and stores them in the activity's fields; findRequiredViewAsType fails if a view
 * is missing or has another type. unbind clears those fields again.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeSecretJoinListActivity_ViewBinding implements Unbinder {
    private LocalLifeSecretJoinListActivity target;

    public LocalLifeSecretJoinListActivity_ViewBinding(LocalLifeSecretJoinListActivity target) {
        // Without an explicit root, the activity's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LocalLifeSecretJoinListActivity_ViewBinding(LocalLifeSecretJoinListActivity target, View source) {
        this.target = target;

        target.srl_local_life_secret = Utils.findRequiredViewAsType(source, R.id.srl_local_life_secret, "field 'srl_local_life_secret'", SmartRefreshLayout.class);
        target.rv_local_life_secret = Utils.findRequiredViewAsType(source, R.id.rv_local_life_secret, "field 'rv_local_life_secret'", RecyclerView.class);
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
        target.group_time = Utils.findRequiredViewAsType(source, R.id.group_time, "field 'group_time'", RadioGroup.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        LocalLifeSecretJoinListActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_local_life_secret = null;
        target.rv_local_life_secret = null;
        target.tbToolbar = null;
        target.group_time = null;
        target.name = null;
    }
}
