/*
 * Declares a view contract that receives one PayGiftDetailsBean and a parameterless stop signal,
 * on top of IBaseView.
 */
package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.PayGiftDetailsBean
import com.hk.talrelin.mvp.base.IBaseView

interface IActivityDetailsView:IBaseView {
    fun data(data:PayGiftDetailsBean)
    fun stop()
}
