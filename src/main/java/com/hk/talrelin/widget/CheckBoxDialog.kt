/*
 * Shows a dialog listing CheckBoxBean items as checkable rows and calls enter, then dismisses,
 * when the confirm text is clicked. Tapping a row flips that bean's select flag and redraws only
 * that row. The adapter copies the list with toMutableList but keeps the same bean objects.
 * Changes made through checkBoxList therefore show up in the rows, and the caller can read its own
 * list once enter fires.
 */
package com.hk.talrelin.widget

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.CheckBoxBean
import com.jakewharton.rxbinding3.view.clicks

class CheckBoxDialog(context: Context, private val checkBoxList: List<CheckBoxBean>, val enter: () -> Unit) : AlertDialog(context) {
	class CheckBoxAdapter(layoutResId: Int, data: List<CheckBoxBean>) :
		BaseQuickAdapter<CheckBoxBean, BaseViewHolder>(layoutResId, data.toMutableList()) {
		override fun convert(helper: BaseViewHolder, item: CheckBoxBean) {
			helper.setText(R.id.info, item.name)
			// The checked state comes only from item.select, so a rebound row always matches the
			// bean.
			helper.getView<AppCompatCheckedTextView>(R.id.info).isChecked = item.select
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_check_box)
		// enter runs before dismiss, so the caller reads the selections while the dialog is still
		// showing.
		findViewById<TextView>(R.id.tvDcbEnter)!!.clicks().subscribe {
			enter()
			dismiss()
		}

		val infoAdapter = CheckBoxAdapter(R.layout.item_check_box, checkBoxList)
		findViewById<RecyclerView>(R.id.dcbRv)!!.layoutManager = LinearLayoutManager(context)
		findViewById<RecyclerView>(R.id.dcbRv)!!.adapter = infoAdapter
		// Position indexes checkBoxList directly, which is valid because the adapter's copy has
		// the same order and length.
		infoAdapter.setOnItemClickListener { _, _, position ->
			checkBoxList[position].select = !checkBoxList[position].select
			infoAdapter.notifyItemChanged(position)
		}
	}

	/**
	 * Width is set before super.show(), from the display's width at the moment the dialog is
	 * shown.
	 */
	override fun show() {
		val windowManager = window!!.windowManager
		val display = windowManager.defaultDisplay
		//获取对话框当前的参数值
		val lp = window!!.attributes
		//宽度设为屏幕的0.8
		lp.width = (display.width * 0.8).toInt()
		window!!.attributes = lp
		super.show()
	}
}
