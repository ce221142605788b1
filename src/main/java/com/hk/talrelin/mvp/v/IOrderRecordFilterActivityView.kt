package com.hk.talrelin.mvp.v

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Filter screen callbacks in which orderStaffSuccess is overloaded, one version taking a JSONArray
 * and one a JSONObject, so the argument's static type picks which one runs.
 */
interface IOrderRecordFilterActivityView:IBaseView{
    fun orderStoreSuccess(jsonArray: JSONArray)
    fun orderStaffSuccess(jsonArray: JSONArray)
    fun orderFilterSuccess(jsonObject: JSONObject)
    fun orderStaffSuccess(jsonObject: JSONObject)

}
