/*
 * Binds each view field of JoinLocalLifeActivity to its layout view by id and type, and later
 * clears those fields. The ids and field names here must stay in step with the @BindView fields
 * declared in the activity.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;

public class JoinLocalLifeActivity_ViewBinding implements Unbinder {
  /**
   * The activity is held until unbind, and unbind uses it as the marker of whether bindings are
   * live.
   */
  private JoinLocalLifeActivity target;

  @UiThread
  public JoinLocalLifeActivity_ViewBinding(JoinLocalLifeActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinLocalLifeActivity_ViewBinding(JoinLocalLifeActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw, and the quoted field name
    // appears in that error.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.camera_logo = Utils.findRequiredViewAsType(source, R.id.camera_logo, "field 'camera_logo'", ImageView.class);
    target.intro_cover = Utils.findRequiredViewAsType(source, R.id.intro_cover, "field 'intro_cover'", ImageView.class);
    target.intro_img = Utils.findRequiredViewAsType(source, R.id.intro_img, "field 'intro_img'", ImageView.class);
    target.intro_video = Utils.findRequiredViewAsType(source, R.id.intro_video, "field 'intro_video'", ImageView.class);
    target.input_merchant_story = Utils.findRequiredViewAsType(source, R.id.input_merchant_story, "field 'input_merchant_story'", EditText.class);
    target.input_size = Utils.findRequiredViewAsType(source, R.id.input_size, "field 'input_size'", TextView.class);
    target.submit_join = Utils.findRequiredViewAsType(source, R.id.submit_join, "field 'submit_join'", TextView.class);
    target.input_pay_each_one = Utils.findRequiredViewAsType(source, R.id.input_pay_each_one, "field 'input_pay_each_one'", EditText.class);
    target.input_merchant_tag = Utils.findRequiredViewAsType(source, R.id.input_merchant_tag, "field 'input_merchant_tag'", EditText.class);
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", EditText.class);
    target.select_location = Utils.findRequiredViewAsType(source, R.id.select_location, "field 'select_location'", TextView.class);
    target.input_merchant_name = Utils.findRequiredViewAsType(source, R.id.input_merchant_name, "field 'input_merchant_name'", EditText.class);
    target.input_contact_name = Utils.findRequiredViewAsType(source, R.id.input_contact_name, "field 'input_contact_name'", EditText.class);
    target.input_contact_phone = Utils.findRequiredViewAsType(source, R.id.input_contact_phone, "field 'input_contact_phone'", EditText.class);
    target.area_belong_to = Utils.findRequiredViewAsType(source, R.id.area_belong_to, "field 'area_belong_to'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinLocalLifeActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later call sees the bindings as
    // cleared.
    this.target = null;

    // Nulling every view field stops the activity from holding views after unbinding.
    target.tbToolbar = null;
    target.start_time = null;
    target.end_time = null;
    target.camera_logo = null;
    target.intro_cover = null;
    target.intro_img = null;
    target.intro_video = null;
    target.input_merchant_story = null;
    target.input_size = null;
    target.submit_join = null;
    target.input_pay_each_one = null;
    target.input_merchant_tag = null;
    target.address_detail = null;
    target.select_location = null;
    target.input_merchant_name = null;
    target.input_contact_name = null;
    target.input_contact_phone = null;
    target.area_belong_to = null;
  }
}
