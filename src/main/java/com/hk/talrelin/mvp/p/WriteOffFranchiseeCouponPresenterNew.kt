/*
 * Loads write-off history in pages of 10 and hands each page to the view. page starts at 1 and
 * advances only after a non-null result, so a failed load repeats the same page; refresh sets it
 * back to 1.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IWriteOffFranchiseeCouponView

class WriteOffFranchiseeCouponPresenterNew(v: IWriteOffFranchiseeCouponView, mContext: Context) :
    BasePresenterKt<IWriteOffFranchiseeCouponView>(v, mContext) {
    var page = 1
    val size = 10
    /**
     * Set to page == 1 at the start of each load, so it is true only for the first page.
     */
    var isRefresh = true
    fun refresh() {
        page = 1
        writeOffHistory()
    }

    fun writeOffHistory() {
        launch(block = {
            isRefresh = page == 1
            val map = mutableMapOf(
                "page" to page,
                "size" to size
            )
            val pageBean = data().writeOffHistory(map).result()
            if (pageBean != null) {
                v?.showHistory(pageBean)
                page++
            }
        }, error = {
            v?.showHistoryFailed(it.code, it.errorMessage)
        }, showDiaog = false)

    }
}
