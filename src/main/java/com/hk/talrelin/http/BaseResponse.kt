/*
 * Wraps typed data with a string code and a message.
 */
package com.hk.talrelin.http

data class BaseResponse<out T>(
    val code: String,
    val message: String,
    val data: T)
