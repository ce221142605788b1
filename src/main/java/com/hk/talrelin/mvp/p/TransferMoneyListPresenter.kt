/*
 * Builds a grouped remittance list: each page from remittanceList is flattened into day header
 * rows and item rows, appended to dataList and sent to the view as only the new rows. dataList
 * holds all pages since the last refresh and decides whether a day header is needed.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.NewRetrofitFactory
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.v.ITransferMoneyListView
import com.hk.talrelin.ui.activity.TransferMoneyListActivity

class TransferMoneyListPresenter(v: ITransferMoneyListView, mContext: Context) : BasePresenterKt<ITransferMoneyListView>(v, mContext) {

    var page = 0
    val size = 20
    private val dataList = mutableListOf<TransferMoneyListActivity.ListBean>()

    fun refresh() {
        page = 0
        dataList.clear()
        getData()
    }

    fun getData() = launch {
        // page is advanced before the call, so after refresh the first request is page 1; a null
        // result ends the coroutine without notifying the view.
        val result = NewRetrofitFactory.instence.api().remittanceList(++page, size)
            .result() ?: return@launch

        val list = mutableListOf<TransferMoneyListActivity.ListBean>()
        result.forEach {
            // a day header is added unless the previous page already ended on the same day
            if (dataList.isEmpty() || dataList.last().t.day != it.day)
                list.add(TransferMoneyListActivity.ListBean(true, it.day, "共" + it.dayCount + "笔 " + it.dayMoney + "元"))

            it.list?.forEach{
                list.add(TransferMoneyListActivity.ListBean(it))
            }
        }

        dataList.addAll(list)
        v?.getData(list)
    }

    fun getRemittanceDetail(id :Int) = launch {
        val detail = NewRetrofitFactory.instence.api().reittanceDetail(id)
            .result() ?: return@launch
        v?.toDetail(detail)
    }

}
