/*
 * Gson model of a paged order list: results are grouped by a time string, and each group carries
 * its own orders and totals, with totals for the whole selection alongside.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, because Gson leaves a property null when its JSON key is absent.
 */
data class HomeOrderBean(
    @SerializedName("page")
    val page: String?,
    @SerializedName("result")
    val result: List<Result?>?,
    @SerializedName("select_total")
    val selectTotal: SelectTotal?,
    @SerializedName("size")
    val size: String?,
    @SerializedName("total")
    val total: Int?
) {
    /**
     * One group of orders that share the same time value, with count, money and refund totals for
     * that group.
     */
    data class Result(
        @SerializedName("data")
        val data: List<Data?>?,
        @SerializedName("time")
        val time: String?,
        @SerializedName("total_money")
        val totalMoney: String?,
        @SerializedName("total_number")
        val totalNumber: Int?,
        @SerializedName("total_refund")
        val totalRefund: String?
    ) {
        /**
         * A single order whose amounts stay strings, so any arithmetic must parse them first;
         * refundOrders is Any?, so Gson fills it with its generic map, list or primitive types.
         */
        data class Data(
            @SerializedName("deal_amount")
            val dealAmount: String?,
            @SerializedName("ico_url")
            val icoUrl: String?,
            @SerializedName("is_type")
            val isType: Int?,
            @SerializedName("order_no")
            val orderNo: String?,
            @SerializedName("pay_at")
            val payAt: String?,
            @SerializedName("pay_status")
            val payStatus: String?,
            @SerializedName("pay_type")
            val payType: String?,
            @SerializedName("refund_amount")
            val refundAmount: String?,
            @SerializedName("refund_orders")
            val refundOrders: Any?,
                @SerializedName("store_name")
            val storeName: String?,
                @SerializedName("type")
            val type: String?
        )
    }

    /**
     * Totals over the whole query rather than one time group, read from the same JSON keys that
     * Result uses.
     */
    data class SelectTotal(
        @SerializedName("total_money")
        val totalMoney: String?,
        @SerializedName("total_number")
        val totalNumber: Int?,
        @SerializedName("total_refund")
        val totalRefund: String?
    )
}
