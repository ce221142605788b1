/*
 * Shows a popup half the screen tall listing stores as single-choice checked rows, and dims the
 * host activity while it is open. Each bean's selected flag and lastPosition together track the
 * selection. setStores sets lastPosition, convert updates it when binding, and the click listener
 * uses it to uncheck the previous row. Selections and dismissal are reported to the optional
 * listener. The dimming applied in showAsDropDown is undone in the dismiss listener.
 */
package com.hk.talrelin.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.HomeStoreListBean
import com.hk.talrelin.recyclerview.SpacingItemDecoration
import com.hk.talrelin.util.SizeUtils

class ChooseStorePopupWindow(context: Context, val activity: Activity) : PopupWindow(context) {

    /**
     * The adapter starts with no items until setStores supplies them.
     */
    private val adapter: BaseQuickAdapter<HomeStoreListBean, BaseViewHolder> by lazy {
        object:BaseQuickAdapter<HomeStoreListBean, BaseViewHolder>(R.layout.item_popup_store){
            override fun convert(helper: BaseViewHolder, item: HomeStoreListBean) {
                helper.setText(R.id.itemCheckTxt, item.storeName)
                helper.getView<AppCompatCheckedTextView>(R.id.itemCheckTxt).isChecked = item.selected
                // Keeps lastPosition on whichever bound row is flagged selected.
                if (item.selected)
                    lastPosition = helper.adapterPosition
            }

        }
    }

    /**
     * Index of the checked row; it is 0 when no store is flagged selected.
     */
    var lastPosition:Int = 0

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_home_store,null,false)
        contentView.findViewById<RecyclerView>(R.id.stores).adapter = adapter
        contentView.findViewById<RecyclerView>(R.id.stores).addItemDecoration(SpacingItemDecoration(SizeUtils.dp2px(8f),true))

        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = false
        isTouchable = true
        isFocusable = true
        // For example, a 1080x2340 screen gives a popup of 1080x1170 pixels.
        width = context.resources.displayMetrics.widthPixels
        height = context.resources.displayMetrics.heightPixels/2

        // Only the old and new rows are rebound. Tapping the row that is already checked still
        // sends storeSelected again.
        adapter.setOnItemClickListener { _, _, position ->
            if (lastPosition != position ){
                adapter.getItem(lastPosition)!!.selected = false
                adapter.notifyItemChanged(lastPosition)
            }
            adapter.getItem(position)!!.selected = true
            adapter.notifyItemChanged(position)
            lastPosition = position
            listener?.storeSelected(adapter.getItem(position)!!)
        }
        // Restores full opacity however the popup was closed, then notifies the listener.
        setOnDismissListener {
            val lp = activity.window.attributes
            lp.alpha = 1f
            activity.window.attributes = lp
            listener?.onDismiss()
        }

    }

    /**
     * Halves the activity window's alpha once the popup is showing.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        val lp = activity.window.attributes
        lp.alpha = 0.5f
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
    }

    fun setStores(storeList:List<HomeStoreListBean>){
        // indexOfFirst returns -1 when no bean is selected, which is coerced to 0; if the selected
        // store is at index 2, this gives 2.
        lastPosition = storeList.indexOfFirst { it.selected }.coerceAtLeast(0)
        // The list is copied, but the beans themselves are shared, so toggling selected also
        // changes the caller's objects.
        adapter.setNewData(storeList.toMutableList())
    }

    interface ChooseStorePopupWindowListener{
        fun storeSelected(bean: HomeStoreListBean)
        fun onDismiss()
    }

    /**
     * With no listener set, the checks still update but nothing is reported.
     */
    var listener:ChooseStorePopupWindowListener? = null


    fun setChooseStorePopupWindowListener(listener: ChooseStorePopupWindowListener){
        this.listener = listener
    }



}
