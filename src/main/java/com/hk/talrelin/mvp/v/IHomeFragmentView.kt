package com.hk.talrelin.mvp.v

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.BannerBean
import com.hk.talrelin.bean.HomeStoreListBean
import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Home screen contract with ten callbacks: fastjson JSONObject payloads for customer statistics,
 * today's figures, work status and notice counts, typed beans for orders, stores and banners, and
 * a string map for mall navigation.
 */
interface IHomeFragmentView : IBaseView {
    fun showCustomerStatistics(json: JSONObject)

    fun showOrderRecords(data: OrderRecordBean)

    fun homeTodaySuccess(json: JSONObject)

    fun showStoreList(list: List<HomeStoreListBean>)

    /**
     * Only the order record load has a failure callback here, and its code and msg may both be
     * null.
     */
    fun orderRecordFailed(code:String?,msg:String?)

    fun onWorkSuccess()

    fun onBannerSuccess(data: List<BannerBean>)

    fun jumpToMall(map: Map<String, String>)

    fun workStatusSuccess(jsonObject:JSONObject)

    fun noticeCountSuccess(data:JSONObject)
}
