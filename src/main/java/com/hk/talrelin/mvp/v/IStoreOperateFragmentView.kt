package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.ReportMerchantOperateBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Store operate results: a nullable ReportMerchantOperateBean on success, while the failure code
 * and message may both be null.
 */
interface IStoreOperateFragmentView:IBaseView {
    fun reportStoreOperateSuccess(data:ReportMerchantOperateBean?)
    fun reportStoreOperateFailed(code:String?,msg:String?)
}
