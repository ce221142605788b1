/*
 * Holds a merchant operating report as immutable data: top-level totals, plus per-store and
 * per-staff breakdown rows, with no logic of its own.
 */
package com.hk.talrelin.bean

/**
 * Every field is nullable, including the stores and staffs lists, so readers must handle null
 * before using any value.
 */
data class ReportMerchantOperateBean(
    val discount_amount: String?,
    val gift_amount: String?,
    val new_member_count: String?,
    val paid_amount: String?,
    val receivable_amount: String?,
    val recharge_amount: String?,
    val recharge_count: String?,
    val recharge_refund_count: String?,
    val recharged_amount: String?,
    val sale_count: String?,
    val sale_refund_count: String?,
    val stores: List<Store>?,
    val staffs: List<Staff>?,
    val write_off_coupon_count: String?
) {
    /**
     * Staff matches Store field for field except the identifier pair, staff_num and staff_name;
     * order is the only Int in either.
     */
    data class Staff(
        val arrive_amount: String?,
        val charge: String?,
        val net_recharge: String?,
        val net_sales: String?,
        val order: Int?,
        val recharge_count: String?,
        val revenue: String?,
        val sale_count: String?,
        val staff_num: String?,
        val staff_name: String?
    )

    /**
     * One row of the stores list; no parameter has a default, so every value, even null, must be
     * passed to construct it.
     */
    data class Store(
        val arrive_amount: String?,
        val charge: String?,
        val net_recharge: String?,
        val net_sales: String?,
        val order: Int?,
        val recharge_count: String?,
        val revenue: String?,
        val sale_count: String?,
        val store_name: String?,
        val store_num: String?
    )
}
