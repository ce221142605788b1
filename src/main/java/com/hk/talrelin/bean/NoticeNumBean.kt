/*
 * Carries one count from the JSON key number, which may be null.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

 data class NoticeNumBean(
    @SerializedName("number") val number: Int?
)
