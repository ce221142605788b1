package com.hk.talrelin.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shows an amount by counting up to it from 0 with the same number of decimals.
 */
class CounterTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var animator: ValueAnimator? = null

    /**
     * Text that is not a number is shown as it is.
     */
    fun setContent(content: String?) {
        // New content stops the running count, so two animators never write the text.
        animator?.cancel()
        val target = content?.toBigDecimalOrNull()
        if (target == null) {
            text = content
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener {
                // Each frame shows fraction × target at the target's scale, so 12.34 at 0.5 shows
                // 6.17. A negative scale counts as 0, so 1E+3 shows 1000.
                text = target.multiply(BigDecimal(it.animatedFraction.toDouble()))
                    .setScale(maxOf(target.scale(), 0), RoundingMode.HALF_UP).toPlainString()
            }
            start()
        }
    }
}
