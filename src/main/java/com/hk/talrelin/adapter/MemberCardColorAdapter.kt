/*
 * Binds each card-color bean to a rounded swatch filled with its color and a selection tick.
 */
package com.hk.talrelin.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.MemberCardColorBean
import com.hk.talrelin.widget.FilletLayout

class MemberCardColorAdapter(layoutId: Int, dataList: ArrayList<MemberCardColorBean>) :
    BaseQuickAdapter<MemberCardColorBean, BaseViewHolder>(layoutId, dataList) {
    override fun convert(helper: BaseViewHolder, item: MemberCardColorBean) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string such as an
        // empty one.
        helper.getView<FilletLayout>(R.id.fl_imcc)?.setBgColor(Color.parseColor(item.color))
        helper.setVisible(R.id.iv_imcc_select, item.selected)
    }
}
