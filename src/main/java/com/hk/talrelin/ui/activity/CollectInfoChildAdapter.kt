/*
 * Shows each option of one question as a row with its value text, using the list it is constructed
 * with as the adapter's data.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R

/**
 * The options of one question.
 */
class CollectInfoChildAdapter(list: MutableList<ReceiptQuestionBean.Question>?) :
    BaseQuickAdapter<ReceiptQuestionBean.Question, BaseViewHolder>(R.layout.item_collect_info_child, list) {

    override fun convert(holder: BaseViewHolder, item: ReceiptQuestionBean.Question) {
        holder.setText(R.id.value, item.value)
    }
}
