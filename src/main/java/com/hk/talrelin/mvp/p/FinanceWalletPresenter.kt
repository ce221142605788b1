/*
 * Drives a wallet screen: loadData fetches the wallet detail and one page of records together,
 * while refresh and financeWalletRecords fetch records alone. The shared page counter is advanced
 * before every records request, so each call asks for the next page. refresh sets the counter to
 * zero first. financeD0Enroll passes its Boolean outcome straight to the view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.FinanceDetailBean
import com.hk.talrelin.bean.FinanceRecordsBean
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IFinanceWalletView

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class FinanceWalletPresenter(v: IFinanceWalletView, context: Context) : BasePresenter<IFinanceWalletView, ModelLoader>(v, context) {

    var page = 0

    init {
        m = ModelLoader()
    }

    fun loadData() {
        // zip emits one map only after both requests have produced a value. An error from either
        // goes to onError, and the view gets loadDataError.
        Observable.zip(m.financeWalletDetail(), m.financeWalletRecords(++page),
                BiFunction<FinanceDetailBean, FinanceRecordsBean, Map<String, Any>> { t1, t2 ->
                    mutableMapOf("detail" to t1, "records" to t2)
                }).subscribeWith(object : BaseObserver<Map<String, Any>>(mContext) {
            override fun onNext(t: Map<String, Any>) {
                v?.showDetail(t["detail"] as FinanceDetailBean)
                v?.showRecords(t["records"] as FinanceRecordsBean)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                v?.loadDataError()
            }
        })
    }

    fun refresh() {
        // Reset to zero so the pre-increment in financeWalletRecords requests page 1.
        page = 0
        financeWalletRecords()
    }

    fun financeWalletRecords() {
        m.financeWalletRecords(++page).subscribeWith(object : BaseObserver<FinanceRecordsBean>() {
            override fun onNext(t: FinanceRecordsBean) {
                v?.showRecords(t)
            }
        })
    }

    fun financeD0Enroll() {
        m.financeWalletEnroll().subscribeWith(object : BaseObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                v?.enrollD0Result(t)
            }
        })
    }
}
