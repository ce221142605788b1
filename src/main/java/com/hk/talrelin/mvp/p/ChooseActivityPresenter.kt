/*
 * Loads the coupon week list through the RxJava-based ModelLoader and passes the result to the
 * view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.ChooseTimeBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IChooseActivityView

import io.reactivex.disposables.Disposable

//调用接口，解析回调
//BasePresenter<IChooseActivityView, ModelLoader> ------泛型参数1：View，泛型参数2：Model
class ChooseActivityPresenter(v: IChooseActivityView, mContext: Context) :
    BasePresenter<IChooseActivityView, ModelLoader>(v, mContext) {

    //初始化 Model
    init {
        // m must be set here, before couponWeekList reads it.
        m = ModelLoader()
    }

    //调用Model层的couponWeekList
    fun couponWeekList() {
        m.couponWeekList().subscribe(object : ObserverPro<List<ChooseTimeBean>>(mContext) {
            override fun onSuccess(t: List<ChooseTimeBean>?) {
                v.couponWeekListSuccess(t as ArrayList<ChooseTimeBean>)
            }

            // The Disposable is registered with addDisposable after the parent's own handling, so
            // the base presenter can track this subscription.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
