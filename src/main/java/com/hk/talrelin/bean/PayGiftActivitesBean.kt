/*
 * Maps a pay-gift activity response: a has_actvity flag plus a list of activtites entries, each
 * parsed into the nested Activtite class.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class PayGiftActivitesBean(
    @SerializedName("activtites") val activtites: List<Activtite>,
    @SerializedName("has_actvity") val hasActvity: Boolean
) {
    /**
     * Times, ids and progress arrive as strings, only status is numeric, and every field may be
     * null.
     */
    data class Activtite(
        @SerializedName("activity_id") val activityId: String?,
        @SerializedName("activity_name") val activityName: String?,
        @SerializedName("begin_time") val beginTime: String?,
        @SerializedName("end_time") val endTime: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("progress") val progress: String?,
        @SerializedName("activity_second_title") val activitySecondTitle: String?,  //向客户提示的注意信息（二级标题)
        @SerializedName("merchant_logo_url") val merchantLogoUrl: String?,
        @SerializedName("status") val status: Int?,   //活动状态
    )
}
