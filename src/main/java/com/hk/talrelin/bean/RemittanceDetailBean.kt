package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One remittance to the merchant's bank card.
 */
data class RemittanceDetailBean(
    @SerializedName("money") val money: String?,
    @SerializedName("remit_at") val remitAt: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("bank_card_no") val bankCardNo: String?,
    @SerializedName("channel") val channel: String?
) : Serializable
