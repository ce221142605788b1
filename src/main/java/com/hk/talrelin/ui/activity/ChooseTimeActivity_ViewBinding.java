/*
 * Fills the time chooser's fields from a source view: the toolbar, the month, day and custom tab
 * buttons and their panels, the start and end time rows, and the wheel pickers of each mode. The
 * six ids in clickIds are then looked up in a loop and stored at the same index in clickViews.
 * Each of those views gets its own debouncing listener that forwards the clicked view to
 * onViewClicked. unbind works only on the click views and target, and calling it a second time
 * throws because the first call nulls target.
 */
package com.hk.talrelin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hk.talrelin.R;
import com.hk.talrelin.widget.WheelPicker;

/**
 * Binds the time chooser's views and sends its six button clicks to onViewClicked.
 */
public class ChooseTimeActivity_ViewBinding implements Unbinder {
    private ChooseTimeActivity target;

    /**
     * The array order fixes each view's slot in clickViews. The diy, month and day buttons and
     * both time rows are also bound as fields below, so those views get both a field reference and
     * a click listener.
     */
    private final int[] clickIds = {R.id.tv_act_btn_diy, R.id.tv_act_btn_month, R.id.tv_act_btn_day,
            R.id.ll_act_btn_end_time, R.id.ll_act_btn_start_time, R.id.tv_act_btn_enter};
    /**
     * Sized from clickIds so each id has exactly one slot. unbind sets it to null, so it is usable
     * only while the binding is live.
     */
    private View[] clickViews = new View[clickIds.length];

    public ChooseTimeActivity_ViewBinding(ChooseTimeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    public ChooseTimeActivity_ViewBinding(final ChooseTimeActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent from source or the view is
        // not of the given class, and the quoted string only names the field in that message.
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvActBtnMonth = Utils.findRequiredViewAsType(source, R.id.tv_act_btn_month, "field 'tvActBtnMonth'", TextView.class);
        target.tvActBtnDay = Utils.findRequiredViewAsType(source, R.id.tv_act_btn_day, "field 'tvActBtnDay'", TextView.class);
        target.tvActBtnDiy = Utils.findRequiredViewAsType(source, R.id.tv_act_btn_diy, "field 'tvActBtnDiy'", TextView.class);
        target.llActMonth = Utils.findRequiredViewAsType(source, R.id.ll_act_month, "field 'llActMonth'", LinearLayout.class);
        target.llActDay = Utils.findRequiredViewAsType(source, R.id.ll_act_day, "field 'llActDay'", LinearLayout.class);
        target.llActDiy = Utils.findRequiredViewAsType(source, R.id.ll_act_diy, "field 'llActDiy'", LinearLayout.class);
        target.llActBtnStartTime = Utils.findRequiredViewAsType(source, R.id.ll_act_btn_start_time, "field 'llActBtnStartTime'", LinearLayout.class);
        target.llActBtnEndTime = Utils.findRequiredViewAsType(source, R.id.ll_act_btn_end_time, "field 'llActBtnEndTime'", LinearLayout.class);
        target.tvActStartTime = Utils.findRequiredViewAsType(source, R.id.tv_act_start_time, "field 'tvActStartTime'", TextView.class);
        target.tvActEndTime = Utils.findRequiredViewAsType(source, R.id.tv_act_end_time, "field 'tvActEndTime'", TextView.class);
        // These two are fetched as plain View with no class check, so any view type in the layout
        // fits them.
        target.lineActStartTime = Utils.findRequiredView(source, R.id.line_act_start_time, "field 'lineActStartTime'");
        target.lineActEndTime = Utils.findRequiredView(source, R.id.line_act_end_time, "field 'lineActEndTime'");
        // The pickers follow the three panels: two under the m ids (year, month), three under d
        // (year, month, day) and six under diy, which add hour, minutes and second.
        target.wpActMYear = Utils.findRequiredViewAsType(source, R.id.wp_act_m_year, "field 'wpActMYear'", WheelPicker.class);
        target.wpActMMonth = Utils.findRequiredViewAsType(source, R.id.wp_act_m_month, "field 'wpActMMonth'", WheelPicker.class);
        target.tvActMTime = Utils.findRequiredViewAsType(source, R.id.tv_act_m_time, "field 'tvActMTime'", TextView.class);
        target.wpActDYear = Utils.findRequiredViewAsType(source, R.id.wp_act_d_year, "field 'wpActDYear'", WheelPicker.class);
        target.wpActDMonth = Utils.findRequiredViewAsType(source, R.id.wp_act_d_month, "field 'wpActDMonth'", WheelPicker.class);
        target.wpActDDay = Utils.findRequiredViewAsType(source, R.id.wp_act_d_day, "field 'wpActDDay'", WheelPicker.class);
        target.tvActDTime = Utils.findRequiredViewAsType(source, R.id.tv_act_d_time, "field 'tvActDTime'", TextView.class);
        target.wpActDiyYear = Utils.findRequiredViewAsType(source, R.id.wp_act_diy_year, "field 'wpActDiyYear'", WheelPicker.class);
        target.wpActDiyMonth = Utils.findRequiredViewAsType(source, R.id.wp_act_diy_month, "field 'wpActDiyMonth'", WheelPicker.class);
        target.wpActDiyDay = Utils.findRequiredViewAsType(source, R.id.wp_act_diy_day, "field 'wpActDiyDay'", WheelPicker.class);
        target.wpActDiyHour = Utils.findRequiredViewAsType(source, R.id.wp_act_diy_hour, "field 'wpActDiyHour'", WheelPicker.class);
        target.wpActDiyMinutes = Utils.findRequiredViewAsType(source, R.id.wp_act_diy_minutes, "field 'wpActDiyMinutes'", WheelPicker.class);
        target.wpActDiySecond = Utils.findRequiredViewAsType(source, R.id.wp_act_diy_second, "field 'wpActDiySecond'", WheelPicker.class);
        // Runs after all field lookups, so a missing field id throws before any listener is
        // attached.
        for (int i = 0; i < clickIds.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
            // A new listener is created per view rather than shared, but all of them forward to
            // the same onViewClicked with the clicked view.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Clearing listeners before dropping the array is required, since after the next line the
        // views can no longer be reached.
        for (View v : clickViews) v.setOnClickListener(null);
        clickViews = null;
    }
}
