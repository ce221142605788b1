/*
 * A customer row with item type 1 in a multi-item list. Its records list starts empty and callers
 * fill it.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hk.talrelin.R

data class CustomerBean(
    val deal_amount: String,
    val deal_count: String,
    val open_id: String,
    val pay_type: String) : MultiItemEntity {
    val records: MutableList<CustomerRecordBean> = mutableListOf()
    /**
     * Only pay_type "1" gives the WeChat label and icon; any other value, empty included, gives
     * Alipay.
     */
    val payType: String
        get() = if(pay_type == "1") "微信用户" else "支付宝"
    val icon: Int
        get() = if(pay_type == "1") R.mipmap.change_shifts_wechat else R.mipmap.change_shifts_alipay

    override val itemType get() = 1
}
