/*
 * Shows a full-screen, top-aligned dialog that lists VideoClassifyBean entries in a three-column
 * grid with one entry highlighted. initRv builds the grid and its adapter. A tap moves the
 * highlight through setSelected and passes the entry's id and product_name to selectCallback. The
 * dialog stays open after a pick, and tapping llDvcBtnNull dismisses it.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.VideoClassifyBean
import com.hk.talrelin.util.DividerGridItemDecoration
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.StatusBarUtils
import kotlinx.android.synthetic.main.dialog_video_classify.*

class VideoClassifyDialog(
    context: Context,
    themeResId: Int,
    val datas: List<VideoClassifyBean>,
    val selectCallback: (String, String) -> Unit
) : Dialog(context, themeResId) {
    private lateinit var dialogListAdapter: DialogListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_classify)
        // The window is set to match its parent in both directions after the content is set, so
        // the layout fills the screen from the top.
        window!!.setGravity(Gravity.TOP)
        val windowBarams = window!!.attributes
        windowBarams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowBarams.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = windowBarams
        StatusBarUtils.darkMode(
            window,
            context.resources.getColor(R.color.colorWhite),
            1.0f
        )

        llDvcBtnNull.setOnClickListener {
            dismiss()
        }

        initRv()
    }

    private fun initRv() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        rvDvc.layoutManager = gridLayoutManager
        // The decoration uses three spans with 15 dp gaps, and this count must match the
        // GridLayoutManager above.
        val itemDecoration = DividerGridItemDecoration(3, SizeUtils.dp2px(15f), true)
        rvDvc.addItemDecoration(itemDecoration)
        dialogListAdapter = DialogListAdapter(R.layout.item_terminal_store_dialog, datas)
        rvDvc.adapter = dialogListAdapter
        dialogListAdapter.setOnItemClickListener { adapter, view, position ->
            dialogListAdapter.setSelected(position)
            // The highlight moves before the callback runs, so a null id or product_name throws
            // after the new entry is already highlighted and the callback is skipped.
            selectCallback(datas[position].id ?: throw NullPointerException(), datas[position].product_name ?: throw NullPointerException())
        }
    }

    // Holds a copy of datas, so its positions match datas as long as neither list changes.
    private inner class DialogListAdapter(layoutResId: Int, data: List<VideoClassifyBean>) :
        BaseQuickAdapter<VideoClassifyBean, BaseViewHolder>(layoutResId, data.toMutableList()) {
        /**
         * Starts at 0, so the first entry shows as selected before any tap, while an empty list
         * shows none.
         */
        private var selectPostion: Int = 0
        override fun convert(helper: BaseViewHolder, item: VideoClassifyBean) {
            helper.setText(R.id.tv_itsd_type,item.product_name)

            if (selectPostion == helper.adapterPosition) {
                helper.setBackgroundResource(R.id.ll_itsd,R.drawable.shape_terminal_store_dialog_selected)
                helper.setTextColor(R.id.tv_itsd_type,context.resources.getColor(R.color.colorWhite))
            }else{
                helper.setBackgroundResource(R.id.ll_itsd,R.drawable.shape_terminal_store_dialog_unselected)
                helper.setTextColor(R.id.tv_itsd_type,context.resources.getColor(R.color.colorBlackFont))
            }
        }
        internal fun setSelected(postion: Int){
            this.selectPostion = postion
            // Rebinding every item is what clears the old highlight as well as drawing the new
            // one.
            notifyDataSetChanged()
        }
    }

}
