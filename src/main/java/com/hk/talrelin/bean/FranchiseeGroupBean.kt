/*
 * Carries one franchisee group's fields, which Gson maps from snake_case JSON keys. Every property
 * is nullable and defaults to null, so an instance can be built with no arguments.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class FranchiseeGroupBean(
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("franchisee_count") val franchiseeCount: Int? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("merchant_num") val merchantNum: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("tenant_num") val tenantNum: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
