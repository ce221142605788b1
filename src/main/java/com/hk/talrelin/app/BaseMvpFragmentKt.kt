/*
 * Ties a presenter to the fragment's view lifecycle: initPresenter must assign p, which is
 * attached in onActivityCreated before super and detached in onDestroyView.
 */
package com.hk.talrelin.app

import android.os.Bundle
import com.hk.talrelin.mvp.base.BasePresenterKt

abstract class BaseMvpFragmentKt<P:BasePresenterKt<*>>:BaseFragment() {
    lateinit var p:P

    protected abstract fun initPresenter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must come before attachView, because reading p before it is assigned throws
        // UninitializedPropertyAccessException.
        initPresenter()
        p.attachView()
        super.onActivityCreated(savedInstanceState)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        p.detachView()
    }
}
