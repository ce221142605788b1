/*
 * Holds a financial report as nullable string amounts, with several totals paired with lists that
 * break them down by payment method.
 */
package com.hk.talrelin.bean

import java.io.Serializable

data class ReportStaffFinanceBean(
    val arrive_amount: String?,
    val arrive_amount_payments: ArrayList<PaidPayment>?,
    val commission_charge: String?,
    val commission_charge_payments: ArrayList<PaidPayment>?,
    val consume_income: String?,
    val consume_refund: String?,
    val paid_payments: ArrayList<PaidPayment>?,
    val recharge_income: String?,
    val recharge_refund: String?,
    val refund_payments: ArrayList<PaidPayment>?,
    val separate_amount: String?,
    val total_income: String?,
    val total_refund: String?
) : Serializable {
    /**
     * Both this entry and the outer bean implement Serializable, so the whole report, nested lists
     * included, can be serialized together.
     */
    data class PaidPayment(
        val amount: String?,
        val count: Int?,
        val logo: String?,
        val name: String?
    ) : Serializable
}
