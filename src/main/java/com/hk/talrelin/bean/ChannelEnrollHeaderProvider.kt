/*
 * Renders a channel group's header row and handles its two buttons. convert shows the group name
 * and sets the divider, the corner background and the switch image from isExpanded. It shows the
 * switch only for the pos and quickpass groups. Clicking the switch expands or collapses the group
 * through the adapter. The info button opens a dialog listing the industries where the entered
 * rate takes effect.
 */
package com.hk.talrelin.bean

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R

class ChannelEnrollHeaderProvider : BaseNodeProvider() {
    init {
        addChildClickViewIds(R.id.switchButton, R.id.button_special_wx_info)
    }

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        data as MerchantChannelEditBean
        helper.setText(R.id.text_title,data.groupName)
        // setGone hides the view when passed true, so the switch stays visible only when name is
        // "pos" or "quickpass".
        helper.setGone(R.id.switchButton, data.name != "pos" && data.name != "quickpass")
        helper.setGone(
            R.id.button_special_wx_info,
            !"wxpay_special".equals(data.content)
        )
        // Expanded headers get a divider and top-only rounded corners so they join the child rows
        // below. Collapsed ones are rounded on all sides.
        helper.getView<View>(R.id.divider).visibility =
            if (data.isExpanded) View.VISIBLE else View.GONE
        helper.itemView.setBackgroundResource(
            if(data.isExpanded) R.drawable.bg_white_corner_top_10dp
            else R.drawable.bg_white_corner_10dp
        )
        helper.setBackgroundResource(
            R.id.switchButton,
            if (data.isExpanded) R.drawable.button_on else R.drawable.button_off
        )
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        when (view.id) {
            R.id.switchButton -> {
                data as MerchantChannelEditBean
                // Toggles the group at this adapter position, showing or hiding its child rows.
                getAdapter()!!.expandOrCollapse(position)
            }
            R.id.button_special_wx_info -> {
                MaterialDialog.Builder(context)
                    .content("此处填写费率只有以下行业生效：\n餐饮、零售批发、网上综合商城、交通出行、生活娱乐服务、培训教育机构、民营医疗机构、缴费等业务、加油业务、物流快递、民办中小学、幼儿园业务、党政、机关及事业单位(其他缴费)，其他组织(民办非企业单位业务、社区服务、咨询、娱乐票务)\n\n其余行业以微信官方返回为准")
                    .positiveText("知道了")
                    .onPositive { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_HEADER
    override val layoutId: Int
        get() = R.layout.item_enroll_channel_header

}
