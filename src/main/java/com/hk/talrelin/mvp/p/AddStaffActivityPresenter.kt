/*
 * Sends staff create and edit requests through ModelLoader's RxJava streams. Each subscription is
 * registered with addDisposable, and both requests report success through the same addStaffSuccess
 * callback.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IAddStaffActivityView
import io.reactivex.disposables.Disposable

class AddStaffActivityPresenter(iAddStaffActivityView: IAddStaffActivityView, mContext: Context) :
    BasePresenter<IAddStaffActivityView,ModelLoader>(iAddStaffActivityView, mContext) {

    init {
        // Must be set here, because addStaff and editStaff dereference m with !!.
        m=ModelLoader()
    }

    fun addStaff(map:Map<String,Any?>){
        m!!.addStaff(map)
            .subscribe(object : ObserverPro<Any>(mContext) {
                override fun onSuccess(t: Any?) {
                 v!!.addStaffSuccess()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Runs after the base ObserverPro handling, then passes the subscription to
                    // the presenter's addDisposable.
                    addDisposable(d)
                }

            })
    }
    fun editStaff(map:Map<String,Any?>){
        m!!.editStaff(map)
            .subscribe(object : ObserverPro<Any>(mContext) {
                override fun onSuccess(t: Any?) {
                    v!!.addStaffSuccess()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

            })
    }
}
