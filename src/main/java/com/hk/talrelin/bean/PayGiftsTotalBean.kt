/*
 * Carries aggregate coupon and user totals, with each property read by Gson from the JSON key
 * named in its SerializedName annotation.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class PayGiftsTotalBean(
    @SerializedName("consumed_coupons_count")
    val consumedCouponsCount: Int,
    @SerializedName("consumed_users_count")
    val consumedUsersCount: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("receive_coupons_count")
    val receiveCouponsCount: Int,
    @SerializedName("received_users_count")
    val receivedUsersCount: Int
)
