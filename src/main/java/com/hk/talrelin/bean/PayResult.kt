package com.hk.talrelin.bean

/**
 * The result map of Alipay's PayTask.payV2; resultStatus "9000" means paid.
 */
class PayResult(result: Map<String, String>?) {
    /**
     * A null map or a missing key leaves this null.
     */
    val resultStatus: String? = result?.get("resultStatus")
}
