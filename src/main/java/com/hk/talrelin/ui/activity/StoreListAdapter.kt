/*
 * Fills one row of the store list for each store record, writing its name, manager, area, number
 * and status into the row layout given to the constructor.
 */
package com.hk.talrelin.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.StoreListBean

/**
 * 门店列表adapter
 */
class StoreListAdapter(layoutResId: Int) : BaseQuickAdapter<StoreListBean.DataBean, BaseViewHolder>(layoutResId)  {
    override fun convert(holder: BaseViewHolder, item: StoreListBean.DataBean) {
        holder.apply {
            setText(R.id.tv_ism_name, item.store_name)
            // An empty or null staff name shows the "not yet assigned" placeholder after the
            // manager label instead of a blank.
            setText(R.id.tv_ism_position, "店长：" + if (TextUtils.isEmpty(item.staff_name)) "暂未分配" else item.staff_name)
            // Area names are joined in list order with hyphens, so the names A, B and C show as
            // "A-B-C".
            setText(R.id.tv_ism_id, "门店区域：" + TextUtils.join("-", item.store_area.name.toTypedArray()))
            setText(R.id.tv_ism_no, "门店编号：" + item.store_num)
            setText(R.id.tv_ism_status, item.store_status.name).getView<TextView>(R.id.tv_ism_status).apply {
                // Only status code "1" leaves the label enabled, so the layout can style the other
                // statuses differently.
                isEnabled = item.store_status.code == "1"
            }
            // Hidden on every row; the activity registers only the next button for clicks.
            getView<View>(R.id.tv_ism_btn_verification).visibility = View.GONE
        }
    }

}
