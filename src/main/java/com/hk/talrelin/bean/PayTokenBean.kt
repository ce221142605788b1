/*
 * Carries a payment token with store, tenant and sub-app details, and every field is nullable, so
 * callers must check each.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class PayTokenBean(
    @SerializedName("pay_resource")
    val payResource: String?,
    @SerializedName("store_name")
    val storeName: String?,
    @SerializedName("tenant_name")
    val tenantName: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("wx_sub_appid")
    val wxSubAppid: String?
)
