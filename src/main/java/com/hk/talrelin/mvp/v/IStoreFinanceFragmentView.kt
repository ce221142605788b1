package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Store finance results: a nullable ReportMerchantFinanceBean on success, or non-null code and
 * message strings on failure.
 */
interface IStoreFinanceFragmentView:IBaseView {
    fun reportStoreFinanceSuccess(data:ReportMerchantFinanceBean?)
    fun reportStoreFinanceFailed(code:String,msg:String)
}
