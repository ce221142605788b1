/*
 * Base RxJava observer for BaseBean responses that can show a blocking progress dialog from
 * subscribe until the first result or error. onNext passes data to onSuccess when code is
 * "000000". Any other code becomes a CodeThrowable sent through onError, which maps each failure
 * kind to a code and message for onFailed.
 */
package com.hk.talrelin.http

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONException
import com.hk.talrelin.ui.activity.LoginNewActivity
import com.hk.talrelin.util.ToastUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import retrofit2.HttpException

@Deprecated(
    "修改返回数据处理流程 ues {@link com.hk.talrelin.mvp.base.BaseObserver} instead"
)
abstract class ObserverPro<T> @JvmOverloads constructor(
    context: Context? = null,
    content: String? = null
) : Observer<BaseBean<T>> {
    private var materialDialog: MaterialDialog? = null

    /**
     * No dialog is built without a context, so every dialog check below guards against null.
     */
    init {
        if (context != null) {
            materialDialog = MaterialDialog.Builder(context)
                .content(content ?: "加载中").progress(true, 0)
                .canceledOnTouchOutside(false).cancelable(false).build()
        }
    }

    override fun onSubscribe(d: Disposable) {
        if (materialDialog != null && !materialDialog!!.isShowing) {
            materialDialog!!.show()
        }
    }

    override fun onNext(tBaseBean: BaseBean<T>) {
        if (materialDialog != null && materialDialog!!.isShowing) {
            materialDialog!!.dismiss()
        }
        if (tBaseBean.code == "000000") {
            onSuccess(tBaseBean.data)
        } else {
            onError(
                CodeThrowable(
                    tBaseBean.code, tBaseBean.message
                )
            )
        }
    }

    override fun onError(e: Throwable) {
        if (materialDialog != null && materialDialog!!.isShowing) {
            materialDialog!!.dismiss()
        }
        if (e is CodeThrowable) {
            val throwable = e
            // For an expired session the user is sent to login and toasted, and onFailed still
            // runs afterwards, and its default shows a second toast.
            if (throwable.code == "100000") {//未登录或登录已过期
                LoginNewActivity.startClear()
                ToastUtils.getInstance().showShortToast("未登录或登录已过期")
            }
            onFailed(throwable.code, throwable.errorMessage ?: "")
        } else if (e is JSONException) {
            onFailed("-2", "数据解析异常")
        } else if (e is HttpException) {
            onFailed("-1", "服务器连接超时，请稍后再试")
        } else {
            onFailed("-3", "未知错误" + e.message)
        }
    }

    open fun onFailed(code: String, msg: String) {
        ToastUtils.getInstance().showShortToast(msg)
    }

    override fun onComplete() {
    }

    /**
     * Called only for code "000000", and the data it receives may be null.
     */
    abstract fun onSuccess(t: T?)
}
