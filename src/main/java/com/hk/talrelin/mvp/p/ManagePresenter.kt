/*
 * Fetches the mini mall parameters from the model and hands the resulting string map to the manage
 * view so it can open the mall.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IManageView

class ManagePresenter(v: IManageView, context: Context): BasePresenter<IManageView, ModelLoader>(v,context) {
    init {
        m = ModelLoader()
    }

    fun miniMall() {
        m.miniMall().subscribeWith(object : BaseObserver<Map<String, String>>() {
            override fun onNext(t: Map<String, String>) {
                // Runs only while the view reference is non-null; otherwise the map is discarded.
                v?.jumpToMall(t)
            }
        })
    }
}
