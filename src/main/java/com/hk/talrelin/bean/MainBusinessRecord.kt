/*
 * Holds one row of per-merchant amounts and counts, read from snake_case JSON keys through
 * fastjson JSONField names.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

/**
 * Amounts and counts are declared non-null Strings, so arithmetic needs parsing first.
 */
data class MainBusinessRecord(
    @JSONField(name = "discount_amount")
    val discountAmount: String,
    @JSONField(name = "merchant_name")
    val merchantName: String,
    @JSONField(name = "merchant_num")
    val merchantNum: String,
    @JSONField(name = "member_count")
    val memberCount: String,
    @JSONField(name = "real_amount")
    val realAmount: String,
    @JSONField(name = "sale_count")
    val saleCount: String
)
