/*
 * Holds a start and end time as nullable, unparsed strings.
 */
package com.hk.talrelin.bean

data class UsableTimeItem(
    val startTime: String?,
    val endTime: String?
)
