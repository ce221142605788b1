/*
 * Throttles view clicks so that only the first click in each window (one second by default) passes
 * through, and later clicks in that window are dropped.
 */
package com.hk.talrelin.exts

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * RxBinding相关扩展函数
 */
fun View.clicksFirst(
        windowDuration: Long = 1,
        timeUnit: TimeUnit = TimeUnit.SECONDS
) = clicks().throttleFirst(windowDuration, timeUnit)

/**
 * This overload subscribes at once. The caller owns the returned Disposable and must dispose it to
 * stop listening.
 */
fun View.clicksFirst(
        windowDuration: Long = 1,
        timeUnit: TimeUnit = TimeUnit.SECONDS,
        f: () -> Unit
): Disposable = clicksFirst(windowDuration, timeUnit).subscribe { f() }
