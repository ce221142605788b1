/*
 * Wraps a Gson-read list of business codes. The nested BusinCode is a separate type from the
 * top-level fastjson one and adds a creation time and a pay URL.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class BusinCodeListBean(
    @SerializedName("busin_code")
    val businCode: List<BusinCode>?
) {
    data class BusinCode(
        @SerializedName("busin_code")
        val businCode: String?,
        @SerializedName("create_at")
        val createAt: String?,
        @SerializedName("pay_url")
        val payUrl: String?,
        @SerializedName("remark")
        val remark: String?
    )
}
