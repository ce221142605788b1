/*
 * Creates a ModelLoader for a real-income statistics view at construction and adds nothing else to
 * BasePresenter.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IRealIncomeStatActivityView

class RealIncomeStatActivityPresenter(v:IRealIncomeStatActivityView, mContext:Context) : BasePresenter<IRealIncomeStatActivityView, ModelLoader?>(v,mContext) {
    init {
        m = ModelLoader()
    }

}
