/*
 * Renders the receipt list as two row kinds chosen by ReceiptRvList.itemType: date title rows and
 * receipt rows, each with its own layout registered in init.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R

class ReceiptAdapter : BaseMultiItemQuickAdapter<ReceiptRvList, BaseViewHolder>(null) {

    init {
//加载不同item类型的布局
        addItemType(ReceiptRvList.TITLE, R.layout.item_receipt_title)
        addItemType(ReceiptRvList.CONTENT, R.layout.item_receipt)
    }

    override fun convert(holder: BaseViewHolder, item: ReceiptRvList) {
//多种item的适配器，通过itemType区分当前的类型
        if (item.itemType == ReceiptRvList.TITLE) {
            holder.setText(R.id.title_date, item.date)
        } else {
            // Any row that is not a title must carry data, or the !! throws a
            // NullPointerException. The count is shown with a payers suffix, and the total is
            // shown between the yuan sign and the yuan unit.
            val data = item.data!!
            holder.setText(R.id.amount, data.amount).setText(R.id.order_title, data.title)
                .setText(R.id.date, data.createdAt).setText(R.id.pay_count, "${data.count}人付款")
                .setText(R.id.total_amount, "￥${data.totalAmount}元")
        }
    }
}
