/*
 * Renders a free-text row of the channel form and binds its EditText to the bean's content through
 * valueChanged. A tip icon appears only for the 所属行业名称 label when isWxSpecial is set. Tapping the
 * icon opens a fixed web page in WebActivity.
 */
package com.hk.talrelin.bean

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.ui.activity.WebActivity

class ChannelEnrollInfoEditProvider : BaseNodeProvider() {
    init {
        // Only the tip icon is registered, so onChildClick always means that icon was tapped.
        addChildClickViewIds(R.id.tipIv)
    }

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        data as MerchantChannelEditBean
        helper.setVisible(
            R.id.tipIv,
            data.label.equals("所属行业名称") && data.isWxSpecial
        )
        helper.setVisible(R.id.required, data.focus)
        helper.setText(R.id.tag, data.label)
        val valueText: EditText = helper.getView(R.id.info)
        valueText.hint = data.hint
        valueText.valueChanged(data)
        // valueChanged has already set this text. Setting it again fires the watcher, which writes
        // the same value back into content.
        valueText.setText(data.content)
    }


    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        WebActivity.startWithUrl(
            context,
            "https://files.merchant-portal.example/commonfile/%E5%BE%AE%E4%BF%A1%E5%90%84%E8%A1%8C%E4%B8%9A%E6%89%80%E9%9C%80%E4%B8%8A%E4%BC%A0%E8%B5%84%E8%B4%A8%E8%AF%81%E4%B9%A6.html"
        )
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_EDIT_INFO
    override val layoutId: Int
        get() = R.layout.item_enroll_channel_info_edit
}
