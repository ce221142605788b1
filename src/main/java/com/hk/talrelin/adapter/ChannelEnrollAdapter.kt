/*
 * Drives a node-based list for a channel enrollment form, where each row is a
 * MerchantChannelEditBean whose type value picks one of the providers registered in init.
 * getItemType does the routing. The image provider gets photoMap at construction, so images it
 * records land in a map this adapter owns. The properties map, areaData, mccData and listener are
 * public, and this class itself never reads them.
 */
package com.hk.talrelin.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.hk.talrelin.bean.ChannelAreaBean
import com.hk.talrelin.bean.ChannelEnrollCheckBoxProvider
import com.hk.talrelin.bean.ChannelEnrollDateProvider
import com.hk.talrelin.bean.ChannelEnrollFooterProvider
import com.hk.talrelin.bean.ChannelEnrollHeaderProvider
import com.hk.talrelin.bean.ChannelEnrollImageProvider
import com.hk.talrelin.bean.ChannelEnrollInfoEditProvider
import com.hk.talrelin.bean.ChannelEnrollRateEditProvider
import com.hk.talrelin.bean.ChannelEnrollRateHeaderProvider
import com.hk.talrelin.bean.ChannelEnrollRateSelectProvider
import com.hk.talrelin.bean.ChannelEnrollSelectProvider
import com.hk.talrelin.bean.ChannelEnrollViewTypes
import com.hk.talrelin.bean.MccListBean
import com.hk.talrelin.bean.MerchantChannelEditBean
import com.hk.talrelin.widget.SelectImageBean

class ChannelEnrollAdapter : BaseNodeAdapter() {

    /**
     * Shared by reference with ChannelEnrollImageProvider. It is a val, so the provider's copy of
     * the reference always stays the same map as the one callers see here.
     */
    val photoMap: MutableMap<String, SelectImageBean> = mutableMapOf()

    val map: MutableMap<String, Any> = mutableMapOf()
    var areaData: ChannelAreaBean? = null
    var mccData: List<MccListBean>? = null
    var listener: EventListener? = null

    init {
        this.addFullSpanNodeProvider(ChannelEnrollHeaderProvider())      //头部
        this.addFullSpanNodeProvider(ChannelEnrollSelectProvider())      //下拉
        this.addFullSpanNodeProvider(ChannelEnrollInfoEditProvider())    //可编辑(文字)
        // Unlike the other rows, this one is not registered as full-span. Under a grid layout,
        // image cells can therefore sit side by side instead of taking a whole line.
        this.addNodeProvider(ChannelEnrollImageProvider(photoMap))       //图牌
        this.addFullSpanNodeProvider(ChannelEnrollRateSelectProvider())  //费率选择
        this.addFullSpanNodeProvider(ChannelEnrollRateHeaderProvider())  //费率头
        this.addFullSpanNodeProvider(ChannelEnrollRateEditProvider())    //费率编辑
        this.addFullSpanNodeProvider(ChannelEnrollDateProvider())        //入网时间
        this.addFullSpanNodeProvider(ChannelEnrollCheckBoxProvider())    //保底相关
        // Registered as the footer provider, not as a normal row provider.
        this.addFooterNodeProvider(ChannelEnrollFooterProvider())      //添加终端
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Casts every node to MerchantChannelEditBean, so any other node type throws
        // ClassCastException. The type maps to a view type; for example, DATE gives TYPE_DATE. Any
        // unlisted type falls back to TYPE_EDIT_INFO, the same view as STRING.
        return when ((data[position] as MerchantChannelEditBean).type) {
            // These six selection kinds all share one select-style row layout.
            MerchantChannelEditBean.ENUM, MerchantChannelEditBean.MCC, MerchantChannelEditBean.AREA,
            MerchantChannelEditBean.BRANCH, MerchantChannelEditBean.BANKCODE,
            MerchantChannelEditBean.AREA_SEARCH -> ChannelEnrollViewTypes.TYPE_SELECT_INFO
            MerchantChannelEditBean.STRING -> ChannelEnrollViewTypes.TYPE_EDIT_INFO
            MerchantChannelEditBean.DATE -> ChannelEnrollViewTypes.TYPE_DATE  //入网时间
            MerchantChannelEditBean.PHOTO, MerchantChannelEditBean.PHOTOS -> ChannelEnrollViewTypes.TYPE_IMAGE
            MerchantChannelEditBean.RATE -> ChannelEnrollViewTypes.TYPE_RATE_EDIT
            MerchantChannelEditBean.RATE_SELECT -> ChannelEnrollViewTypes.TYPE_RATE_SELECT  //费率选择布局
            MerchantChannelEditBean.CHECKBOX -> ChannelEnrollViewTypes.TYPE_CHECKBOX  //保底
            MerchantChannelEditBean.HEADER -> ChannelEnrollViewTypes.TYPE_HEADER
            MerchantChannelEditBean.FOOTER -> ChannelEnrollViewTypes.TYPE_FOOTER
            else -> ChannelEnrollViewTypes.TYPE_EDIT_INFO
        }
    }

    /**
     * Each callback carries the row position so the receiver can locate the tapped item.
     */
    interface EventListener {

        fun selectArea(position: Int)
        fun selectMcc(type: String, position: Int)
        fun searchArea(position: Int)
        fun selectEnum(position: Int)
        fun selectBank(type: Int, position: Int)

    }

}
