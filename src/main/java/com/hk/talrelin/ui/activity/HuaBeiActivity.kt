/*
 * Lets the merchant start a Huabei instalment application: the apply button calls huaBeiApply on
 * the presenter, and on success the returned url opens in WebActivity. Tapping the toolbar's
 * navigation icon closes the screen.
 */
package com.hk.talrelin.ui.activity

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.HuaBeiActivityPresenter
import com.hk.talrelin.mvp.v.IHuaBeiActivityView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_huabei.*

/**
 * 花呗分期: applying opens the sign url the server returns.
 */
class HuaBeiActivity : BaseMvpActivity<HuaBeiActivityPresenter>(), IHuaBeiActivityView {

    override fun getLayoutId() = R.layout.activity_huabei

    override fun initPresenter() {
        p = HuaBeiActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "花呗分期"
        // Each tap on the toolbar's navigation icon finishes the activity.
        tb_toolbar.navigationClicks().subscribe { finish() }
        tv_ahb_apply.clicksFirst { p!!.huaBeiApply() }
    }

    override fun huaBeiApplySuccess(url: String) {
        // The url is opened exactly as the presenter delivers it.
        WebActivity.startWithUrl(this, url)
    }
}
