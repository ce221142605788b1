/*
 * Binds one staff record to a list row: name, staff number, account, role description and status
 * go in as text, and a role icon is drawn left of the name. The position code drives two choices:
 * which ownership line appears, and which icon is used.
 */
package com.hk.talrelin.ui.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.StaffListBean
import com.hk.talrelin.exts.setDrawableLeft
import com.hk.talrelin.util.SizeUtils

class StaffListAdapter(layoutResId: Int) : BaseQuickAdapter<StaffListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: StaffListBean) {
        // Position "3" shows its group name and every other position its store name, with the
        // unassigned text when that group or store is null; the line is then hidden for positions
        // "4", "5" and "6".
        helper.setText(R.id.tv_ism_name, item.name)
                .setText(R.id.tv_ism_id, "员工编号：${item.staffNum}")
                .setText(R.id.tv_ism_phone, "账号：${item.username}")
                .setText(
                        R.id.tv_ism_ascription,
                        when (item.position) {
                            // "1" 店长 "2" 店员,"3"组长,"4"老板,"5"管理员,6辅助管理员
                            "3" -> "所属分组：${item.group?.groupName ?: "暂未分配"}"

                            else -> "所属门店：${item.store?.storeName ?: "暂未分配"}"
                        }
                )
                .setGone(
                        R.id.tv_ism_ascription,
                        item.position == "4" || item.position == "5" || item.position == "6"
                )
                .setText(R.id.tv_ism_btn_next, item.positionDesc)
                .setText(R.id.tv_ism_status, item.status2Str())

        // Any position not "1" to "5", including "6", an unknown code or null, falls through to
        // the last icon; the icon size is 10dp converted to pixels.
        helper.getView<TextView>(R.id.tv_ism_name).setDrawableLeft(
                when (item.position) {
                    "1" -> R.mipmap.dianzhang
                    "2" -> R.mipmap.dianyuan
                    "3" -> R.mipmap.zuzhang
                    "4" -> R.mipmap.laoban
                    "5" -> R.mipmap.guanliyuan
                    else -> R.mipmap.fuzhuguanliyuan
                },
                SizeUtils.dp2px(10f)
        )
    }
}
