/*
 * Binds ProtocolDetailActivity's toolbar and web view fields by resource id, by default from the
 * window's decor view, and clears them again on unbind.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class ProtocolDetailActivity_ViewBinding implements Unbinder {
  private ProtocolDetailActivity target;

  public ProtocolDetailActivity_ViewBinding(ProtocolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolDetailActivity_ViewBinding(ProtocolDetailActivity target, View source) {
    this.target = target;

    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_apd, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ProtocolDetailActivity target = this.target;
    // Unbinding works only once: the target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.webView = null;
  }
}
