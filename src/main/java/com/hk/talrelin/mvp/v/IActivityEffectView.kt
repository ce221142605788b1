/*
 * Declares view callbacks that deliver a list of PayGiftsLineBean chart points and one
 * PayGiftsTotalBean summary.
 */
package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.PayGiftsLineBean
import com.hk.talrelin.bean.PayGiftsTotalBean
import com.hk.talrelin.mvp.base.IBaseView

interface IActivityEffectView  :IBaseView{
    fun chartData(datas:List<PayGiftsLineBean>)
    fun total(data:PayGiftsTotalBean)
}
