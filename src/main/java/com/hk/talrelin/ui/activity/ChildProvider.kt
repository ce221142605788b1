/*
 * Binds view type 1 rows of a node list from a BankAcDataBean. Each row shows the time, the
 * channel, a fee line with its reduced amount, and the deal amount. Rows whose type is "1" get a
 * red amount and the bean's logo loaded by URL. Every other type gets a dark amount and a fixed
 * local icon.
 */
package com.hk.talrelin.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.BankAcDataBean
import com.hk.talrelin.glide.GlideApp

/**
 * 流水详情
 */
class ChildProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_bank_ac_data_child

    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode
    ) {
        // This cast assumes that every node routed to view type 1 is a BankAcDataBean.
        val data = item as BankAcDataBean
        helper
            .setText(R.id.time,data.payAt)
            .setText(R.id.cChannel,data.cChannel)
            .setText(R.id.rate,"手续费："+ String.format("%.2f", data.commissionCharge)+" (已减免"+ String.format("%.2f", data.reduceAmount)+")")
            .setText(R.id.dealMount, String.format("%.2f", data.dealMount))
            .setTextColor(
                R.id.dealMount, when (data.type) {
                    "1" -> Color.parseColor("#FB4343")
                    else -> Color.parseColor("#282828")
                }
            )
        when(data.type){
            "1"->{
                GlideApp.with(context).load(data.logo).into(helper.getView<ImageView>(R.id.icon))

            }
            else -> {
                GlideApp
                    .with(context)
                    .load(R.mipmap.ic_bank_ac_refund)
                    .into(helper.getView<ImageView>(R.id.icon))
            }
        }
    }

}
