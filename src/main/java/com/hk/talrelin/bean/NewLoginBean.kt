/*
 * Holds the login response as Gson reads it: each constructor property is bound to the snake_case
 * JSON key given in its @SerializedName annotation. The Kotlin names can be changed freely, but
 * the annotation strings must match the server's keys exactly or the field stays unset.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key the server omits shows up as null. The authority flags are
 * Int? and cardStatus is a String?, so callers compare values rather than test booleans.
 */
data class NewLoginBean(
    @SerializedName("account_mobile") val accountMobile: String?,
    @SerializedName("app_uuid") val appUuid: String?,
    @SerializedName("group_name") val groupName: String?,
    @SerializedName("group_num") val groupNum: String?,
    @SerializedName("invitation_code") val invitationCode: String?,
    @SerializedName("is_franchisee") val isFranchisee: Int?,
    @SerializedName("merchant_name") val merchantName: String?,
    @SerializedName("merchant_num") val merchantNum: String?,
    @SerializedName("merchant_short_name") val merchantShortName: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("pay_token") val payToken: String?,
    @SerializedName("position") val position: String?,
    @SerializedName("position_name") val positionName: String?,
    @SerializedName("refund_authority") val refundAuthority: Int?,     //是否有退款权限
    @SerializedName("service_phone") val servicePhone: String?,
    @SerializedName("card_status") val cardStatus : String?,
    @SerializedName("staff_num") val staffNum: String?,
    @SerializedName("store_name") val storeName: String?,
    @SerializedName("store_num") val storeNum: String?,
    @SerializedName("terminal_authority") val terminalAuthority: Int?,
    @SerializedName("timecard_authority") val timecardAuthority: Int?,
    @SerializedName("token") val token: String?,
    @SerializedName("user_num") val userNum: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("payment_authority") val paymentAuthority: Int?,
    )
