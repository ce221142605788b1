/*
 * One page of withdrawal records plus its page, size and total.
 */
package com.hk.talrelin.bean

data class FinanceRecordsBean(
    var page: Int,
    var size: Int,
    var total: String,
    var withdrawals: List<FinanceWithdrawal>
)
