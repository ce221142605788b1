/*
 * Holds one redeemable item's details, such as integral, limits and counts, read by Gson from
 * snake_case JSON keys.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets Java serialization write the whole object, so every property type must also be
 * serializable, which String and Int are.
 */
data class RedeemDetailBean(
    @SerializedName("cover")
    val cover: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("integral")
    val integral: Int,
    @SerializedName("intro")
    val intro: String,
    @SerializedName("limit_num")
    val limitNum: Int,
    @SerializedName("merchant_num")
    val merchantNum: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("receive_num")
    val receiveNum: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updated_at")
    val updatedAt: String
) : Serializable
