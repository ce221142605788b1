/*
 * Looks up six required views in the fragment's layout and stores them in its bound fields, so
 * that its initView can attach listeners and adapters. No listeners are set here, so unbind only
 * nulls those fields. Because the target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.hk.talrelin.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalLifeRedeemRecordsFragment_ViewBinding implements Unbinder {
  private LocalLifeRedeemRecordsFragment target;

  /**
   * Each lookup throws, naming the quoted field, if the id is missing or the view has another
   * type. A layout change therefore shows up when the views are bound, not later as a null field.
   */
  public LocalLifeRedeemRecordsFragment_ViewBinding(LocalLifeRedeemRecordsFragment target,
      View source) {
    this.target = target;

    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", ImageView.class);
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'search_btn'", TextView.class);
    target.srl_redeem_local_life_records = Utils.findRequiredViewAsType(source, R.id.srl_redeem_local_life_records, "field 'srl_redeem_local_life_records'", SmartRefreshLayout.class);
    target.rv_redeem_local_life_records = Utils.findRequiredViewAsType(source, R.id.rv_redeem_local_life_records, "field 'rv_redeem_local_life_records'", RecyclerView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'search_input'", EditText.class);
  }

  @Override
  public void unbind() {
    LocalLifeRedeemRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar_view = null;
    target.show_time = null;
    target.search_btn = null;
    target.srl_redeem_local_life_records = null;
    target.rv_redeem_local_life_records = null;
    target.search_input = null;

  }
}
