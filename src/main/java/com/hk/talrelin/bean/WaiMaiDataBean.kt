/*
 * Gson-mapped response with an open flag and nullable templates, each Template doubling as a
 * MultiItemEntity so a multi-type adapter picks its row layout from it.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class WaiMaiDataBean(
    @SerializedName("is_open")
    val isOpen: Int,
    @SerializedName("templates")
    val templates: List<Template?>?
) {
    companion object {
        /**
         * Values are 1 and 0; OPENED can only be reassigned inside the companion.
         */
        var OPENED = 1
            private set
        val NOT_OPEN = 0
    }

    data class Template(
        @SerializedName("code")
        val code: String?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("intros")
        val intros: MutableList<String>?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("open_at")
        val openAt: String?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("status")
        val status: Int?,
        var itemTypee: Int,
    ) : MultiItemEntity {
        /**
         * Returns the mutable itemTypee, so reassigning it changes the reported view type.
         */
        override val itemType: Int
            get() = itemTypee;
    }
}
