/*
 * Fetches filter options for an order-record screen through ModelLoader's Rx calls and hands each
 * non-null payload to the matching view callback. Every request subscribes an ObserverPro,
 * registers its Disposable with addDisposable, and calls the view only when the payload is
 * non-null. A null payload produces no view call at all. Both staff requests report through the
 * same orderStaffSuccess callback.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IOrderRecordFilterActivityView

import io.reactivex.disposables.Disposable

class OrderRecordFilterActivityPresenter(iOrderRecordFilterActivityView: IOrderRecordFilterActivityView, mContext:Context) :
    BasePresenter<IOrderRecordFilterActivityView, ModelLoader?>(iOrderRecordFilterActivityView,mContext) {

    init {
        // m is assigned here, before any request method runs, so the m!! calls below do not throw.
        m = ModelLoader()
    }

    fun orderFilter(store_num:String) {
        m!!.orderFilter(store_num).subscribe(object : ObserverPro<JSONObject?>(mContext) {
            override fun onSuccess(t: JSONObject?) {
                if (t!=null){
                    v?.orderFilterSuccess(t)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // super.onSubscribe runs first, then the subscription is registered with the base
                // presenter's addDisposable.
                addDisposable(d)
            }
        })
    }

    fun stores(groupNum:String) {
        // Unlike orderFilter and orderStaff, this observer is built without mContext.
        m!!.orderStoreFilter(groupNum).subscribe(object : ObserverPro<JSONArray?>() {
            override fun onSuccess(t: JSONArray?) {
                if (t!=null){
                    v?.orderStoreSuccess(t)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * Takes several store numbers at once, but its result goes to the same orderStaffSuccess as
     * orderStaff. The view cannot tell which request produced a given payload.
     */
    fun staffs(storeNums:Array<String>) {
        m!!.orderStaffs(storeNums).subscribe(object : ObserverPro<JSONObject?>() {
            override fun onSuccess(t: JSONObject?) {
                if (t!=null){
                    v?.orderStaffSuccess(t)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    fun orderStaff(store_num:String) {
        m!!.orderStaff(store_num).subscribe(object : ObserverPro<JSONObject?>(mContext) {
            override fun onSuccess(t: JSONObject?) {
                if (t!=null){
                    v?.orderStaffSuccess(t)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

}
