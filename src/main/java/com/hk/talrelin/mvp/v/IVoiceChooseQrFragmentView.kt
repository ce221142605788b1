package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.BusinCode
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Receives a nullable BusinCode list, and selection changes given as an all flag plus a position.
 */
interface IVoiceChooseQrFragmentView:IBaseView {
    fun broadCastPaymentSuccess(data:List<BusinCode>?)
    fun broadCastChooseSuccess(all:Boolean,position:Int)

}
