/*
 * Binds a TextView two-way to a MerchantChannelEditBean's content, keeping the current watcher in
 * the view's tag.
 */
package com.hk.talrelin.bean

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

internal fun TextView.valueChanged(item: MerchantChannelEditBean) {
    // Drop the watcher left by an earlier bind before attaching a new one
    tag.let { if (it is TextWatcher) removeTextChangedListener(it) }
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            item.content = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    }
    addTextChangedListener(textWatcher)
    setText(item.content)
    isEnabled = !item.isEdit
    // Storing the watcher lets the next bind of a recycled view remove it, so an old item stops
    // receiving this view's edits.
    tag = textWatcher
}
