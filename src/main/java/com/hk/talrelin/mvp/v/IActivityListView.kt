/*
 * View contract that receives one PageBean page of PayGiftBean items, or a parameterless failure
 * signal instead.
 */
package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.PayGiftBean
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.base.IBaseView

interface IActivityListView:IBaseView {
    fun dataList(data:PageBean<PayGiftBean>)
    fun failed()
}
