/*
 * Pages through the staff list, 20 rows per request, filtered by keyword and one of three search
 * types. refresh restarts the list at page 1, and each staffList call asks for the next page and
 * reports success or failure to the view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.NewRetrofitFactory
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.v.IStaffManagementActivityView

class StaffManagementActivityPresenter (v: IStaffManagementActivityView, mContext: Context):
    BasePresenterKt<IStaffManagementActivityView>(
        v, mContext
    ){

    var page=0
    var x:String?=null
    val size=20
    var keyword=""

    val searchTypes=listOf("staff_name","store_name","group_name")
    var searchType=searchTypes[0]

    fun refresh(){
        page=0
        staffList()
    }

    fun staffList(){
        val requestedPage = ++page
        val map = mutableMapOf<String, String>().apply {
            // page is incremented before sending and stepped back if the request fails, so a retry
            // after failure asks for the same page.
            put("page", requestedPage.toString())
            // Qualified because inside apply on a map, a plain size would mean the map's entry
            // count rather than the page size of 20.
            put("size", this@StaffManagementActivityPresenter.size.toString())
            put("keyword", keyword)
            put("search_type", searchType)
        }
        // A null result gives no view callback. On error, page is stepped back only if no later
        // call has moved it since, so a newer request's page is not undone.
        launch(block = {
            NewRetrofitFactory.instence.api().staffList(map).result()?.let {
                v?.staffListSuccess(it)
            }
        }, error = {
            if (page == requestedPage) page--
            v?.staffListFailed()
        })
    }

}
