/*
 * Bottom-anchored dialog that lets the user pick a date, optionally with an hour slot, or an hour
 * and minute, then passes a formatted string to timeCallback and closes itself. Every selection
 * starts from the current time and is held as a zero-padded string that the wheel listeners
 * overwrite. Changing the year or month rebuilds the day wheel so it matches that month's length.
 * The click handler builds the result from whatever the select fields hold when the button is
 * pressed.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst
import java.util.Calendar

/**
 * type chooses the result format: BASE_YEAR gives "yyyy-MM-dd HH:00", BASE_YEAR_DAY gives
 * "yyyy-MM-dd", and any other value gives "HH:mm".
 */
class ChooseTimeBuildAcDialog(context: Context, val type: Int = BASE_YEAR, val timeCallback: (String) -> Unit) :
    Dialog(context, R.style.Dialog) {
    companion object {
        const val BASE_HOUR = 1
        const val BASE_YEAR = 0
        const val BASE_YEAR_DAY = 2
    }
    private val calendar = Calendar.getInstance()
    private var currentYear = calendar.get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; getMaxDayByYearMonth subtracts it
     * again before calling Calendar.set.
     */
    private var currentMonth = calendar.get(Calendar.MONTH) + 1
    private val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
    private val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
    private val currentMinute = calendar.get(Calendar.MINUTE)

    private val hours = mutableListOf<String>()

    private var selectYear = currentYear.toString()
    private var selectMonth = String.format("%02d", currentMonth)
    private var selectDay = String.format("%02d", currentDay)
    /**
     * selectHour uses the same "HH:00" form as the entries in hours, while selectHour2 keeps only
     * the two digits used in the "HH:mm" result.
     */
    private var selectHour = String.format("%02d", currentHour) +":00"
    private var selectHour2 = String.format("%02d", currentHour)
    private var selectMinute = String.format("%02d", currentMinute)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choose_time_build_ac)


        // Stretches the window to full screen width, pins it to the bottom edge and applies the
        // picker animation.
        window!!.apply {
            //改为靠底部
            setGravity(Gravity.BOTTOM)

            //设置宽度填充满屏幕
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp

            // 修改动画样式
            setWindowAnimations(R.style.PickerAnim)
        }

        viewClick()


        // Only the two date modes fill and wire the wheels; the other mode just shows the hour
        // layout.
        if(type ==BASE_YEAR || type == BASE_YEAR_DAY){
            initTimeByYear()
            findViewById<LinearLayout>(R.id.llTimeByYear).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.llTimeByHour).visibility = View.VISIBLE

        }



    }

    //    点击
    private fun viewClick(){
        findViewById<TextView>(R.id.tvBtnNext).clicksFirst {
            // The string is built at click time, so it reflects the latest values written by the
            // wheel listeners.
            timeCallback(
                if(type == BASE_YEAR){
                    "$selectYear-$selectMonth-$selectDay $selectHour"
                }else if(type == BASE_YEAR_DAY){
                    "$selectYear-$selectMonth-$selectDay"
                }else{
                    "$selectHour2:$selectMinute"
                }
            )
            dismiss()
        }
    }


    private fun initTimeByYear(){
        if (type == BASE_YEAR_DAY){
            // In date-only mode the hour wheel is hidden but still filled below; its value is not
            // part of the result.
            findViewById<WheelPicker<Any>>(R.id.wpHour).visibility = View.GONE
        }
//        1900 - 2099
        val years = (1900..2099).toMutableList()
        val months = (1..12).map { String.format("%02d", it) }.toMutableList()
        // Built for the current month, so currentDay - 1 below is always a valid position in this
        // list.
        var days = getDays(currentYear,currentMonth)
        (0..23).forEach { hours.add(String.format("%02d", it) +":00") }


        findViewById<WheelPicker<Any>>(R.id.wpYear).setDataList(years)
        findViewById<WheelPicker<Any>>(R.id.wpMonth).setDataList(months)
        findViewById<WheelPicker<Any>>(R.id.wpDay).setDataList(days)
        findViewById<WheelPicker<Any>>(R.id.wpHour).setDataList(hours)

        findViewById<WheelPicker<Any>>(R.id.wpYear).setCurrentPosition(years.indexOf(currentYear),false)
        findViewById<WheelPicker<Any>>(R.id.wpMonth).setCurrentPosition(currentMonth-1,false)
        findViewById<WheelPicker<Any>>(R.id.wpDay).setCurrentPosition(currentDay-1,false)
        // The hours list is indexed by hour of day, so currentHour is used directly as the
        // position.
        findViewById<WheelPicker<Any>>(R.id.wpHour).setCurrentPosition(currentHour,false)


        findViewById<WheelPicker<Any>>(R.id.wpYear).setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener<Any> {
            override fun onWheelSelected(data: Any, position: Int) {
                currentYear = data as Int
                selectYear = data.toString()
                days = getDays(currentYear,currentMonth)
                findViewById<WheelPicker<Any>>(R.id.wpDay).setDataList(days)
                // Keeps the chosen day if the new month has it, otherwise moves to the last day;
                // for example, day "31" after switching to a 30-day month lands on position 29,
                // which holds "30".
                findViewById<WheelPicker<Any>>(R.id.wpDay).setCurrentPosition(if(days.indexOf(selectDay) == -1) days.size-1 else days.indexOf(selectDay) )
            }
        })

        findViewById<WheelPicker<Any>>(R.id.wpMonth).setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener<Any> {
            override fun onWheelSelected(data: Any, position: Int) {
                // position is the zero-based index into months, so adding 1 gives the calendar
                // month that getDays expects.
                currentMonth = position + 1
                selectMonth = data.toString()
                days = getDays(currentYear,currentMonth)

                findViewById<WheelPicker<Any>>(R.id.wpDay).setDataList(days)
                findViewById<WheelPicker<Any>>(R.id.wpDay).setCurrentPosition(if(days.indexOf(selectDay) == -1) days.size-1 else days.indexOf(selectDay) )
            }
        })

        findViewById<WheelPicker<Any>>(R.id.wpDay).setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener<Any> {
            override fun onWheelSelected(data: Any, position: Int) {
                selectDay = data.toString()
            }
        })


        findViewById<WheelPicker<Any>>(R.id.wpHour).setOnWheelChangeListener(object :
            WheelPicker.OnWheelChangeListener<Any> {
            override fun onWheelSelected(data: Any, position: Int) {
                selectHour = data.toString()
            }
        })

    }


    private fun getDays(year: Int, month: Int): List<String> {
        val m = getMaxDayByYearMonth(year, month)
        val days = mutableListOf<String>()

        for (day in 1..m) {
            days.add(String.format("%02d", day))
        }

        return days
    }


    /**
     * Returns the length of the month, for example 29 for February in a leap year.
     */
    private fun getMaxDayByYearMonth(year: Int, month: Int): Int {
        val maxCalendar = Calendar.getInstance()
        // Setting the day to 1 stops a current day such as the 31st from rolling the calendar into
        // the next month before the maximum is read.
        maxCalendar.set(year, month - 1, 1)
        Log.e("maxCalendar", maxCalendar.get(Calendar.MONTH).toString())
        return maxCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

}
