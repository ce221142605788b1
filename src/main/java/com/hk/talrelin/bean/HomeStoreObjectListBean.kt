/*
 * Wraps the fastjson "list" array of store entries, defaulting to an empty mutable list.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class HomeStoreObjectListBean(
    @JSONField(name = "list")
    val list: MutableList<HomeStoreListBean>? = ArrayList()
)
