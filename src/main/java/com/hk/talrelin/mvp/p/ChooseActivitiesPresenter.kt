/*
 * Queries the activities that can be given as gifts, using the caller's filters, and hands the
 * list to the view. searchMap is lateinit, so it must be set before payGiftsSearch runs, or
 * reading it throws UninitializedPropertyAccessException.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IChooseActivitiesView

class ChooseActivitiesPresenter(v: IChooseActivitiesView, mContext: Context) :
    BasePresenterKt<IChooseActivitiesView>(v, mContext) {
    //搜索参数
    lateinit var searchMap: MutableMap<String, String>
    //是否选中全部
    var selectAll = false

    //查询可赠送活动列表
    fun payGiftsSearch() {
        launch {
            result<List<AllActivitiseListBean>>(data.payGiftsSearch(searchMap))?.let {
                v?.dataList(it)
            }
        }
    }
}
