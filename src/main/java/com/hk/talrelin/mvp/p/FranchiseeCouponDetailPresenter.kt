/*
 * Older coupon presenter, deprecated in favour of FranchiseeCouponDetailPresenterNew, that uses
 * the ModelLoader to fetch a coupon detail or to write off a coupon by code. Both requests pass
 * their Disposable to addDisposable as soon as they subscribe. Only a successful write-off reaches
 * the view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.FranchiseeCouponBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IFranchiseeCouponDetailView

import io.reactivex.disposables.Disposable

@Deprecated(replaceWith = ReplaceWith("FranchiseeCouponDetailPresenterNew)"),
        message = "更换新的接口")
class FranchiseeCouponDetailPresenter(v: IFranchiseeCouponDetailView?, context: Context?) : BasePresenter<IFranchiseeCouponDetailView, ModelLoader>(v, context) {
    init {
        m = ModelLoader()
    }

    fun fetchCouponDetail(id: String) {
        m.franchiseeCouponDetail(id).subscribeWith(object : ObserverPro<FranchiseeCouponBean>() {
            override fun onSuccess(t: FranchiseeCouponBean?) {

            }

            // Registering here, before any result arrives, puts a request that is still running
            // among the presenter's disposables.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })

    }

    fun writeOffCoupon(code: String) {
        m.writeOffFranchiseeCoupon(code).subscribeWith(object : ObserverPro<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                v.writeOffSuccess()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

        })
    }
}
