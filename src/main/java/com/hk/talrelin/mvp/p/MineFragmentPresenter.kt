/*
 * Loads wallet figures, the d0 withdrawal flag, today's arrived amount and payment authorization
 * info from the model, and pushes each result to the mine fragment view. Each method subscribes on
 * its own and reaches the view through a null-checked call, so they can be called in any order.
 * initStatus combines the d0 and wallet requests with zip, which emits only after both have
 * produced a value.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.AliAuthInfoBean
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IMineFragmentView

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class MineFragmentPresenter(iMineFragmentView: IMineFragmentView?, mContext: Context?) :
    BasePresenter<IMineFragmentView, ModelLoader>(iMineFragmentView, mContext) {

    var requestMode: Int = 0

    init {
        this.m = ModelLoader()
    }

    //钱包数据
    fun financeWallet() {
        m.financeWallet().subscribeWith(object : BaseObserver<JSONObject>() {
            override fun onNext(t: JSONObject) {
                v?.run {
                    // Both values are read as strings from the response JSON, and fastjson's
                    // getString returns null for a missing key, so the view can receive null here.
                    val withdrawable = t.getString("withdrawable")
                    val today = t.getString("today")
                    showFinanceData(withdrawable, today)
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    //d0是否可以提现 d0:1可提现
    fun d0Status() {
        m.d0Status().subscribeWith(object : BaseObserver<JSONObject>() {
            override fun onNext(t: JSONObject) {
                // Only the exact string "1" enables withdrawal; "0", a missing key or any other
                // value gives false.
                v?.showD0Status(t.getString("d0")=="1")
            }

            override fun onError(e: Throwable) {
                // A failed request is shown as not withdrawable, so the view's d0 state is still
                // set.
                v?.showD0Status(false)
            }
        })
    }

    //初始化d0、finance 的数据
    fun initStatus() {
        Observable.zip(m.d0Status(), m.financeWallet(), BiFunction<JSONObject, JSONObject, Map<String, JSONObject>>{ t1: JSONObject, t2: JSONObject ->
            mapOf("d0" to t1, "finance" to t2)
        }).subscribeWith(object : BaseObserver<Map<String, JSONObject>>(){
            override fun onNext(t: Map<String, JSONObject>) {
            }
        })
    }

    //今日到账金额
    fun getMoney() {
        m.getTodayMoney().subscribeWith(object : BaseObserver<Map<String, String>>() {
            override fun onNext(t: Map<String, String>) {
                // A missing arrive_amount falls back to the text "0.00", so the view always
                // receives a string.
                val s = t["arrive_amount"]
                v?.showTodayMoney(s ?: "0.00")
            }
        })
    }

    //获取阿里支付宝授权信息
    fun aliAuthInfo(auth: String) {
        m.aliAuthInfo(auth).subscribeWith(object : BaseObserver<AliAuthInfoBean>(mContext){
            override fun onNext(t: AliAuthInfoBean) {
                v?.aliAuthInfoSuccess(t)
            }
        })

    }

}
