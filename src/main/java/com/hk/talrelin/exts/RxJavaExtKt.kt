/*
 * Adds RxJava helpers that set threads and unwrap BaseBean responses. Work is subscribed on io or
 * computation and delivered on the main thread. The result variants turn code "000000" into the
 * payload, and any other code into a CodeThrowable error that carries the code and message.
 */
package com.hk.talrelin.exts

import android.annotation.SuppressLint
import com.hk.talrelin.http.BaseBean
import com.hk.talrelin.http.CodeThrowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Rx线程切换扩展函数
 */
fun <T> Observable<T>.io2main(): Observable<T> = observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

fun <T> Observable<T>.computation2main(): Observable<T> = observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation())

@SuppressLint("CheckResult")
fun <T> Observable<T>.io2io(): Observable<T> = observeOn(Schedulers.io()).subscribeOn(Schedulers.io())

/**
 * An Observable cannot emit null, so a success response with null data completes without any
 * onNext.
 */
fun <T> Observable<BaseBean<T>>.result(): Observable<T> = this.flatMap {
    when (it.code) {
        "000000" -> if (it.data != null) Observable.just(it.data) else Observable.empty()
        else -> Observable.error(CodeThrowable(it.code, it.message))
    }
}

fun <T> Observable<BaseBean<T>>.resultIo2Main(): Observable<T> = this.flatMap {
    when (it.code) {
        "000000" -> if (it.data != null) Observable.just(it.data) else Observable.empty()
        else -> Observable.error(CodeThrowable(it.code, it.message))
    }
}.io2main()

/**
 * JvmName gives Java callers a plain static function that takes the Observable as an argument.
 */
@JvmName("resultIo2MainOf")
fun <T> resultIo2Main(observable: Observable<BaseBean<T>>) = observable.resultIo2Main()

/**
 * On success this emits the whole BaseBean, so a response with null data still reaches onNext.
 */
fun <T> Observable<BaseBean<T>>.resultEmptyIo2Main(): Observable<BaseBean<T>> = this.flatMap {
    when (it.code) {
        "000000" -> Observable.just(it)
        else -> Observable.error(CodeThrowable(it.code, it.message))
    }
}.io2main()

fun <T> Single<T>.io2main(): Single<T> = this.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

@JvmName("io2mainOf")
fun <T> io2main(single: Single<T>) = single.io2main()

fun <T> Single<T>.computation2main(): Single<T> = this.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation())

@SuppressLint("CheckResult")
fun <T> Single<T>.io2io(): Single<T> = this.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())

fun <T> Single<BaseBean<T>>.result(): Single<T> = this.flatMap {
    // A Single must emit exactly one non-null item. On success, null data is therefore replaced by
    // the message and cast unchecked to T.
    when (it.code) {
        "000000" -> Single.just((it.data ?: it.message) as T)
        else -> Single.error(CodeThrowable(it.code, it.message))
    }
}

fun <T> Single<BaseBean<T>>.resultIo2Main(): Single<T> = this.flatMap {
    when (it.code) {
        "000000" -> Single.just((it.data ?: it.message) as T)
        else -> Single.error(CodeThrowable(it.code, it.message))
    }
}.io2main()
