/*
 * Holds one coupon redemption record that Gson builds from JSON, with each property bound to its
 * snake_case key through @SerializedName. Amounts, timestamps and coupon type are kept as strings,
 * while statuses and methods are integer codes. The typeStr getter turns the coupon type code into
 * a Chinese display label.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * Only the constructor properties take part in the generated equals, hashCode, toString and copy,
 * so typeStr stays out of them.
 */
data class WriteOffHistoryBean(
    @SerializedName("begin_timestamp")
    val beginTimestamp: String,
    @SerializedName("consumed_at")
    val consumedAt: String, // 核销时间
    @SerializedName("consumed_merchant_name")
    val consumedMerchantName: String,
    @SerializedName("consumed_merchant_num")
    val consumedMerchantNum: String,
    @SerializedName("consumed_status")
    val consumedStatus: Int, // 核销状态
    @SerializedName("consumed_type")
    val consumedType: Int, // 核销方式
    @SerializedName("coupon_id")
    val couponId: Int,
    @SerializedName("coupon_name")
    val couponName: String,// 优惠券名称
    @SerializedName("coupon_type")
    val couponType: String,// 优惠券类型
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("discount_amount")
    val discountAmount: String,
    @SerializedName("end_timestamp")
    val endTimestamp: String,
    @SerializedName("id")
    val id: Int,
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
    val staffName: String,// 员工名称
    @SerializedName("staff_num")
    val staffNum: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("store_name")
    val storeName: String,// 门店名称
    @SerializedName("store_num")
    val storeNum: String,
    @SerializedName("tenant_num")
    val tenantNum: String,
    @SerializedName("updated_at")
    val updatedAt: String,
) {

    // This has no backing field, so it is recomputed from couponType on every read and never
    // stored or written to JSON.
    val typeStr: String
        get() {
            // The match is on exact strings. For example, "1" gives 折扣券 and "2" gives 代金券.
            // Anything else, such as "3", an empty string or "01", falls through to 兑换券.
            return when (couponType) {
                "1" -> {
                    "折扣券"
                }
                "2" -> {
                    "代金券"
                }
                else -> {
                    "兑换券"
                }
            }
        }
}
