/*
 * Describes one franchisee coupon, with property names matching their snake_case JSON keys so no
 * JSONField mapping is needed, and Serializable so instances can go through Java serialization.
 */
package com.hk.talrelin.bean

import java.io.Serializable

/**
 * Only is_apply_merchant is var, so it alone can change after construction, and since equals and
 * hashCode include it, changing it alters equality.
 */
data class FranchiseeCouponBean(
        val area_color: String,
        val coupon_num: String,
        val coupon_type_id: Int,
        val derate_money: String,
        val description: String,
        val discount: String,
        var is_apply_merchant: Boolean,
        val is_used_limit: Boolean,
        val is_valid: Boolean,
        val is_valid_time: Boolean,
        val least_cost: String,
        val logo_url: String,
        val member_num: String,
        val merchant_num: String,
        val merchants: String,
        val most_quantity: Int,
        val name: String,
        val tenant_num: String,
        val term: String,
        val type_name: String,
        val usable_datetime: String,
        val write_off_limit: Boolean
) : Serializable
