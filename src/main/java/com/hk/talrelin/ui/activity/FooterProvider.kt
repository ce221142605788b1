/*
 * Draws the footer row of a node-based list as view type 2, showing its footer text. Every node it
 * gets must be a BankAcFootterBean, or the cast throws.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.BankAcFootterBean

/**
 * 流水加载更多
 */
class FooterProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_bank_ac_data_footer

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        helper.setText(R.id.footer, (item as BankAcFootterBean).footerStr)
    }
}
