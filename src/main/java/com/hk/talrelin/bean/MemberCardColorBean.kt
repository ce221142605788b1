/*
 * Holds a color string and a reassignable selected flag.
 */
package com.hk.talrelin.bean

data class MemberCardColorBean(
    var color: String,
    var selected: Boolean
)
