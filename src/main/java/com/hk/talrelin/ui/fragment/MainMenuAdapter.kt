/*
 * Binds each HomeMenuBean to one cell of the item_manage_gride_menu layout, setting that cell's
 * icon image and label text from the bean.
 */
package com.hk.talrelin.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.HomeMenuBean

class MainMenuAdapter  : BaseQuickAdapter<HomeMenuBean, BaseViewHolder>(R.layout.item_manage_gride_menu ){

    override fun convert(holder: BaseViewHolder, item: HomeMenuBean) {
        holder.setImageResource(R.id.icon,item.icon)
            .setText(R.id.tv_item_text,item.text)
    }
}
