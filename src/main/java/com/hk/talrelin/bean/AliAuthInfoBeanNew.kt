/*
 * Holds three nullable fields that Gson fills from matching JSON keys; missing keys stay null.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class AliAuthInfoBeanNew (
    @SerializedName("ali_sp_auth")
    val aliSpAuth:Int?,
    @SerializedName("ali_sp_auth_str")
    val aliSpAuthStr:String?,
    @SerializedName("alipay_account")
    val alipayAccount:String?
)
