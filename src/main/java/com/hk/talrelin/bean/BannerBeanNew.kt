/*
 * Has the same banner fields as BannerBean, but maps them with Gson's SerializedName instead of
 * fastjson. Its companion holds the same nine names with the same integer values, listed in a
 * different order.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class BannerBeanNew(
        @SerializedName("link")
        val link: String,
        @SerializedName("photo")
        val photo: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("visit_type")
        val visitType: Int
){
    companion object{
        const val ADS = 7
        const val REPORT  = 4
        const val COUPON  = 3
        const val VIP  = 2
        const val MANAGE  = 8
        const val HUABEI  = 1
        const val PREAUTH  = 5
        const val EXCHANGE  = 6
        const val MINI_PROGRAM  = 9
    }
}
