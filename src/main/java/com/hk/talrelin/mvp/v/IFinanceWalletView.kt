package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.FinanceDetailBean
import com.hk.talrelin.bean.FinanceRecordsBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Wallet view that receives a FinanceDetailBean, a FinanceRecordsBean, one shared error callback,
 * and the Boolean result of enrollD0.
 */
interface IFinanceWalletView :IBaseView{
    fun showDetail(detail: FinanceDetailBean)
    fun showRecords(records: FinanceRecordsBean)
    fun loadDataError()
    fun enrollD0Result(result:Boolean)
}
