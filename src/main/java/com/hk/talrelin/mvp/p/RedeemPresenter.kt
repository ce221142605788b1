/*
 * Requests a paged redeem list and a single redeem detail for an IRedeemView through the base
 * class's launch and data, then passes the results to the view. The page counter is the only state
 * that refresh and loadData share, and refresh sets it to zero so the next request asks for page
 * 1.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.RedeemDetailBean
import com.hk.talrelin.http.CodeThrowable
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IRedeemView
import com.hk.talrelin.util.ToastUtils

class RedeemPresenter(v: IRedeemView, mContext: Context) : BasePresenterKt<IRedeemView>(v, mContext) {

    private var page = 0
    private val size = 20

    fun refresh() {
        page = 0
        loadData()
    }

    /**
     * 加载下一页
     */
    fun loadData() {
        val map = mutableMapOf<String, Int>()
        // Pre-increment: the first call sends page 1, each later call the next page. A failed
        // request rolls the counter back.
        map["page"] = ++page
        map["size"] = size
        launch({
            // When result() yields null the view is not called, so the list on screen stays as it
            // was.
            data.redeemList(map).result()?.let { v?.getRedeemList(it) }
        }, error = {
            page--
            ToastUtils.getInstance().showShortToast(it.errorMessage)
            v?.netError()
        })
    }

    /**
     * Unlike loadData, no error block is passed here, so this call never triggers netError on the
     * view.
     */
    fun detail(code: String) {
        launch({
            data.redeemDetail(code).result()?.let { v?.getDetailInfo(it) }
        })
    }

}
