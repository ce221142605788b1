/*
 * Gson model for one page of a list. Alternate names let this one class read servers that label
 * the list, total, page and size fields differently.
 */
package com.hk.talrelin.http

import com.google.gson.annotations.SerializedName

data class PageBean<T>(
    @SerializedName(value = "list", alternate = ["data"])
    val list: MutableList<T>?,
    @SerializedName(value = "total", alternate = ["total_record", "total_records", "count"])
    val total: Int = 0,
    @SerializedName(value = "current_page", alternate = ["page", "current"])
    val page: Int,
    @SerializedName(value = "page_size", alternate = ["size", "per_page"])
    val size: Int,
    val sum: Double
)
