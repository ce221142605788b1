/*
 * Renders the checkbox rows of a channel enrollment node list and edits them through a
 * CheckBoxDialog. convert binds the required marker, label and hint of a MerchantChannelEditBean,
 * then passes the bean to valueChanged on the info view. Tapping info opens the dialog on the
 * bean's checkBoxCode list. The dialog's callback writes the selected names back into content and
 * redraws the row.
 */
package com.hk.talrelin.bean

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.widget.CheckBoxDialog

class ChannelEnrollCheckBoxProvider : BaseNodeProvider() {

    init {
        // Registers info as clickable so that taps on it reach onChildClick.
        addChildClickViewIds(R.id.info)
    }


    override val itemViewType: Int
        get() = ChannelEnrollViewTypes.TYPE_CHECKBOX

    override val layoutId: Int
        get() = R.layout.item_enroll_channel_checkbox

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        // Throws ClassCastException if a node of another type is routed to this provider.
        data as MerchantChannelEditBean

        helper.setVisible(R.id.required,data.focus)
        helper.setText(R.id.tag,data.label)
        val infoView = helper.getView<TextView>(R.id.info)
        infoView.hint = data.hint
        infoView.valueChanged(data)
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        data as MerchantChannelEditBean
        // When isEdit is true, the tap is ignored and no dialog opens.
        if (data.isEdit) {
            return
        }
        when(view.id){
            R.id.info->{
                CheckBoxDialog(context, data.checkBoxCode){
                    var image_Urls: String = ""
                    val i = data.checkBoxCode.size
                    for (index in 0 until  i) {
                        if ((data.checkBoxCode[index] as CheckBoxBean).select) {
                            image_Urls +=
                                (data.checkBoxCode[index] as CheckBoxBean).name + ","
                        }
                    }
                    // Selecting A and C builds "A,C,", and trimming at the last comma gives "A,C".
                    // With nothing selected, the string stays empty and content becomes "".
                    data.content = if (image_Urls
                            .isNullOrEmpty()
                    ) "" else image_Urls
                        .substring(0, image_Urls.lastIndexOf(","))
                    // Reruns convert for this position so that the info view shows the new
                    // content.
                    getAdapter()?.notifyItemChanged(helper.adapterPosition)
                }.show()
            }
        }
    }
}
