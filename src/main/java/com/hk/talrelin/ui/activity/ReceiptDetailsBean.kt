/*
 * Gson model for one receipt detail record. Every serialized field is nullable with a null
 * default, and the nested GatherDataShow entries are title/value pairs that the child adapter
 * displays.
 */
package com.hk.talrelin.ui.activity

import com.google.gson.annotations.SerializedName

data class ReceiptDetailsBean(
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("gather_data_show") val gatherDataShow: MutableList<GatherDataShow>? = null,
    @SerializedName("order_num") val orderNum: String? = null,
    @SerializedName("pay_at") val payAt: String? = null,
    @SerializedName("receipt_id") val receiptId: String? = null,
    @SerializedName("sn") val sn: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("title") val title: String? = null,
    @Transient var adapter: ReceiptDetailsChildAdapter?
) {

    data class GatherDataShow(
        @SerializedName("title") val title: String? = null,
        @SerializedName("value") val value: String? = null
    )


    /**
     * Returns the same label for every bean, whatever status holds.
     */
    fun status2Str(): String {
        return "已收款"
    }

}
