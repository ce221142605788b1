/*
 * Opens a WeChat mini program and reads the receipt switch from the server. miniMall fetches the
 * mall parameters and, only when the result is non-null, builds a launch request whose path
 * carries tenant_num, type and related_num. isOpenReceipt hands the is_receipt value to the
 * caller's lambda.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.config.AppKeys
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ManageNewPresenter (v:IBaseView?,mContext: Context?): BasePresenterKt<IBaseView>(v,mContext){
    companion object {
        val PRIVATE="20"
        val PUBLIC="10"
    }
     /**
      * Defaults to PUBLIC; neither method below reads it.
      */
     var toolType = PUBLIC
    fun miniMall(){
        launch{
            // When the result is null, no mini program is opened.
            result(data().miniMall())?.let {
                val api =WXAPIFactory.createWXAPI(mContext?.applicationContext, AppKeys.getWxAppId(), true)
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID"
                req.path = "/pages/index/index?tenant_num=${it["tenant_num"]}&type=${it["type"]}&related_num=${it["related_num"]}" // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0  // 可选打开 开发版，体验版和正式版
                api.sendReq(req)
            }
        }
    }
    fun isOpenReceipt(callback:(String)->Unit){
        launch{
            result(data().isOpenReceipt())?.let {
                // A null is_receipt is passed on as an empty string; a null result skips the
                // callback entirely.
                callback.invoke(it["is_receipt"]?:"")
            }
        }
    }
}
