/*
 * Checks for app updates through the ModelLoader created in init. checkUpdate runs the version
 * request through resultIo2Main and passes each JSONObject it emits to the view's showNewVersion.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.exts.resultIo2Main
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IMainView

class MainPresenter  constructor(context: Context, view: IMainView):BasePresenter<IMainView, ModelLoader>(view,context){
    init {
        // Assigned at construction so that checkUpdate can use m.
        m  = ModelLoader()
    }
    fun checkUpdate() {
        resultIo2Main(m.versionCheck()).subscribeWith(object:BaseObserver<JSONObject>(mContext){
            override fun onNext(t: JSONObject) {
                // Nothing is shown if the view is already null.
                v?.showNewVersion(t)
            }
        })

    }
    fun downloadLanguage() {

    }
}
