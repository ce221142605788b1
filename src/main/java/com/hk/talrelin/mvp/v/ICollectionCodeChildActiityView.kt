package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.BusinCodeListBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that delivers a list of BusinCode entries nested in BusinCodeListBean.
 */
interface ICollectionCodeChildActiityView:IBaseView{
    fun getData(data:List<BusinCodeListBean.BusinCode>)
}
