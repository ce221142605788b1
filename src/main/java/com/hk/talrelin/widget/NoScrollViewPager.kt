package com.hk.talrelin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages by swiping only after setScroll(true); setCurrentItem works either way.
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    private var scroll = false

    fun setScroll(scroll: Boolean) {
        this.scroll = scroll
    }

    /**
     * With scroll off, super is never called. Touches then neither drag pages nor get taken from
     * the pages' children.
     */
    override fun onTouchEvent(ev: MotionEvent) = scroll && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent) = scroll && super.onInterceptTouchEvent(ev)
}
