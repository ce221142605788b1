/*
 * Holds a franchisee business summary that fastjson maps from snake_case keys, keeping totals as
 * strings beside a per-coupon breakdown.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * The list property has no JSONField, so it binds to the JSON key list.
 */
data class FranchiseeBusinessBean(
        @JSONField(name = "coupon_used_count")
        val couponUsedCount: String,
        @JSONField(name = "discount_amount")
        val discountAmount: String,
        @JSONField(name = "member_count")
        val memberCount: String,
        val list: List<FranchiseeBusinessCouponBean>
)
