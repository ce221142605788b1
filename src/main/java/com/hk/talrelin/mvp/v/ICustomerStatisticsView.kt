package com.hk.talrelin.mvp.v

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.CustomerListBean
import com.hk.talrelin.bean.CustomerRecordBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Customer statistics view that receives raw fastjson JSONObject stats, a CustomerListBean and a
 * list of CustomerRecordBean.
 */
interface ICustomerStatisticsView :IBaseView{

    fun showStatistics(json: JSONObject)

    fun showCustomers(data: CustomerListBean)

    fun showRecords(data: List<CustomerRecordBean>)

    /**
     * This is a single error callback with no arguments, so the implementer cannot tell which of
     * the three loads failed.
     */
    fun loadDataError()
}
