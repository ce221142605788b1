package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single no-argument callback that signals a successful consume.
 */
interface IRedeemDetailView:IBaseView {
    fun consumeSuccess()
}
