/*
 * Immutable row of a name plus string figures that default to zero when omitted.
 */
package com.hk.talrelin.bean

data class SmartBusinessListBean(
    val name: String,
    val income: String = "0.00",
    val count: String = "0",
    val discount: String = "0.00",
    val member: String = "0"
)
