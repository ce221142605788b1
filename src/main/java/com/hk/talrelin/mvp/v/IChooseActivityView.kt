package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.ChooseTimeBean
import com.hk.talrelin.mvp.base.IBaseView
import java.util.ArrayList

/**
 * Single callback that delivers a java.util.ArrayList of ChooseTimeBean entries for coupon weeks.
 */
interface IChooseActivityView:IBaseView {
    fun couponWeekListSuccess(datas:ArrayList<ChooseTimeBean>)
}
