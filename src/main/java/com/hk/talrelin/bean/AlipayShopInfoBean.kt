/*
 * Gson parses a response holding a category tree and one set of shop params into nested data
 * classes. Every field is nullable, so callers must null-check before reading.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class AlipayShopInfoBean (
    @SerializedName("category")
    val category: MutableList<Category>?,
    @SerializedName("params")
    val params: Params?

) {
    /**
     * Shop fields are kept as sent. Status is a string and store_area is a list of strings.
     */
    data class Params (
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("shop_category")
        val shopCategory: String?, //门店类别
        @SerializedName("shop_category_name")
        val shopCategoryName: String?, //门店类别名称
        @SerializedName("status")
        val status :String?,
        @SerializedName("store_address")
        val storeAddress: String?,
        @SerializedName("store_area")
        val storeArea: MutableList<String>?,
        @SerializedName("store_name")
        val storeName: String?,
        @SerializedName("store_num")
        val storeNum: String?,
        @SerializedName("store_area_name")
        val storeAreaName: MutableList<String>?//门店地址翻译

    )
    /**
     * Category is recursive: the mccs key holds child Category entries of the same shape, so the
     * tree can nest to any depth.
     */
    data class Category(
        @SerializedName("code")
        val code: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("mccs")
        val mcc: MutableList<Category>?

    )
}
