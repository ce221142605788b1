/*
 * Sends a user question to the model and shows both the question and the reply in the online
 * service view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IOnlineServiceView

/**
 *description: 在线客服业务对接
 */
class OnlineServicePresenter(view: IOnlineServiceView?, mContext: Context?) :
    BasePresenter<IOnlineServiceView, ModelLoader>(view, mContext) {

    init {
        m = ModelLoader()
    }

    /*
     *显示通过和用户的对话
     */
    fun sendMessage(question: String) {
        addDisposable(m.sendMessage(mutableMapOf("question" to question))
            .doOnSubscribe {
                v?.sendMessage(question)
            }
            .subscribeWith(object : BaseObserver<Map<String, String>>() {
                override fun onNext(t: Map<String, String>) {
                    v?.receiveMessage(t)
                }
            })
        )
    }
}
