/*
 * Gson-mapped voice setting record; every field defaults to null, and the open flag arrives as an
 * Int.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class DiyVoiceConfigBean(
    @SerializedName("content") val content: String? = null,
    @SerializedName("merchant_num") val merchantNum: String? = null,
    @SerializedName("open")val isOpen: Int? = null,
    @SerializedName("type") val type: String? = null
)
