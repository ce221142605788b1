/*
 * Shows a bottom sheet with a three-column grid of selectable options grouped under full-width
 * section titles, and reports the chosen option to a listener. Callers fill filterData and set
 * listener before the dialog is shown, and onCreate builds the grid over that same list. A click
 * moves the single selected flag from the item at last to the clicked item, refreshes both rows,
 * forwards the item's code, name and type, and closes the sheet.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hk.talrelin.R
import com.hk.talrelin.bean.SectionSelectItem
import com.hk.talrelin.recyclerview.SpacingItemDecoration
import com.hk.talrelin.util.SizeUtils

class FilterFrequencyCardDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * The adapter wraps this very list, so entries changed after onCreate appear only after an
     * adapter notify call.
     */
    val filterData = mutableListOf<SectionSelectItem>()
    var listener: OnEventListener? = null
    /**
     * Position in filterData of the currently selected item; it starts at 0 and is updated by
     * binding and by clicks.
     */
    var last = 0
    /**
     * Created on first access, which happens in onCreate, so filterData should already hold its
     * entries by then.
     */
    val adapter by lazy {
        object :
            BaseSectionQuickAdapter<SectionSelectItem, BaseViewHolder>(
                R.layout.item_order_record_filter_title,
                R.layout.item_filter_frequency_card,
                filterData
            ) {
            override fun convertHeader(
                helper: BaseViewHolder,
                item: SectionSelectItem
            ) {
                helper.setText(R.id.tv_iorft_title, item.title)
                // Titles here only label a section, so the show button from the shared title
                // layout is hidden.
                helper.getView<View>(R.id.iv_iorft_btn_show).visibility = View.GONE
            }

            override fun convert(
                helper: BaseViewHolder,
                item: SectionSelectItem
            ) {
                helper.getView<AppCompatCheckedTextView>(R.id.condition).apply {
                    text = item.t.name
                    isChecked = item.t.selected
                    // remember the preselected item so a later click can clear it
                    if (item.t.selected) {
                        // indexOf returns the first equal element's position, which is the row
                        // position in the adapter's list.
                        last = filterData.indexOf(item)
                    }
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(context)
        recyclerView.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
        val manager = GridLayoutManager(context, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Titles take all 3 spans and items 1, so each section starts a new row; a title
                // with 4 items lays out as a title row, a row of 3 and a row of 1.
                return if (filterData[position].isHeader) 3 else 1
            }
        }
        recyclerView.addItemDecoration(SpacingItemDecoration(SizeUtils.dp2px(10f), true))
        recyclerView.adapter = adapter
        recyclerView.layoutManager = manager
        adapter.setOnItemClickListener { _, _, position ->
            if (filterData[position].isHeader) return@setOnItemClickListener
            // Skips clearing when the same item is clicked again or when last still points at a
            // title, as with the default 0 when nothing was preselected.
            if (last != position && !filterData[last].isHeader) {
                filterData[last].t.selected = false

                adapter.notifyItemChanged(last)
            }
            filterData[position].t.selected = true
            adapter.notifyItemChanged(position)
            last = position
            listener?.onSelected(filterData[position].t.code, filterData[position].t.name, filterData[position].t.type)
            dismiss()
        }
        setContentView(recyclerView)
        this.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                // Half the screen height, for example 1000 px on a 2000 px tall display, used both
                // as the collapsed height and as the window height below.
                peekHeight = context.resources.displayMetrics.heightPixels / 2
            }
        }
        window?.setLayout(
            context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels / 2
        )

        window?.setGravity(Gravity.BOTTOM)

    }

    interface OnEventListener {
        fun onSelected(code: String, name: String, type: Int)
    }

}
