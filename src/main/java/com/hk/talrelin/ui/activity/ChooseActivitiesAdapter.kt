/*
 * Draws each PayGiftBean row: its name, plus a selected or unselected icon chosen from
 * item.selected.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.PayGiftBean

class ChooseActivitiesAdapter(layoutResId: Int) :
    BaseQuickAdapter<PayGiftBean, BaseViewHolder>(layoutResId) {


    /**
     * Runs for each bound row, so changing selected and then notifying the adapter redraws the
     * icon.
     */
    override fun convert(helper: BaseViewHolder, item: PayGiftBean) {
        helper.setText(R.id.name, item.name)
            .setImageResource(
                R.id.select, if (item.selected) {
                    R.mipmap.ic_activity_selected
                } else {
                    R.mipmap.ic_activity_unselected
                }
            )
    }
}
