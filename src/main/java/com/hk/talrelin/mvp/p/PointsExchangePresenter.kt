/*
 * Redeems an exchange code in a coroutine, sending it as the "code" field and notifying the view
 * once result returns.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IPointsExchangeView

class PointsExchangePresenter(v:IPointsExchangeView,mContext: Context):BasePresenterKt<IPointsExchangeView>(v,mContext) {


    fun bonusExchange(code:String) {
        // v?.success() runs only after result(...) finishes.
        launch(block = {
            result(data().bonusExchange(mutableMapOf("code" to code)))
            v?.success()
        })
    }

}
