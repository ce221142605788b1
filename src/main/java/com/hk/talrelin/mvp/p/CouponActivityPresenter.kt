/*
 * Uses ModelLoader's observable calls rather than coroutines: one lists coupons and one spreads a
 * coupon by card id. Each subscription goes through BaseObserver and is passed to addDisposable.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.AddMemberBean
import com.hk.talrelin.bean.CouponListBean
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.ICouponActivityView

class CouponActivityPresenter(v: ICouponActivityView, mContext: Context) :
    BasePresenter<ICouponActivityView, ModelLoader>(v, mContext) {
    init {
        // m must be set here, before either request method reads it.
        m = ModelLoader()
    }

    fun couponList(map:Map<String,String>) {
        m.couponList(map).subscribeWith(object : BaseObserver<CouponListBean>(mContext) {
            override fun onNext(t: CouponListBean) {
                v?.couponListSuccess(t)
            }

            override fun onError(e: Throwable) {
                // The base error handling runs first, then the view is told the list failed.
                super.onError(e)
                v?.couponListFailed()
            }
        }).also { addDisposable(it) }
    }

    fun couponSpread(cardId: String) {
        // There is no onError override here, so a failure gets only BaseObserver's handling and no
        // view callback.
        m.couponSpread(cardId).subscribeWith(object : BaseObserver<AddMemberBean>(mContext) {
            override fun onNext(t: AddMemberBean) {
                v?.couponSpreadSuccess(t)
            }
        }).also { addDisposable(it) }
    }
}
