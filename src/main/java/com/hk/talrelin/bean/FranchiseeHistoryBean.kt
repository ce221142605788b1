/*
 * One page of history records plus paging counts; records may be null.
 */
package com.hk.talrelin.bean

data class FranchiseeHistoryBean(
    val page: Int,
    val size: Int,
    val total: Int,
    val records: List<FranchiseeHistoryListBean>?
)
