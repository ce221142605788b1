/*
 * Connects the member preview view to a new ModelLoader model and adds no request methods of its
 * own.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IMemberPreviewActivityView

class MemberPreviewActivityPresenter(v: IMemberPreviewActivityView, mContext: Context):
    BasePresenter<IMemberPreviewActivityView, ModelLoader>(v, mContext) {

    init {
        m = ModelLoader()
    }

}
