/*
 * Renders a date row of the channel form and lets the user pick a date. convert binds the label,
 * hint and required marker, and ties the value TextView to the bean through valueChanged. For end
 * or expiry labels it also shows a checkbox that sets content to 长期. Tapping the value opens a
 * year-month-day picker. The picker writes the date into the TextView, and the watcher from
 * valueChanged copies it into content.
 */
package com.hk.talrelin.bean

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.util.TimeUtils
import com.jakewharton.rxbinding3.widget.checkedChanges
import java.util.Calendar

class ChannelEnrollDateProvider : BaseNodeProvider() {
    init {
        // Registering the value view routes taps on it to onChildClick.
        addChildClickViewIds(R.id.info)
    }

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        data as MerchantChannelEditBean
        helper.setVisible(R.id.required, data.focus)
        helper.setText(R.id.tag, data.label)
        val valueView = helper.getView<TextView>(R.id.info)
        valueView.valueChanged(data)
        valueView.hint = data.hint
        helper.getView<CheckBox>(R.id.forever).apply {
            // The checkbox is shown only when the label contains 结束, 失效 or 到期, so other date rows
            // have no long-term option.
            visibility =
                if (data.label.contains("结束") || data.label.contains("失效") || data.label.contains(
                        "到期"
                    )
                ) View.VISIBLE else View.GONE
            tag = data.content
            // skipInitialValue ignores the state at subscription, so binding alone never
            // overwrites content. Checking sets 长期, and rebinding valueChanged pushes it into the
            // TextView. Unchecking leaves content as it was.
            checkedChanges().skipInitialValue().subscribe {
                if (it) data.content = "长期"
                helper.getView<TextView>(R.id.info).valueChanged(data)
            }
        }
    }

    private fun hideKeyboard(context: View) {
        (context.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                context.windowToken,
                0
            )
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        data as MerchantChannelEditBean
        when (view.id) {
            R.id.info -> {
                // Closes the soft keyboard first so it does not cover the picker.
                hideKeyboard(helper.itemView)
                val pvTime = TimePickerBuilder(context, OnTimeSelectListener { date, v ->//选中事件回调
                    helper.setText(
                        R.id.info,
                        TimeUtils.dateToString(date, "yyyy-MM-dd")
                    )
                }).apply {
                    setDate(Calendar.getInstance())
                    setCancelColor(ContextCompat.getColor(context, R.color.colorAccent))
                    setSubmitColor(ContextCompat.getColor(context, R.color.colorAccent))
                    setLabel("", "", "", "", "", "")
                    // Only the year, month and day wheels are shown, matching the yyyy-MM-dd text
                    // written on selection.
                    setType(booleanArrayOf(true, true, true, false, false, false))
                }.build()
                pvTime.show()
            }
        }
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_DATE

    override val layoutId: Int
        get() = R.layout.item_enroll_channel_date
}
