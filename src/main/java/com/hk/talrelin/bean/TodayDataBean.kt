package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * @ClassName TodayDataBean.kt
 * @Description 今日数据
 */
data class TodayDataBean(
    @SerializedName("coustomer_count")
    val coustomerCount: Int?,
    @SerializedName("deal_count")
    val dealCount: Int?,
    @SerializedName("real_amount")
    val realAmount: String?
)
