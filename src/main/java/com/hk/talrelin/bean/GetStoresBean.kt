/*
 * Gson model for one store that maps the snake_case JSON keys to a nullable name and number.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class GetStoresBean(
    @SerializedName("store_name")
    val storeName: String?,
    @SerializedName("store_num")
    val storeNum: String?
)
