/*
 * Holds one store's name, number and two push-status strings read by Gson from snake_case keys;
 * every field may be null.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class HomeStoreBean(
    @SerializedName("group_push_status") val groupPushStatus: String?,
    @SerializedName("push_status") val pushStatus: String?,
    @SerializedName("store_name") val storeName: String?,
    @SerializedName("store_num") val storeNum: String?
)
