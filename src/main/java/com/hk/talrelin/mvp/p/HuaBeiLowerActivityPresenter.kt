/*
 * Presenter with one action: huaBeiSettingLimitMoney sends the given limit through the model and,
 * on success, calls huaBeiSettingLimitMoneySuccess on the view, ignoring the response body. The
 * model is created in init before any call, and the subscription is registered with addDisposable.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IHuaBeiLowerActivityView

import io.reactivex.disposables.Disposable

class HuaBeiLowerActivityPresenter (v: IHuaBeiLowerActivityView, mContext: Context): BasePresenter<IHuaBeiLowerActivityView, ModelLoader>(v, mContext) {
    init {
        m = ModelLoader()
    }

    /**
     * 花呗设置最低额度
     */
    fun huaBeiSettingLimitMoney(limitMoney: String) {
        // limitMoney is passed on as given, with no parsing or range check here.
        m!!.huaBeiSettingLimitMoney(limitMoney)
            .subscribe(object : ObserverPro<JSONObject>(mContext) {
                override fun onSuccess(t: JSONObject?) {
                    v?.apply {
                        huaBeiSettingLimitMoneySuccess()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }
}
