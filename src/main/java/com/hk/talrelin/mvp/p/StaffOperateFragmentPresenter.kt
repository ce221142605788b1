/*
 * Loads a staff operation report together with an order list for a fragment view. Both public
 * methods always merge two observables from the ModelLoader made in init, with no role check, and
 * hand each BaseBean response to the view by payload type. A "000000" code counts as success. Any
 * other code and any stream error share one handler that toasts and signals orderRecordFailed.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.bean.ReportStaffOperateBean
import com.hk.talrelin.http.BaseBean
import com.hk.talrelin.http.CodeThrowable
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IStaffOperateFragmentView
import com.hk.talrelin.ui.activity.LoginNewActivity
import com.hk.talrelin.util.ToastUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class StaffOperateFragmentPresenter(
    v: IStaffOperateFragmentView,
    mContext: Context?
) : BasePresenter<IStaffOperateFragmentView, ModelLoader>(
    v, mContext
) {
    init {
        m = ModelLoader()
    }


    fun reportStaffOperate(map: HashMap<String, String>, map2: HashMap<String, String>) {
        // Both requests run concurrently, and onNext fires once per response in arrival order. An
        // error raised by either stream ends the merged subscription and disposes the other
        // request.
        Observable.merge(m.reportStaffOperate(map), m.orderRecord(map2))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: Any) {
                    val bean = t as BaseBean<*>
                    // The dialog closes on whichever successful response arrives first, before the
                    // other one.
                    if (bean.code == "000000") {
                        v.dismissDialog()
                        // ReportStaffOperateBean and OrderRecordBean are the only payload types
                        // with a callback. Anything else is skipped without notice.
                        if (bean.data is ReportStaffOperateBean){
                            v.reportStaffOperateSuccess(bean.data as ReportStaffOperateBean)
                        }
                        if (bean.data is OrderRecordBean){
                            v.orderRecordSuccess(bean.data as OrderRecordBean)
                        }

                    }else{
                        // Calling onError directly leaves the subscription open, so one failing
                        // code does not stop the other response from being delivered.
                        onError(CodeThrowable(bean.code, bean.message))
                    }
                }

                override fun onError(e: Throwable) {
                    v.dismissDialog()
                    if (e is CodeThrowable) {
                        val codeException = e as CodeThrowable
                        // "100000" sends the user to login via startClear and toasts a
                        // login-expired message, followed by a second toast of the server's
                        // message.
                        if (codeException.code == "100000") {
                            //权限问题
                            LoginNewActivity.startClear()
                            ToastUtils.getInstance().showShortToast("未登录或登录已过期")
                        }
                        ToastUtils.getInstance().showShortToast(codeException.errorMessage)
                    } else {
                        ToastUtils.getInstance().showShortToast("服务器连接超时，请稍后再试")
                    }
                    // Reached for a failure of either request, including the operate report
                    // itself.
                    v.orderRecordFailed()
                }

                override fun onComplete() {

                }


            })
    }

    fun reportStaffOperate2(map: HashMap<String, String>, map2: HashMap<String, String>) {
        // Identical to reportStaffOperate except that orderMemberList replaces orderRecord. Its
        // data reaches the view only if it is an OrderRecordBean.
        Observable.merge(m.reportStaffOperate(map), m.orderMemberList(map2))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: Any) {
                    val bean = t as BaseBean<*>
                    if (bean.code == "000000") {
                        v.dismissDialog()
                        if (bean.data is ReportStaffOperateBean){
                            v.reportStaffOperateSuccess(bean.data as ReportStaffOperateBean)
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
