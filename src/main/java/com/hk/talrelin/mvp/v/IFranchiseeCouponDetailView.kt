package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.CouponDetailBeanNew
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Shows one CouponDetailBeanNew and receives a no-argument signal when a write-off succeeds.
 */
interface IFranchiseeCouponDetailView :IBaseView{
    fun showCoupon(bean: CouponDetailBeanNew)
    fun writeOffSuccess()
}
