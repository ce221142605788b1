package com.hk.talrelin.mvp.v

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that receives the broadcast store number as a nullable fastjson JSONObject.
 */
interface IVoiceBroadcastActivityView:IBaseView {
    fun broadCastStoreNumSuccess(jsonObject: JSONObject?)

}
