/*
 * Serializable wallet summary whose getTimeString turns activated_at and d0_status into a status
 * message.
 */
package com.hk.talrelin.bean

import com.hk.talrelin.util.DateUtils
import java.io.Serializable
import java.util.Date

data class FinanceDetailBean(
    var activated_at: String,
    var balance: String,
    var bank_card_no: String,
    var bank_logo: String,
    var bank_name: String,
    var can_be_open_d0: Boolean,
    var d0_status: Int,
    var withdrawing: String,
    var withdrawn: String
): Serializable {
    fun getTimeString(): String {
        // An empty activation time returns the not-opened prompt before any date parsing.
        if (activated_at.isEmpty()) return "开通富民钱包、满足条件后可享D0提现；\n开通请联系服务商"

        val datetime = DateUtils.stringToDate(activated_at, "yyyy-MM-dd HH:mm:ss")
        val millionSeconds = datetime.time//毫秒
        val curTime = Date()
        val sub = curTime.time - millionSeconds
        // Whole days since activation, truncated by integer division; 2.5 days of milliseconds
        // gives 2.
        val day = sub / 1000 / 60 / 60 / 24
        // A d0_status of 1 takes precedence over the day count; otherwise the remaining days are
        // 90 minus day, so 30 elapsed leaves 60.
        return if (d0_status == 1) "已开通D0，收款可在当日入账余额"
        else "富民钱包已开通${day}天，还差${90 - day}天可申请D0账户"

    }

}
