/*
 * Tree adapter with parent, child and footer providers. getItemType maps BankAcStatsBean rows to
 * 0, BankAcDataBean rows to 1, and any other node, such as a footer, to 2.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.hk.talrelin.bean.BankAcDataBean
import com.hk.talrelin.bean.BankAcStatsBean

class BankAcDataAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(ParentProvider())
        addNodeProvider(ChildProvider())
        addFooterNodeProvider(FooterProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val baseNode = data[position]
        return when {
            baseNode is BankAcStatsBean -> 0
            baseNode is BankAcDataBean -> 1
            else -> 2
        }
    }
}
