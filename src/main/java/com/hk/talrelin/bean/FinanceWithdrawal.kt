/*
 * A single withdrawal entry; amount, status and time are all strings.
 */
package com.hk.talrelin.bean

data class FinanceWithdrawal(
    var amount: String,
    var bank_logo: String,
    var failed_reason: String,
    var status: String,
    var created_at: String
)
