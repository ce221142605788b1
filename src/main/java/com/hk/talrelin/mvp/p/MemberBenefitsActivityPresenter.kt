/*
 * Presenter for the member benefits view that only installs a new ModelLoader as its model and
 * defines no requests of its own.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IMemberBenefitsActivityView

class MemberBenefitsActivityPresenter(v: IMemberBenefitsActivityView, context: Context) : BasePresenter<IMemberBenefitsActivityView, ModelLoader>(v, context) {
    init {
        m = ModelLoader()
    }
}
