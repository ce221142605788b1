/*
 * Sends a store operation report as a key-value map through ModelLoader and forwards success or
 * failure to the view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.ReportMerchantOperateBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IStoreOperateFragmentView
import io.reactivex.disposables.Disposable
import java.util.HashMap

class StoreOperateFragmentPresenter(v: IStoreOperateFragmentView, mContext: Context?) : BasePresenter<IStoreOperateFragmentView, ModelLoader>(v, mContext) {

    init {
        this.m = ModelLoader()
    }

    /**
     * isShowDialg only gates the ObserverPro base handling in onSubscribe and onFailed; the
     * disposable is registered and the view is told of a failure either way.
     */
    fun  reportStoreOperate(map:HashMap<String,String>, isShowDialg:Boolean){
        m.reportStoreOperate(map)
            .subscribe(object : ObserverPro<ReportMerchantOperateBean>(mContext) {
                override fun onSuccess(t: ReportMerchantOperateBean?) {
                    // No page or other state is kept here; each call is an independent request.
                    v.reportStoreOperateSuccess(t)
                }

                override fun onFailed(code: String, msg: String) {
                    if (isShowDialg) super.onFailed(code, msg)
                    v.reportStoreOperateFailed(code,msg)
                }

                override fun onSubscribe(d: Disposable) {
                    if (isShowDialg)super.onSubscribe(d)
                    // Registered with the presenter even when the base handling is skipped.
                    addDisposable(d)
                }

            })
    }


}
