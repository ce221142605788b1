package com.hk.talrelin.bean

import java.io.Serializable

/**
 * Implements Serializable so it can be passed whole, for example in a Bundle extra; amounts are
 * kept as strings, so any arithmetic needs parsing first.
 */
data class ReportMerchantFinanceBean(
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
    val stores: List<Store>?,
    val staffs: List<Staff>?,
    val total_income: String?,
    val total_refund: String?,
    val bank_promotion_info:BankPromotionInfo?
) : Serializable {
    data class PaidPayment(
        val amount: String?,
        val count: Int?,
        val logo: String?,
        val name: String?
    ) : Serializable

    /**
     * Store and Staff are Serializable as well, so the stores and staffs lists can be
     * serialized along with the parent.
     */
    data class Store(
        val arrive_amount: String?,
        val charge: String?,
        val net_recharge: String?,
        val net_sales: String?,
        val order: Int?,
        val recharge_count: String?,
        val revenue: String?,
        val sale_count: String?,
        val store_name: String?,
        val store_num: String?
    ) : Serializable

    data class Staff(
        val arrive_amount: String?,
        val charge: String?,
        val net_recharge: String?,
        val net_sales: String?,
        val order: Int?,
        val recharge_count: String?,
        val revenue: String?,
        val sale_count: String?,
        val staff_num: String?,
        val staff_name: String?
    ) : Serializable
    /**
     * Unlike the other nested classes, reduce_amount is non-null; this class is
     * Serializable like the others, so a parent holding one can be serialized.
     */
    data class BankPromotionInfo(
        val flag : Boolean?,
        val reduce_amount : String
    ) : Serializable
}
