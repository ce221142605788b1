/*
 * Maps one coupon's row of a business summary from snake_case JSON keys through fastjson.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Amounts and counts stay strings, as in the summary.
 */
data class FranchiseeBusinessCouponBean(
        @JSONField(name = "coupon_name")
        val couponName: String,
        @JSONField(name = "discount_amount")
        val discountAmount: String,
        @JSONField(name = "coupon_used_count")
        val couponUsedCount: String
)
