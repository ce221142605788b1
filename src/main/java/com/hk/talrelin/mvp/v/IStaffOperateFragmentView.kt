package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.bean.ReportStaffOperateBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Staff operate view that receives a nullable ReportStaffOperateBean report and a nullable
 * OrderRecordBean, with a bare order failure signal and a dismissDialog hook.
 */
interface IStaffOperateFragmentView : IBaseView {
    fun reportStaffOperateSuccess(data: ReportStaffOperateBean?)
    fun orderRecordSuccess(data: OrderRecordBean?)
    fun orderRecordFailed()
    fun dismissDialog()
}
