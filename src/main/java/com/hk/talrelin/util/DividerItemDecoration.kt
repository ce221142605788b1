/*
 * getItemOffsets reserves room after each item, and onDraw paints the divider drawable into that
 * room across the list's padded width or height. Both steps use hasDivider, so an item that gets
 * no offset also gets no drawing. When there is no drawable, neither step does anything.
 */
package com.hk.talrelin.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider after each item of a list, drawn with the theme's listDivider or setDrawable's
 * drawable. With drawLast false the last item has none.
 */
class DividerItemDecoration(context: Context?, private val orientation: Int, private val drawLast: Boolean) :
    RecyclerView.ItemDecoration() {
    /**
     * Reads listDivider from the context's theme and then recycles the TypedArray. A null context
     * leaves divider null.
     */
    private var divider: Drawable? = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))?.run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    /**
     * With drawLast false and 5 items, positions 0 to 3 get a divider and position 4 does not.
     * Without an adapter, no item gets one.
     */
    private fun hasDivider(view: View, parent: RecyclerView) =
        drawLast || parent.getChildAdapterPosition(view) < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        if (!hasDivider(view, parent)) return
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = d.intrinsicHeight else outRect.right = d.intrinsicWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (orientation == RecyclerView.VERTICAL) {
                d.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + d.intrinsicHeight)
            } else {
                d.setBounds(child.right, parent.paddingTop, child.right + d.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            d.draw(c)
        }
    }
}
