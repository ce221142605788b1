/*
 * A frequency card summary read by fastjson. The keys price_money, price_num, receive_num and
 * uses_num become saleAmount, saleCount, receiveCount and writeOffCount, and every value is a
 * non-null string.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class FrequencyCardListBean (
    @JSONField(name = "id")
    val id: String,
    @JSONField(name = "name")
    val name: String,
    @JSONField(name = "price_money")
    val saleAmount: String,
    @JSONField(name = "price_num")
    val saleCount: String,
    @JSONField(name = "receive_num")
    val receiveCount: String,
    @JSONField(name = "uses_num")
    val writeOffCount: String
)
