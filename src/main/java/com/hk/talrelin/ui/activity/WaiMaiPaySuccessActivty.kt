/*
 * Shows a payment confirmation with the amount from the money extra; the toolbar back button and
 * the close button both only finish the screen.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.exts.clicksFirst
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_waimai_pay_success.*

class WaiMaiPaySuccessActivty : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_waimai_pay_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tb_toolbar.title = "支付成功"
        tb_toolbar.navigationClicks()
            .subscribe {
                finish()
            }

        tvBtnClose.clicksFirst {
            finish()
        }

        
        // The extra is joined as it is, so a missing money extra shows the currency sign followed
        // by null.
        tvPrice.text = "¥"+intent.getStringExtra("money")
    }
}
