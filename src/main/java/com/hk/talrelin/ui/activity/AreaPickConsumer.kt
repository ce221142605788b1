/*
 * Each click opens a fresh area picker dialog whose result goes to AreaPickCallback, which reaches
 * the activity through this consumer.
 */
package com.hk.talrelin.ui.activity

import com.hk.talrelin.R
import com.hk.talrelin.widget.NewAreaPickerView
import io.reactivex.functions.Consumer

/**
 * 区域选择按钮点击回调，弹出区域选择器
 */
class AreaPickConsumer(val activity: AddStoreActivity) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        NewAreaPickerView(activity.mContext, R.style.Dialog)
            .setOnAddresResutlCallBack(AreaPickCallback(this))
            .showAllChina("1")
    }
}
