package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that receives a string-to-string map passed on for jumpToMall navigation.
 */
interface IManageView:IBaseView {
    fun jumpToMall(map: Map<String, String>)
}
