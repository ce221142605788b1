package com.hk.talrelin.bean

/**分类和店铺*/
data class FrequencyGroupStores(
    val groups : List<FrequencyFilterGroupBean>?,
    val stores : List<FrequencyFilterStoreBean>?
)
