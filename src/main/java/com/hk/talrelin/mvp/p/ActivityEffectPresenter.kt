/*
 * Loads paid-gift statistics for a screen. total() fetches a summary and a line chart in parallel,
 * while chart() refetches only the chart. Both read the public status, start, end and ids fields,
 * so callers set those first.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IActivityEffectView
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ActivityEffectPresenter(v: IActivityEffectView, mContext: Context) :
    BasePresenterKt<IActivityEffectView>(v, mContext) {
    var status = "10"
    var start: String = ""
    var end: String = ""
    var ids: List<String> = listOf()
    var chartType = 0//0,日;1汇总

    fun total() {

        val requestMap: MutableMap<String, String> = mutableMapOf()
        requestMap["status"] = status
        requestMap["start"] = start
        requestMap["end"] = end

    launch({
      coroutineScope {
       val total=async { data.payGiftsTotal(requestMap,ids) }
        requestMap["data_type"]=if (chartType==0)"daily" else "total"
            val dataList=async { data.payGiftsLine(requestMap,ids) }
       // The totals are awaited first, so total reaches the view before chartData even if the
       // chart request finishes earlier. A null result() skips that callback.
       total.await().result()?.let { v?.total(it) }
       dataList.await().result()?.let { v?.chartData(it) }
      }
    })
    }

    fun chart() {

    val requestMap: MutableMap<String, String> = mutableMapOf()
        requestMap["status"] = status
        requestMap["start"] = start
        requestMap["end"] = end
        // For example, chartType 0 sends "daily", and any other value, such as 1, sends "total".
        requestMap["data_type"]=if (chartType==0)"daily" else "total"
    launch({ data.payGiftsLine(requestMap,ids)
            .result()?.let { v?.chartData(it) }
    })

    }
}
