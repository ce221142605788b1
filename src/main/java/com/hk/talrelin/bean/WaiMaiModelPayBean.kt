/*
 * Gson-mapped payment order result with amount, channel, order number, prepay identifiers and URL,
 * plus a nested PrePayInfo carrying the signed app-payment fields; every property is nullable, so
 * callers must check before use.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class WaiMaiModelPayBean(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("channel_code")
    val channelCode: String?,
    @SerializedName("order_number")
    val orderNumber: String?,
    @SerializedName("pre_pay_info")
    val prePayInfo: PrePayInfo?,
    @SerializedName("pre_pay_no")
    val prePayNo: String?,
    @SerializedName("pre_pay_url")
    val prePayUrl: String?
) {
    /**
     * All values, timestamp included, stay strings; package is a Kotlin keyword, hence the
     * packageX name.
     */
    data class PrePayInfo(
        @SerializedName("appid")
        val appid: String?,
        @SerializedName("noncestr")
        val noncestr: String?,
        @SerializedName("package")
        val packageX: String?,
        @SerializedName("partnerid")
        val partnerid: String?,
        @SerializedName("prepayid")
        val prepayid: String?,
        @SerializedName("sign")
        val sign: String?,
        @SerializedName("timestamp")
        val timestamp: String?
    )
}
