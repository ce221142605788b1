/*
 * Renders a field row whose value is picked rather than typed, and routes taps to a picker chosen
 * by the bean's type. Bank, sub-bank, area, area search and MCC types pass the row position to the
 * adapter's listener. Enum type 0 is picked in place from a dialog that writes enumCode and the
 * shown text, then tells the listener. Types with no branch do nothing when tapped.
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
import com.hk.talrelin.adapter.ChannelEnrollAdapter
import com.hk.talrelin.config.ActivityRequestCode

class ChannelEnrollSelectProvider : BaseNodeProvider() {

    init {
        addChildClickViewIds(R.id.info)
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_SELECT_INFO

    override val layoutId: Int
        get() = R.layout.item_enroll_channel_info_select

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        val bean = data as MerchantChannelEditBean
        // Unlike the rate row, which always hides the required marker, this row shows it whenever
        // the bean's focus flag is set.
        helper.setVisible(R.id.required, bean.focus)
        helper.setText(R.id.tag, bean.label)
        helper.getView<TextView>(R.id.info).run {
            this.hint = bean.hint
            isEnabled = !bean.isEdit
            valueChanged(bean)
            // Type 0 rows show the picked enum name, and every other type shows content.
            text = when (bean.type) {
                0 -> {
                    bean.enumValue
                }
                else -> {
                    bean.content
                }
            }
            post { gravity = if (lineCount > 1) Gravity.START else Gravity.END }
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        // Focus moves to the tapped view before any branch runs, even for types that open nothing.
        view.requestFocus()
        if (view.id == R.id.info) {
            val bean = data as MerchantChannelEditBean
            // Each branch casts the adapter to ChannelEnrollAdapter, so this provider must be
            // registered on one. When no listener is set, the tap is ignored.
            when (bean.type) {
                9 -> {
                    val listener = (getAdapter() as ChannelEnrollAdapter).listener
                    // The bank picker gets SELECT_BANK here and SELECT_SUB_BANK for type 8, so the
                    // listener can tell the two fields apart.
                    listener?.selectBank(ActivityRequestCode.SELECT_BANK, position)
                }
                8 -> {
                    val listener = (getAdapter() as ChannelEnrollAdapter).listener
                    listener?.selectBank(ActivityRequestCode.SELECT_SUB_BANK, position)
                }
                // Area selection and area search are separate listener calls, chosen by types 4
                // and 15.
                4 -> {
                    val listener = (getAdapter() as ChannelEnrollAdapter).listener
                    listener?.selectArea(position)
                }
                15 -> {
                    val listener = (getAdapter() as ChannelEnrollAdapter).listener
                    listener?.searchArea(position)
                }
                // The MCC picker receives the row label as well as the position.
                2 -> {
                    val listener = (getAdapter() as ChannelEnrollAdapter).listener
                    listener?.selectMcc(bean.label,position)
                }
                0 -> {
                    bean.getEnumList_2().map { it.name as CharSequence }.run {
                        MaterialDialog.Builder(context)
                                .title("选择${bean.label}")
                                .items(this)
                                .itemsCallback { dialog, itemView, which, text ->
                                    bean.enumCode = bean.getEnumList_2()[which].code!!
                                    helper.setText(R.id.info, text)
                                    // The bean and text are updated first, and then the listener
                                    // gets only the picked index, not the code.
                                    val listener = (getAdapter() as ChannelEnrollAdapter).listener
                                    listener?.selectEnum(which)
                                }
                                .show()
                    }

                }
            }
        }
    }
}
