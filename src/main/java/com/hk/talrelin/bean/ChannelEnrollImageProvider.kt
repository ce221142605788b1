/*
 * Renders an image row with its required marker, title and a picture that Glide loads from
 * content. Tapping the row starts image selection through MatisseUtils for this position, unless
 * isEdit is set. The host context must be a ChannelInfoActivity, or the cast throws.
 */
package com.hk.talrelin.bean

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.glide.GlideApp
import com.hk.talrelin.ui.activity.ChannelInfoActivity
import com.hk.talrelin.util.MatisseUtils
import com.hk.talrelin.widget.SelectImageBean

class ChannelEnrollImageProvider(params: Map<String, SelectImageBean?>) : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        data as MerchantChannelEditBean
        helper.setVisible(R.id.required, data.focus)
        helper.setText(R.id.title, data.label)
        val imageView = helper.getView<ImageView>(R.id.image)
        // Glide loads whatever content holds, so the row shows the image once content is set.
        GlideApp.with(context).load(data.content).into(imageView)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        view.requestFocus()
        data as MerchantChannelEditBean
        // Rows marked isEdit are read-only, so a tap on them does nothing.
        if (!data.isEdit) {
            if (data.type != MerchantChannelEditBean.PHOTO)
                MatisseUtils.MaybeSelect(context as ChannelInfoActivity, position)
            else MatisseUtils.MaybeSelect(context as ChannelInfoActivity, position)
        }
    }

    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_IMAGE
    override val layoutId: Int
        get() = R.layout.item_enroll_channel_image
}
