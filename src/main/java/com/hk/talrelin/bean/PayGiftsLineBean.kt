/*
 * Holds one date's consumed and received counts, read by Gson from snake_case JSON keys.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class PayGiftsLineBean(
    @SerializedName("consume_count")
    val consumeCount: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("receive_count")
    val receiveCount: Int
)
