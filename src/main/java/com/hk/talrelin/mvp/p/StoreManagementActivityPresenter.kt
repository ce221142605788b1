/*
 * Fetches the store list page by page, filtered by storeName, and passes each result or failure to
 * the view. page is shared state advanced before every request; refresh resets it so the next
 * fetch is page 1.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.StoreListBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IStoreManagementActivityView
import io.reactivex.disposables.Disposable

class StoreManagementActivityPresenter(v: IStoreManagementActivityView, mContext: Context) : BasePresenter<IStoreManagementActivityView, ModelLoader>(v, mContext) {
    var page = 0
    val size = 20
    var storeName = ""
    init {
        this.m = ModelLoader()
    }

    fun refresh(){
        page = 0
        storeList(true)
    }

    fun storeList(isShowDialog:Boolean){
        // Captured per request: on failure page is stepped back only if no later call moved it,
        // e.g. page 2, request 3 fails, page returns to 2 and the next call requests 3 again.
        val requestedPage = ++page
        m.storeList(storeName,requestedPage,size)
            .subscribe(object : ObserverPro<StoreListBean>(mContext){
                override fun onSuccess(t: StoreListBean?) {
                    v?.storeListSuccess(t)
                }

                override fun onSubscribe(d: Disposable) {
                    if (isShowDialog) super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailed(code: String, msg: String) {
                    if (page == requestedPage) page--
                    if (isShowDialog) super.onFailed(code, msg)
                    v?.storeListFailed(code,msg)
                }
            })
    }

}
