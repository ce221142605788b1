/*
 * Holds the JSON payload of a pay-gift activity, mapped by Gson through each @SerializedName key:
 * the activity's own fields, its coupons, a mini program link and its usable periods. Every
 * property is nullable, so a key missing from the JSON leaves null instead of failing to parse.
 * Times and amounts stay as raw strings, and nothing here parses or checks them.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class PayGiftDetailsBean(
    @SerializedName("activity_id")
    val activityId: String?,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("coupons")
    val coupons: List<Coupon>?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("end_at")
    val endAt: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("invalid_at")
    val invalidAt: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("merchant_num")
    val merchantNum: String?,
    @SerializedName("mini_programs")
    val miniPrograms: MiniPrograms?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("periods")
    val periods: Periods?,
    @SerializedName("periods_mode")
    val periodsMode: Int?,
    @SerializedName("purpose")
    val purpose: Int?,
    @SerializedName("request_no")
    val requestNo: String?,
    @SerializedName("send_type")
    val sendType: Int?,
    @SerializedName("start_at")
    val startAt: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("threshold")
    val threshold: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
) {
    /**
     * Discount, least cost, reduce cost and both timestamps arrive as strings. Callers must parse
     * them and handle null themselves.
     */
    data class Coupon(
        @SerializedName("begin_timestamp")
        val beginTimestamp: String?,
        @SerializedName("big_image")
        val bigImage: String?,
        @SerializedName("coupon_type")
        val couponType: Int?,
        @SerializedName("discount")
        val discount: String?,
        @SerializedName("end_timestamp")
        val endTimestamp: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("least_cost")
        val leastCost: String?,
        @SerializedName("reduce_cost")
        val reduceCost: String?,
        @SerializedName("small_image")
        val smallImage: String?,
        @SerializedName("title")
        val title: String?
    )

    /**
     * The appid and path are kept side by side exactly as received.
     */
    data class MiniPrograms(
        @SerializedName("appid")
        val appid: String?,
        @SerializedName("path")
        val path: String?
    )

    /**
     * Either list may be null or empty. Nothing here requires that dates or times be present.
     */
    data class Periods(
        @SerializedName("available_date")
        val availableDate: List<AvailableDate>?,
        @SerializedName("available_time")
        val availableTime: List<AvailableTime>?
    ) {
        /**
         * The start and end strings are stored as given, and nothing here checks that start comes
         * before end.
         */
        data class AvailableDate(
            @SerializedName("end")
            val end: String?,
            @SerializedName("start")
            val start: String?
        )

        /**
         * Has the same shape as AvailableDate, but it is a separate type, so the two cannot be
         * swapped.
         */
        data class AvailableTime(
            @SerializedName("end")
            val end: String?,
            @SerializedName("start")
            val start: String?
        )
    }
}
