/*
 * Fills each row of the layout passed to the constructor with one write-off record's coupon title,
 * consume time, store name and staff name.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.CouponWriteOffListBean

class WriteOffAdapter(layoutResId: Int) : BaseQuickAdapter<CouponWriteOffListBean.Data, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: CouponWriteOffListBean.Data) {
        helper.setText(R.id.tv_iwol_name, item.couponTitle)
        helper.setText(R.id.tv_iwol_time, item.consumedAt)
        helper.setText(R.id.tv_iwol_store, item.storeName)
        helper.setText(R.id.tv_iwol_staff, item.staffName)
    }
}
