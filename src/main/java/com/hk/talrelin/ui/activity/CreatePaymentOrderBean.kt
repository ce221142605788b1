/*
 * Order request body: Gson writes gatherData as "gather_data" and the other fields under their own
 * names.
 */
package com.hk.talrelin.ui.activity

import com.google.gson.annotations.SerializedName

data class CreatePaymentOrderBean(
    val amount: String,
    val num: String,
    val remark: String,
    val title: String,
    val image: String,
    @SerializedName("gather_data")
    val gatherData: List<ReceiptQuestionBean>
)
