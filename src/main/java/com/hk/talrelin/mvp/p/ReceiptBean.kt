/*
 * Gson model of a receipt record, where each @SerializedName maps a snake_case JSON key to a
 * camelCase property. Every field is nullable with a null default, so a missing key leaves that
 * property null. num is the only Int, and amounts and timestamps stay strings.
 */
package com.hk.talrelin.mvp.p

import com.google.gson.annotations.SerializedName
import com.hk.talrelin.ui.activity.ReceiptQuestionBean

data class ReceiptBean(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("count")
    val count: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("gather_data")
    val gatherData: List<ReceiptQuestionBean>? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("merchant_num")
    val merchantNum: String? = null,
    @SerializedName("num")
    val num: Int? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("total_amount")
    val totalAmount: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
