/*
 * Asks the model for amount calculations and coupon write-offs, then passes the results to the
 * view. The two calc methods read "deal_amount" and "discount_amount" from the returned map and
 * show them. writeOffCoupon only reports success. Every observer adds its Disposable in
 * onSubscribe, so each request can be disposed along with the presenter from the moment it starts.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IWriteOffEditActivityView

import io.reactivex.disposables.Disposable

@Deprecated("")
class WriteOffEditActivityPresenter(v: IWriteOffEditActivityView, mContext: Context) :
    BasePresenter<IWriteOffEditActivityView, ModelLoader>(v, mContext) {
    init {
        m = ModelLoader()
    }

    fun calcFranchiseeMoney(code: String, amount: String) {
        m.franchiseeCalcMoney(code, amount).subscribeWith(object : ObserverPro<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                if (null != t) {
                    // A null map is skipped. If the map is present but lacks either key, !! throws
                    // inside onSuccess. For example, a map with only "deal_amount" throws.
                    v.showData(t["deal_amount"]!!, t["discount_amount"]!!)
                }
            }

            override fun onSubscribe(d: Disposable) {
                // super.onSubscribe is kept before the disposable is added, so ObserverPro's own
                // subscribe handling still runs.
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    fun calcMoney(code: String, amount: String) {
        m.calcMoney(code, amount).subscribeWith(object : ObserverPro<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                if (null != t) {
                    v.showData(t["deal_amount"]!!, t["discount_amount"]!!)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * The returned map's contents are not read; any non-null reply counts as success.
     */
    fun writeOffCoupon(code: String, amount: String, remark: String) {
        m.writeOffFranchiseeCoupon(code, amount, remark).subscribeWith(object : ObserverPro<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                if (null != t) {
                    v.writeOffSuccess()
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
