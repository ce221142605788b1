/*
 * Single success callback that carries the created coupon's name and stockId as strings.
 */
package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

interface IBuildMerchantCouponActivityView:IBaseView{
    fun createMerchantCouponsSuccess(name:String,stockId:String)
}
