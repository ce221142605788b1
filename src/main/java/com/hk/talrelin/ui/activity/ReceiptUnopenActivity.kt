/*
 * Screen whose only own logic sets the toolbar title and makes the navigation button close the
 * activity.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import kotlinx.android.synthetic.main.activity_receipt_unopen.*

class ReceiptUnopenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tb_toolbar.title = "收款单"
        tb_toolbar.setNavigationOnClickListener { finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receipt_unopen
    }

}
