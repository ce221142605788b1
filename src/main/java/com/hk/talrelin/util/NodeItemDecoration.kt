package com.hk.talrelin.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing (dp) for a node list on a GridLayoutManager: every row gets horizontal on both sides,
 * cells narrower than the full width share it evenly and get vertical below them.
 */
class NodeItemDecoration(horizontal: Float, vertical: Float) : RecyclerView.ItemDecoration() {
    private val horizontalPx = SizeUtils.dp2px(horizontal)
    private val verticalPx = SizeUtils.dp2px(vertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Outside a GridLayoutManager, or without grid params, an item is treated as one
        // full-width cell.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        val index = lp?.spanIndex ?: 0
        val size = lp?.spanSize ?: spanCount
        // With spanCount 2 and horizontal 20 px, cells at index 0 and 1 get left/right 20/10 and
        // 10/20; a full-width cell gets 20/20.
        outRect.left = horizontalPx - index * horizontalPx / spanCount
        outRect.right = (index + size) * horizontalPx / spanCount
        if (size < spanCount) outRect.bottom = verticalPx
    }
}
