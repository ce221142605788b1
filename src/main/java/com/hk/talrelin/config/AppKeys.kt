/*
 * Returns the WeChat share app id, choosing a separate id when the build flavor is isv.
 */
package com.hk.talrelin.config

import com.hk.talrelin.BuildConfig

/**
 * AppId
 */

object AppKeys {
    //微信分享
    @JvmStatic
    fun getWxAppId() = if (BuildConfig.product_flavor == "isv") "YOUR_WX_APP_ID_ISV"
                else "YOUR_WX_APP_ID" //我的
    val wxAppId @JvmName("wxAppId") get() = getWxAppId()

}
