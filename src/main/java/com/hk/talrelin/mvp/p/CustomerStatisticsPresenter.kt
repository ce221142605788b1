/*
 * Loads customer statistics together with a paged customer list, plus per-customer records, and
 * pushes the results to the view. loadData and refresh restart paging and fetch the statistics and
 * the first page together with Observable.zip, so the view gets both in one onNext. loadMore then
 * fetches the following pages through the shared page counter. The filters type, timeType and
 * storeNum are public fields read on every request, so they must be set before a load call to take
 * effect.
 */
package com.hk.talrelin.mvp.p

import android.annotation.SuppressLint
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.CustomerListBean
import com.hk.talrelin.bean.CustomerRecordBean
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.ICustomerStatisticsView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class CustomerStatisticsPresenter(v: ICustomerStatisticsView?, context: Context) :
    BasePresenter<ICustomerStatisticsView, ModelLoader>(v, context) {

    /**
     * Holds the last page requested, where 0 means none yet. Every request pre-increments it, so
     * the first request asks for page 1.
     */
    var page: Int = 0
    @SuppressLint("CheckResult")
    fun loadData() {
        page = 0
        // zip emits once, after both requests finish; if either one fails, neither result reaches
        // onNext.
        Observable.zip(m.customerStatistics(timeType, storeNum),
            m.customers(
                timeType,
                type,
                ++page,
                storeNum
            ),
            BiFunction<JSONObject, CustomerListBean, Map<String, Any>> { t1, t2 ->
                val map: MutableMap<String, Any> = mutableMapOf()
                // Both results travel in one map keyed "statistics" and "customers", and onNext
                // casts them back by these keys, so the keys and the casts must stay in step.
                map["statistics"] = t1
                map["customers"] = t2
                return@BiFunction map as Map<String, Any>
            })
            .subscribeWith(object : BaseObserver<Map<String, Any>>(mContext) {
                override fun onNext(t: Map<String, Any>) {
                    v?.showStatistics(t["statistics"] as JSONObject)
                    v?.showCustomers(t["customers"] as CustomerListBean)
                }
            })
    }
    fun refresh(){
        page = 0
        Observable.zip(m.customerStatistics(timeType, storeNum),
            m.customers(
                timeType,
                type,
                ++page,
                storeNum
            ),
            BiFunction<JSONObject, CustomerListBean, Map<String, Any>> { t1, t2 ->
                val map: MutableMap<String, Any> = mutableMapOf()
                map["statistics"] = t1
                map["customers"] = t2
                return@BiFunction map as Map<String, Any>
            })
            .subscribeWith(object : BaseObserver<Map<String, Any>>() {
                override fun onNext(t: Map<String, Any>) {
                    v?.showStatistics(t["statistics"] as JSONObject)
                    v?.showCustomers(t["customers"] as CustomerListBean)
                }
            })
    }

    /**
     * Continues from the page last requested by loadData or refresh, for the same store.
     */
    fun loadMore() {
        // Example: after loadData sets page to 1, the first loadMore asks for page 2 and the next
        // for page 3. Each page is handed to showCustomers on its own.
        m.customers(
            timeType,
            type,
            ++page,
            storeNum
        ).subscribeWith(object : BaseObserver<CustomerListBean>() {
            override fun onNext(t: CustomerListBean) {
                v?.showCustomers(t)
            }
        })
    }

    /**
     * Records are filtered by timeType and openId only; page, type and storeNum are not used.
     */
    fun loadRecord(openId: String) {
        addDisposable(m.customerRecords(timeType, openId)
            .subscribeWith(object : BaseObserver<List<CustomerRecordBean>>(mContext) {
                override fun onNext(t: List<CustomerRecordBean>) {
                    v?.showRecords(t)
                }
            }))
    }

    /**
     * The default filters are all customers for today, with storeNum empty.
     */
    var type: String = "all"
    var timeType: String = "today"
    var storeNum: String = ""

    /**
     * m must be set before any load method runs, since each one calls through it.
     */
    init {
        m = ModelLoader()
    }

}
