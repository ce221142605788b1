/*
 * Shows a bottom-anchored, full-width dialog with four Int wheels for a start time and an end
 * time. All four wheels start at the current hour and minute. Change listeners copy each wheel's
 * selection into the four fields. On confirm, the times are compared as minutes since midnight;
 * anything but start strictly before end shows a toast and keeps the dialog open. A valid range is
 * padded, formatted as "HH:mm-HH:mm", sent to onTimeCallBack and the dialog is dismissed; cancel
 * dismisses without a callback.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.hk.talrelin.R
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.ToastUtils
import java.util.Date

class TimeAreaChooseDialog(context: Context, theme: Int) :
    AppCompatDialog(context, theme) {
    //开始结束，小时分钟
    private var startHour: Int = 0
    /**
     * These fields start at 0, but initWheel overwrites them with the current time before any
     * input, and the wheel listeners update them afterwards.
     */
    private var startMinutes: Int = 0
    private var endHour: Int = 0
    private var endMinutes: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_time_area_choose)
        window!!.apply {
            //放置在底部
            setGravity(Gravity.BOTTOM)
            val attributes = attributes
            //宽度铺满
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.attributes = attributes
        }
        initWheel()

        findViewById<TextView>(R.id.tv_dtac_btn_cancel).setOnClickListener {
            this.dismiss()
        }

        findViewById<TextView>(R.id.tv_dtac_btn_enter).setOnClickListener {
            // For example, 9:30 (570) to 9:15 (555) is rejected, and equal times are rejected too.
            // A range that crosses midnight, such as 22:00-06:00, can never pass. Because both
            // ends start at the current time, confirming without moving a wheel fails this check.
            if (startHour * 60 + startMinutes >= endHour * 60 + endMinutes) {
                ToastUtils.getInstance().showShortToast("请选择正确的时间区域")
                return@setOnClickListener
            }
            // Manual zero padding: 5 becomes "05" and 12 stays "12".
            val hour_start = if (startHour < 10) "0$startHour" else "$startHour"
            val minutes_start = if (startMinutes < 10) "0$startMinutes" else "$startMinutes"
            val hour_end = if (endHour < 10) "0$endHour" else "$endHour"
            val minutes_end = if (endMinutes < 10) "0$endMinutes" else "$endMinutes"
            // If no callback is set, nothing is delivered, but the dialog still dismisses.
            onTimeCallBack?.onCallBack("$hour_start:$minutes_start-$hour_end:$minutes_end")
            this.dismiss()
        }
    }

    private fun initWheel() {
        startHour = DateUtils.getHourOfDate(Date())
        startMinutes = DateUtils.getMinutesOfDate(Date())
        endHour = DateUtils.getHourOfDate(Date())
        endMinutes = DateUtils.getMinutesOfDate(Date())
        //初始化小时转轮
        val hours = mutableListOf<Int>()
        // Each value equals its index, so the indexOf calls below return the value itself; for
        // example, hour 14 is at position 14.
        for (i in 0..23) {
            hours.add(i)
        }
        //分钟转轮
        val minutes = mutableListOf<Int>()
        for (i in 0..59) {
            minutes.add(i)
        }

        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_hour).setDataList(hours)
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_minutes).setDataList(minutes)
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_hour_end).setDataList(hours)
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_minutes_end).setDataList(minutes)

        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_hour).setCurrentPosition(
            hours.indexOf(startHour), false
        )
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_minutes).setCurrentPosition(
            minutes.indexOf(startMinutes), false
        )
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_hour_end).setCurrentPosition(
            hours.indexOf(endHour), false
        )
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_minutes_end).setCurrentPosition(
            minutes.indexOf(endMinutes), false
        )

        //滑动监听
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_hour).setOnWheelChangeListener { data, position ->
            startHour = data as Int
        }
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_minutes).setOnWheelChangeListener { data, position ->
            startMinutes = data as Int
        }
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_hour_end).setOnWheelChangeListener { data, position ->
            endHour = data as Int
        }
        findViewById<WheelPicker<Any>>(R.id.wp_dtac_diy_minutes_end).setOnWheelChangeListener { data, position ->
            endMinutes = data as Int
        }
    }

    /**
     * Must be assigned before the user confirms, or the chosen range is dropped.
     */
    var onTimeCallBack: TimeChooseDialog.OnTimeCallBack? = null
}
