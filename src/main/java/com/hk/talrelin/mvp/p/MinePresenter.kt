/*
 * Requests the bank banner through launch and hands its "value" field to a callback supplied by
 * the caller.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data

class MinePresenter(v: IBaseView?, mContext: Context?): BasePresenterKt<IBaseView>(v, mContext) {

    fun banner(result: (String) -> Unit) {
        launch({
            val response = data().bankBanner()
            response.result()?.run {
                // A null result skips the callback; a missing "value" key sends an empty string.
                result(this["value"]  ?: "")
            }
        })
    }

}
