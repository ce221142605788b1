/*
 * Binds AliAuthorizeActivity's toolbar, status image, status text and enter button to its layout,
 * and sends taps on the button to onViewClicked. The button view is kept in view7f090754 so that
 * unbind can remove its listener as well as clear the fields.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class AliAuthorizeActivity_ViewBinding implements Unbinder {
  private AliAuthorizeActivity target;

  private View view7f090754;

  public AliAuthorizeActivity_ViewBinding(AliAuthorizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliAuthorizeActivity_ViewBinding(final AliAuthorizeActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.ivAaaStatus = Utils.findRequiredViewAsType(source, R.id.iv_aaa_status, "field 'ivAaaStatus'", ImageView.class);
    target.tvAaaStatus = Utils.findRequiredViewAsType(source, R.id.tv_aaa_status, "field 'tvAaaStatus'", TextView.class);
    // The button is fetched once as a plain View, so the same object can be cast into the field,
    // stored for unbind and given the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_aaa_btn_enter, "field 'tvAaaBtnEnter' and method 'onViewClicked'");
    target.tvAaaBtnEnter = Utils.castView(view, R.id.tv_aaa_btn_enter, "field 'tvAaaBtnEnter'", TextView.class);
    view7f090754 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AliAuthorizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.ivAaaStatus = null;
    target.tvAaaStatus = null;
    target.tvAaaBtnEnter = null;

    // Removing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the activity reachable.
    view7f090754.setOnClickListener(null);
    view7f090754 = null;
  }
}
