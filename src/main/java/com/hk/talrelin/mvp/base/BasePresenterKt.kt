/*
 * Runs presenter coroutines on the main thread in one scope, with a shared loading dialog and
 * shared error handling. attachView lets the view set itself up. launch wraps each block so that
 * failures reach the error callback as CodeThrowable values. detachView drops the view and cancels
 * the scope, ending every running block.
 */
package com.hk.talrelin.mvp.base

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonSyntaxException
import com.hk.talrelin.http.CodeThrowable
import com.hk.talrelin.util.ToastUtils

import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import kotlin.io.NoSuchFileException

import org.json.JSONException

import retrofit2.HttpException

open class BasePresenterKt<V : IBaseView?>(var v: V?, val mContext: Context?) {

    /**
     * Lazy, so it is created on the first launch or detachView. Once cancelled it stays cancelled,
     * and later launch calls do not run their block.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main + Job()) }
    private val materialDialog by lazy {
        // Null when no context was given, which makes every show and dismiss do nothing.
        mContext?.let {
            MaterialDialog.Builder(it)
                .content("加载中")
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build()
        }
    }

    /**
     * 添加view并初始化view
     */
    fun attachView() {
        v?.initView()
    }

    /**
     * 取消view并取消协程
     */
    fun detachView() {
        // Clearing v first means blocks still running see a null view; the cancel then stops them
        // at their next suspension point.
        v = null
        scope.cancel()
    }

    /**
     * 封装launch方法，进行统一的异常处理
     * @param block 协程体
     */
    fun launch(
        block: suspend () -> Unit,
        error: ((CodeThrowable) -> Unit)? = { ToastUtils.getInstance().showShortToast(it.errorMessage) },
        onFinally: (() -> Unit)? = null,
        start: (() -> Unit)? = null,
        showDiaog: Boolean = true
    ) {
        scope.launch {
            // start runs before the dialog is shown and outside the try, so onFinally does not
            // cover it.
            start?.invoke()
            if (showDiaog) materialDialog?.show()
            try {
                try {
                    block()
                } catch (e: Exception) {
                    // Each known exception becomes a CodeThrowable with code "-1" and a readable
                    // message; a CodeThrowable from the server is passed on unchanged. If error is
                    // null, all of them are swallowed. Cancellation, including from detachView, is
                    // only logged.
                    when (e) {
                        //自定义http请求异常
                        is CodeThrowable -> error?.invoke(e)

                        //拒绝连接，请检查您的网络后重试
                        is ConnectException ->
                            error?.invoke(CodeThrowable("-1", "网络连接失败：请检查您的网络后重试\n详细信息：${e.message}"))

                        //retrofit请求异常
                        is HttpException -> {
                            // Only 404 and 500 get their own text; other statuses get the general
                            // network message.
                            when (e.code()) {
                                404 -> error?.invoke(
                                    CodeThrowable(
                                        "-1",
                                        "网络连接失败：您所请求的资源无法找到\n详细信息：${e.message}"
                                    )
                                )
                                500 -> error?.invoke(
                                    CodeThrowable(
                                        "-1",
                                        "网络连接失败：服务器异常，请稍后再试\n详细信息：${e.message}"
                                    )
                                )
                                else -> error?.invoke(
                                    CodeThrowable(
                                        "-1",
                                        "网络连接失败：网络异常，请稍后再试\n详细信息：${e.message}"
                                    )
                                )
                            }
                        }
                        is UnknownHostException ->
                            error?.invoke(CodeThrowable("-1", "网络连接失败：网络异常，请稍后再试\n详细信息：${e.message}"))

                        //json解析异常
                        is org.json.JSONException,
                        is JsonSyntaxException ->
                            error?.invoke(CodeThrowable("-1", "数据错误：服务器数据异常\n详细信息：${e.message}"))

                        is NoSuchFileException -> error?.invoke(CodeThrowable("-1", "文件不存在"))

                        is CancellationException -> LogUtils.d(e)
                        //未知错误
                        else -> error?.invoke(CodeThrowable("-1", "未知错误：未知原因错误\n详细信息：${e.message}"))
                    }
                }
            } finally {
                // Runs after success, a handled failure or cancellation, so the dismiss matches
                // the earlier show whenever showDiaog is true.
                onFinally?.invoke()
                if (showDiaog) materialDialog?.dismiss()
            }

        }
    }

    /**
     * Trailing-lambda form: launch(false) { ... } runs the block with no dialog and the default
     * toast on failure.
     */
    fun launch(isShowLoading: Boolean = true, block: suspend () -> Unit) = launch(block, showDiaog = isShowLoading)
}
