package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single no-argument callback for a successful limit-money setting.
 */
interface IHuaBeiLowerActivityView:IBaseView{
    fun huaBeiSettingLimitMoneySuccess()
}
