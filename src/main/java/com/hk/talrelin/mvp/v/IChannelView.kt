package com.hk.talrelin.mvp.v

import com.google.gson.JsonObject
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that delivers channel data as a list of Gson JsonObject values.
 */
interface IChannelView : IBaseView {
    fun channelInfo(data: List<JsonObject>)
}
