package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.BroadCastStaffBean
import com.hk.talrelin.mvp.base.IBaseView
import java.util.ArrayList

/**
 * Receives a nullable ArrayList of BroadCastStaffBean with an isSelect flag, and selection changes
 * given as an all flag plus a position.
 */
interface IVoiceChooseStaffFragmentView:IBaseView {
    fun broadCastStaffSuccess(datas:ArrayList<BroadCastStaffBean>?,isSelect:Boolean)
    fun broadCastChooseSuccess(all:Boolean,position:Int)

}
