package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that carries a url string once the huaBei apply request succeeds.
 */
interface IHuaBeiActivityView:IBaseView{
    fun huaBeiApplySuccess(url:String)
}
