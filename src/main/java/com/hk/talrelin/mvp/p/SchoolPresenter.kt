/*
 * Declares no members of its own, so all its behaviour comes from BasePresenterKt.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView

class SchoolPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {

}
