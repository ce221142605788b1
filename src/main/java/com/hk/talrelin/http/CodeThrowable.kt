/*
 * Exception that carries a string code, a message and optional data.
 */
package com.hk.talrelin.http

/**
 * Exception() gets no message, so the text is held only in errorMessage.
 */
class CodeThrowable(val code: String, val errorMessage: String) : Exception() {

    var data: Any? = null

    constructor(code: String, errorMessage: String, data: Any?) : this(code, errorMessage) {
        this.data = data
    }

}
