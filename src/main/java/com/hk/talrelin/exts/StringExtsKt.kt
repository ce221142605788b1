/*
 * Zero-pads each dash-separated integer to at least two digits, so "7-3-12" becomes "07-03-12". A
 * part that is not numeric makes toInt throw.
 */
package com.hk.talrelin.exts

/**
 * String相关扩展函数
 */
fun String.dateFormat(): String = this.split("-").map {
    getDoubleStr(it.toInt())
}.fold(initial = "") { previous, next ->
    "$previous$next-"
}.let { it.substring(0, it.lastIndex) }

private fun getDoubleStr(num: Int) = if (num > 9) "$num" else "0$num"
