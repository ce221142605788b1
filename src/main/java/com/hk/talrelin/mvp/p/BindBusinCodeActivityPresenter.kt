/*
 * Sends a request to add a business code and tells the view when it finishes. businCodeAdd puts
 * its four arguments into a map under snake-case keys, then inside launch sends the map through
 * data.businCodeAdd and unwraps the reply with result. businCodeAddSuccess is called only if a
 * view is set.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IBindBusinCodeActivityView

class BindBusinCodeActivityPresenter(iBindBusinCodeActivityView: IBindBusinCodeActivityView, context: Context) :
    BasePresenterKt<IBindBusinCodeActivityView>(iBindBusinCodeActivityView, context) {
    //    业务码添加
    fun businCodeAdd(url: String, storeNum: String, remark: String, type: Int) {
        val businCodeAdd = mutableMapOf<String, Any>()
        businCodeAdd["url"] = url
        businCodeAdd["store_num"] = storeNum
        businCodeAdd["remark"] = remark
        businCodeAdd["type"] = type
        launch {
            result(data.businCodeAdd(businCodeAdd))
            v?.businCodeAddSuccess()
        }
    }
}
