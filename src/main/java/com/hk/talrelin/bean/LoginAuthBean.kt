package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

//登录
data class LoginAuthBean(
    @SerializedName("nauth_token")
    val nauthToken: String?,
    @SerializedName("tenant_id")
    val tenantId: String?,
    @SerializedName("need_change_pwd")
    val needChangePwd: Boolean?
)
