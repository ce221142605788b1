/*
 * Loads receipt details in a coroutine and gives each item its own child adapter before passing
 * the list to the caller's callback.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.ui.activity.ReceiptDetailsBean
import com.hk.talrelin.ui.activity.ReceiptDetailsChildAdapter

class ReceiptDetailsPresenter(v:IBaseView,mContext: Context):BasePresenterKt<IBaseView>(v,mContext) {

    fun receiptDetails(id:String,callback: (MutableList<ReceiptDetailsBean>) -> Unit) {
        launch(block = {
            result(data().receiptDetails(id))?.let {
                // Adapters are attached before the callback, so every item already carries one
                // when the caller receives the list.
                it.forEach {data->
                    data.adapter = ReceiptDetailsChildAdapter(data.gatherDataShow)
                }
                callback(it.toMutableList())
            }
        })
    }
}
