package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

//mcc分类列表
data class MccListBean(
    @SerializedName("code")
    val code: List<String>,
    @SerializedName("code_name")
    val codeName: String
)
