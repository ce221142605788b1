package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * @ClassName StoreScenesBean.kt
 * @Description 门店场景
 */
data class StoreScenesBean (

    @SerializedName("id") val id:String?,
    @SerializedName("scene") val scene:String?
)
