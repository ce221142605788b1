/*
 * Loads franchisee write-off history page by page through ModelLoader with an RxJava observer.
 * refresh sets page to 0 so that the next request asks for page 1. The disposable is always
 * registered and failures always reach the view, while ObserverPro's own handling runs only when
 * isShowDialog is true.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.FranchiseeHistoryBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IWriteOffFranchiseeCouponView
import io.reactivex.disposables.Disposable

@Deprecated("")
class WriteOffFranchiseeCouponPresenter(v: IWriteOffFranchiseeCouponView, context: Context) :
    BasePresenter<IWriteOffFranchiseeCouponView, ModelLoader>(v, context) {

    init {
        m = ModelLoader()
    }

    var page = 0

    /**
     * 查看核销历史记录 刷新
     */
    fun refresh(isShowDialog: Boolean) {
        page = 0
        writeOffHistory(isShowDialog)
    }

    /**
     * 查看核销历史记录
     */
    fun writeOffHistory(isShowDialog: Boolean) {
        // ++page advances the counter before the request, so a failed call still moves on to the
        // next page.
        m.franchiseeWriteOffHistory(++page).subscribeWith(object : ObserverPro<FranchiseeHistoryBean>(mContext) {
            override fun onSubscribe(d: Disposable) {
                if (isShowDialog)
                    super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailed(code: String, msg: String) {
                if (isShowDialog)
                    super.onFailed(code, msg)
                v.showHistoryFailed(code, msg)
            }

            override fun onSuccess(t: FranchiseeHistoryBean?) {

            }
        })
    }

}
