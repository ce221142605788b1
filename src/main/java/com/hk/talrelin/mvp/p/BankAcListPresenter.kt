package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.BankActivityBean
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data

/**
 * Pages are counted from 1, because page starts at 0 and is raised before each request.
 */
class BankAcListPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {

    var page = 0
    var pageSize = 20
    var status = 0

    fun request(result: (PageBean<BankActivityBean>) -> Unit, error: () -> Unit) {
        var requested = -1
        launch({
            // page is raised before the request and lowered again if it fails, so a retry asks for
            // the same page; reset page to 0 to reload.
            requested = ++page
            val bean = data().bankAcList(mutableMapOf("page" to page, "size" to pageSize, "status" to status)).result()
            if (bean != null) {
                result(bean)
            }
        }, {
            if (page == requested) page--
            error()
        })
    }

}
