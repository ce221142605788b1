/*
 * Unwraps a BaseResponse to its data when code is "000000". Any other code throws CodeThrowable,
 * and "100000" first sends the user back to login.
 */
package com.hk.talrelin.http

import com.hk.talrelin.ui.activity.LoginNewActivity
import com.hk.talrelin.util.ToastUtils

fun <T> BaseResponse<T>.result(): T {
    if (this.code == "000000") {
        return data
    } else if (this.code == "100000") { //未登录或登录已过期
        LoginNewActivity.startClear()
        ToastUtils.getInstance().showShortToast("未登录或登录已过期")
        throw CodeThrowable(code, message, data)
    } else {
        throw CodeThrowable(code, message, data)
    }
}

@JvmName("resultOf")
fun <T> result(resp: BaseResponse<T>): T = resp.result()
