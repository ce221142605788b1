/*
 * Models a member card's details as Gson parses them: each @SerializedName maps a snake_case JSON
 * key to a camelCase property, and every field is nullable, so a key absent from the JSON can come
 * through as null. The nested Card holds the card's own id, color and background.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * Amounts such as balance and consumeAmount are strings, while bonus and consumeCount are Ints, so
 * callers must parse the strings before doing arithmetic.
 */
data class MemberCardDetailBean(
    @SerializedName("activated_at")
    val activatedAt: String?,
    @SerializedName("balance")
    val balance: String?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("bonus")
    val bonus: Int?,
    @SerializedName("card")
    val card: Card?,
    @SerializedName("consume_amount")
    val consumeAmount: String?,
    @SerializedName("consume_count")
    val consumeCount: Int?,
    @SerializedName("coupons_count")
    val couponsCount: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("least_consumed_at")
    val leastConsumedAt: String?,
    @SerializedName("member_num")
    val memberNum: String?,
    @SerializedName("merchant_num")
    val merchantNum: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("recharge_amount")
    val rechargeAmount: String?,
    @SerializedName("type")
    val type: Int?
) {
    data class Card(
        @SerializedName("ali_background")
        val aliBackground: String?,
        @SerializedName("card_id")
        val cardId: String?,
        @SerializedName("color")
        val color: String?
    )
}
