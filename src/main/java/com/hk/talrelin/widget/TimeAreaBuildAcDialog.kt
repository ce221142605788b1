/*
 * Shows a bottom-anchored, full-width dialog with four wheels for start hour, start minute, end
 * hour and end minute, each filled with zero-padded strings. When the next button is tapped, it
 * reads each wheel's current position and uses it as an index into the matching list. The four
 * values are joined as "HH:mm-HH:mm" and passed to timeCallback, then the dialog closes.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst

/**
 * 时间区间选择控件（通过上下滑动转轮来进行选择内容）
 */
class TimeAreaBuildAcDialog(
    context: Context,
    val timeCallback: (String) -> Unit
) : Dialog(context, R.style.Dialog) {

    /**
     * Holds "00" to "23", shared by both hour wheels and read back by index, so its order must
     * match the wheels' data order.
     */
    val hours = mutableListOf<String>()
    val minutes = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dalog_time_area_build_ac)
        //放置在底部
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            val attributes = attributes
            //宽度铺满
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.attributes = attributes
            //添加动画
            setWindowAnimations(R.style.PickerAnim)
        }
        // The click handler only reads the lists when tapped, so it can be wired before initWheel
        // fills them.
        viewClick()
        initWheel()
    }

    private fun viewClick() {
        findViewById<TextView>(R.id.tvBtnNext).clicksFirst {
            // Position 9 on wheel1 gives hours[9], which is "09".
            val hour_start = hours[findViewById<WheelPicker<Any>>(R.id.wheel1).currentPosition]
            val minutes_start = minutes[findViewById<WheelPicker<Any>>(R.id.wheel2).currentPosition]
            val hour_end = hours[findViewById<WheelPicker<Any>>(R.id.wheel3).currentPosition]
            val minutes_end = minutes[findViewById<WheelPicker<Any>>(R.id.wheel4).currentPosition]
            //向接口回调选中的时间区间
            timeCallback.invoke("$hour_start:$minutes_start-$hour_end:$minutes_end")
            dismiss()
        }
    }

    private fun initWheel() {
        for (i in 0..23) {
            // "%02d" pads single digits, so 7 becomes "07".
            hours.add(String.format("%02d", i))
        }
        //开始小时的转轮
        findViewById<WheelPicker<Any>>(R.id.wheel1).setDataList(hours)
        //结束小时的转轮
        findViewById<WheelPicker<Any>>(R.id.wheel3).setDataList(hours)

        for (i in 0..59) {
            minutes.add(String.format("%02d", i))
        }
        //开始分钟的转轮
        findViewById<WheelPicker<Any>>(R.id.wheel2).setDataList(minutes)
        //结束分钟的转轮
        findViewById<WheelPicker<Any>>(R.id.wheel4).setDataList(minutes)
    }

}
