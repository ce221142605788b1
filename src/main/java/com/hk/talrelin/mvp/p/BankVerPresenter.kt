/*
 * Presenter that binds a plain IBaseView to the shared base presenter and adds no requests.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView

class BankVerPresenter(v: IBaseView,mContext: Context) :BasePresenterKt<IBaseView>(v,mContext) {
}
