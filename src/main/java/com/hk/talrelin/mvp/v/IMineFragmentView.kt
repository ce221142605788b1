package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.AliAuthInfoBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Receives an AliAuthInfoBean, overage and income as preformatted strings, today's money string,
 * and a Boolean D0 status.
 */
interface IMineFragmentView:IBaseView {
    fun aliAuthInfoSuccess(data:AliAuthInfoBean)
    fun showFinanceData(overage: String, income: String)
    fun showTodayMoney(money: String)
    fun showD0Status(status: Boolean)
}
