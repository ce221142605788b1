package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single no-argument success callback on top of IBaseView.
 */
interface IPointsExchangeView:IBaseView {
    fun success()
}
