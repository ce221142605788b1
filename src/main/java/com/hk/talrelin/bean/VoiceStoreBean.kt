/*
 * Describes a store's number, name and open flag; fastjson maps the snake_case keys through
 * @JSONField, and only openStatus is mutable.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class VoiceStoreBean(
    @JSONField(name = "store_num")
    val storeNum: String?,
    @JSONField(name = "store_name")
    val storeName: String?,
    @JSONField(name = "is_open")
    var openStatus: Boolean?
)
