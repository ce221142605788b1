package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.ReportMerchantOperateBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Operate report results: a nullable ReportMerchantOperateBean on success, or non-null code and
 * message strings on failure.
 */
interface IOperateFragmentView:IBaseView {
    fun reportMerchantOperateSuccess(data:ReportMerchantOperateBean?)
    fun reportMerchantOperateFailed(code:String,msg:String)
}
