/*
 * Store name and number read by fastjson, plus a selection flag.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class HomeStoreListBean(
    @JSONField(name = "store_name") val storeName: String,
    @JSONField(name = "store_num") val storeNum: String
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var selected = false
}
