/*
 * Wraps one page of MainBusinessRecord rows with paging totals.
 */
package com.hk.talrelin.bean

data class MainBusinessBean(
    val page: Int,
    val records: List<MainBusinessRecord>,
    val size: Int,
    val total: Int
)
