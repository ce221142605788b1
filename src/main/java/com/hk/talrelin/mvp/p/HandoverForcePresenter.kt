/*
 * Calls offWork inside launch, then runs the caller's success callback whatever value result
 * returned.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.base.IBaseView

class HandoverForcePresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {

    fun handover(success: () -> Unit) = launch(block = {
        data().offWork().result<Any>()
        success()
    })
}
