/*
 * Leaf footer node carrying footerStr and the haoNext flag for the adapter.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.node.BaseNode

class BankAcFootterBean(val footerStr: String,val haoNext:Boolean) : BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
}
