package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.CouponWriteOffDetailBean
import com.hk.talrelin.bean.CouponWriteOffListBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Write-off view that receives a CouponWriteOffListBean or a bare failure signal, plus two
 * callbacks that both take a CouponWriteOffDetailBean, one for stores and one for detail.
 */
interface IWriteOffActivityView : IBaseView {
    fun couponWriteOffListSuccess(data: CouponWriteOffListBean)
    fun couponWriteOffListFailed()
    fun getStoresSuccess(data:CouponWriteOffDetailBean)
    fun couponWriteOffDetailSuccess(data:CouponWriteOffDetailBean)

}
