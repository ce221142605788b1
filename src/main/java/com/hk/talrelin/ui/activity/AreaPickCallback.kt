/*
 * Shows the picked area's label in the store-area field and refills the activity's areas list from
 * the dash-separated code.
 */
package com.hk.talrelin.ui.activity

import android.widget.TextView
import com.hk.talrelin.R
import com.hk.talrelin.widget.NewAreaPickerView

/**
 * 区域选择回调，更新UI显示和数据列表
 */
class AreaPickCallback(private val consumer: AreaPickConsumer) : NewAreaPickerView.OnAddresResutlCallBack {
    override fun resultCallBack(code: String, s: String?) {
        consumer.activity.findViewById<TextView>(R.id.tv_add_store_area).text = s
        // Cleared first, so a code of "11-1101" leaves exactly the two entries "11" and "1101".
        consumer.activity.areas!!.clear()
        consumer.activity.areas!!.addAll(code.split("-"))
    }
}
