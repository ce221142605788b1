package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.VoiceStoreBean
import com.hk.talrelin.mvp.base.IBaseView
import java.util.ArrayList

/**
 * Receives a nullable ArrayList of VoiceStoreBean with an isSelect flag, and selection changes
 * given as an all flag plus a position.
 */
interface IVoiceChooseStoreActivityView:IBaseView {
    fun broadCastStoreSuccess(datas:ArrayList<VoiceStoreBean>?,isSelect:Boolean)
    fun broadCastChooseSuccess(all:Boolean,position:Int)

}
