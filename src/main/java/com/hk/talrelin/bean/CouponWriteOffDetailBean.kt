/*
 * Holds one coupon write-off record as Gson maps it from snake_case JSON keys. The coupon's own
 * rules sit in the nested Coupon class, and its time windows sit in UseableTime. Every class in
 * the tree implements Serializable, so a whole record can pass through Java serialization
 * together.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields typed Any? take whatever Gson builds for that key, such as a String, a Double for any
 * number, or null. Callers must check the runtime type before use.
 */
data class CouponWriteOffDetailBean(
    @SerializedName("ali_code") val aliCode: Any?,
    @SerializedName("begin_timestamp") val beginTimestamp: String?,
    @SerializedName("card_id") val cardId: Any?,
    @SerializedName("consumed_at") val consumedAt: String?,
    @SerializedName("coupon") val coupon: Coupon?,
    @SerializedName("coupon_id") val couponId: Int?,
    @SerializedName("coupon_num") val couponNum: String?,
    @SerializedName("coupon_title") val couponTitle: String?,
    @SerializedName("coupon_type") val couponType: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("end_timestamp") val endTimestamp: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("member_num") val memberNum: String?,
    @SerializedName("merchant_num") val merchantNum: String?,
    @SerializedName("open_id") val openId: Any?,
    @SerializedName("staff_name") val staffName: Any?,
    @SerializedName("staff_num") val staffNum: Any?,
    @SerializedName("store_name") val storeName: Any?,
    @SerializedName("store_num") val storeNum: Any?,
    @SerializedName("type") val type: Int?,
    @SerializedName("union_id") val unionId: Any?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("wx_code") val wxCode: Any?,
    @SerializedName("status") val status: Int?
) : Serializable {
    data class Coupon(
            @SerializedName("apply_store") val applyStore: List<String>?,
            var storeName: List<String>?,
            @SerializedName("description") val description: String?,
            @SerializedName("id") val id: Int?,
            @SerializedName("useable_date") val useableDate: List<String>?,
            @SerializedName("useable_time") val useableTime: List<UseableTime>?,
            @SerializedName("useable_type") val useableType: Int?,
            @SerializedName("least_cost") val leastCost: Double,
            @SerializedName("date_time_str") val dateTimeStr: String
    ) : Serializable {
        /**
         * One start and end pair from useable_time. Both are kept as raw strings and are never
         * parsed here.
         */
        data class UseableTime(
            @SerializedName("end") val end: String?,
            @SerializedName("start") val start: String?
        ) : Serializable
    }
}
