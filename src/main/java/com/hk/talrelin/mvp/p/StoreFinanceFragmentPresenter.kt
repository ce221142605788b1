/*
 * Fetches a store finance report for a fragment view through ObserverPro, which reports back
 * through onSuccess or onFailed. isShowDialog decides whether ObserverPro's own subscribe and
 * failure handling run. The view callbacks and disposal registration happen either way.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IStoreFinanceFragmentView

import io.reactivex.disposables.Disposable

class StoreFinanceFragmentPresenter(
    v: IStoreFinanceFragmentView,
    mContext: Context?
) : BasePresenter<IStoreFinanceFragmentView, ModelLoader>(
    v, mContext
) {
    init {
        m = ModelLoader()
    }


    fun reportStoreFinance(map: HashMap<String, String>,isShowDialog:Boolean) {
        m.reportStoreFinance(map).subscribe(object : ObserverPro<ReportMerchantFinanceBean>(mContext) {

            // t may be null and is passed on unchanged, so the view must accept a null report.
            override fun onSuccess(t: ReportMerchantFinanceBean?) {
                this@StoreFinanceFragmentPresenter.v.reportStoreFinanceSuccess(t)
            }

            override fun onSubscribe(d: Disposable) {
                // the loading dialog is only shown when requested
                if(isShowDialog)
                    super.onSubscribe(d)
                // Registered even when no dialog is shown, so the presenter tracks the request in
                // every case.
                this@StoreFinanceFragmentPresenter.addDisposable(d)
            }

            override fun onFailed(code: String, msg: String) {
                if(isShowDialog)
                    super.onFailed(code,msg)
                this@StoreFinanceFragmentPresenter.v.reportStoreFinanceFailed(code, msg)
            }
        })

    }
}
