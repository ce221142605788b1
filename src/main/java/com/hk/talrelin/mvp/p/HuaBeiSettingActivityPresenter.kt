/*
 * Presenter that issues four independent model requests: toggling a switch, loading the current
 * setting info, loading the rate, and setting the commission bearer. Each success goes to its own
 * view callback, and every subscription is registered through addDisposable. No state is kept
 * between calls, so they may run in any order. The model is created in init, so m!! is set before
 * any method runs.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.HuaBeiSettingBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IHuaBeiSettingActivityView

import io.reactivex.disposables.Disposable

class HuaBeiSettingActivityPresenter (v: IHuaBeiSettingActivityView, mContext: Context): BasePresenter<IHuaBeiSettingActivityView, ModelLoader>(v, mContext) {
    init {
        m = ModelLoader()
    }

    /**
     * 花呗开关设定
     */
    fun huaBeiSwitch(type: String) {
        // type is passed to the model unchanged.
        m!!.huaBeiSwitch(type).subscribe(object : ObserverPro<JSONObject>(mContext) {
            override fun onSuccess(t: JSONObject?) {
                v?.apply {
                    // The JSON response is passed on as is and may be null.
                    huaBeiSwitchSuccess(t)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    /**
     * 用户花呗设定信息
     */
    fun getHuaBeiSettingInfo() {
        m!!.huaBeiSettingInfo()
            .subscribe(object : ObserverPro<HuaBeiSettingBean>(mContext) {
                override fun onSuccess(t: HuaBeiSettingBean?) {
                    v?.apply {
                        // The parsed bean is forwarded even when null, so the view callback has to
                        // accept a null setting.
                        huaBeiSettingInfoSuccess(t)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }


    /**
     * 花呗费率
     */
    fun huaBeiRate() {
        // Uses ObserverPro() without a Context, unlike the other three requests in this presenter.
        m!!.huaBeiRate().subscribe(object : ObserverPro<JSONObject?>() {
            override fun onSuccess(t: JSONObject?) {
                v?.apply {
                    huaBeiRateSuccess(t)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }


    /**
     * 花呗设置承担方
     */
    fun huaBeiSettingCommissionBearer(commissionBearer: String) {
        m!!.huaBeiSettingCommissionBearer(commissionBearer)
            .subscribe(object : ObserverPro<JSONObject>(mContext) {
                override fun onSuccess(t: JSONObject?) {
                    v?.apply {
                        // The view receives the commissionBearer argument that was sent, not a
                        // value read from the response.
                        huaBeiSettingCommissionBearerSuccess(commissionBearer)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }
}
