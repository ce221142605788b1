/*
 * Sends cash-payment and installment-detail requests through a ModelLoader and reports each result
 * to the scan-code collection view. Each request subscribes its own ObserverPro built with the
 * context, and its Disposable is handed to addDisposable so the base presenter holds it.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.HuaBeiInstallmentDetailsBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IScanCodeCollectionActivityView

import io.reactivex.disposables.Disposable

class ScanCodeCollectionActivityPresenter(v: IScanCodeCollectionActivityView, mContext: Context) : BasePresenter<IScanCodeCollectionActivityView, ModelLoader>(v, mContext) {
    init {
        // m must be set here, before either request method runs, because both call it straight
        // away.
        m = ModelLoader()
    }

    fun cashPay(amount: String, remarks: String) {
        m.cashPay(amount, remarks).subscribe(object : ObserverPro<JSONObject>(mContext) {
            override fun onSuccess(t: JSONObject?) {
                v?.cashPaySuccess(t?.getString("order_number")!!)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    fun huaBeiInstallMentDetails(amount: String) {
        m.huaBeiInstallMentDetails(amount).subscribe(object : ObserverPro<HuaBeiInstallmentDetailsBean>(mContext) {
            override fun onSuccess(t: HuaBeiInstallmentDetailsBean?) {
                // The requested amount is passed back with the details, which may be null, so the
                // view can pair the result with its input.
                v?.huaBeiInstallMentDetailsSuccess(t, amount)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
