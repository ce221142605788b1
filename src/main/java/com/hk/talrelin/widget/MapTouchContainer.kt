/*
 * Keeps every touch gesture inside this container by asking the parent chain not to intercept it,
 * on both the intercept and the handle path. It never claims or consumes events itself.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

// Asks the parent not to intercept touches, so gestures inside this container stay here.
class MapTouchContainer : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Returning false lets children see the event. The disallow request is sent again on each
     * event because a parent clears it when a new gesture begins.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
