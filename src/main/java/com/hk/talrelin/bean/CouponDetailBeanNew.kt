/*
 * Holds one coupon record as Gson reads it from JSON, with the coupon's rule data nested under
 * couponData and its store, weekday and time-window lists nested inside that. Each @SerializedName
 * ties a Kotlin property to its snake_case JSON key. Kotlin's parameter order therefore has no
 * effect on parsing. Every class here implements Serializable, so a whole record, lists included,
 * can go through Java serialization. The only logic is typeStr, which turns the coupon type code
 * into a display label.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these properties by reflection rather than through Kotlin's constructor checks. A key
 * missing from the JSON is not rejected for a non-null type. Properties typed Any, such as
 * consumedAt and invalidAt, get Gson's generic result for whatever JSON value arrives.
 */
data class CouponDetailBeanNew(
    @SerializedName("is_valid")
    val isValid: Boolean,
    @SerializedName("is_apply_merchant")
    val isApplyMerchant: Boolean,
    @SerializedName("is_valid_time")
    val isValidTime: Boolean,
    @SerializedName("is_used_limit")
    val isUsedLimit: Boolean,
    @SerializedName("begin_timestamp")
    val beginTimestamp: String,
    @SerializedName("consumed_at")
    val consumedAt: Any,
    @SerializedName("consumed_merchant_num")
    val consumedMerchantNum: String,
    @SerializedName("consumed_status")
    val consumedStatus: Int,
    @SerializedName("consumed_type")
    val consumedType: Int,
    @SerializedName("coupon_data")
    val couponData: CouponData,
    @SerializedName("coupon_id")
    val couponId: Int,
    @SerializedName("coupon_name")
    val couponName: String,
    @SerializedName("coupon_type")
    val couponType: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("discount_amount")
    val discountAmount: String,
    @SerializedName("end_timestamp")
    val endTimestamp: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("invalid_at")
    val invalidAt: Any,
    @SerializedName("is_invalid")
    val isInvalid: Int,
    @SerializedName("member_coupon_num")
    val memberCouponNum: String,
    @SerializedName("member_name")
    val memberName: String,
    @SerializedName("member_num")
    val memberNum: String,
    @SerializedName("member_phone")
    val memberPhone: String,
    @SerializedName("merchant_num")
    val merchantNum: String,
    @SerializedName("receivable_amount")
    val receivableAmount: String,
    @SerializedName("receive_type")
    val receiveType: Int,
    @SerializedName("received_at")
    val receivedAt: String,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("staff_name")
    val staffName: String,
    @SerializedName("staff_num")
    val staffNum: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("store_name")
    val storeName: String,
    @SerializedName("store_num")
    val storeNum: String,
    @SerializedName("tenant_num")
    val tenantNum: String,
    @SerializedName("updated_at")
    val updatedAt: String
) : Serializable {
    // Has a getter but no backing field. It is worked out again on each read, and it is left out
    // of equals, hashCode, toString, copy and the serialized form.
    val typeStr: String
        get() {
            // Matches the exact string only. "1" gives the discount coupon label (折扣券) and "2" the
            // cash voucher label (代金券). Every other value falls to the exchange coupon label
            // (兑换券), including "3", "" and " 2" with a space.
            return when (couponType) {
                "1" -> "折扣券"
                "2" -> "代金券"
                else -> "兑换券"
            }
        }

    // Parsed from the coupon_data object. Money and dates stay as strings, except leastCost, which
    // is a Double. The lists keep the order they have in the JSON array.
    data class CouponData(
        @SerializedName("apply_group")
        val applyGroup: List<Int>,
        @SerializedName("apply_merchant")
        val applyMerchant: List<Any>,
        @SerializedName("apply_type")
        val applyType: String,
        @SerializedName("area_color")
        val areaColor: String,
        @SerializedName("available_time")
        val availableTime: String,
        @SerializedName("derate_money")
        val derateMoney: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("discount")
        val discount: String,
        @SerializedName("expire_date")
        val expireDate: String,
        @SerializedName("least_cost")
        val leastCost: Double,
        @SerializedName("most_quantity")
        val mostQuantity: Int,
        @SerializedName("store_list")
        val storeList: List<Store>,
        @SerializedName("term_days")
        val termDays: Any,
        @SerializedName("term_take_effect")
        val termTakeEffect: Any,
        @SerializedName("usable_date")
        val usableDate: List<UsableDate>,
        @SerializedName("usable_time")
        val usableTime: List<UsableTime>,
        @SerializedName("usable_type")
        val usableType: Int
    ) : Serializable {
        /**
         * One entry of store_list. It must be Serializable too, or serializing the outer record
         * fails when it reaches this list.
         */
        data class Store(
            @SerializedName("merchant_num")
            val merchantNum: String,
            @SerializedName("phone")
            val phone: String,
            @SerializedName("short_name")
            val shortName: String,
            @SerializedName("store_address")
            val storeAddress: String,
            @SerializedName("store_name")
            val storeName: String,
            @SerializedName("store_num")
            val storeNum: String
        ) : Serializable

        /**
         * One entry of usable_date, pairing a numeric week id with its name exactly as the server
         * sends them.
         */
        data class UsableDate(
            @SerializedName("week_id")
            val weekId: Int,
            @SerializedName("week_name")
            val weekName: String
        ) : Serializable

        /**
         * One entry of usable_time. Start and end stay as unparsed strings, so any comparison of
         * times has to parse them first.
         */
        data class UsableTime(
            @SerializedName("end_time")
            val endTime: String,
            @SerializedName("start_time")
            val startTime: String
        ) : Serializable
    }
}
