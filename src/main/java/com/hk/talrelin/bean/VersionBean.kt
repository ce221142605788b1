/*
 * Carries app version and download data for Android and iOS; Gson maps the snake_case JSON keys
 * onto these properties through @SerializedName.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class VersionBean(
    @SerializedName("and_version")
    val andVersion: String?,
    @SerializedName("android_url")
    val androidUrl: String?,
    @SerializedName("ios_url")
    val iosUrl: String?,
    @SerializedName("ios_version")
    val iosVersion: String?,
    @SerializedName("update_desc")
    val updateDesc: String?,
    @SerializedName("update_flag")
    val updateFlag: String?
)
