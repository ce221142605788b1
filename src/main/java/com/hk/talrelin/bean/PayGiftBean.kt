/*
 * Holds one pay-gift record parsed from JSON, mapping each server key onto a nullable field, plus
 * a mutable selection flag.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * Every server-mapped field is nullable, so callers must handle a missing key.
 */
data class PayGiftBean(
    @SerializedName("end_at")
    val endAt: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("invalid_at")
    val invalidAt: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("send_type")
    val sendType: Int?,
    @SerializedName("start_at")
    val startAt: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("title")
    val title: String?,
    var selected: Boolean = false,
)
