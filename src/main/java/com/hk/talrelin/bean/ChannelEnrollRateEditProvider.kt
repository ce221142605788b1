/*
 * Renders a rate input row that reuses the info-edit layout. Its label shows the unit in brackets
 * and its required marker is always hidden. CashierInputFilter limits what can be typed.
 */
package com.hk.talrelin.bean

import android.widget.EditText
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.util.CashierInputFilter

class ChannelEnrollRateEditProvider : BaseNodeProvider() {
    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        data as MerchantChannelEditBean
        helper.setVisible(R.id.required, false)
        helper.setText(R.id.tag, data.label + "(" + data.unit + ")")
        val valueText: EditText = helper.getView(R.id.info)
        valueText.isEnabled = !data.isEdit
        valueText.hint = data.hint
        // max must be non-null and must parse as a number. The new array replaces any filters set
        // in the layout.
        valueText.filters = arrayOf(CashierInputFilter(data.max!!.toDouble()))
        valueText.valueChanged(data)
        valueText.setText(data.content)
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_RATE_EDIT
    override val layoutId: Int
        get() = R.layout.item_enroll_channel_info_edit
}
