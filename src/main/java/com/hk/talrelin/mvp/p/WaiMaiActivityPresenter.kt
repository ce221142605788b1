/*
 * Presenter that loads WaiMaiDataBean data through a ModelLoader and hands it to the view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.WaiMaiDataBean
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IWaiMaiActivityView

class WaiMaiActivityPresenter(v:IWaiMaiActivityView,mContext: Context) : BasePresenter<IWaiMaiActivityView,ModelLoader>(v,mContext){
    init {
        m=ModelLoader()
    }
     fun getWaiMaiDate() {
        // subscribeWith returns the observer itself, and the ?.let passes it to addDisposable so
        // this request is tracked with the presenter's subscriptions.
        m.getWaiMaiDate().subscribeWith(object :BaseObserver<WaiMaiDataBean>(mContext ){
            override fun onNext(t: WaiMaiDataBean) {
                v?.getWaiMaiDateSuccess(t)
            }
        })?.let { addDisposable(it) }
     }
}
