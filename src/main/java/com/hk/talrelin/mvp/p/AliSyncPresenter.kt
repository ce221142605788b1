/*
 * Presenter for syncing a store with Alipay: each method runs one request through launch and
 * reports the outcome to the view. The view may be null, so its callbacks are skipped once it is
 * gone.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IAliSyncView

class AliSyncPresenter(v: IAliSyncView, mContext: Context) :
    BasePresenterKt<IAliSyncView>(v, mContext) {

    fun alipayShopInfo(storeNum: String) {
        launch({
            val data = data().alipayShopInfo(storeNum).result()
            data?.let {
                v?.getDataSuccess(it)
            }
        })
    }

    fun alipayShop(map: Map<String, Any>) {
        launch({
            val data = data().alipayShop(map).result()
            // A missing response or status, or any code not listed below, falls to the last text,
            // so syncSuccess still receives a message.
            val status = data?.let { it["status"] as String? }
            v?.syncSuccess(
                when (status) {
                    "031" -> "已提交审核"
                    "99" -> "审核通过"
                    "-1" -> "失败"
                    else -> "未同步"
                }
            )
        })
    }

    fun alipayShopClose(storeNum: String) {
        launch({
            data().alipayShopClose(storeNum).result()
            v?.closeSuccess()
        })
    }
}
