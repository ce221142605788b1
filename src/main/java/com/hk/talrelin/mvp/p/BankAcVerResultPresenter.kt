/*
 * Presenter for the verification result screen; it adds nothing beyond BasePresenterKt.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView

class BankAcVerResultPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {


}
