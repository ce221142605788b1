/*
 * Holds one bank activity record that Gson parses, mapping snake_case JSON keys to camelCase
 * properties. It nests an Apply object that carries a status and a reason.
 */
package com.hk.talrelin.bean

import com.google.gson.annotations.SerializedName

data class BankActivityBean(@SerializedName("end_at")val endAt:String?,
                            @SerializedName("id")val id:String?,
                            @SerializedName("is_register")var isRegister:Boolean,
                            @SerializedName("name")val name:String?,
                            @SerializedName("start_at")val startAt:String?,
                            @SerializedName("status")val status:Int?,
                            @SerializedName("url")val url:String?,
                            @SerializedName("is_bank_data")val isBankData:String?,
                            val apply:Apply?,
                            @SerializedName("apply_status")var applyStatus:String
) {


    /**
     * Read from the JSON key apply, which matches the property name, so it needs no
     * SerializedName.
     */
    data class Apply(
        val status: String,
        val reason: String
    )
}
