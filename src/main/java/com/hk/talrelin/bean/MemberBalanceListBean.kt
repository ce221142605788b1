package com.hk.talrelin.bean

/**
 * 零售消费接口返回的数据的item
 */
data class MemberBalanceListBean(
    val name: String?,
    val order_number: String?,
    val pay_at: String?,
    val total_amount: String?,
    val type: Int?
)
