/*
 * A LinearLayout that, while intercep is true, takes every touch event from its children.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class HkLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)  {

    /**
     * Defaults to false, keeping normal touch dispatch.
     */
    var intercep = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (intercep) true else super.onInterceptTouchEvent(ev)
    }
}
