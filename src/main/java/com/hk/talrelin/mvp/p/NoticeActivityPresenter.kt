/*
 * Loads paged notices and updates a single notice's status through the model, and reports the list
 * results to the notice view. Both requests register their Disposable with addDisposable from
 * onSubscribe.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.INoticeActivityView

import io.reactivex.disposables.Disposable

class NoticeActivityPresenter(v: INoticeActivityView?, mContext: Context?) :
    BasePresenter<INoticeActivityView, ModelLoader>(v, mContext) {

    init {
        m = ModelLoader()
    }

    fun noticeList(page: Int, size: Int, isShowDialog: Boolean) {
        m.noticeList(page, size).subscribe(object : ObserverPro<JSONObject>(mContext) {
            override fun onSuccess(t: JSONObject?) {
                t?.run {
                    // A null body is dropped, so the view gets neither a success nor a failure
                    // call.
                    v.noticeListSuccess(this)
                }
            }

            // ObserverPro's own onSubscribe runs only when isShowDialog is true, but the
            // disposable is registered either way.
            override fun onSubscribe(d: Disposable) {
                if (isShowDialog)
                    super.onSubscribe(d)
                addDisposable(d)
            }

            // The base failure handling is skipped when isShowDialog is false, but the view always
            // gets the code and message.
            override fun onFailed(code: String, msg: String) {
                if (isShowDialog)
                    super.onFailed(code, msg)
                v.noticeListFailed(code, msg)
            }
        })
    }

    fun noticeUpdateStatus(notice_id: String) {
        m.noticeUpdateStatus(notice_id).subscribe(object : ObserverPro<Any>(mContext) {
            override fun onSuccess(t: Any?) {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onFailed(code: String, msg: String) {

            }
        })

    }

}
