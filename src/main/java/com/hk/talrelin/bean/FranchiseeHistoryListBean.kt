/*
 * One coupon write-off entry with coupon, discount, member, staff, store and tenant fields; every
 * field is a nullable string.
 */
package com.hk.talrelin.bean

data class FranchiseeHistoryListBean(
    val coupon_name: String?,
    val coupon_num: String?,
    val coupon_type: String?,
    val discount_amount: String?,
    val id: String?,
    val member_num: String?,
    val merchant_num: String?,
    val staff_name: String?,
    val staff_num: String?,
    val store_num: String?,
    val tenant_num: String?,
    val write_off_at: String?
)
