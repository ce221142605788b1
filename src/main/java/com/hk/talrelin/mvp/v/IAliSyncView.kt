/*
 * Receives an AlipayShopInfoBean, a sync result given as a status string, and a close
 * confirmation.
 */
package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.AlipayShopInfoBean
import com.hk.talrelin.mvp.base.IBaseView

interface IAliSyncView :IBaseView{
    fun getDataSuccess(data:AlipayShopInfoBean)
    fun syncSuccess(status:String)
    fun closeSuccess()
}
