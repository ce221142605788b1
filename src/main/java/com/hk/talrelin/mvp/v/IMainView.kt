package com.hk.talrelin.mvp.v

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Receives new-version details as a fastjson JSONObject and a no-argument signal when a download
 * finishes.
 */
interface IMainView:IBaseView {
    fun showNewVersion(jsonObject: JSONObject)
    fun downloadSuccess()
}
