/*
 * Requests a store count for a broadcast type through ModelLoader and hands the JSON result to the
 * view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IVoiceBroadcastActivityView
import io.reactivex.disposables.Disposable

class VoiceBroadcastActivityPresenter(v: IVoiceBroadcastActivityView, mContext: Context) : BasePresenter<IVoiceBroadcastActivityView, ModelLoader>(v, mContext) {

    init {
        this.m = ModelLoader()
    }


    fun broadCastStoreNum(type:String){
        m.broadCastStoreNum(type)
            .subscribe(object :ObserverPro<JSONObject>(){
                override fun onSuccess(t: JSONObject?) {
                    v.broadCastStoreNumSuccess(t)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

            })
    }

}
