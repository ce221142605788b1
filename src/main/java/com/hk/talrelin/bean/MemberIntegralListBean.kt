/*
 * Plain holder of one list entry's string fields, each nullable, plus an optional nested
 * StaffBean.
 */
package com.hk.talrelin.bean

data class MemberIntegralListBean(
    val score: String?,
    val regulation: String?,
    val memberNum: String?,
    val name: String?,
    val transId: String?,
    val merchantNum: String?,
    val type: String?,
    val createAt: String?,
    val staffNum: String?,
    val staff: StaffBean?
)
