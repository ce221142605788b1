/*
 * Holds one redemption record as Gson maps it from JSON. Each property is bound to its snake_case
 * key through @SerializedName, and the nested award object is read into Award.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null instead of failing, and
 * callers must null-check before use.
 */
data class RedeenListBean(
    @SerializedName("award")
    val award: Award?,
    @SerializedName("award_id")
    val awardId: Int?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("integral")
    val integral: Int?,
    @SerializedName("member_name")
    val memberName: String?,
    @SerializedName("merchant_num")
    val merchantNum: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("staff_name")
    val staffName: String?,
    @SerializedName("staff_num")
    val staffNum: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("user_id")
    val userId: Int?
) {
    data class Award(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?
    )
}
