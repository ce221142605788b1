package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.AddMemberBean
import com.hk.talrelin.bean.CouponListBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * The coupon list arrives as a CouponListBean or a bare failure signal, and a separate callback
 * carries the AddMemberBean from a spread request.
 */
interface ICouponActivityView:IBaseView {
    fun couponListSuccess(datas:CouponListBean)
    fun couponListFailed()
    fun couponSpreadSuccess(data:AddMemberBean)
}
