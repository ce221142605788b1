/*
 * Option pair: providers show name in dialogs and store code when it is picked.
 */
package com.hk.talrelin.bean

data class ChannelEnum @JvmOverloads constructor(var code: String? = "", var name: String? = "")
