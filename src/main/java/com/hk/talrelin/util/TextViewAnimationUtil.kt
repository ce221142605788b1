/*
 * Animates a TextView counting up from zero to a given number over 800 ms.
 */
package com.hk.talrelin.util

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.widget.TextView
import java.text.DecimalFormat

object TextViewAnimationUtil {

    class TextViewEvaluator(val value: Double) : TypeEvaluator<Any> {
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any): Any? {
            val startTv = startValue as TextView?
            val endTv = endValue as TextView
            // With a null start the pattern shows two decimals, so value 12.5 at fraction 0.5
            // prints 6.25.
            endTv.text = DecimalFormat(if (startTv == null) "#0.00" else "#{${startTv.text}}")
                .format(value * fraction.toDouble())
            // The returned value is not used for display.
            return startValue
        }
    }

    fun addTextViewAddAnim(tv: TextView, value: Double) {
        ValueAnimator.ofObject(TextViewEvaluator(value), tv).apply {
            duration = 800
            start()
        }
    }

}
