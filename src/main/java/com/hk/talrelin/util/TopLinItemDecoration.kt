/*
 * Draws group headers for a RecyclerView from a PowerGroupListener that supplies each position's
 * group name and header view. getItemOffsets reserves titleHeight above each group's first item,
 * and onDrawOver paints headers into that gap, plus a sticky one over the top child. Both passes
 * use isFirstInGroup, so the gaps and the headers agree.
 */
package com.hk.talrelin.util

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Group headers above the first item of each group (consecutive items with the same group name);
 * the header of the top group sticks to the top until the next group pushes it out. Items whose
 * group name is null get no header.
 */
class TopLinItemDecoration private constructor(
    private val listener: PowerGroupListener,
    private val titleHeight: Int
) : RecyclerView.ItemDecoration() {

    interface PowerGroupListener {
        fun getGroupName(position: Int): String?
        fun getGroupView(position: Int): View
    }

    class Builder private constructor(private val listener: PowerGroupListener) {
        private var titleHeight = 0

        fun setTitleHeight(height: Int) = apply { titleHeight = height }

        fun build() = TopLinItemDecoration(listener, titleHeight)

        companion object {
            fun init(listener: PowerGroupListener) = Builder(listener)
        }
    }

    /**
     * Position 0 always starts a group; after that, a group name that differs from the previous
     * one does, and two nulls count as equal.
     */
    private fun isFirstInGroup(position: Int) =
        position == 0 || listener.getGroupName(position) != listener.getGroupName(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && listener.getGroupName(position) != null && isFirstInGroup(position)) {
            outRect.top = titleHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || listener.getGroupName(position) == null) continue
            // The top child's header is pinned at 0 or rides above the child. When the next item
            // opens a new group and child.bottom is less than titleHeight, the header follows the
            // bottom instead: e.g. bottom 30 with titleHeight 50 draws it at -20.
            val bottom = if (i == 0) {
                val nextStarts = position + 1 < itemCount && isFirstInGroup(position + 1)
                if (nextStarts && child.bottom < titleHeight) child.bottom else maxOf(titleHeight, child.top)
            } else if (isFirstInGroup(position)) child.top else continue
            drawHeader(c, parent, position, bottom - titleHeight)
        }
    }

    /**
     * The header view is not in the hierarchy, so it is measured and laid out at the inner width
     * before each draw; save/restore confines the translation to this header.
     */
    private fun drawHeader(c: Canvas, parent: RecyclerView, position: Int, top: Int) {
        val header = listener.getGroupView(position)
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        header.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(titleHeight, View.MeasureSpec.EXACTLY)
        )
        header.layout(0, 0, width, titleHeight)
        c.save()
        c.translate(parent.paddingLeft.toFloat(), top.toFloat())
        header.draw(c)
        c.restore()
    }
}
