package com.hk.talrelin.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

object DecimalStyleUtils {
    /**
     * Shows an amount with its decimal part smaller, "12.50" as 12 and a smaller ".50"; null gives
     * "".
     */
    fun decimalZoom(amount: String?): CharSequence {
        val text = SpannableString(amount ?: "")
        val dot = text.indexOf('.')
        // 0.7 of the size from the point to the end; text without a point stays plain.
        if (dot >= 0) text.setSpan(RelativeSizeSpan(0.7f), dot, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
