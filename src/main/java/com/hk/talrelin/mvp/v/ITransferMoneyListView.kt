package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.RemittanceDetailBean
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.ui.activity.TransferMoneyListActivity

/**
 * Delivers a list of the ListBean nested in TransferMoneyListActivity, and a RemittanceDetailBean
 * when toDetail opens one entry.
 */
interface ITransferMoneyListView :IBaseView{
    fun getData(data: List<TransferMoneyListActivity.ListBean>)
    fun toDetail(data: RemittanceDetailBean)
}
