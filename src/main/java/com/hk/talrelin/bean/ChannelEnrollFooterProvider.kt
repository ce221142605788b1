/*
 * Supplies the footer row type for the channel form. convert binds nothing, so the row shows only
 * the item_section_footer layout.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R

class ChannelEnrollFooterProvider : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_FOOTER
    override val layoutId: Int
        get() = R.layout.item_section_footer
}
