package com.hk.talrelin.mvp.v

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.HuaBeiSettingBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Settings contract: the switch and rate results come as nullable fastjson JSONObject, the
 * settings info as a nullable HuaBeiSettingBean, and the commission bearer as a non-null string.
 */
interface IHuaBeiSettingActivityView:IBaseView{
    fun huaBeiSwitchSuccess(data:JSONObject?)
    fun huaBeiRateSuccess(data:JSONObject?)
    fun huaBeiSettingInfoSuccess(data:HuaBeiSettingBean?)
    fun huaBeiSettingCommissionBearerSuccess(commissionBearer:String)
}
