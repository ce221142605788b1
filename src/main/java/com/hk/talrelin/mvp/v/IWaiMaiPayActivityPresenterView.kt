package com.hk.talrelin.mvp.v

import com.hk.talrelin.eventbus.ModelPayEvent
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that receives a nullable ModelPayEvent after a payment succeeds.
 */
interface IWaiMaiPayActivityPresenterView :IBaseView{
    fun paySuccess(event:ModelPayEvent?)
}
