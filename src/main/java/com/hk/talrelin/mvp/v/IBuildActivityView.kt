/*
 * Single no-argument success callback layered on IBaseView.
 */
package com.hk.talrelin.mvp.v

import com.hk.talrelin.mvp.base.IBaseView

interface IBuildActivityView:IBaseView{
    fun success()
}
