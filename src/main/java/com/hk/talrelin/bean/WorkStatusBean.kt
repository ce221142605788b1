/*
 * Gson-mapped wrapper for a single nullable status integer from JSON.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class WorkStatusBean(
    @SerializedName("status")
    val status: Int?
)
