/*
 * Renders the title row above a group of rate fields, showing the bean's label in text_title. It
 * has no click handling.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R

class ChannelEnrollRateHeaderProvider : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        data as MerchantChannelEditBean
        helper.setText(R.id.text_title,data.label)
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_RATE_HEADER
    override val layoutId: Int
        get() = R.layout.item_enroll_channel_rate_header

}
