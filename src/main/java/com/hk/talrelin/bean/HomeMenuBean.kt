/*
 * Immutable menu entry that holds an integer icon value and its label text.
 */
package com.hk.talrelin.bean

data class HomeMenuBean(
    val icon : Int,
    val text : String
)
