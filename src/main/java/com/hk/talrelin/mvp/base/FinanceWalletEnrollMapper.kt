package com.hk.talrelin.mvp.base

import com.alibaba.fastjson.JSONObject

import io.reactivex.functions.Function

/**
 * Turns a response JSON object into its "result" flag for an Rx map step.
 */
internal object FinanceWalletEnrollMapper : Function<JSONObject, Boolean> {
    override fun apply(it: JSONObject): Boolean {
       return it.getBoolean("result")
    }
}
