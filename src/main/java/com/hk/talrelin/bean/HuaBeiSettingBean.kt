package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

//花呗分期默认设置信息
data class HuaBeiSettingBean(
    @SerializedName("commission_bearer")
    val commissionBearer: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("limit_money")
    val limitMoney: String?,
    @SerializedName("merchant_num")
    val merchantNum: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("status_text")
    val statusText: String?,
    @SerializedName("tenant_num")
    val tenantNum: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
