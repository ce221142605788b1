/*
 * Pages through business codes, 20 per request, filtered by storeName. The page counter is shared
 * by refresh, loadMore and isRefresh: refresh resets it and starts a request, and each loadMore
 * moves it forward. The view tells a first page from a later one through isRefresh.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.ICollectionCodeActivityView

class CollectionCodeActivityPresenter(v: ICollectionCodeActivityView, mContext: Context) :
    BasePresenterKt<ICollectionCodeActivityView>(v, mContext) {
    var page = 0
    private val size = 20

    var storeName: String = ""
    fun refresh() {
        // Any store filter is dropped, so refresh always reloads the unfiltered list.
        storeName = ""
        page = 0
        loadMore()
    }

    fun loadMore() {
        // page is incremented before the request, so after refresh() the first call sends page 1;
        // a failed request lowers it again.
        val requestedPage = ++page
        val map = mutableMapOf(
            "page" to requestedPage
            , "size" to size
            , "store_name" to storeName
        )
        launch({
            data().businCode(map).result()?.let {
                v?.businCodeListSuccess(it)
            }
        }, {
            // The counter is lowered only if no later loadMore has moved it. For example, if the
            // request for page 3 fails after page 4 was already requested, page stays 4.
            if (page == requestedPage) page--
            v?.failed()
        })
    }

    /**
     * A failed first request drops page back to 0, so this then returns false.
     */
    fun isRefresh() = page == 1
}
