/*
 * Gson maps the JSON keys name and stock_id to these fields, which both default to null.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class MerchantCouponBean(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("stock_id")
    val stockId: String? = null
)
