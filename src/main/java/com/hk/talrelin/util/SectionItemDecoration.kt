/*
 * Adds spacing around items of a sectioned list adapter, where items flagged as headers start a
 * new section. On first use with an adapter it subscribes to that adapter's data changes, and
 * every change rebuilds the position ranges lying between headers. Offsets are computed per child
 * from whether its data item is a header.
 */
package com.hk.talrelin.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

 class SectionItemDecoration : RecyclerView.ItemDecoration {
    private var mSectionList: MutableList<Section> = ArrayList()
    private var mAdapter: BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>? = null
    private var spacingPx: Int = 0
    private var spacingItemPx: Int = 0

    /**
     * Both spacings are given in dp and stored as pixels.
     */
    constructor(spacingHeader: Float, spacingItem: Float) : super() {
        this.spacingPx = SizeUtils.dp2px(spacingHeader)
        this.spacingItemPx = SizeUtils.dp2px(spacingItem)
    }

    /**
     * Each kind of change, whatever range it reports, rebuilds every section from scratch.
     */
    private val mDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            markSections()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            markSections()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            markSections()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            markSections()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            markSections()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            markSections()
        }
    }

    /**
     * One pass: each header closes the current range just before itself and opens one just after
     * it. Items H,A,B,H,C give 1..2 and 4..4; a header at 0 adds nothing, and unreadable items
     * count as non-headers.
     */
    private fun markSections() {
        if (mAdapter == null) return
        mSectionList.clear()
        val adapter = mAdapter!!
        var section = Section()
        (0 until adapter.itemCount).forEach {
            val isHeader = adapter.getItemOrNull(it)?.isHeader ?: false
            //如果是头
            if (isHeader) {
                section.endPos = it - 1
                if (it!=0){
                    mSectionList.add(section)
                }
                section = Section()
                section.startPos = it + 1
            } else {
                section.endPos = it
            }
        }
        if (!mSectionList.contains(section)){
            mSectionList.add(section)
        }

    }

    /**
     * The old adapter is unsubscribed before the new one is subscribed, then sections are rebuilt
     * at once since the observer only reports later changes.
     */
    private fun setUpWithAdapter(adapter: BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>) {
        if (mAdapter != null) {
            val oldAdapter = mAdapter!!
            oldAdapter.unregisterAdapterDataObserver(mDataObserver)
        }
        mAdapter = adapter
        val newAdapter = mAdapter!!
        newAdapter.registerAdapterDataObserver(mDataObserver)
        markSections()
    }

    //查找包含 curPos 的分组
    private fun findSectionLastItemPos(curPos: Int) :Section?{
        mSectionList.forEach {
            if(it.contains(curPos)){
                return@findSectionLastItemPos it
            }
        }
        return null
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Throws when the list has no adapter; any adapter of another type fails the cast.
        val adapter =
            (parent.adapter ?: throw  TypeCastException("null cannot be cast to non-null type com.chad.library.adapter.base.BaseSectionQuickAdapter<com.chad.library.adapter.base.entity.SectionEntity, com.chad.library.adapter.base.viewholder.BaseViewHolder>")) as BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>
        if(mAdapter != adapter){
            setUpWithAdapter(adapter)
        }

        val offset = spacingPx
        val pos = parent.getChildAdapterPosition(view)
        // Adapter header views precede the data and are subtracted; positions with no data item
        // get no offset.
        val posInData = pos - mAdapter!!.headerLayoutCount
        val item = adapter.getItemOrNull(posInData) ?: return
        if (item.isHeader) {
            //头部
            outRect.set(offset, offset, offset, if (posInData == mAdapter!!.itemCount - 1) offset else 0)

        } else {
            //内容
            outRect.set(offset, 0, offset, 0)

        }
    }
}
