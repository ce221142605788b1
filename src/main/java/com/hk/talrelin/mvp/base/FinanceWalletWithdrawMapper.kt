package com.hk.talrelin.mvp.base

import com.alibaba.fastjson.JSONObject

import io.reactivex.functions.Function

/**
 * Turns a response JSON object into its integer "status"; fastjson's getIntValue gives 0 when
 * absent.
 */
internal object FinanceWalletWithdrawMapper : Function<JSONObject, Int> {
    override fun apply(it: JSONObject): Int {
        return it.getIntValue("status")
    }
}
