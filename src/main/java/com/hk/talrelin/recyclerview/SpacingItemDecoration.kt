/*
 * Adds gaps around RecyclerView items as an ItemDecoration. getItemOffsets chooses a case by
 * layout manager, grid orientation and includeEdge, then writes spacing pixels into outRect. In
 * vertical grids it splits the spacing by spanIndex so that neighbouring columns share each gap,
 * while items spanning every column get the whole spacing on both sides. Plain lists get side and
 * bottom gaps, with a top gap only on the first item.
 */
package com.hk.talrelin.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 *<p>
 *描述：分割线
 *</p>
 */
class SpacingItemDecoration @JvmOverloads constructor(val spacing: Int, val includeEdge: Boolean = true) :
    RecyclerView.ItemDecoration() {
    /**
     * Both fields are rewritten on every getItemOffsets call and keep only the last measured
     * item's values between calls.
     */
    var position = 0
    var spanCount = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The default implementation zeroes outRect, so any side a branch leaves unset stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        position = parent.getChildLayoutPosition(view)
        if (parent.layoutManager is GridLayoutManager) {
            spanCount = (parent.layoutManager as GridLayoutManager).spanCount
            // The cast takes grid children to carry GridLayoutManager.LayoutParams, which supply
            // spanIndex and spanSize.
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            if ((parent.layoutManager as GridLayoutManager).orientation == GridLayoutManager.VERTICAL) {
                if (includeEdge) {
                    if (layoutParams.spanSize == spanCount) {
                        if (position == 0) {
                            outRect[spacing, spacing, spacing] = spacing
                        } else {
                            outRect[spacing, 0, spacing] = spacing
                        }
                    } else {
                        // Example with spacing 30 and 3 columns: spanIndex 0 gets left 30 and
                        // right 10, index 1 gets 20 and 20, index 2 gets 10 and 30, so the outer
                        // edges and each inner gap (10+20) all measure 30.
                        outRect.left = spacing - layoutParams.spanIndex * spacing / spanCount
                        outRect.right = (layoutParams.spanIndex + 1) * spacing / spanCount
                        outRect.bottom = spacing
                        outRect.top = 0
                    }
                } else {
                    // Example with spacing 30 and 3 columns: the left/right pairs are 0/20, 10/10
                    // and 20/0, so the outer edges get nothing and each inner gap is 30.
                    outRect.left = layoutParams.spanIndex * spacing / spanCount
                    outRect.right = spacing - (layoutParams.spanIndex + 1) * spacing / spanCount
                    outRect.bottom = spacing
                    outRect.top = 0
                }
            } else {
                if (includeEdge) {
                    // Indexed assignment calls Rect.set(left, top, right, bottom). Example with
                    // spanCount 2 and 5 items: position 4 gets right 0 because 5 % 2 is 1, and
                    // bottom spacing because 4 / 2 equals (5 - 1) / 2.
                    outRect[spacing, spacing, if ((position + 1) % spanCount == 0) spacing else 0] =
                        if (position / spanCount == (state.itemCount - 1) / spanCount) spacing else 0
                } else {
                    outRect.top = layoutParams.spanIndex * spacing / spanCount
                    outRect.bottom = spacing - (layoutParams.spanIndex + 1) * spacing / spanCount
                    outRect.right = spacing
                    outRect.left = 0
                }
            }
        } else if (parent.layoutManager is StaggeredGridLayoutManager) {
            spanCount = (parent.layoutManager as StaggeredGridLayoutManager).spanCount
        } else {
            spanCount = 1
            if (includeEdge) {
                // Example with spacing 16: item 0 gets 16 on all sides, and later items get 0 on
                // top, so every gap between items stays 16.
                outRect[spacing, if (position == 0) spacing else 0, spacing] = spacing
            } else {
                outRect[0, 0, 0] = spacing
            }
        }
    }
}
