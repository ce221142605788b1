/*
 * Shows an optional, non-cancelable progress dialog for the life of an RxJava subscription and
 * turns any error into a toast. The dialog is built in init only when a context is given. It is
 * shown in onStart and dismissed in onComplete or onError. onNext is left to subclasses.
 */
package com.hk.talrelin.mvp.base

import android.content.Context
import android.util.Log

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONException
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.hk.talrelin.http.CodeThrowable
import com.hk.talrelin.ui.activity.LoginNewActivity
import com.hk.talrelin.util.ToastUtils

import io.reactivex.observers.DisposableObserver

import java.net.ConnectException

import retrofit2.HttpException

/**
 * Both parameters default to null under JvmOverloads, so Java can pass nothing, the context, or
 * both; a null content falls back to the loading text.
 */
abstract class BaseObserver<T> @JvmOverloads constructor(context: Context? = null, content: String? = null) : DisposableObserver<T>() {
    private var materialDialog: MaterialDialog? = null

    init {
        context?.let {
            // cancelable(false) stops the user from closing the dialog, so it stays until the
            // stream ends.
            materialDialog = MaterialDialog.Builder(it)
                .content(content ?: "加载中...")
                .progress(true, 0)
                .cancelable(false)
                .build()
        }

    }

    override fun onStart() {
        Log.e("couponWriteOffDetail", "couponWriteOffDetail2")
        materialDialog?.show()

        super.onStart()
    }

    /**
     * 正常流结束后的回调
     */
    override fun onComplete() {
        materialDialog?.dismiss()
    }

    /**
     * 错误回调，统一处理异常
     */
    override fun onError(e: Throwable) {
        materialDialog?.dismiss()
        // The first matching branch wins. For example, a CodeThrowable with code "100000" goes to
        // the login screen. One with code "200" shows its errorMessage followed by "(200)".
        when (e) {
            //自定义http请求异常
            is CodeThrowable -> {
                if (e.code == "100000") {
                    LoginNewActivity.startClear()
                    ToastUtils.getInstance().showShortToast("未登录或登录已过期")
                } else {
                    ToastUtils.getInstance().showShortToast(e.errorMessage + "(" + e.code + ")")
                }
            }

            //拒绝连接，请检查您的网络后重试
            is ConnectException ->
                ToastUtils.getInstance().showShortToast("网络连接失败：请检查您的网络后重试\n详细信息：${e.message}")

            //retrofit请求异常
            is HttpException -> {
                // Only 404 and 500 get their own text; any other status, such as 403, shows the
                // general text with the status code added.
                when (e.code()) {
                    404 -> ToastUtils.getInstance().showShortToast("网络连接失败：您所请求的资源无法找到\n详细信息：${e.message()}")
                    500 -> ToastUtils.getInstance().showShortToast("网络连接失败：服务器异常，请稍后再试\n详细信息：${e.message()}")
                    else -> ToastUtils.getInstance().showShortToast("网络链接失败，请稍后再试\n详细信息:${e.message()}(${e.code()})")
                }
            }

            //json解析异常
            is JsonParseException, is JsonSyntaxException, is JsonIOException, is JSONException ->
                ToastUtils.getInstance().showShortToast("数据错误：服务器数据异常\n详细信息：${e.message}")

            //未知错误
            else ->
                ToastUtils.getInstance().showShortToast("未知错误：未知原因错误\n详细信息：${e.message}")
        }
    }
}
