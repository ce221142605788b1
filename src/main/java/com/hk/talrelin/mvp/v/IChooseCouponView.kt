package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.ui.activity.ChooseCouponActivity

/**
 * Single callback that delivers a list of the CouponBean type nested in ChooseCouponActivity.
 */
interface IChooseCouponView: IBaseView{
    fun data(data:List<ChooseCouponActivity.CouponBean>)
}
