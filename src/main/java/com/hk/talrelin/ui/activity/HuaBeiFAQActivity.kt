/*
 * Shows a static FAQ screen built from the HuaBeiInstallmentDetailsBean passed as the serializable
 * "data" extra. It lists the rates for 3, 6 and 12 terms and who bears the commission. The
 * toolbar's navigation icon closes it.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.bean.HuaBeiInstallmentDetailsBean
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_huabei_faq.*

/**
 * 花呗分期常见问题: the rate of each term and who bears the fee, from the "data" extra.
 */
class HuaBeiFAQActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_huabei_faq

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.title = "常见问题"
        tb_toolbar.navigationClicks().subscribe { finish() }
        // Callers must put a HuaBeiInstallmentDetailsBean under "data"; without it the non-null
        // cast fails and the screen cannot open.
        val data = intent.getSerializableExtra("data") as HuaBeiInstallmentDetailsBean
        // The three term rates are joined with line breaks into one label.
        tv_ahbf_rates.text = "3期费率：${data.rates?.term3}\n6期费率：${data.rates?.term6}\n12期费率：${data.rates?.term12}"
        tv_ahbf_bearer.text = "手续费承担方：${data.commissionBearer}"
    }
}
