package com.hk.talrelin.mvp.v

import com.hk.talrelin.bean.VoiceLanguageBean
import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single callback that receives the VoiceLanguageBean list to show.
 */
interface IVoiceLanguageView:IBaseView {
    fun showList(list:List<VoiceLanguageBean>)
}
