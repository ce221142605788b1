/*
 * Turns each refund of an order into one colored line that joins a status label with refund_money.
 * TransactionDetailActivity uses it for its refund list.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.TransactionDetailBean

/**
 * No data is passed in, so the list starts empty until the activity calls setNewData.
 */
class TransactionDetailRefundAdapter(layoutResId: Int) : BaseQuickAdapter<TransactionDetailBean.RefundBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: TransactionDetailBean.RefundBean) {
        // A refund_status other than "0", "1" or "2" matches no branch and leaves a reused row
        // showing its earlier text and color.
        when (item.refund_status) {
            "0" -> {
                helper.setText(R.id.tv_itdr, "退款中${item.refund_money} 查看退款订单")
                helper.setTextColor(R.id.tv_itdr, Color.parseColor("#0090FF"))
            }
            "1" -> {
                helper.setText(R.id.tv_itdr, "已退款${item.refund_money} 查看退款订单")
                helper.setTextColor(R.id.tv_itdr, Color.parseColor("#171B63"))
            }
            "2" -> {
                helper.setText(R.id.tv_itdr, "退款失败${item.refund_money} 查看退款订单")
                helper.setTextColor(R.id.tv_itdr, Color.parseColor("#FF4242"))
            }
        }
    }

}
