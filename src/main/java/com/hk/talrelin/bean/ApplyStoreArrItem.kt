/*
 * Pairs a nullable store number and name with no Gson key annotations.
 */
package com.hk.talrelin.bean

data class ApplyStoreArrItem(
    val storeNum: String?,
    val storeName: String?
)
