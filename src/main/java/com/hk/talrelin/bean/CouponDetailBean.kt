/*
 * Holds one coupon's details as a data class whose fields are all nullable, with usable weekdays
 * and time windows kept in nested lists.
 */
package com.hk.talrelin.bean

/**
 * Most fields are strings, but derate_money, discount, limit_money and term_days are Any?, so
 * callers must check their runtime type before treating them as numbers.
 */
data class CouponDetailBean(
    val apply_store: String?,
    val apply_type: String?,
    val area_color: String?,
    val card_id: String?,
    val coupon_count: String?,
    val coupon_name: String?,
    val coupon_status: String?,
    val coupon_type_trans_id: String?,
    val create_at: String?,
    val derate_money: Any?,
    val discount: Any?,
    val have_receive: String?,
    val have_use: String?,
    val id: String?,
    val instructions: String?,
    val is_del: String?,
    val is_invalid: String?,
    val is_limit: String?,
    val is_synchro_ali: String?,
    val is_synchro_wx: String?,
    val limit_collar: String?,
    val limit_money: Any?,
    val logo_url: String?,
    val merchant_num: String?,
    val staff_num: String?,
    val stock: String?,
    val store_num: String?,
    val tenant_num: String?,
    val term_days: Any?,
    val term_end_time: String?,
    val term_start_time: String?,
    val term_take_effect: String?,
    val term_type: String?,
    val trans_id: String?,
    val update_at: String?,
    val usable_date: List<UsableDate?>?,
    val usable_time: List<UsableTime?>?,
    val usable_type: String?
) {
    /**
     * Both the usable_date list and each entry in it may be null.
     */
    data class UsableDate(
        val week_id: Int?,
        val week_name: String?
    )

    /**
     * Times stay strings and are not parsed here.
     */
    data class UsableTime(
        val end_time: String?,
        val start_time: String?
    )
}
