/*
 * Presenter for bank promotion data: summary stats, paged order lists, and a filtered view that
 * combines both. Its fields are shared query state that callers set before calling. Stats use
 * startAt and endAt, while order queries use orderStart and orderEnd. Only bankAcOrders and
 * bankAcFilter move page: one step forward per call, and back again on failure. A caller
 * restarting a list must therefore set page to 0 itself.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.BankAcDataBean
import com.hk.talrelin.bean.BankAcStatsBean
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.util.TimeUtils
import com.hk.talrelin.util.ToastUtils

class BankAcDataPresenter(v: IBaseView, mContext: Context) :
    BasePresenterKt<IBaseView>(v, mContext) {

    /**
     * Defaults to the current month's first and last day, formatted as yyyy-MM-dd for the request
     * map.
     */
    var startAt = TimeUtils.dateToString(
        TimeUtils.getFirstDayOfMonth(),
        "yyyy-MM-dd"
    )

    var endAt = TimeUtils.dateToString(
        TimeUtils.getLastDayOfMonth(),
        "yyyy-MM-dd"
    )

    var promotionId = ""
    var size = 10
    var orderStart = ""
    var orderEnd = ""

    var page = 0

    fun bankAcStats(result: (data: List<BankAcStatsBean>) -> Unit) {
        launch({
            val map = mutableMapOf<String, String>(
                "start" to startAt,
                "end" to endAt,
                "promotion_id" to promotionId
            )
            data().bankAcStats(map).result()?.let {
                result(it)
            }
        })
    }

    fun bankAcOrders(
        error: (() -> Unit)? = null,
        result: (data: PageBean<BankAcDataBean>) -> Unit
    ) {
        // Stays -1 until the increment runs, so a failure before it never lowers page.
        var requested = -1
        launch({
            // Page is raised before the request, so it starts at 0 and the first request asks for
            // page 1. Each later call moves on one page; a failed request lowers it again.
            requested = ++page
            val map = mutableMapOf<String, Any>(
                "start" to orderStart,
                "end" to orderEnd,
                "promotion_id" to promotionId,
                "page" to page,
                "size" to size
            )
            data().bankAcOrders(map).result()?.let {
                result(it)
            }
        }, {
            // Lowered only if no other call has moved page since. For example, at page 2 a failed
            // request for page 3 returns page to 2.
            if (page == requested) page--
            ToastUtils.getInstance().showShortToast(it.errorMessage)
            error?.invoke()
        })
    }

    fun bankAcFilter(
        listData: (scanData: BankAcStatsBean?, pageData: PageBean<BankAcDataBean>) -> Unit,
        error: (() -> Unit)? = null
    ) {
        var requested = -1
        // The filter request is made before page is raised, so if it fails, requested is still -1
        // and page stays unchanged.
        launch({
            val filterMap = mutableMapOf<String, String>(
                "start" to orderStart,
                "end" to orderEnd,
                "promotion_id" to promotionId
            )
            val filterResponse = data().bankAcStatsFilter(filterMap)

            //第一页取一次顶部数据
            requested = ++page
            val map = mutableMapOf<String, Any>(
                "start" to orderStart,
                "end" to orderEnd,
                "promotion_id" to promotionId,
                "page" to page,
                "size" to size
            )
            val statsResponse = data().bankAcOrders(map)

            var scanData: BankAcStatsBean? = null
            // The filter response is requested on every call but only unwrapped for the first
            // page; later pages pass null as scanData.
            if (page == 1) {
                scanData = filterResponse.result()
            }

            statsResponse.result()?.let {
                listData.invoke(scanData, it)
            }

        }, {
            if (page == requested) page--
            ToastUtils.getInstance().showShortToast(it.errorMessage)
            error?.invoke()
        })
    }

}
