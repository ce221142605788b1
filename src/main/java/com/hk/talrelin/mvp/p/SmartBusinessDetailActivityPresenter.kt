/*
 * Fetches franchisee business statistics for a filter map through RetrofitFactory and shows them
 * through the same view interface as the list presenter. No request is made when Roles.getRole()
 * returns "1", "2" or "3". Otherwise a non-null result goes to showDataFranchisee, and the
 * subscription is registered with addDisposable.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.FranchiseeBusinessBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.io2main
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.http.RetrofitFactory
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.ISmartBusinessActivityView

import io.reactivex.disposables.Disposable

class SmartBusinessDetailActivityPresenter (v: ISmartBusinessActivityView, context: Context) : BasePresenter<ISmartBusinessActivityView, ModelLoader>(v, context) {

    init {
        m = ModelLoader()
    }



    fun loadData(map: Map<String, String>) {
        when (Roles.getRole()) {
            "1" -> {
                return
            }
            "2" -> {
                return
            }
            "3" -> {
                return
            }
        }
        // There is no onError override here, so this screen never calls loadError on the view.
        RetrofitFactory.instance.api().franchiseeBusinessStatistics(map).io2main().subscribeWith(object : ObserverPro<FranchiseeBusinessBean?>() {
            override fun onSuccess(t: FranchiseeBusinessBean?) {
                t?.let { v.showDataFranchisee(it) }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
