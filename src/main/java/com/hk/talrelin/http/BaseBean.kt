package com.hk.talrelin.http

/**
 * Envelope of the RxJava API (APIFunction), the twin of BaseResponse: code "000000" means success.
 */
data class BaseBean<out T>(
    val code: String,
    val message: String,
    val data: T)
