package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Staff finance view that receives a nullable ReportMerchantFinanceBean report and a nullable
 * OrderRecordBean, with a bare order failure signal and a dismissDialog hook.
 */
interface IStaffFinanceFragmentView:IBaseView {
    fun reportStaffFinanceSuccess(data:ReportMerchantFinanceBean?)
    fun orderRecordSuccess(data:OrderRecordBean?)
    fun orderRecordFailed()
    fun dismissDialog()
}
