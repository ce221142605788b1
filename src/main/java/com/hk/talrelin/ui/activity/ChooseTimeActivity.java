/*
 * Lets the user pick a time range in one of three modes (a whole month, a single day, or a custom
 * start and end time) and returns it to the caller as intent extras. Each mode has its own panel
 * of WheelPicker columns, a set of int fields that mirror the current wheel values, and a text
 * label that the wheel listeners rebuild on every change. onCreate seeds all three modes from the
 * current date before any tab is touched. The tab buttons switch the visible panel and record the
 * mode in typePosition. The enter button turns the active mode's label text into startTime/endTime
 * strings, sets RESULT_OK and finishes.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseActivity;
import com.hk.talrelin.util.DateUtils;
import com.hk.talrelin.util.ToastUtils;
import com.hk.talrelin.widget.WheelPicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Single screen holding all three modes at once; only one panel is visible, but every wheel keeps
 * its state while hidden, so switching tabs back and forth does not reset a mode.
 */
public class ChooseTimeActivity extends BaseActivity {
    public static final int CHOOSE_TIME_REQUEST_CODE = 10000;
    @BindView(R.id.tb_toolbar)
    Toolbar                              tbToolbar;
    @BindView(R.id.tv_act_btn_month)
    TextView                             tvActBtnMonth;
    @BindView(R.id.tv_act_btn_day)
    TextView                             tvActBtnDay;
    @BindView(R.id.tv_act_btn_diy)
    TextView                             tvActBtnDiy;
    @BindView(R.id.ll_act_month)
    LinearLayout                         llActMonth;
    @BindView(R.id.ll_act_day)
    LinearLayout                         llActDay;
    @BindView(R.id.ll_act_diy)
    LinearLayout                         llActDiy;
    @BindView(R.id.ll_act_btn_start_time)
    LinearLayout                         llActBtnStartTime;
    @BindView(R.id.ll_act_btn_end_time)
    LinearLayout                         llActBtnEndTime;
    @BindView(R.id.tv_act_start_time)
    TextView                             tvActStartTime;
    @BindView(R.id.tv_act_end_time)
    TextView                             tvActEndTime;
    @BindView(R.id.line_act_start_time)
    View                                 lineActStartTime;
    @BindView(R.id.line_act_end_time)
    View                                 lineActEndTime;
    /**
     * Month-mode wheels: year and month only, with the chosen value shown in tvActMTime as
     * year-MM.
     */
    @BindView(R.id.wp_act_m_year)
    WheelPicker<Integer>                 wpActMYear;
    @BindView(R.id.wp_act_m_month)
    WheelPicker<Integer>                 wpActMMonth;
    @BindView(R.id.tv_act_m_time)
    TextView                             tvActMTime;

    /**
     * Day-mode wheels; the day column's data is rebuilt whenever the year or month changes, so its
     * length always matches that month.
     */
    @BindView(R.id.wp_act_d_year)
    WheelPicker<Integer> wpActDYear;
    @BindView(R.id.wp_act_d_month)
    WheelPicker<Integer> wpActDMonth;
    @BindView(R.id.wp_act_d_day)
    WheelPicker<Integer> wpActDDay;
    @BindView(R.id.tv_act_d_time)
    TextView             tvActDTime;

    /**
     * Custom-mode wheels down to the second; their combined value is written into whichever of the
     * start or end labels focusView points at.
     */
    @BindView(R.id.wp_act_diy_year)
    WheelPicker<Integer> wpActDiyYear;
    @BindView(R.id.wp_act_diy_month)
    WheelPicker<Integer> wpActDiyMonth;
    @BindView(R.id.wp_act_diy_day)
    WheelPicker<Integer> wpActDiyDay;
    @BindView(R.id.wp_act_diy_hour)
    WheelPicker<Integer> wpActDiyHour;
    @BindView(R.id.wp_act_diy_minutes)
    WheelPicker<Integer> wpActDiyMinutes;
    @BindView(R.id.wp_act_diy_second)
    WheelPicker<Integer> wpActDiySecond;

    /**
     * Active mode: 0 = month, 1 = day, 2 = custom. Starts at 0, matching the month panel being the
     * initial one, and decides which branch the enter button runs.
     */
    private int typePosition = 0;

    /**
     * Mirrors of the wheel values per mode; listeners update them so labels and results can be
     * built without querying the wheels.
     */
    private int     monthYear;
    private int     monthMonth;
    private int     dayYear;
    private int     dayMonth;
    private int     dayDay;
    private int     diyYear;
    private int     diyMonth;
    private int     diyDay;
    private int     diyHour;
    private int     diyMinutes;
    private int     diySecond;
    /**
     * Label that custom-mode wheel changes write into; null until the custom tab or a start/end
     * row is clicked, which is why every custom listener checks it first.
     */
    private TextView focusView;
    /**
     * Current day lists for the day and custom modes, replaced whenever the year or month changes,
     * so indexOf lookups run against the right month length.
     */
    private List<Integer> dayDays;
    private List<Integer> diyDays;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is used straight after super.onCreate, so the bound views have to be
        // available by the time the base class returns.
        super.onCreate(savedInstanceState);
        tbToolbar.setTitle("选择时间");
        setSupportActionBar(tbToolbar);

        // All three modes are prepared up front, so each panel already shows the current date when
        // its tab is first opened.
        initMonth();
        initDay();
        initDiy();
    }

    private void initMonth() {
        monthYear = DateUtils.getYearOfDate(new Date());
        monthMonth = DateUtils.getMonthOfDate(new Date());
        // Label is filled before any wheel moves, so the enter button works even if the user never
        // scrolls.
        tvActMTime.setText(monthYear + "-" + getDoubleStr(monthMonth));

        List<Integer> yearList = new ArrayList<>();
        // Years run from 1900 to 2099 (upper bound excluded, 200 entries) and months from 1 to 12;
        // a current year or month outside these lists would make indexOf return -1.
        for (int i = 1900; i < 2100; i++) yearList.add(i);
        List<Integer> monthList = new ArrayList<>();
        for (int i = 1; i < 13; i++) monthList.add(i);

        // Wheels are positioned by index, not value, so the current year and month are converted
        // through indexOf on the same lists handed to the pickers.
        int yearIndex = yearList.indexOf(monthYear);
        int monthIndex = monthList.indexOf(monthMonth);

        wpActMYear.setDataList(yearList);
        wpActMMonth.setDataList(monthList);
        wpActMYear.setCurrentPosition(yearIndex);
        wpActMMonth.setCurrentPosition(monthIndex);

        // The year listener builds the label from the new item before storing it, while the month
        // listener stores first; both end with label and fields in step.
        wpActMYear.setOnWheelChangeListener((item, position) -> {
            tvActMTime.setText(item + "-" + getDoubleStr(monthMonth));
            monthYear = item;
        });
        wpActMMonth.setOnWheelChangeListener((item, position) -> {
            monthMonth = item;
            tvActMTime.setText(monthYear + "-" + getDoubleStr(monthMonth));
        });
    }

    /**
     * Pads single-digit values with a leading zero so labels have fixed-width fields: 7 becomes
     * "07", 12 stays "12". Used for months, days, hours, minutes and seconds alike.
     */
    private String getDoubleStr(int month) {
        return month > 9 ? (month + "") : "0" + month;
    }

    /**
     * Same year and month lists as month mode, plus a day column whose length depends on both; the
     * day wheel is filled only after year and month are known.
     */
    private void initDay() {
        dayYear = DateUtils.getYearOfDate(new Date());
        dayMonth = DateUtils.getMonthOfDate(new Date());
        dayDay = DateUtils.getDayOfDate(new Date());
        tvActDTime.setText(dayYear + "-" + getDoubleStr(dayMonth) + "-" + getDoubleStr(dayDay));

        List<Integer> yearList = new ArrayList<>();
        for (int i = 1900; i < 2100; i++) yearList.add(i);
        List<Integer> monthList = new ArrayList<>();
        for (int i = 1; i < 13; i++) monthList.add(i);

        wpActDYear.setDataList(yearList);
        wpActDMonth.setDataList(monthList);
        // Year and month are positioned before the day list is built, because getDayList needs
        // dayYear and dayMonth.
        wpActDYear.setCurrentPosition(yearList.indexOf(dayYear), false);
        wpActDMonth.setCurrentPosition(monthList.indexOf(dayMonth), false);
        dayDays = getDayList(dayYear, dayMonth);
        wpActDDay.setDataList(dayDays);
        wpActDDay.setCurrentPosition(dayDays.indexOf(dayDay));

        wpActDYear.setOnWheelChangeListener((item, position) -> {
            dayYear = item;
            dayDays = getDayList(dayYear, dayMonth);
            wpActDDay.setDataList(dayDays);
            // When the stored day is missing from the new month (for example day 31 after
            // switching to a 30-day month), indexOf gives -1 and the wheel falls back to the last
            // entry, size - 1, here index 29 showing 30.
            wpActDDay.setCurrentPosition(dayDays.indexOf(dayDay) == -1 ? dayDays.size() - 1 : dayDays.indexOf(dayDay));
            tvActDTime.setText(dayYear + "-" + getDoubleStr(dayMonth) + "-" + getDoubleStr(dayDay));
        });
        wpActDMonth.setOnWheelChangeListener((item, position) -> {
            dayMonth = item;
            dayDays = getDayList(dayYear, dayMonth);
            wpActDDay.setDataList(dayDays);
            wpActDDay.setCurrentPosition(dayDays.indexOf(dayDay) == -1 ? dayDays.size() - 1 : dayDays.indexOf(dayDay));
            tvActDTime.setText(dayYear + "-" + getDoubleStr(dayMonth) + "-" + getDoubleStr(dayDay));
        });
        wpActDDay.setOnWheelChangeListener((item, position) -> {
            dayDay = item;
            tvActDTime.setText(dayYear + "-" + getDoubleStr(dayMonth) + "-" + getDoubleStr(dayDay));
        });
    }


    /**
     * Seeds six fields from the current time, then builds the columns: hours 0–23 and minutes and
     * seconds 0–59 (60 entries each), so their indexOf lookups match the value directly.
     */
    private void initDiy() {
        diyYear = DateUtils.getYearOfDate(new Date());
        diyMonth = DateUtils.getMonthOfDate(new Date());
        diyDay = DateUtils.getDayOfDate(new Date());
        diyHour = DateUtils.getHourOfDate(new Date());
        diyMinutes = DateUtils.getMinutesOfDate(new Date());
        diySecond = DateUtils.getSecondOfDate(new Date());

        List<Integer> yearList = new ArrayList<>();
        for (int i = 1900; i < 2100; i++) yearList.add(i);
        List<Integer> monthList = new ArrayList<>();
        for (int i = 1; i < 13; i++) monthList.add(i);
        List<Integer> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) hourList.add(i);
        List<Integer> minutesList = new ArrayList<>();
        for (int i = 0; i <= 59; i++) minutesList.add(i);
        List<Integer> secondList = new ArrayList<>();
        for (int i = 0; i <= 59; i++) secondList.add(i);

        // Day data is not set here; it depends on year and month and is assigned below once those
        // fields are known.
        wpActDiyYear.setDataList(yearList);
        wpActDiyMonth.setDataList(monthList);
        wpActDiyHour.setDataList(hourList);
        wpActDiyMinutes.setDataList(minutesList);
        wpActDiySecond.setDataList(secondList);

        // Each column is positioned from its own field; only the day column has to wait, since its
        // list is derived from diyYear and diyMonth.
        wpActDiyHour.setCurrentPosition(hourList.indexOf(diyHour), false);
        wpActDiyMinutes.setCurrentPosition(minutesList.indexOf(diyMinutes), false);
        wpActDiySecond.setCurrentPosition(secondList.indexOf(diySecond), false);
        wpActDiyYear.setCurrentPosition(yearList.indexOf(diyYear), false);
        wpActDiyMonth.setCurrentPosition(monthList.indexOf(diyMonth), false);
        diyDays = getDayList(diyYear, diyMonth);
        wpActDiyDay.setDataList(diyDays);
        wpActDiyDay.setCurrentPosition(diyDays.indexOf(diyDay));

        // Year and month listeners rebuild diyDays and reposition the day wheel with the same
        // last-day fallback as day mode, then rewrite the focused label.
        wpActDiyYear.setOnWheelChangeListener((item, position) -> {
            diyYear = item;
            diyDays = getDayList(diyYear, diyMonth);
            wpActDiyDay.setDataList(diyDays);
            wpActDiyDay.setCurrentPosition(diyDays.indexOf(diyDay) == -1 ? diyDays.size() - 1 : diyDays.indexOf(diyDay));
            // Label shape is year-MM-dd HH:mm:ss with every field padded; the enter button parses
            // this text back with DateUtils.DATE_TIME_FORMAT, so the two must agree.
            if(focusView != null){
                focusView.setText(diyYear + "-" + getDoubleStr(diyMonth) + "-" + getDoubleStr(diyDay) + " "
                        + getDoubleStr(diyHour) + ":" + getDoubleStr(diyMinutes) + ":" + getDoubleStr(diySecond));
            }
        });
        wpActDiyMonth.setOnWheelChangeListener((item, position) -> {
            diyMonth = item;
            diyDays = getDayList(diyYear, diyMonth);
            wpActDiyDay.setDataList(diyDays);
            wpActDiyDay.setCurrentPosition(diyDays.indexOf(diyDay) == -1 ? diyDays.size() - 1 : diyDays.indexOf(diyDay));
            if(focusView != null){
                focusView.setText(diyYear + "-" + getDoubleStr(diyMonth) + "-" + getDoubleStr(diyDay) + " "
                        + getDoubleStr(diyHour) + ":" + getDoubleStr(diyMinutes) + ":" + getDoubleStr(diySecond));
            }
        });
        // Day, hour, minute and second listeners only store their value and rewrite the focused
        // label; the day list does not depend on them.
        wpActDiyDay.setOnWheelChangeListener((item, position) -> {
            diyDay = item;
            if(focusView != null) {
                focusView.setText(diyYear + "-" + getDoubleStr(diyMonth) + "-" + getDoubleStr(diyDay) + " "
                        + getDoubleStr(diyHour) + ":" + getDoubleStr(diyMinutes) + ":" + getDoubleStr(diySecond));
            }
        });
        wpActDiyHour.setOnWheelChangeListener((item, position) -> {
            diyHour = item;
            if(focusView != null) {
                focusView.setText(diyYear + "-" + getDoubleStr(diyMonth) + "-" + getDoubleStr(diyDay) + " "
                        + getDoubleStr(diyHour) + ":" + getDoubleStr(diyMinutes) + ":" + getDoubleStr(diySecond));
            }
        });
        wpActDiyMinutes.setOnWheelChangeListener((item, position) -> {
            diyMinutes = item;
            if(focusView != null) {
                focusView.setText(diyYear + "-" + getDoubleStr(diyMonth) + "-" + getDoubleStr(diyDay) + " "
                        + getDoubleStr(diyHour) + ":" + getDoubleStr(diyMinutes) + ":" + getDoubleStr(diySecond));
            }
        });
        wpActDiySecond.setOnWheelChangeListener((item, position) -> {
            diySecond = item;
            if(focusView != null) {
                focusView.setText(diyYear + "-" + getDoubleStr(diyMonth) + "-" + getDoubleStr(diyDay) + " "
                        + getDoubleStr(diyHour) + ":" + getDoubleStr(diyMinutes) + ":" + getDoubleStr(diySecond));
            }
        });
    }

    /**
     * One handler for the three mode tabs, the start/end rows and the enter button, told apart by
     * view id.
     */
    @OnClick({R.id.tv_act_btn_diy, R.id.tv_act_btn_month, R.id.tv_act_btn_day, R.id.ll_act_btn_end_time, R.id.ll_act_btn_start_time, R.id.tv_act_btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_act_btn_start_time:
                // Clicking a row makes later custom-wheel changes write into that label; the
                // active row gets the highlight color on text and underline, and the other row is
                // dimmed.
                focusView = tvActStartTime;
                tvActStartTime.setTextColor(Color.parseColor("#F4C866"));
                lineActStartTime.setBackgroundColor(Color.parseColor("#F4C866"));
                tvActEndTime.setTextColor(Color.parseColor("#444444"));
                lineActEndTime.setBackgroundColor(Color.parseColor("#444444"));
                break;
            case R.id.ll_act_btn_end_time:
                focusView = tvActEndTime;
                tvActEndTime.setTextColor(Color.parseColor("#F4C866"));
                lineActEndTime.setBackgroundColor(Color.parseColor("#F4C866"));
                tvActStartTime.setTextColor(Color.parseColor("#444444"));
                lineActStartTime.setBackgroundColor(Color.parseColor("#444444"));
                break;
            // Each tab sets typePosition, shows only its own panel and restyles the three tab
            // buttons through changeSelect.
            case R.id.tv_act_btn_month:
                typePosition = 0;
                llActMonth.setVisibility(View.VISIBLE);
                llActDay.setVisibility(View.GONE);
                llActDiy.setVisibility(View.GONE);
                changeSelect(R.drawable.shape_choose_time_selected, R.drawable.shape_choose_time_unselected, R.drawable.shape_choose_time_unselected,
                        "#FFFFFF", "#8E8E8E", "#8E8E8E");
                break;
            case R.id.tv_act_btn_day:
                typePosition = 1;
                llActMonth.setVisibility(View.GONE);
                llActDay.setVisibility(View.VISIBLE);
                llActDiy.setVisibility(View.GONE);
                changeSelect(R.drawable.shape_choose_time_unselected, R.drawable.shape_choose_time_selected, R.drawable.shape_choose_time_unselected,
                        "#8E8E8E", "#FFFFFF", "#8E8E8E");
                break;
            case R.id.tv_act_btn_diy:
                typePosition = 2;
                llActMonth.setVisibility(View.GONE);
                llActDay.setVisibility(View.GONE);
                llActDiy.setVisibility(View.VISIBLE);
                changeSelect(R.drawable.shape_choose_time_unselected, R.drawable.shape_choose_time_unselected, R.drawable.shape_choose_time_selected,
                        "#8E8E8E", "#8E8E8E", "#FFFFFF");

                // Entering custom mode always focuses the start label, so the first wheel change
                // there fills the start time.
                focusView = tvActStartTime;
                tvActStartTime.setTextColor(Color.parseColor("#F4C866"));
                lineActStartTime.setBackgroundColor(Color.parseColor("#F4C866"));
                tvActEndTime.setTextColor(Color.parseColor("#444444"));
                lineActEndTime.setBackgroundColor(Color.parseColor("#444444"));
                break;
            // A fresh Intent is filled by exactly one of the typePosition branches below; any
            // early return skips setResult and finish, so the screen stays open.
            case R.id.tv_act_btn_enter:
                Intent intent = new Intent();
                // Custom mode requires both labels to be non-empty. They stay empty until a custom
                // wheel moves while that label is focused, so the user has to touch the wheels for
                // each.
                if (typePosition == 2) {
                    String startTime = tvActStartTime.getText().toString().trim();
                    String endTime = tvActEndTime.getText().toString().trim();
                    if (TextUtils.isEmpty(startTime)) {
                        ToastUtils.getInstance().showShortToast("请选择开始日期");
                        return;
                    }
                    if (TextUtils.isEmpty(endTime)) {
                        ToastUtils.getInstance().showShortToast("请选择结束日期");
                        return;
                    }
                    // Both strings are parsed to epoch milliseconds so they compare as times;
                    // equal start and end pass, and only start > end is rejected with a toast.
                    long start = DateUtils.stringToDate(startTime, DateUtils.DATE_TIME_FORMAT).getTime();
                    long end = DateUtils.stringToDate(endTime, DateUtils.DATE_TIME_FORMAT).getTime();
                    // Message reads "start time cannot be later than end time"; the two earlier
                    // toasts ask the user to pick a start date and an end date.
                    if (start > end) {
                        ToastUtils.getInstance().showShortToast("开始时间不能晚于结束时间");
                        return;
                    }
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("showTime", startTime + "至" + endTime);
                    intent.putExtra("dateType", "custom");
                }
                // Month mode expands year-MM into a full range: the first day at 00:00:00 through
                // the day count returned by DateUtils.getDayNum for monthYear and monthMonth at
                // 23:59:59.
                if (typePosition == 0) {
                    // The label is used as the prefix, so it must stay in year-MM form for these
                    // strings to be well formed.
                    intent.putExtra("startTime", tvActMTime.getText().toString().trim() + "-01" + " 00:00:00");
                    intent.putExtra("endTime", tvActMTime.getText().toString().trim() + "-"
                            + DateUtils.getDayNum(monthYear, monthMonth) + " 23:59:59");
                    intent.putExtra("showTime", tvActMTime.getText().toString().trim());
                    intent.putExtra("dateType", "month");
                }
                // Day mode covers the whole selected day, from 00:00:00 to 23:59:59 of the label's
                // date.
                if (typePosition == 1) {
                    intent.putExtra("startTime", tvActDTime.getText().toString().trim() + " 00:00:00");
                    intent.putExtra("endTime", tvActDTime.getText().toString().trim() + " 23:59:59");
                    intent.putExtra("showTime", tvActDTime.getText().toString().trim());
                    intent.putExtra("dateType", "day");
                }
                // timeType carries the numeric mode alongside the dateType string ("month", "day"
                // or "custom") set in whichever branch ran.
                intent.putExtra("timeType", typePosition);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Takes background drawables and text colors for the month, day and custom tabs in that order;
     * callers pass the selected style to one tab and the unselected style to the other two.
     */
    private void changeSelect(int mBgId, int dBgId, int dyBgId, String mTextColor, String dTextColor, String dyTextColor) {
        tvActBtnMonth.setBackground(getResources().getDrawable(mBgId));
        tvActBtnDay.setBackground(getResources().getDrawable(dBgId));
        tvActBtnDiy.setBackground(getResources().getDrawable(dyBgId));

        tvActBtnMonth.setTextColor(Color.parseColor(mTextColor));
        tvActBtnDay.setTextColor(Color.parseColor(dTextColor));
        tvActBtnDiy.setTextColor(Color.parseColor(dyTextColor));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home arrow closes the screen without calling setResult, so the caller
        // receives Android's default cancelled result.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Returns the day numbers 1..n for the given month, with n derived from the month and, for
     * February, the year.
     */
    private List<Integer> getDayList(int year, int month) {
        List<Integer> dayDays = new ArrayList<>();
        // Stays 0 for a month outside 1–12, which leaves the returned list empty.
        int dayNum = 0;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayNum = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayNum = 30;
                break;
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. For 1900,
            // px is false (divisible by 100) and py is false (1900 % 400 = 300), so 28 days; for
            // 2000, py is true, so 29.
            case 2:
                boolean px = (year % 4 == 0) && (year % 100 != 0);
                boolean py = year % 400 == 0;
                dayNum = (px || py) ? 29 : 28;
                break;
            default:
                break;
        }
        // Builds a fresh list on each call, so reassigning dayDays or diyDays never changes a list
        // a wheel was given before.
        for (int i = 1; i <= dayNum; i++) dayDays.add(i);

        return dayDays;
    }
}
