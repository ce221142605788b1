/*
 * Loads coupon write-off data and forwards it to the view. couponWriteOffDetail fetches one
 * record. getStores then adds store names to a detail bean that the caller supplies, and
 * couponWriteOffList loads a page and tells the view when it fails. Each subscription is
 * registered with addDisposable through also, so the presenter can dispose it.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.CouponWriteOffDetailBean
import com.hk.talrelin.bean.CouponWriteOffListBean
import com.hk.talrelin.bean.GetStoresBean
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IWriteOffActivityView

class WriteOffActivityPresenter(v: IWriteOffActivityView, mContext: Context) :
    BasePresenter<IWriteOffActivityView, ModelLoader>(v, mContext) {
    init {
        m = ModelLoader()
    }

    fun couponWriteOffDetail(trans_id: String) {
        m.couponWriteOffDetail(trans_id)
            .subscribeWith(object : BaseObserver<CouponWriteOffDetailBean>(mContext) {
                override fun onNext(t: CouponWriteOffDetailBean) {
                    v?.couponWriteOffDetailSuccess(t)
                }
            }).also {
                addDisposable(it)
            }
    }

    fun getStores(data: CouponWriteOffDetailBean, map: Map<String, Any>) {
        m.getStores(map)
            .subscribeWith(object : BaseObserver<List<GetStoresBean>>() {
                override fun onNext(t: List<GetStoresBean>) {
                    // If a store has no name, "未知" is used in its place. For example, names [A,
                    // null] become [A, 未知]. If data.coupon is null, nothing is assigned, but the
                    // view is still called below.
                    data.coupon?.storeName = t.map { it.storeName ?: "未知" }
                    v?.getStoresSuccess(data)
                }
            }).also {
                addDisposable(it)
            }
    }

    fun couponWriteOffList(map: Map<String, String>) {
        m.couponWriteOffList(map).subscribeWith(object : BaseObserver<CouponWriteOffListBean>() {
            override fun onNext(t: CouponWriteOffListBean) {
                v?.couponWriteOffListSuccess(t)
            }

            override fun onError(e: Throwable) {
                // super.onError runs first, then the view's failure callback, so the base error
                // handling and the screen's own failure state both run.
                super.onError(e)
                v?.couponWriteOffListFailed()
            }
        }).also {
            addDisposable(it)
        }
    }
}
