package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.PayGiftBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that delivers a plain list of PayGiftBean items rather than a page.
 */
interface IChooseActivitiesView:IBaseView{
    fun dataList(data:List<PayGiftBean>)
}
