/*
 * Group node for an expandable tree. The day, count, id and amount fields map from JSON, while
 * childNode is a mutable list that callers fill with child nodes.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

data class BankAcStatsBean(
    @SerializedName("day")
    val day: String?,
    @SerializedName("deal_count")
    val dealCount: Int?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("reduce_amount")
    val reduceAmount: Double?,
    override var childNode: MutableList<BaseNode> = mutableListOf()
) : BaseExpandNode() {
    /**
     * Starts collapsed, so child nodes stay hidden until the node is expanded.
     */
    init {
        isExpanded = false;
    }
}
