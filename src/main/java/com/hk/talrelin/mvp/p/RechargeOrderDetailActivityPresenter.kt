/*
 * Requests the detail of one member order and sends a print request for it, both through
 * ModelLoader's observables. The detail goes to the view through orderMemberQuerySuccess, while a
 * successful print only shows a short toast and never reaches the view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.TransactionDetailBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IRechargeOrderDetailActivityView
import com.hk.talrelin.util.ToastUtils
import io.reactivex.disposables.Disposable

class RechargeOrderDetailActivityPresenter(v: IRechargeOrderDetailActivityView?, mContext: Context?) : BasePresenter<IRechargeOrderDetailActivityView, ModelLoader>(v, mContext) {
    init {
        m = ModelLoader()
    }

    fun orderMemberQuery(orderNo: String) {
        m.orderMemberQuery(orderNo).subscribe(object : ObserverPro<TransactionDetailBean>(mContext) {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Only the detail query's subscription is passed to addDisposable; the print
                // request below is not.
                addDisposable(d)
            }

            override fun onSuccess(t: TransactionDetailBean?) {
                v.orderMemberQuerySuccess(t)
            }
        })
    }

    /**
     * 打印
     */
    fun orderMemberPrint(orderNo: String) {
        m.orderMemberPrint(orderNo).subscribe(object : ObserverPro<Any>(mContext) {
            override fun onSuccess(t: Any?) {
                ToastUtils.getInstance().showShortToast("打印成功")
            }
        })
    }
}
