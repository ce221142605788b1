/*
 * Holds a week identifier and its display name, both nullable.
 */
package com.hk.talrelin.bean

data class UsableDateItem(
    val weekId: String?,
    val weekName: String?
)
