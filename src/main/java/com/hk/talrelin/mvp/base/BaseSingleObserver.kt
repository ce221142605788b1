/*
 * Runs a single-result RxJava request behind an optional blocking progress dialog and routes what
 * comes back: a value goes to the subclass's success method, and an error becomes a toast chosen
 * by its type. The dialog is only built when a Context is passed, so every dialog call is
 * null-safe.
 */
package com.hk.talrelin.mvp.base

import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONException
import com.hk.talrelin.http.CodeThrowable
import com.hk.talrelin.ui.activity.LoginNewActivity
import com.hk.talrelin.util.ToastUtils

import io.reactivex.observers.DisposableSingleObserver

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException

import retrofit2.HttpException

/**
 * 裸露的抽象方法success返回泛型需要的数据
 */
abstract class BaseSingleObserver<T>(context: Context? =null,content:String?=null) : DisposableSingleObserver<T>() {
    private var materialDialog: MaterialDialog? =null

    init {
        if(context!=null){
            // Non-cancelable indeterminate progress; content falls back to the default loading
            // text when null.
            materialDialog = MaterialDialog.Builder(context).content(content?:"加载中...").progress(true, 0).cancelable(false).build()
        }
    }
    override fun onStart() {
        super.onStart()
        materialDialog?.show()
    }
    override fun onSuccess(t: T) {
        // Dismiss before handing off, so the dialog is closed before subclass code runs.
        materialDialog?.dismiss()
        success(t)
    }

    override fun onError(e: Throwable) {
        materialDialog?.dismiss()
        // Branches match top to bottom; ConnectException and SocketException are IOException
        // subtypes, so they share one message, and only CodeThrowable code "100000" sends the user
        // to login.
        when (e) {
            is CodeThrowable->{
                if(e.code== "100000"){
                    LoginNewActivity.startClear()
                    ToastUtils.getInstance().showShortToast("未登录或登录已过期")

                }else{
                    ToastUtils.getInstance().showShortToast("操作失败：操作异常\n详细信息：${e.message}")
                }
            }
            is ConnectException, is SocketException, is IOException -> {
                ToastUtils.getInstance().showShortToast("网络连接失败：请检查您的网络后重试\n详细信息：${e.message}")
            }
            is HttpException -> when (e.code()) {
                404 -> ToastUtils.getInstance().showShortToast("网络连接失败：您所请求的资源无法找到\n详细信息：${e.message()}")
                500 -> ToastUtils.getInstance().showShortToast("网络连接失败：服务器异常，请稍后再试\n详细信息：${e.message()}")
                else -> ToastUtils.getInstance().showShortToast("网络连接失败\n详细信息：${e.message}")
            }
            is JSONException -> ToastUtils.getInstance().showShortToast("数据错误：服务器数据异常\n详细信息：${e.message}")
            else -> ToastUtils.getInstance().showShortToast("未知错误：未知原因错误\n详细信息：${e.message}")
        }

    }

    /**
     * Called only on success, after the dialog closes; errors never reach it.
     */
    abstract fun success(t: T)
}
