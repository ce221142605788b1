/*
 * Shows a full-width dialog pinned to the bottom of the screen where the user picks a date and
 * time on wheel pickers, then reports the choice as a formatted string. initWheel seeds the
 * selection fields from the current clock, fills each wheel and scrolls it to that value, and
 * attaches listeners that copy every new selection back into the fields. The year and month
 * listeners also rebuild the day wheel through getDayList, so its length matches the chosen month.
 * The enter button formats the fields, passes the text to onTimeCallBack and dismisses the dialog.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.hk.talrelin.R
import com.hk.talrelin.util.DateUtils
import java.util.Date

/**
 * range is only ever compared with M: M drops the seconds wheel and the ":ss" part of the result,
 * while any other value, including the default S, keeps them.
 */
class TimeChooseDialog(context: Context, themeResId: Int, val range: Int = S) : AppCompatDialog(context, themeResId){

    companion object{
        const val M = 3
        const val S = 4
    }

    /**
     * These fields, not the wheels, are the source of the result string, so every wheel listener
     * must write its value back here.
     */
    private var diyYear: Int = 0
    private var diyMonth: Int = 0
    private var diyDay: Int = 0
    private var diyHour: Int = 0
    private var diyMinutes: Int = 0
    private var diySecond: Int = 0
    /**
     * Holds the days 1..n for the current diyYear and diyMonth; it stays null until initWheel
     * runs.
     */
    private var diyDays: ArrayList<Int>? = null

    var onTimeCallBack: OnTimeCallBack? = null

    interface OnTimeCallBack{
        fun onCallBack(time: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_time_choose)
        val w = getWindow()!!
        w.setGravity(Gravity.BOTTOM)
        val lp = w.getAttributes()
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        w.setAttributes(lp)
        // Only the view is hidden; diySecond is still tracked but left out of the output.
        if(range == M){
            (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_second) as WheelPicker<Any>).visibility = View.GONE
        }
        // This must run after setContentView, because initWheel looks up the wheels with
        // findViewById.
        initWheel()
        findViewById<TextView>(R.id.tv_dtc_btn_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_dtc_btn_enter).setOnClickListener {
            // Values below 10 get a leading zero, so year 2024, month 3, day 5, 9:07:00 gives
            // "2024-03-05 09:07:00", or "2024-03-05 09:07" when range is M.
            val date = "${diyYear}-${
                if (diyMonth < 10) "0${diyMonth}" else diyMonth
            }-${
                if (diyDay < 10) "0${diyDay}" else diyDay
            } ${
                if (diyHour < 10) "0${diyHour}" else diyHour
            }:${
                if (diyMinutes < 10) "0${diyMinutes}" else diyMinutes
            }" + if(range == M) "" else ":${
                if (diySecond < 10) "0${diySecond}" else diySecond
            }"
            onTimeCallBack?.onCallBack(date)
            dismiss()
        }
    }

    private fun initWheel() {
        // Seeding from now means that confirming without scrolling returns the current time.
        diyYear = DateUtils.getYearOfDate(Date())
        diyMonth = DateUtils.getMonthOfDate(Date())
        diyDay = DateUtils.getDayOfDate(Date())
        diyHour = DateUtils.getHourOfDate(Date())
        diyMinutes = DateUtils.getMinutesOfDate(Date())
        diySecond = DateUtils.getSecondOfDate(Date())
        val years = ArrayList<Int>()
        // The year wheel covers 1900 to 2099 inclusive, which is 200 entries.
        for (i in 1900..2099) {
            years.add(i)
        }
        val months = ArrayList<Int>()
        for (i in 1..12) {
            months.add(i)
        }
        val hours = ArrayList<Int>()
        for (i in 0..23) {
            hours.add(i)
        }
        val minutes = ArrayList<Int>()
        for (i in 0..59) {
            minutes.add(i)
        }
        // 秒轮
        val seconds = ArrayList<Int>()
        for (i in 0..59) {
            seconds.add(i)
        }

        //初始化数据
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_year) as WheelPicker<Any>).setDataList(years)
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_month) as WheelPicker<Any>).setDataList(months)
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_hour) as WheelPicker<Any>).setDataList(hours)
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_minutes) as WheelPicker<Any>).setDataList(minutes)
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_second) as WheelPicker<Any>).setDataList(seconds)

        //滑动到当前默认时间
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_hour) as WheelPicker<Any>).setCurrentPosition(
            hours.indexOf(
                diyHour
            ), false
        )
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_minutes) as WheelPicker<Any>).setCurrentPosition(
            minutes.indexOf(
                diyMinutes
            ), false
        )
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_second) as WheelPicker<Any>).setCurrentPosition(
            seconds.indexOf(
                diySecond
            ), false
        )

        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_year) as WheelPicker<Any>).setCurrentPosition(
            years.indexOf(
                diyYear
            ), false
        )
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_month) as WheelPicker<Any>).setCurrentPosition(
            months.indexOf(
                diyMonth
            )
            , false
        )
        // The day list can only be built once both year and month are set, because its length
        // depends on both.
        diyDays = getDayList(diyYear, diyMonth)
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_day) as WheelPicker<Any>).setDataList(diyDays)
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_day) as WheelPicker<Any>).setCurrentPosition(
            diyDays?.indexOf(
                diyDay
            )!!
        )

        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_year) as WheelPicker<Any>).setOnWheelChangeListener { data, position ->
            diyYear = data as Int
            // A year change can shorten February: picking 2023 while on 2024-02-29 yields days
            // 1..28, indexOf(29) is -1, and the wheel falls back to the last position, 27, which
            // is day 28.
            diyDays = getDayList(diyYear, diyMonth)
            (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_day) as WheelPicker<Any>).setDataList(diyDays)
            (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_day) as WheelPicker<Any>).setCurrentPosition(
                if (diyDays?.indexOf(diyDay) == -1) diyDays?.size!! - 1 else diyDays?.indexOf(
                    diyDay
                )!!
            )
        }
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_month) as WheelPicker<Any>).setOnWheelChangeListener { data, position ->
            diyMonth = data as Int
            // Same fallback on a month change: day 31 moved to month 4 gives a 30-day list, so
            // position 29 (day 30) is selected.
            diyDays = getDayList(diyYear, diyMonth)
            (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_day) as WheelPicker<Any>).setDataList(diyDays)
            (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_day) as WheelPicker<Any>).setCurrentPosition(
                if (diyDays?.indexOf(diyDay) == -1) diyDays?.size!! - 1 else diyDays?.indexOf(
                    diyDay
                )!!
            )
        }
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_day) as WheelPicker<Any>).setOnWheelChangeListener { data, position ->
            diyDay = data as Int
        }
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_hour) as WheelPicker<Any>).setOnWheelChangeListener { data, position ->
            diyHour = data as Int
        }
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_minutes) as WheelPicker<Any>).setOnWheelChangeListener { data, position ->
            diyMinutes = data as Int
        }
        (findViewById<WheelPicker<Any>>(R.id.wp_dtc_diy_second) as WheelPicker<Any>).setOnWheelChangeListener { data, position ->
            diySecond = data as Int
        }
    }

    // 获得这个月的多少天
    private fun getDayList(year: Int, month: Int): ArrayList<Int> {
        // Builds the list 1..n, where n is the month length from DateUtils.getDayNum; if n were
        // below 1, the range would be empty and the list would stay empty.
        val days = ArrayList<Int>()
        val allDays = DateUtils.getDayNum(year, month)
        for (i in 1..allDays) {
            days.add(i)
        }
        return days
    }
}
