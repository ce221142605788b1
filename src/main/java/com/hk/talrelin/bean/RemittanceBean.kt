/*
 * Holds one day's remittance totals from JSON through Gson, with the count and money kept as
 * strings and each entry listed in Data.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class RemittanceBean(
    @SerializedName("day")
    val day: String?,
    @SerializedName("day_count")
    val dayCount: String?,
    @SerializedName("day_money")
    val dayMoney: String?,
    @SerializedName("list")
    val list: List<Data>?
) {
    data class Data(
        @SerializedName("bank_name")
        val bankName: String?,
        @SerializedName("day")
        val day: String?,
        @SerializedName("id")
        val id: Int,
        @SerializedName("money")
        val money: String?,
        @SerializedName("remit_at")
        val remitAt: String?
    )
}
