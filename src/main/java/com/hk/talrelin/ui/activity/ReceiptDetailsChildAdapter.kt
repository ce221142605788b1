/*
 * Binds each GatherDataShow pair of a receipt record to the title and content views of one nested
 * row, with the pair list supplied once through the constructor.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R

class ReceiptDetailsChildAdapter(list:MutableList<ReceiptDetailsBean.GatherDataShow>?) : BaseQuickAdapter<ReceiptDetailsBean.GatherDataShow,BaseViewHolder>(R.layout.item_receipt_order_child, list) {

    override fun convert(holder: BaseViewHolder, item: ReceiptDetailsBean.GatherDataShow) {
        holder.setText(R.id.title,item.title)
            .setText(R.id.content,item.value)
    }

}
