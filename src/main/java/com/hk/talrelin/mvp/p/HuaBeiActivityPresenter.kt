/*
 * Presenter whose one method, huaBeiApply, sends a request through the model and, on success,
 * reads the sign_url field of the JSON response and hands it to the view. The model is created in
 * init, and the subscription is registered with addDisposable.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IHuaBeiActivityView

import io.reactivex.disposables.Disposable

class HuaBeiActivityPresenter (v: IHuaBeiActivityView, mContext: Context): BasePresenter<IHuaBeiActivityView, ModelLoader>(v, mContext) {
    init {
        m = ModelLoader()
    }

    /**
     * 花呗申请
     */
    fun huaBeiApply() {
        m!!.huaBeiApply().subscribe(object : ObserverPro<JSONObject>(mContext) {
            override fun onSuccess(t: JSONObject?) {
                // A null response skips the view entirely; a response without sign_url passes null
                // from getString.
                t?.apply {
                    v?.apply {
                        val url = getString("sign_url")
                        huaBeiApplySuccess(url)
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

}
