/*
 * Coroutine-based coupon presenter: each method runs its request inside launch, unwraps the
 * response with result, and calls the view only when that gives a non-null value.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.CouponDetailBeanNew
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IFranchiseeCouponDetailView

class FranchiseeCouponDetailPresenterNew(v: IFranchiseeCouponDetailView, mContext: Context) : BasePresenterKt<IFranchiseeCouponDetailView>(v, mContext) {

    fun couponCalc(couponNum: String) = launch(block = {
        data().couponCalc(couponNum).result<CouponDetailBeanNew>()?.let {
            v?.showCoupon(it)
        }
    })

    fun writeOffCoupon(data: Map<String, String>) = launch(block = {
        val result = data().writeOffCoupon(data).result<Any>()
        result?.let {
            v?.writeOffSuccess()
        }
    })


}
