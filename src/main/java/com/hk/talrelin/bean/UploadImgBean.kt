/*
 * Immutable result pairing a required code with an optional URL.
 */
package com.hk.talrelin.bean

data class UploadImgBean(
    val code: String,
    val url: String?
)
