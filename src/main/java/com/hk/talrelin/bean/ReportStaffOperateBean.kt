/*
 * Carries operating report figures, each count and amount as a nullable string; unlike the finance
 * bean it does not implement Serializable.
 */
package com.hk.talrelin.bean

data class ReportStaffOperateBean(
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
    val write_off_coupon_count: String?
)
