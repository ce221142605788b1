package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * A staff member in the staff list. position "1" 店长, "2" 店员, "3" 组长, "4" 老板, "5" 管理员,
 * "6" 辅助管理员; status "1" in use, "0" stopped.
 */
data class StaffListBean(
    @SerializedName("name") val name: String?,
    @SerializedName("staff_num") val staffNum: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("position_desc") val positionDesc: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("group") val group: Group?,
    @SerializedName("store") val store: Store?
) {
    data class Group(@SerializedName("group_name") val groupName: String?)

    data class Store(@SerializedName("store_name") val storeName: String?)

    /**
     * Any status other than "1", including null, shows as "停止使用".
     */
    fun status2Str() = if (status == "1") "正常" else "停止使用"
}
