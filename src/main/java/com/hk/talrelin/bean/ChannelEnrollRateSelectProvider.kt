/*
 * Shows a rate option row in a node list and lets the user change it through a picker dialog.
 * convert titles the row with label and unit, shows enumValue and locks the field while isEdit is
 * true. Tapping the info view lists the names from getEnumList_2, then stores the picked entry's
 * code in enumCode and shows its name.
 */
package com.hk.talrelin.bean

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R

class ChannelEnrollRateSelectProvider : BaseNodeProvider() {

    init {
        addChildClickViewIds(R.id.info)
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_RATE_SELECT

    override val layoutId: Int
        get() = R.layout.item_enroll_channel_info_select

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        val bean = data as MerchantChannelEditBean
        helper.setVisible(R.id.required, false)
        helper.setText(R.id.tag, "${bean.label}(${bean.unit})")
        helper.getView<TextView>(R.id.info).run {
            this.hint = bean.hint
            isEnabled = !bean.isEdit
            text = bean.enumValue
            valueChanged(bean)

            // Line count is only known after layout, so alignment is set in a posted task: wrapped
            // text aligns to the start and a single line to the end.
            post { gravity = if (lineCount > 1) Gravity.START else Gravity.END }
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (view.id == R.id.info) {
            val bean = data as MerchantChannelEditBean
            // The callback looks up which in a fresh getEnumList_2 call, so that list must keep
            // the order it had when the dialog items were built.
            bean.getEnumList_2().map { it.name as CharSequence }.run {
                MaterialDialog.Builder(context)
                        .title("选择${bean.label}")
                        .items(this)
                        .itemsCallback { dialog, itemView, which, text ->
                            bean.enumCode = bean.getEnumList_2()[which].code!!
                            helper.setText(R.id.info, text)
                        }
                        .show()
            }
        }
    }
}
