package com.hk.talrelin.mvp.p

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.ui.activity.ReceiptRvList

class ReceiptPresenter(v: IBaseView?, mContext: Context?) : BasePresenterKt<IBaseView?>(v, mContext) {

    val pageSize = 20
    var page = 0

    fun receiptStats(todayCallback: (String) -> Unit, listCallback: (MutableList<ReceiptRvList>) -> Unit,
                     failedCallback: () -> Unit) {
        // page is advanced after the list request returns, so the first call asks for page 1 and each
        // later call asks for the next page.
        launch(block = {
            data().receiptStats().result()?.let {
                todayCallback(it.amount.orEmpty())
            }
            val recordList = data().receiptList(page + 1, pageSize).result()?.list
            page++
            recordList?.let {
                val lists = mutableListOf<ReceiptRvList>()
                // This starts as an empty string, so the first record always gets a header unless
                // its month text is also empty.
                var lastMonth: String? = ""
                recordList.forEach {
                    val nowMonth = TimeUtils.date2String(TimeUtils.string2Date(it.createdAt, "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月")
                    // Headers are inserted only when the month changes from the previous record,
                    // which assumes records arrive grouped by month.
                    if (nowMonth != lastMonth) {
                        lastMonth = nowMonth
                        // month header row
                        val header = ReceiptRvList(ReceiptRvList.TITLE, nowMonth)
                        lists.add(header)
                    }
                    // TITLE rows are month headers and CONTENT rows wrap one record.
                    lists.add(ReceiptRvList(ReceiptRvList.CONTENT, data = it))
                }
                listCallback(lists)
            }
        }, error = {
            failedCallback()
        })
    }

    fun shareReceipt(id: String, callback: (String) -> Unit) {
        launch(block = {
            data().shareReceipt(id).result()?.let {
                callback(it.url)
            }
        })
    }
}
