/*
 * Ties a presenter to the activity lifecycle: onCreate calls initPresenter, which must assign p,
 * then attaches the presenter, and onDestroy detaches it.
 */
package com.hk.talrelin.app

import android.os.Bundle
import com.hk.talrelin.mvp.base.BasePresenterKt

abstract class BaseMvpActivityKt<P:BasePresenterKt<*>>:BaseActivity() {

    lateinit var p:P
    abstract fun initPresenter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenter()
        p.attachView()
    }
    override fun onDestroy() {
        super.onDestroy()
        p.detachView()
    }
}
