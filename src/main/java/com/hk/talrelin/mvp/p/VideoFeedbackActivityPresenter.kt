/*
 * Submits video feedback through ModelLoader and tells the view on success; failures are left to
 * ObserverPro's default handling.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IVideoFeedbackActivityView

class VideoFeedbackActivityPresenter(v: IVideoFeedbackActivityView, mContext: Context) : BasePresenter<IVideoFeedbackActivityView, ModelLoader>(v, mContext) {
    init {
        this.m = ModelLoader()
    }

    fun videoFeedback(map: Map<String,String>){
        // toMutableMap gives the model its own mutable copy; unlike other calls here, no
        // onSubscribe override registers the disposable.
        m.videoFeedback(map.toMutableMap())
            .subscribe(object : ObserverPro<Any>(mContext){
                override fun onSuccess(t: Any?) {
                    v?.videoFeedbackSuccess()
                }

            })
    }

}
