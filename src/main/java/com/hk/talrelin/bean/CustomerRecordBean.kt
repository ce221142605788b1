/*
 * A single payment record with item type 2, which sets it apart from type-1 CustomerBean rows; it
 * is the element type of a customer's records list.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CustomerRecordBean(
    val deal_mount: String,
    val order_number: String,
    val pay_at: String
) : MultiItemEntity {

    override val itemType get() = 2

}
