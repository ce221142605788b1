package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Receives the deal and discount amounts as strings and a write-off success signal.
 */
interface IWriteOffEditActivityView:IBaseView {
    fun showData(dealAmount:String,discountAmount:String)
    fun writeOffSuccess()
}
