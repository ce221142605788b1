/*
 * Loads the staff finance report for a fragment view and, when Roles.getRole() returns "5", an
 * order list beside it, passing each result to the view. Both public methods take observables from
 * the ModelLoader built in init, merge them for that role, and subscribe with an observer that
 * hands its Disposable to the base presenter. Each response is a BaseBean: code "000000"
 * dispatches the payload by its runtime type, and any other code goes to the same error handler as
 * stream failures.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.http.BaseBean
import com.hk.talrelin.http.CodeThrowable
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IStaffFinanceFragmentView
import com.hk.talrelin.ui.activity.LoginNewActivity
import com.hk.talrelin.util.ToastUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class StaffFinanceFragmentPresenter(
    v: IStaffFinanceFragmentView,
    mContext: Context?
) : BasePresenter<IStaffFinanceFragmentView, ModelLoader>(
    v, mContext
) {
    init {
        m = ModelLoader()
    }


    fun reportStaffFinance(map: HashMap<String, String>, map2: HashMap<String, String>) {
        // For role "5" both requests run at once, and onNext fires once per response in arrival
        // order. For any other role only the finance report is fetched and map2 is unused.
        val observable =if(Roles.getRole()=="5"){
            Observable.merge(m.reportStaffFinance(map), m.orderRecord(map2))
        }else{
            m.reportStaffFinance(map);
        }
        observable
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: Any) {
                    // Both model streams must emit BaseBean values, or this cast throws
                    // ClassCastException.
                    val bean = t as BaseBean<*>
                    // The dialog closes on the first successful response, even while the other
                    // merged request is still pending.
                    if (bean.code == "000000") {
                        v.dismissDialog()
                        // Dispatch goes by payload type, not by which request answered. A payload
                        // of neither type gets no view callback.
                        if (bean.data is ReportMerchantFinanceBean){
                            v.reportStaffFinanceSuccess(bean.data as ReportMerchantFinanceBean)
                        }
                        if (bean.data is OrderRecordBean){
                            v.orderRecordSuccess(bean.data as OrderRecordBean)
                        }
                    }else{
                        // onError is invoked directly rather than through the stream, so the
                        // subscription stays open and the other merged response can still arrive.
                        onError(CodeThrowable(bean.code, bean.message))
                    }
                }

                override fun onError(e: Throwable) {
                    v.dismissDialog()
                    if (e is CodeThrowable) {
                        val codeException = e as CodeThrowable
                        // Code "100000" clears back to the login screen via startClear and toasts
                        // a login-expired message. The server message is toasted after it in every
                        // CodeThrowable case, so this code shows two toasts.
                        if (codeException.code == "100000") {
                            //权限问题
                            LoginNewActivity.startClear()
                            ToastUtils.getInstance().showShortToast("未登录或登录已过期")
                        }
                        ToastUtils.getInstance().showShortToast(codeException.errorMessage)
                    } else {
                        ToastUtils.getInstance().showShortToast("服务器连接超时，请稍后再试")
                    }
                    // This is the view's only failure callback here, reached for a failed finance
                    // report as well as a failed order request.
                    v.orderRecordFailed()
                }

                override fun onComplete() {

                }


            })
    }

    fun reportStaffFinance2(map: Map<String, String>, map2: HashMap<String, String>) {
        val observable =if(Roles.getRole()=="5"){
            // Same flow as reportStaffFinance, except role "5" merges in orderMemberList, whose
            // payload reaches the view only if it is an OrderRecordBean.
            Observable.merge(m.reportStaffFinance(map), m.orderMemberList(map2))
        }else{
            m.reportStaffFinance(map);
        }
        observable
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: Any) {
                    val bean = t as BaseBean<*>
                    if (bean.code == "000000") {
                        v.dismissDialog()
                        if (bean.data is ReportMerchantFinanceBean){
                            v.reportStaffFinanceSuccess(bean.data as ReportMerchantFinanceBean)
                        }
                        if (bean.data is OrderRecordBean){
                            v.orderRecordSuccess(bean.data as OrderRecordBean)
                        }
                    }else{
                        onError(CodeThrowable(bean.code, bean.message))
                    }
                }

                override fun onError(e: Throwable) {
                    v.dismissDialog()
                    if (e is CodeThrowable) {
                        val codeException = e as CodeThrowable
                        if (codeException.code == "100000") {
                            //权限问题
                            LoginNewActivity.startClear()
                            ToastUtils.getInstance().showShortToast("未登录或登录已过期")
                        }
                        ToastUtils.getInstance().showShortToast(codeException.errorMessage)
                    } else {
                        ToastUtils.getInstance().showShortToast("服务器连接超时，请稍后再试")
                    }
                    v.orderRecordFailed()
                }

                override fun onComplete() {

                }


            })
    }

}
