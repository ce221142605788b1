/*
 * A RecyclerView that, while intercep is true, takes every touch event away from its child views.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HkRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)  {

    /**
     * Defaults to false, so scrolling and child touches behave normally.
     */
    var intercep = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (intercep) true else super.onInterceptTouchEvent(ev)
    }
}
