/*
 * Sends two kinds of withdrawal requests through the ModelLoader and passes each result to the
 * view. withDraw reports the WithDrawBean, which may be null, and financeWithdraw reports an Int.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.WithDrawBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IWithDrawActivityView

class WithDrawActivityPresenter(view: IWithDrawActivityView, mContext: Context) :
    BasePresenter<IWithDrawActivityView, ModelLoader>(view, mContext) {
    init {
        m = ModelLoader()
    }

    /**
     * amount and pwd may be null, and they are passed to the model without any check.
     */
    fun withDraw(amount: String?, pwd: String?) {
        m.withDraw(amount, pwd).subscribe(object : ObserverPro<WithDrawBean>(mContext) {
            override fun onSuccess(t: WithDrawBean?) {
                v?.withDrawSuccess(t)
            }
        })
    }

    fun financeWithdraw(amount: String, pwd: String) {
        m.financeWalletWithdraw(amount, pwd).subscribeWith(object : BaseObserver<Int>() {
            override fun onNext(t: Int) {
                v?.financeWithdrawSuccess(t)
            }
        })
    }
}
