/*
 * Serializable question model with a type, a title, a required flag read from is_required, and an
 * optional list of option values.
 */
package com.hk.talrelin.ui.activity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ReceiptQuestionBean(
    val type: Int,
    val title: String,
    @SerializedName(value = "is_required") val isRequired: Int,
    // 下面是options(选项)
    val options: List<Question>?
):Serializable{

    data class Question(val value: String):Serializable
}
