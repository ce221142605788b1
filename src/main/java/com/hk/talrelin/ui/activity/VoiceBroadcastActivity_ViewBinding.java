/*
 * Connects a VoiceBroadcastActivity to its layout. The toolbar, three radio button and radio group
 * pairs, a switch and three text views are found by ID and stored on the activity. Two clickable
 * views are wired to the activity's onClick handlers. unbind() clears those fields and both
 * listeners, and works only once per binding.
 */
package com.hk.talrelin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class VoiceBroadcastActivity_ViewBinding implements Unbinder {
  private VoiceBroadcastActivity target;

  private View tvAvbBtnVoiceSettingView;

  private View llAvbBtnChooseView;

  @UiThread
  public VoiceBroadcastActivity_ViewBinding(VoiceBroadcastActivity target) {
    // Uses the decor view as the root, so the layout must already be attached to the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceBroadcastActivity_ViewBinding(final VoiceBroadcastActivity target, View source) {
    this.target = target;

    View view;
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.rbAvbClose = Utils.findRequiredViewAsType(source, R.id.rb_avb_close, "field 'rbAvbClose'", RadioButton.class);
    target.rgAvbClose = Utils.findRequiredViewAsType(source, R.id.rg_avb_close, "field 'rgAvbClose'", RadioGroup.class);
    target.rbAvbSuccsee = Utils.findRequiredViewAsType(source, R.id.rb_avb_succsee, "field 'rbAvbSuccsee'", RadioButton.class);
    target.rgAvbSuccsee = Utils.findRequiredViewAsType(source, R.id.rg_avb_succsee, "field 'rgAvbSuccsee'", RadioGroup.class);
    target.rbAvbMoney = Utils.findRequiredViewAsType(source, R.id.rb_avb_money, "field 'rbAvbMoney'", RadioButton.class);
    target.rgAvbMoney = Utils.findRequiredViewAsType(source, R.id.rg_avb_money, "field 'rgAvbMoney'", RadioGroup.class);
    target.switchAvbFavorable = Utils.findRequiredViewAsType(source, R.id.switch_avb_favorable, "field 'switchAvbFavorable'", Switch.class);
    target.tvAvbChooseTitle = Utils.findRequiredViewAsType(source, R.id.tv_avb_choose_title, "field 'tvAvbChooseTitle'", TextView.class);
    target.tvAvbChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_avb_choose_num, "field 'tvAvbChooseNum'", TextView.class);
    target.tvAvbChoose = Utils.findRequiredViewAsType(source, R.id.tv_avb_choose, "field 'tvAvbChoose'", TextView.class);
    // The voice-setting view calls the no-argument onClick(), while the choose row below calls
    // onClick(View). The two overloads are separate handlers, so the first one receives no view.
    view = Utils.findRequiredView(source, R.id.tv_avb_btn_voice_setting, "method 'onClick'");
    tvAvbBtnVoiceSettingView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap triggers one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_avb_btn_choose, "method 'onClick'");
    llAvbBtnChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceBroadcastActivity target = this.target;
    // A second call finds target already null and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbToolbar = null;
    target.rbAvbClose = null;
    target.rgAvbClose = null;
    target.rbAvbSuccsee = null;
    target.rgAvbSuccsee = null;
    target.rbAvbMoney = null;
    target.rgAvbMoney = null;
    target.switchAvbFavorable = null;
    target.tvAvbChooseTitle = null;
    target.tvAvbChooseNum = null;
    target.tvAvbChoose = null;

    // Removing the listeners ends the reference to the activity that each anonymous class holds.
    tvAvbBtnVoiceSettingView.setOnClickListener(null);
    tvAvbBtnVoiceSettingView = null;
    llAvbBtnChooseView.setOnClickListener(null);
    llAvbBtnChooseView = null;
  }
}
