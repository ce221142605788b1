/*
 * Binds the toolbar, result image, the two message texts and the action button of
 * JoinLocalLifeResultActivity, and clears those fields on unbind. Each lookup must find a view of
 * the given type, or binding fails with the quoted field name.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class JoinLocalLifeResultActivity_ViewBinding implements Unbinder {
  private JoinLocalLifeResultActivity target;

  @UiThread
  public JoinLocalLifeResultActivity_ViewBinding(JoinLocalLifeResultActivity target) {
    // The decor view is the root searched when no explicit view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinLocalLifeResultActivity_ViewBinding(JoinLocalLifeResultActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.click_btn = Utils.findRequiredViewAsType(source, R.id.click_btn, "field 'click_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinLocalLifeResultActivity target = this.target;
    // Unbinding twice throws, and the target is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.img = null;
    target.msg = null;
    target.error_msg = null;
    target.click_btn = null;
  }
}
