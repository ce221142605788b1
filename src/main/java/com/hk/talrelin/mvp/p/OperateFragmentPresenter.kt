/*
 * Requests the operating report for a merchant or, when the current role is "3", for a group, and
 * sends either response to the same success and failure callbacks of the operate view. The two
 * branches differ only in the model call, and the parameter map is passed through unchanged.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.ReportMerchantOperateBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IOperateFragmentView

import io.reactivex.disposables.Disposable

import java.util.HashMap

class OperateFragmentPresenter(v: IOperateFragmentView?, mContext: Context?) :
    BasePresenter<IOperateFragmentView, ModelLoader>(v, mContext) {

    init {
        m = ModelLoader()
    }

    fun reportMerchantOperate(map: HashMap<String, String>, isShowDialog: Boolean) {
        // Roles.getRole() is compared as a string, so only the exact value "3" takes the group
        // request; any other role, including null, uses the merchant one.
        if (Roles.getRole() == "3") {
            m.reportGroupOperate(map)
                .subscribe(object : ObserverPro<ReportMerchantOperateBean>(mContext) {
                    override fun onSuccess(t: ReportMerchantOperateBean?) {
                        // The bean may be null and is passed on as is, so the view must handle a
                        // null report.
                        v.reportMerchantOperateSuccess(t)
                    }

                    // When isShowDialog is false, ObserverPro's own failure handling is bypassed,
                    // but the view still receives the code and message.
                    override fun onFailed(code: String, msg: String) {
                        if (isShowDialog)
                            super.onFailed(code, msg)
                        v.reportMerchantOperateFailed(code, msg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        if (isShowDialog)
                            super.onSubscribe(d)
                        addDisposable(d)
                    }
                })
        } else {
            m.reportMerchantOperate(map)
                .subscribe(object : ObserverPro<ReportMerchantOperateBean>(mContext) {
                    override fun onSuccess(t: ReportMerchantOperateBean?) {
                        v.reportMerchantOperateSuccess(t)
                    }

                    override fun onFailed(code: String, msg: String) {
                        if (isShowDialog)
                            super.onFailed(code, msg)
                        v.reportMerchantOperateFailed(code, msg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        if (isShowDialog)
                            super.onSubscribe(d)
                        addDisposable(d)
                    }
                })
        }


    }
}
