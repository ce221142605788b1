package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.FrequencyCardListBean
import com.hk.talrelin.bean.FrequencyGroupStores
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Receives a paged FrequencyCardListBean result, a FrequencyGroupStores filter set, or a shared
 * no-argument failure signal.
 */
interface IFrequencyCardView:IBaseView {
    fun showData(data:PageBean<FrequencyCardListBean>)
    fun showFilterData(data:FrequencyGroupStores)
    fun loadDataFailed()
}
