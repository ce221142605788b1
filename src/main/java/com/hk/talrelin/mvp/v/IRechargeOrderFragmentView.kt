package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Member order list results: a nullable OrderRecordBean on success, or non-null code and message
 * strings on failure.
 */
interface IRechargeOrderFragmentView:IBaseView {
    fun orderMemberListSuccess (data: OrderRecordBean?)
    fun orderMemberListFailed (code:String,msg:String)
}
