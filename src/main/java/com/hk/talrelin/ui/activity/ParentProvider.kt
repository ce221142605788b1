/*
 * Binds the parent row of a node-based list of bank account statistics, showing the day, the
 * reduction amount, the order count and an expand or collapse label.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color

import com.hk.talrelin.R

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.bean.BankAcStatsBean

class ParentProvider : BaseNodeProvider() {
    /**
     * View type 0 is the key the node adapter uses to send parent rows to this provider.
     */
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return com.hk.talrelin.R.layout.item_bank_ac_data_parent
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Assumes every node routed here is a BankAcStatsBean; any other node type throws.
        val food = item as BankAcStatsBean
        helper.setText(R.id.time, food.day)
        // A null amount shows as 0.00; 12.5 becomes "12.50", with the label dark and the number
        // red.
        SpanUtils.with(helper.getView(com.hk.talrelin.R.id.je))
                .append("减免金额").setForegroundColor(Color.parseColor("#282828"))
                .append(String.format("%.2f", food.reduceAmount ?: 0.0)).setForegroundColor(Color.parseColor("#FB4343"))
                .create()

        SpanUtils.with(helper.getView(com.hk.talrelin.R.id.box))
                .append("订单笔数").setForegroundColor(Color.parseColor("#282828"))
                .append((food.dealCount ?: 0).toString()).setForegroundColor(Color.parseColor("#FB4343"))
                .create()


        // The label follows isExpanded, so it flips when the row is bound again after a toggle.
        if (food.isExpanded) {
            helper.setText(com.hk.talrelin.R.id.open, "收起")
        } else {
            helper.setText(com.hk.talrelin.R.id.open, "展开")
        }

    }
}
