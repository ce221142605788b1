package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.WaiMaiDataBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that receives one WaiMaiDataBean when the load succeeds.
 */
interface IWaiMaiActivityView :IBaseView{
    fun getWaiMaiDateSuccess(data:WaiMaiDataBean)
}
