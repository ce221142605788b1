package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

/**
 * Single no-argument callback for a successful video feedback submission.
 */
interface IVideoFeedbackActivityView:IBaseView{
    fun videoFeedbackSuccess()
}
