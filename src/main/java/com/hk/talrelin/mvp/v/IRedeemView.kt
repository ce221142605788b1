package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.RedeemDetailBean
import com.hk.talrelin.bean.RedeenListBean
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Redeem view that receives a paged RedeenListBean list or one RedeemDetailBean, with a single
 * no-argument netError signal.
 */
interface IRedeemView : IBaseView {
    fun getRedeemList(data: PageBean<RedeenListBean>)
    fun getDetailInfo(data: RedeemDetailBean)
    fun netError()
}
