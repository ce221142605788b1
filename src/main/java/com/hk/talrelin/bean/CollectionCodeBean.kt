package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * A store with its numbers of general, merchant mini-program and member payment codes.
 */
data class CollectionCodeBean(
    @SerializedName("store_name") val storeName: String,
    @SerializedName("store_num") val storeNum: String,
    @SerializedName("normal_count") val normalCount: Int?,
    @SerializedName("mini_count") val miniCount: Int?,
    @SerializedName("member_count") val memberCount: Int?
)
