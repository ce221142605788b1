package com.hk.talrelin.mvp.v

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.mvp.base.IBaseView

/**
 * The notice list arrives as a fastjson JSONObject, and a failure passes non-null code and message
 * strings.
 */
interface INoticeActivityView:IBaseView {
    fun noticeListSuccess(jsonObject:JSONObject)
    fun noticeListFailed(code:String,msg:String)
}
