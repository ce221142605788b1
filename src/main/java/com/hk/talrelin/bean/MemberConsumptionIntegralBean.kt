/*
 * Holds one page of a paginated JSON response of member records, parsed with Gson. The outer class
 * carries the paging metadata: current and last page, page size, the item range shown, the total
 * and the page URLs. Its data list carries one Data entry per record, and Gson matches each
 * snake_case key through the SerializedName annotations.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class MemberConsumptionIntegralBean(
    @field:SerializedName("current_page")
    val currentPage: Int?,
    @field:SerializedName("data")
    val data: List<Data?>?,
    @field:SerializedName("first_page_url")
    val firstPageUrl: String?,
    @field:SerializedName("from")
    val from: Int?,
    @field:SerializedName("last_page")
    val lastPage: Int?,
    @field:SerializedName("last_page_url")
    val lastPageUrl: String?,
    @field:SerializedName("next_page_url")
    val nextPageUrl: Any?,
    @field:SerializedName("path")
    val path: String?,
    @field:SerializedName("per_page")
    val perPage: Int?,
    @field:SerializedName("prev_page_url")
    val prevPageUrl: Any?,
    @field:SerializedName("to")
    val to: Int?,
    @field:SerializedName("total")
    val total: Int?
) {
    /**
     * Properties typed Any? take whatever JSON value arrives, and Gson fills them with its default
     * types, such as String, Double or a map.
     */
    data class Data(
        @field:SerializedName("bonus")
        val bonus: Any?,
        @field:SerializedName("bonus_before")
        val bonusBefore: Any?,
        @field:SerializedName("created_at")
        val createdAt: String?,
        @field:SerializedName("id")
        val id: Int?,
        @field:SerializedName("increase")
        val increase: Int?,
        @field:SerializedName("member_num")
        val memberNum: String?,
        @field:SerializedName("merchant_num")
        val merchantNum: String?,
        @field:SerializedName("order_num")
        val orderNum: Any?,
        @field:SerializedName("remark")
        val remark: Any?,
        @field:SerializedName("staff_name")
        val staffName: Any?,
        @field:SerializedName("staff_num")
        val staffNum: Any?,
        @field:SerializedName("type")
        val type: String,
        @field:SerializedName("updated_at")
        val updatedAt: String?
    )
}
