/*
 * Binds each BankBean to a list row by showing only its bankName. The bankCode stays in the
 * adapter's data, where BankListActivity's click handler reads it.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.BankBean

class BankListAdapter(layoutResId: Int) : BaseQuickAdapter<BankBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: BankBean) {
        holder.setText(R.id.tv_bank_name, item.bankName)
    }

}
