/*
 * Loads business statistics for one of two account kinds, chosen by the integer stored under
 * FRANCHISEE in SPUtils, by calling the API straight through RetrofitFactory and moving results to
 * the main thread with io2main. Kind 1 is paged by the page field, which refresh sets to zero
 * before loading again, while kind 2 sends only the filter map. Both branches return without a
 * request when Roles.getRole() is "1", "2" or "3". Each subscription's Disposable goes to
 * addDisposable.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.FranchiseeBusinessBean
import com.hk.talrelin.bean.MainBusinessBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.io2main
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.http.RetrofitFactory
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.ISmartBusinessActivityView
import com.hk.talrelin.util.SPUtils

import io.reactivex.disposables.Disposable

class SmartBusinessActivityPresenter(v: ISmartBusinessActivityView, context: Context) : BasePresenter<ISmartBusinessActivityView, ModelLoader>(v, context) {

    /**
     * Last page requested for kind 1, where 0 means none yet, so the next load asks for page 1.
     */
    var page = 0


    init {
        m = ModelLoader()
    }

    fun refresh(map: Map<String, String>) {
        page = 0
        loadData(map)
    }

    fun loadData(map: Map<String, String>) {
        // A value other than 1 or 2 matches no branch, so no request is sent.
        val roles = SPUtils.getInstance().getInt("FRANCHISEE")
        when (roles) {
            1 -> {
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

                // Keeping the incremented number lets onError roll back only if no later load has
                // moved the counter. For example, if page 3 fails while page is still 3, it drops
                // back to 2.
                val requested = ++page
                RetrofitFactory.instance.api().mainBusinessStatistics(requested, map).io2main().subscribeWith(object : ObserverPro<MainBusinessBean?>() {
                    override fun onSuccess(t: MainBusinessBean?) {
                        t?.let { v.showDataMain(it) }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (page == requested) page--
                        v.loadError()
                    }
                })
            }
            2 -> {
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
    }


}
