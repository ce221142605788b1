package com.hk.talrelin.bean

/**
 * 零售消费接口返回的数据
 */
data class MemberConsumptionBalanceBean(
    val total: Int?,
    val page: String?,
    val size: Int?,
    val orders: List<MemberBalanceListBean>
)
