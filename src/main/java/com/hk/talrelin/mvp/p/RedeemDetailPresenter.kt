/*
 * Sends a redeem-consume request for a code inside launch. Once result() returns, it calls
 * consumeSuccess on the view, ignoring the returned value.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IRedeemDetailView

class RedeemDetailPresenter(v: IRedeemDetailView?, mContext: Context?) :
    BasePresenterKt<IRedeemDetailView?>(v, mContext) {

    fun consume(code: String) {
        launch(block = {
            data().redeemConsume(code).result()
            v?.consumeSuccess()
        })
    }
}
