package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IWriteOffCouponActivityView

/**
 * Binds an IWriteOffCouponActivityView to a BasePresenter and gives it a new ModelLoader as its
 * model when it is constructed.
 */
class WriteOffCouponActivityPresenter(v: IWriteOffCouponActivityView, context: Context) :
    BasePresenter<IWriteOffCouponActivityView, ModelLoader>(v, context) {
    init {
        m = ModelLoader()
    }

    /**
     * 核销
     */
    fun writeOffCoupon(couponId: String) {

    }

    /**
     * 核销记录
     */
    fun loadRecords() {

    }

}
