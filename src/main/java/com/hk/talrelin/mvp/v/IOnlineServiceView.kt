package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Receives an incoming message as a nullable string map, and is handed outgoing message text as a
 * String.
 */
interface IOnlineServiceView:IBaseView {
    fun receiveMessage(t: Map<String, String>?)
    fun sendMessage(t: String)
}
