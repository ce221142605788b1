/*
 * Gives presenters a short way to reach the API interface from NewRetrofitFactory.instence, as a
 * function or a property.
 */
package com.hk.talrelin.mvp.base

import com.hk.talrelin.http.APIFunctionKt
import com.hk.talrelin.http.NewRetrofitFactory

/**
 * 简化写法获取API接口
 */
fun BasePresenterKt<*>.data(): APIFunctionKt = NewRetrofitFactory.instence.api()
val BasePresenterKt<*>.data: APIFunctionKt get() = data()
/**
 * The extension function above already compiles to a static data(BasePresenterKt), so this plain
 * function needs another JVM name.
 */
@JvmName("dataOf")
fun data(presenter: BasePresenterKt<*>): APIFunctionKt = presenter.data()
