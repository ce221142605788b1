/*
 * Fetches the channel list for channel selection and passes it to the view as raw JSON objects.
 * channelInfo is called on the view only when result returns a non-null list.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.google.gson.JsonObject
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IChannelView

class ChannelPresenter(v: IChannelView, mContext: Context) : BasePresenterKt<IChannelView>(v, mContext) {
    //选择渠道获取渠道列表
    fun channelInfo() {
        launch {
            val channelInfo = data.channelList()
            result<List<JsonObject>>(channelInfo)?.let {
                v?.channelInfo(it)
            }
        }
    }
}
