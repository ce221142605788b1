/*
 * View contract with two independent success callbacks, one taking a PayGiftActivitesBean and one
 * an ActivitiesDetailBean; nothing here fixes their order.
 */
package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.ActivitiesDetailBean
import com.hk.talrelin.bean.PayGiftActivitesBean
import com.hk.talrelin.mvp.base.IBaseView

interface IActivityListActivityView:IBaseView{
    fun payGiftActivitesSuccess(data:PayGiftActivitesBean)
    fun activitiesDetailSuccess(data:ActivitiesDetailBean)
}
