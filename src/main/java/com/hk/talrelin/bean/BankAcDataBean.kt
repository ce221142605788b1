/*
 * One transaction row for a BaseNode-based tree adapter. Gson maps the nullable channel, logo,
 * amount, order number, payment time and type fields from snake_case JSON keys.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.annotations.SerializedName

class BankAcDataBean(
    @SerializedName("c_channel")
    val cChannel: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("commission_charge")
    val commissionCharge: Double?,
    @SerializedName("deal_mount")
    val dealMount: Double?,
    @SerializedName("order_number")
    val orderNumber: String?,
    @SerializedName("pay_at")
    val payAt: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("reduce_amount")
    val reduceAmount: Double?,
    @SerializedName("refund_amount")
    val refundAmount: Double?
) : BaseNode() {
    /**
     * A null child list makes this row a leaf node with nothing to expand.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null
   }
