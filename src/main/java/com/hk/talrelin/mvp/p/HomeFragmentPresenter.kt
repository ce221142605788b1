/*
 * Presenter for the home screen: each method starts one or more ModelLoader requests and forwards
 * the result to the attached view through a matching callback. The model is created in init, so
 * every method can use m!! once construction finishes. Subscriptions made with ObserverPro are
 * handed to addDisposable, while those made with BaseObserver are not. The only state kept here is
 * page, which refresh and loadRecords share to step through order records in pages of 50.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.BannerBean
import com.hk.talrelin.bean.HomeStoreListBean
import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IHomeFragmentView
import com.hk.talrelin.util.CommonSchedulers

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class HomeFragmentPresenter (v: IHomeFragmentView, mContext: Context): BasePresenter<IHomeFragmentView, ModelLoader>(v, mContext) {
    /**
     * Number of the last order-record page requested; 0 means none yet, so the next loadRecords
     * asks for page 1.
     */
    var page = 0

    init {
        m = ModelLoader()
    }
    fun homeToday(storeNum:String = "") {
        // merge subscribes to both requests at once and emits each response as it arrives, so
        // onSuccess runs once per response, in no fixed order.
        Observable.merge(
            m!!.homeToday(storeNum),
            m!!.workStatus()
        )
            .compose(CommonSchedulers.io2main())
            .subscribe(object : ObserverPro<JSONObject?>(mContext) {
                override fun onSuccess(jsonObject: JSONObject?) {
                    // A null response becomes a NullPointerException here instead of reaching
                    // either view callback.
                    if (jsonObject == null) throw NullPointerException()
                    // Responses without a "status" field come from homeToday, the others from workStatus
                    if (jsonObject.getString("status") == null) {
                        v?.homeTodaySuccess(jsonObject)
                    } else {
                        v?.workStatusSuccess(jsonObject)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })

        // Started right after the merged requests are subscribed, without waiting for them, so the
        // notice count loads alongside them.
        noticeCount()
    }

    fun miniMall(){
        // The map from the model goes to jumpToMall unchanged.
        m!!.miniMall().subscribeWith(object :BaseObserver<Map<String,String>>(){
            override fun onNext(t: Map<String, String>) {
                v?.jumpToMall(t)
            }
        })
    }

    fun onWork() {
        // The response body is ignored; success only triggers onWorkSuccess.
        m!!.onWork().subscribe(object : ObserverPro<Any>(mContext) {
            override fun onSuccess(t: Any?) {
                v?.onWorkSuccess()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

        })
    }

    fun noticeCount() {
        // Built with ObserverPro() and no Context, unlike the other ObserverPro subscriptions in
        // this presenter.
        m!!.noticeCount().subscribe(object : ObserverPro<JSONObject?>() {
            // Empty override without super, so the base failure handling is not run and the view
            // gets no callback when the count fails.
            override fun onFailed(code: String, msg: String) {}
            override fun onSuccess(jsonObject: JSONObject?) {
                v?.apply {
                    if (jsonObject == null) throw NullPointerException()
                    noticeCountSuccess(jsonObject)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }


    /**
    获取banner数据
     */
    fun bannerData() {
        m!!.getBanners().subscribeWith(object :BaseObserver<List<BannerBean>>(){
            override fun onNext(t: List<BannerBean>) {
                v?.apply {
                    onBannerSuccess(t)
                }
            }
        })
    }



    /**
     * 下拉刷新
     */
    fun refresh(storeNum: String) {
        // Reset so the pre-increment in loadRecords asks for page 1: page 0 becomes requestPage 1.
        page = 0
        loadRecords(storeNum = storeNum)
    }

    /**
    获取店铺列表
     */
    fun getStoreList(){
        m!!.homeStoreList("").subscribeWith(object:BaseObserver<List<HomeStoreListBean>>(){
            override fun onNext(t: List<HomeStoreListBean>) {
                v?.apply {
                    showStoreList(t)
                }
            }
        })
    }

    /**
     * 加载更多
     */
    fun loadRecords(storeNum:String?) {
        // ++page advances the counter before sending; if the request fails it is stepped back, so a
        // later call asks for the same page again; each page holds 50 records.
        val requestPage = ++page
        // The call result is nullable; when it is null, apply is skipped and no request is
        // subscribed.
        m!!.homeOrderRecords(mutableMapOf("page" to requestPage.toString(), "size" to "50"), storeNum)
            ?.apply {
                subscribeWith(object : ObserverPro<OrderRecordBean>(mContext) {
                    override fun onSuccess(t: OrderRecordBean?) {
                        // A null body is dropped without telling the view.
                        if (t != null) {
                            v?.showOrderRecords(t)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onFailed(code: String, msg: String) {
                        super.onFailed(code, msg)
                        // Step back only if no later call moved page in the meantime: if page 3
                        // fails after a newer call already set page to 4, page stays 4, and a
                        // refresh that reset page and requested page 1 is also left alone.
                        if (page == requestPage) page--
                        v?.orderRecordFailed(code, msg)
                    }


                })
            }

    }


}
