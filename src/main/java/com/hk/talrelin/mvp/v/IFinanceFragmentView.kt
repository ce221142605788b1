package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Finance report results: a nullable ReportMerchantFinanceBean on success, or nullable code and
 * message strings on failure.
 */
interface IFinanceFragmentView:IBaseView {
    fun reportMerchantFinanceSuccess(data:ReportMerchantFinanceBean?)
    fun reportMerchantFinanceFailed(code:String?,msg:String?)
}
