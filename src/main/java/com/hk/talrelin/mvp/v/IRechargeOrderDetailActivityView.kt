package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.TransactionDetailBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that receives a nullable TransactionDetailBean for one member order.
 */
interface IRechargeOrderDetailActivityView:IBaseView{
    fun orderMemberQuerySuccess(data:TransactionDetailBean?)
}
