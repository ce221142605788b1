/*
 * Lets the user choose a reporting period as a single day, a whole month or a custom start/end
 * range, and hands it back to the caller as a result. Three wheel pickers (year, month, day) share
 * mutable lists and the selected year/month/day values; each wheel listener rebuilds the dependent
 * lists, clamps the selection and writes a date string into whichever text field is active. A
 * radio group switches between the modes, and the submit button validates the active fields. It
 * then puts start, end, display text and type codes on the activity's own intent before finishing.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.exts.dateFormat
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.widget.WheelPicker
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import java.util.Date

/**
 * Hosts the date pickers and mode switch. All state lives in the fields below and is mutated only
 * from the picker and click callbacks set up in initView.
 */
class SelectTimeActivity : BaseActivity() {
    /**
     * These lists are cleared and refilled in place, then passed to the pickers again with
     * setDataList, so pickers and listeners index the same data.
     */
    private val years: MutableList<Int> = mutableListOf()
    private val months: MutableList<Int> = mutableListOf()
    private val days: MutableList<Int> = mutableListOf()
    /**
     * Hold picked values, not picker positions. They stay 0 until initPickers copies them from the
     * pickers' starting positions.
     */
    private var yearSelected: Int = 0
    private var monthSelected: Int = 0
    private var daySelected: Int = 0
    /**
     * The text field that picker changes are written to. It is null until one of the month, start
     * or end fields is clicked, directly or through performClick.
     */
    private var currentView: TextView? = null

    /**
     * Supplies the layout resource for this screen.
     */
    override fun getLayoutId(): Int = R.layout.activity_select_time


    companion object {
        /**
         * Request code kept in the companion so it can be referenced without an instance.
         */
        const val CHOOSE_DATE_REQUEST_CODE = 10002
    }

    /**
     * The toolbar title is set before initView wires the pickers and clicks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).apply { title = "选择时间" }
        initView()
    }

    /**
     * Pickers are filled before the click handlers are attached. The navigation and submit buttons
     * then decide the result code.
     */
    fun initView() {
        initPickers()
        initClicks()
        findViewById<Toolbar>(R.id.tb_toolbar).apply {
            // Back navigation returns RESULT_CANCELED with no extras.
            navigationClicks().subscribe {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        findViewById<TextView>(R.id.submit).let {
            it.clicks().subscribe {
                // Dispatches on the checked mode. If no radio button is checked, the id matches no
                // branch and a click does nothing.
                when (findViewById<RadioGroup>(R.id.type).checkedRadioButtonId) {
                    R.id.typeDay -> {
                        if (findViewById<TextView>(R.id.month).text.length == 0)
                            ToastUtils.getInstance().showShortToast("请选择日期")
                        else {
                            // In day mode the single chosen date is used as both start and end,
                            // and as the display text.
                            intent.putExtra("startTime", findViewById<TextView>(R.id.month).text.toString())
                            intent.putExtra("endTime", findViewById<TextView>(R.id.month).text.toString())
                            intent.putExtra("dateType", "day")
                            intent.putExtra("timeType",1)
                            intent.putExtra("showTime",findViewById<TextView>(R.id.month).text.toString())
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }
                    }
                    R.id.typeMonth -> {
                        if (findViewById<TextView>(R.id.month).text.length == 0)
                            ToastUtils.getInstance().showShortToast("请选择日期")
                        else {
                            // Month mode parses the month field with the pattern "yyyy-MM". It
                            // then turns it into the first and last day of that month through
                            // DateUtils, so the range covers the whole month.
                            val start = DateUtils.dateToString(DateUtils.getFirstDayOfMonth(
                                    DateUtils.stringToDate(findViewById<TextView>(R.id.month).text.toString(), "yyyy-MM")))
                            var end = DateUtils.dateToString(DateUtils.getLastDayOfMonth(
                                    DateUtils.stringToDate(findViewById<TextView>(R.id.month).text.toString(), "yyyy-MM")))
                            intent.putExtra("dateType", "month")
                            intent.putExtra("startTime", start)
                            intent.putExtra("endTime", end)
                            intent.putExtra("showTime",findViewById<TextView>(R.id.month).text.toString())
                            // timeType codes used by this screen: 0 for month, 1 for day, 2 for
                            // custom.
                            intent.putExtra("timeType",0)
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }
                    }
                    R.id.typeCustom -> {
                        if (findViewById<TextView>(R.id.start).text.length == 0)
                            ToastUtils.getInstance().showShortToast("请选择开始时间")
                        else if (findViewById<TextView>(R.id.end).text.length == 0)
                            ToastUtils.getInstance().showShortToast("请选择结束时间")
                        else {
                            intent.putExtra("startTime", findViewById<TextView>(R.id.start).text.toString())
                            intent.putExtra("endTime", findViewById<TextView>(R.id.end).text.toString())
                            // The display text joins start and end with 至, for example
                            // "<start>至<end>".
                            intent.putExtra("showTime", "${findViewById<TextView>(R.id.start).text}至${findViewById<TextView>(R.id.end).text}")
                            intent.putExtra("dateType", "custom")
                            intent.putExtra("timeType",2)
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }
                    }
                }

            }
        }
    }

    private fun initPickers() {
        // Years run from 2000 up to and including the current year, so the year list is never
        // empty.
        for (year in 2000..DateUtils.getYearOfDate())
            years.add(year)
        months.clear()
        // At start the current year is shown, so months stop at the current month.
        months.addAll(getMonthList(DateUtils.getYearOfDate()))
        findViewById<WheelPicker<Any>>(R.id.yearPicker).setDataList(years)
        findViewById<WheelPicker<Any>>(R.id.monthPicker).setDataList(months)
        findViewById<WheelPicker<Any>>(R.id.yearPicker).setCurrentPosition(years.indexOf(DateUtils.getYearOfDate()))
        // Both pickers open on the current year and month. Both values are in their lists, so the
        // lookups find them.
        findViewById<WheelPicker<Any>>(R.id.monthPicker).setCurrentPosition(months.indexOf(DateUtils.getMonthOfDate()))
        days.clear()
        // The month index is clamped to the list's last index, so a picker position beyond a
        // shortened month list still reads a valid month. For example, position 11 with months
        // 1..5 reads month 5.
        days.addAll(getDayList(years[findViewById<WheelPicker<Any>>(R.id.yearPicker).currentPosition],
                months[if (findViewById<WheelPicker<Any>>(R.id.monthPicker).currentPosition > (months.size - 1)) months.size - 1 else findViewById<WheelPicker<Any>>(R.id.monthPicker).currentPosition]))
        findViewById<WheelPicker<Any>>(R.id.dayPicker).setDataList(days)
        // The days list holds distinct ascending values, so this is its last index. For the
        // current month that is today.
        findViewById<WheelPicker<Any>>(R.id.dayPicker).setCurrentPosition(days.indexOf(days.last()))
        yearSelected = years[findViewById<WheelPicker<Any>>(R.id.yearPicker).currentPosition]
        monthSelected = months[findViewById<WheelPicker<Any>>(R.id.monthPicker).currentPosition]
        daySelected = days[findViewById<WheelPicker<Any>>(R.id.dayPicker).currentPosition]
        // A year change can shorten or lengthen the month list. Months are rebuilt first, then
        // days from the rebuilt months.
        findViewById<WheelPicker<Any>>(R.id.yearPicker).setOnWheelChangeListener { data, position ->
            yearSelected = data as Int
            months.clear()
            months.addAll(getMonthList(years[findViewById<WheelPicker<Any>>(R.id.yearPicker).currentPosition]))
            findViewById<WheelPicker<Any>>(R.id.monthPicker).setDataList(months)
            // For example, if month 9 was selected and the new year is the current year with
            // months 1..5, the selection drops to 5 and the wheel moves to index 4.
            if (monthSelected > months.last()) {
                monthSelected = months.last()
                findViewById<WheelPicker<Any>>(R.id.monthPicker).setCurrentPosition(months.lastIndex)
            }
            days.clear()
            days.addAll(getDayList(years[findViewById<WheelPicker<Any>>(R.id.yearPicker).currentPosition],
                    months[if (findViewById<WheelPicker<Any>>(R.id.monthPicker).currentPosition > (months.size - 1)) months.size - 1 else findViewById<WheelPicker<Any>>(R.id.monthPicker).currentPosition]))
            findViewById<WheelPicker<Any>>(R.id.dayPicker).setDataList(days)
            // Same clamp for days, for example day 31 becoming 30 in a 30-day month.
            if (daySelected > days.last()) {
                daySelected = days.last()
                findViewById<WheelPicker<Any>>(R.id.dayPicker).setCurrentPosition(days.lastIndex)
            }
            // Day and month modes write to the month field, month mode without a day. Custom mode
            // writes only to whichever of start or end is active.
            when (findViewById<RadioGroup>(R.id.type).checkedRadioButtonId) {
                R.id.typeDay -> findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
                R.id.typeMonth -> findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected".dateFormat()
                else -> {
                    if (currentView == findViewById<TextView>(R.id.start))
                        findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
                    else if (currentView == findViewById<TextView>(R.id.end))
                        findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
                }
            }
        }
        // A month change rebuilds only the days list. The month list depends on the year alone.
        findViewById<WheelPicker<Any>>(R.id.monthPicker).setOnWheelChangeListener { data, position ->
            monthSelected = data as Int
            days.clear()
            days.addAll(getDayList(years[findViewById<WheelPicker<Any>>(R.id.yearPicker).currentPosition],
                    months[if (findViewById<WheelPicker<Any>>(R.id.monthPicker).currentPosition > (months.size - 1)) months.size - 1 else findViewById<WheelPicker<Any>>(R.id.monthPicker).currentPosition]))
            findViewById<WheelPicker<Any>>(R.id.dayPicker).setDataList(days)
            if (daySelected > days.last()) {
                daySelected = days.last()
                findViewById<WheelPicker<Any>>(R.id.dayPicker).setCurrentPosition(days.lastIndex)
            }
            when (findViewById<RadioGroup>(R.id.type).checkedRadioButtonId) {
                R.id.typeDay -> findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
                R.id.typeMonth -> findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected".dateFormat()
                else -> {
                    if (currentView == findViewById<TextView>(R.id.start))
                        findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
                    else if (currentView == findViewById<TextView>(R.id.end))
                        findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
                }
            }
        }
        // The day wheel writes to start or end when one is active, otherwise to the month field
        // with the full date.
        findViewById<WheelPicker<Any>>(R.id.dayPicker).setOnWheelChangeListener { data, position ->
            daySelected = data as Int
            when (currentView) {
                findViewById<TextView>(R.id.start) -> findViewById<TextView>(R.id.start).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
                findViewById<TextView>(R.id.end) -> findViewById<TextView>(R.id.end).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
                else -> findViewById<TextView>(R.id.month).text = "$yearSelected-$monthSelected-$daySelected".dateFormat()
            }
        }
    }

    /**
     * Returns 1..12, or 1..current month for the current year. For example, if the current month
     * is 5, the current year yields [1, 2, 3, 4, 5].
     */
    private fun getMonthList(year: Int): List<Int> {
        val monthList = mutableListOf<Int>()
        val lastMonth = if (year == DateUtils.getYearOfDate()) DateUtils.getMonthOfDate() else 12
        for (month in 1..lastMonth)
            monthList.add(month)
        return monthList
    }

    /**
     * Returns consecutive day numbers starting at 1. The upper bound is today's day for the
     * current year and month, otherwise the value DateUtils.getDayOfDate(year, month) returns.
     */
    private fun getDayList(year: Int, month: Int): List<Int> {
        val dayList = mutableListOf<Int>()
        // The current month only offers days up to today
        val lastDay = if (year == DateUtils.getYearOfDate(Date()) && month == DateUtils.getMonthOfDate(Date()))
            DateUtils.getDayOfDate(Date())
        else
            DateUtils.getDayOfDate(year, month)
        // Counts 0 until lastDay and adds 1, giving 1..lastDay. A lastDay of 0 yields an empty
        // list.
        for (day in 0 until lastDay)
            dayList.add(day + 1)
        return dayList
    }

    /**
     * Wires the mode radio group and the three text fields. Field clicks set currentView and move
     * the selected background.
     */
    private fun initClicks() {
        findViewById<RadioGroup>(R.id.type).let {
            it.checkedChanges().subscribe {
                when (it) {
                    R.id.typeMonth -> {
                        // performClick runs before the clearing line, so currentView is already
                        // the month field and its text is what gets cleared.
                        findViewById<TextView>(R.id.month).performClick()
                        findViewById<TextView>(R.id.month).hint = "选择月份"
                        findViewById<TextView>(R.id.month).visibility = View.VISIBLE
                        // Month mode hides the day wheel, so only year and month can change.
                        findViewById<WheelPicker<Any>>(R.id.dayPicker).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.by_day).visibility = View.GONE
                        currentView?.text = ""
                    }
                    R.id.typeDay -> {
                        findViewById<TextView>(R.id.month).performClick()
                        findViewById<TextView>(R.id.month).hint = "选择日期"
                        findViewById<TextView>(R.id.month).visibility = View.VISIBLE
                        findViewById<WheelPicker<Any>>(R.id.dayPicker).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.by_day).visibility = View.GONE
                        currentView?.text = ""
                    }
                    // Custom mode activates the start field and shows the start/end row. It hides
                    // the month field, then clears the start text.
                    R.id.typeCustom -> {
                        findViewById<TextView>(R.id.start).performClick()
                        findViewById<TextView>(R.id.month).visibility = View.GONE
                        findViewById<WheelPicker<Any>>(R.id.dayPicker).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.by_day).visibility = View.VISIBLE
                        currentView?.text = ""
                    }
                }
            }
        }
        // Clicking a field makes it the target for picker writes. It also gives it the selected
        // background and the other two the unselected one.
        findViewById<TextView>(R.id.month).let {
            it.clicks().subscribe {
                currentView = findViewById<TextView>(R.id.month)
                findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_select_time_selected)
                findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_select_time_unselected)
                findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_select_time_unselected)
            }
        }
        findViewById<TextView>(R.id.start).let {
            it.clicks().subscribe {
                currentView = findViewById<TextView>(R.id.start)
                findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_select_time_unselected)
                findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_select_time_selected)
                findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_select_time_unselected)
            }
        }
        findViewById<TextView>(R.id.end).let {
            it.clicks().subscribe {
                currentView = findViewById<TextView>(R.id.end)
                findViewById<TextView>(R.id.month).setBackgroundResource(R.drawable.bg_select_time_unselected)
                findViewById<TextView>(R.id.start).setBackgroundResource(R.drawable.bg_select_time_unselected)
                findViewById<TextView>(R.id.end).setBackgroundResource(R.drawable.bg_select_time_selected)
            }
        }
    }

}
