/*
 * Binds each redemption record to a list row, showing the award name, the update time and the
 * points spent.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.RedeenListBean

class RedeemAdapter(layoutResId: Int) : BaseQuickAdapter<RedeenListBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: RedeenListBean) {
        // The points text is prefixed with a minus sign, for example integral 50 shows "-50积分".
        holder.setText(R.id.tvTitle,item.award?.name)
            .setText(R.id.tvTime,item.updatedAt)
            .setText(R.id.tvSrcInt,"-${item.integral}积分")
    }

}
