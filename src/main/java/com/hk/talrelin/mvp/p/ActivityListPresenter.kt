/*
 * Pages through paid-gift records. Each payGifts() call requests the next page with the filter
 * fields and passes it to dataList, or reports failure through failed() and a toast.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IActivityListView
import com.hk.talrelin.util.ToastUtils

class ActivityListPresenter(v: IActivityListView, mContext: Context) :
    BasePresenterKt<IActivityListView>(v, mContext) {
    var page=0
    var size=20
    var status = "10"
    var start: String = ""
    var end: String = ""
    var ids: List<String> = listOf()
    fun payGifts() {

        val requestMap: MutableMap<String, Any> = mutableMapOf()
        // Incremented before sending, so the first call asks for page 1.
        val requestedPage = ++page
        requestMap["page"] = requestedPage
        requestMap["size"] = size
        requestMap["status"] = status
        requestMap["start"] = start
        requestMap["end"] = end
    launch({ data.payGifts(requestMap,ids)
        .result()?.let { v?.dataList(it) }
    },{
        // Undoes the step so the next call retries, e.g. page 2 becomes 3 for the request and
        // returns to 2. This is skipped if page has since moved.
        if (page == requestedPage) page--
        v?.failed()
        ToastUtils.getInstance().showShortToast(it.errorMessage)
    })

    }


}
