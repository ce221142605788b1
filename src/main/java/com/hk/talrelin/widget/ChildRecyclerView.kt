/*
 * A RecyclerView that, each time it checks whether to intercept a touch, asks its parent not to
 * intercept, so the gesture stays with this list.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ChildRecyclerView : RecyclerView {
	@JvmOverloads
	constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		parent.requestDisallowInterceptTouchEvent(true)
		return super.onInterceptTouchEvent(e)
	}
}
