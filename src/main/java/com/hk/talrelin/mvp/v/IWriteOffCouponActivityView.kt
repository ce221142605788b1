package com.hk.talrelin.mvp.v

import com.alibaba.fastjson.JSONArray
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Receives a write-off success signal and the records as a fastjson JSONArray.
 */
interface IWriteOffCouponActivityView :IBaseView{
    fun writeOffSuccess()
    fun showRecords(json: JSONArray)
}
