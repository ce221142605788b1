/*
 * Binds each write-off history record into one list row by copying four of its fields into text
 * views.
 */
package com.hk.talrelin.ui.activity

import com.hk.talrelin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.bean.WriteOffHistoryBean

/**
 * The layout id passed in must contain views with ids name, time, amount and staff.
 */
class WriteOffHistoryAdapter(layoutId: Int) : BaseQuickAdapter<WriteOffHistoryBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: WriteOffHistoryBean) {
        helper.setText(com.hk.talrelin.R.id.name, item.couponName)
        helper.setText(R.id.time, item.consumedAt)
        // The amount view shows typeStr, not a numeric field.
        helper.setText(com.hk.talrelin.R.id.amount, item.typeStr)
        helper.setText(com.hk.talrelin.R.id.staff, item.staffName)
    }

}
