/*
 * Shows a five-column grid of coupon colours at the bottom of the screen, using the full width,
 * and lets the user pick one. Tapping a cell clears every bean's selected flag, marks the tapped
 * one and redraws the grid. The chosen bean then goes to the listener and the dialog closes. The
 * adapter and the click handler work on the same colorArrays list, so the selected flags written
 * there are what the cells display.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.CouponColorBean
import com.hk.talrelin.util.DividerGridItemDecoration
import com.hk.talrelin.util.SizeUtils

class ChooseColorDialog(
    context: Context,
    theme: Int,
    val colorArrays : ArrayList<CouponColorBean>?) : AppCompatDialog(context, theme) {

    private var onChooseColorDialogListener : OnChooseColorDialogListener? = null
    private val adapter : ChooseColorDialogAdapter by lazy {
       // A null colorArrays gives an empty adapter, so no cell can be tapped in that case.
       ChooseColorDialogAdapter(R.layout.item_member_card_color, if (colorArrays == null) ArrayList() else colorArrays)
    }

    private val gridDecoration by lazy {
        // The decoration is built for the same 5 columns as the GridLayoutManager set in onCreate.
        DividerGridItemDecoration(5,SizeUtils.dp2px(10f),false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inside apply, this is the Context, so GridLayoutManager gets the Context, while
        // setContentView, window and findViewById still resolve to the dialog.
        context.apply {
            setContentView(R.layout.dialog_choose_color)
            window!!.setGravity(Gravity.BOTTOM)
            val param = window!!.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            window!!.attributes = param
            val layoutManager  = GridLayoutManager(this, 5)
            findViewById<RecyclerView>(R.id.rvDcc)!!.also {
                it.layoutManager = layoutManager as RecyclerView.LayoutManager?
            }

            findViewById<RecyclerView>(R.id.rvDcc)!!.addItemDecoration(gridDecoration)
            findViewById<RecyclerView>(R.id.rvDcc)!!.adapter = adapter

            adapter.setOnItemClickListener { adapter, _, position ->
                colorArrays?.forEach { colorArray ->
                    colorArray.selected = false
                } ?: throw  NullPointerException()

                // Selection is single: after tapping position 0 and then position 2, only bean 2
                // stays selected. notifyDataSetChanged is used because both the old row and the
                // new row change.
                colorArrays[position].selected = true
                adapter.notifyDataSetChanged()

                // The listener is optional and is called before dismiss, with the bean from the
                // shared list.
                onChooseColorDialogListener?.onColorListener(colorArrays[position])
                this@ChooseColorDialog.dismiss()
            }
        }
    }


    class ChooseColorDialogAdapter(layoutResId: Int, dataList: ArrayList<CouponColorBean>) :
        BaseQuickAdapter<CouponColorBean, BaseViewHolder>(layoutResId, dataList){
        override fun convert(helper: BaseViewHolder, item: CouponColorBean) {
            // item.value must be a string that Color.parseColor accepts, such as "#RRGGBB", or
            // binding the row throws.
            helper.getView<FilletLayout>(R.id.fl_imcc)?.setBgColor(Color.parseColor(item.value))
            helper.setVisible(R.id.iv_imcc_select, item.selected)
        }

    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    fun setOnChooseColorDialogListener(onChooseColorDialogListener: OnChooseColorDialogListener): ChooseColorDialog {
        this.onChooseColorDialogListener = onChooseColorDialogListener
        return this
    }

    interface OnChooseColorDialogListener {
        fun onColorListener( couponColorBean: CouponColorBean )
    }


}
