package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.HuaBeiInstallmentDetailsBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Receives installment details as a nullable HuaBeiInstallmentDetailsBean together with the money
 * string, and an order number after a cash payment.
 */
interface IScanCodeCollectionActivityView:IBaseView{
    fun huaBeiInstallMentDetailsSuccess(data: HuaBeiInstallmentDetailsBean?,money:String)
    fun cashPaySuccess(orderNumber:String)
}
