package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.FranchiseeBusinessBean
import com.hk.talrelin.bean.MainBusinessBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Smart business view with typed results for the franchisee and main variants and one shared
 * no-argument loadError.
 */
interface ISmartBusinessActivityView:IBaseView {
    fun loadError()
    fun showDataFranchisee(data: FranchiseeBusinessBean)
    fun showDataMain(data: MainBusinessBean)
}
