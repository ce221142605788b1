/*
 * Redeems a gift code. The submit button is enabled only while the trimmed code is non-empty. A
 * tap sends the trimmed text to the presenter's bonusExchange, and success shows a toast and
 * clears the field.
 */
package com.hk.talrelin.ui.activity

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.p.PointsExchangePresenter
import com.hk.talrelin.mvp.v.IPointsExchangeView
import com.hk.talrelin.util.ToastUtils
import com.jakewharton.rxbinding3.widget.textChanges
import kotlinx.android.synthetic.main.activity_points_exchange.*

//兑换礼品
class PointsExchangeActivity : BaseMvpActivityKt<PointsExchangePresenter>(), IPointsExchangeView {

    override fun getLayoutId(): Int = R.layout.activity_points_exchange

    override fun initPresenter() {
        p = PointsExchangePresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "兑换礼品"
        tb_toolbar.setNavigationOnClickListener { finish() }
        // textChanges emits the current text as soon as it is subscribed, so submit starts
        // disabled when the field is empty.
        code.textChanges().subscribe { submit.isEnabled = it.trim().isNotEmpty() }
        submit.setOnClickListener { p.bonusExchange(code.text.toString().trim()) }
    }

    override fun success() {
        ToastUtils.getInstance().showShortToast("兑换成功")
        // Clearing the field triggers the listener above, which disables submit again.
        code.setText("")
    }
}
