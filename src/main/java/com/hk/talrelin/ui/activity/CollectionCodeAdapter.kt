/*
 * Binds each store row: the name, a labelled store number and the three code counts, one per
 * clickable cell. The synthesis cell is hidden when the stored "FRANCHISEE" value is 0.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.CollectionCodeBean
import com.hk.talrelin.util.SPUtils

class CollectionCodeAdapter(layoutId: Int) : BaseQuickAdapter<CollectionCodeBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: CollectionCodeBean) {
        helper.setText(R.id.tvStoreName, item.storeName)
                .setText(R.id.tvCode, "编号：${item.storeNum}")
                .setText(R.id.tvCurrency, item.normalCount.toString())
                .setText(R.id.tvMerchant, item.miniCount.toString())
                .setText(R.id.tvSynthesis, item.memberCount.toString())
                .setGone(R.id.llSynthesis, SPUtils.getInstance().getInt("FRANCHISEE") == 0)

    }

}
