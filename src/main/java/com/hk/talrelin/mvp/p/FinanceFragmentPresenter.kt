/*
 * Fetches a finance report for the given parameter map and passes the outcome to the view. It asks
 * for the group report for role "3" and the merchant report for any other role. Both branches use
 * the same observer logic. isShowDialog only decides whether the base ObserverPro handling in
 * onSubscribe and onFailed runs, while addDisposable and the view callbacks always run.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IFinanceFragmentView
import io.reactivex.disposables.Disposable

class FinanceFragmentPresenter(v: IFinanceFragmentView?, mContext: Context?) :
    BasePresenter<IFinanceFragmentView, ModelLoader>(v, mContext) {

    init {
        // m must be set here, before reportMerchantFinance calls it.
        m = ModelLoader()
    }
    fun reportMerchantFinance(map: HashMap<String, String>, isShowDialog: Boolean) {
        // role "3" reports group finance
        if (Roles.getRole() == "3") {
            m.reportGroupFinance(map)
                .subscribe(object : ObserverPro<ReportMerchantFinanceBean>(mContext) {
                    // The result may be null and is passed to the view unchanged.
                    override fun onSuccess(t: ReportMerchantFinanceBean?) {
                        v.reportMerchantFinanceSuccess(t)
                    }

                    // When isShowDialog is false, the base onSubscribe is skipped, but the
                    // disposable is still added through addDisposable.
                    override fun onSubscribe(d: Disposable) {
                        if (isShowDialog) {
                            super.onSubscribe(d)
                        }
                        addDisposable(d)
                    }

                    // The view always gets code and msg; the base failure handling runs only when
                    // isShowDialog is true.
                    override fun onFailed(code: String, msg: String) {
                        if (isShowDialog) {
                            super.onFailed(code, msg)
                        }
                        v.reportMerchantFinanceFailed(code, msg)
                    }
                })
        } else {
            // This observer mirrors the group branch, so a change to one should be made to both.
            m.reportMerchantFinance(map)
                .subscribe(object : ObserverPro<ReportMerchantFinanceBean>(mContext) {
                    override fun onSuccess(t: ReportMerchantFinanceBean?) {
                        v.reportMerchantFinanceSuccess(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        if (isShowDialog) {
                            super.onSubscribe(d)
                        }
                        addDisposable(d)
                    }

                    override fun onFailed(code: String, msg: String) {
                        if (isShowDialog) {
                            super.onFailed(code, msg)
                        }
                        v.reportMerchantFinanceFailed(code, msg)
                    }
                })
        }
    }
}
