/*
 * A Builder collects span objects and create applies each of them across the whole text. The
 * setters return the builder, so calls can be chained.
 */
package com.hk.talrelin.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Builds styled text: getBuilder(text).setForegroundColor(color).setAbsoluteSize(12).create().
 */
object SpannableStringUtils {
    fun getBuilder(text: CharSequence) = Builder(text)

    class Builder(private val text: CharSequence) {
        private val spans = mutableListOf<Any>()

        fun setForegroundColor(color: Int) = apply { spans.add(ForegroundColorSpan(color)) }

        /**
         * Size in dp.
         */
        fun setAbsoluteSize(size: Int) = apply { spans.add(AbsoluteSizeSpan(size, true)) }

        fun setBold() = apply { spans.add(StyleSpan(Typeface.BOLD)) }

        fun create() = SpannableStringBuilder(text).apply {
            // Each create makes a new SpannableStringBuilder but reuses the same span objects, so
            // calling it twice shares spans between the results.
            spans.forEach { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
    }
}
