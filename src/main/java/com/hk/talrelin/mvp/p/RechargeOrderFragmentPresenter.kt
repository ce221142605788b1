/*
 * Loads a filtered list of member orders and reports success or failure to the view. Each filter
 * set is turned into an array before it reaches ModelLoader. isShowDialog decides whether
 * ObserverPro's own subscribe and failure handling runs, while addDisposable and the view
 * callbacks run either way.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IRechargeOrderFragmentView
import io.reactivex.disposables.Disposable

class RechargeOrderFragmentPresenter(v: IRechargeOrderFragmentView?, mContext: Context?) : BasePresenter<IRechargeOrderFragmentView, ModelLoader>(v, mContext) {
    init {
        m = ModelLoader()
    }

    fun orderMemberList(map: Map<String, String>,
                        order_status: Set<String>,
                        pay_type: Set<String>,
                        pay_resource: Set<String>,
                        storeNum: Set<String>,
                        staffNum: Set<String>,
                        isShowDialog: Boolean) {
        m.orderMemberList(map,
                order_status.toTypedArray(),
                pay_type.toTypedArray(),
                pay_resource.toTypedArray(),
                storeNum.toTypedArray(),
                staffNum.toTypedArray()).subscribe(object : ObserverPro<OrderRecordBean>(mContext) {
            override fun onSubscribe(d: Disposable) {
                // When isShowDialog is false the base onSubscribe is skipped, but the subscription
                // is still registered.
                if (isShowDialog) {
                    super.onSubscribe(d)
                }
                addDisposable(d)
            }

            override fun onFailed(code: String, msg: String) {
                if (isShowDialog) {
                    super.onFailed(code, msg)
                }
                // The view gets the failure code and message whether or not the base handling ran.
                v.orderMemberListFailed(code, msg)
            }

            override fun onSuccess(t: OrderRecordBean?) {
                v.orderMemberListSuccess(t)
            }
        })
    }
}
