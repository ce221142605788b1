package com.hk.talrelin.mvp.v

import com.chad.library.adapter.base.entity.node.BaseNode
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that hands over a mutable list of BaseNode entries for a node-tree adapter.
 */
interface IChannelInfo:IBaseView{
    fun listCallback(list:MutableList<BaseNode>)
}
