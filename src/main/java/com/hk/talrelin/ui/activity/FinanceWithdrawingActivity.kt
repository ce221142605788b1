/*
 * Confirms a submitted withdrawal. It shows the amount with a ¥ prefix and the bank name, both
 * passed as extras by start, and closes on either the done button or the back arrow.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity

class FinanceWithdrawingActivity : BaseActivity() {

    companion object {
        fun start(c: Context, money: String, bankName: String) {
            c.startActivity(Intent(c, FinanceWithdrawingActivity::class.java).putExtra("money", money).putExtra("bankName", bankName))
        }
    }

    override fun getLayoutId() = R.layout.activity_finance_withdrawing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).title = "提现"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        // String concatenation turns a missing money extra into the text "¥null".
        findViewById<TextView>(R.id.tv_afw_money).text = "¥" + intent.getStringExtra("money")
        findViewById<TextView>(R.id.tv_afw_bank).text = intent.getStringExtra("bankName")
        findViewById<TextView>(R.id.tv_afw_btn_done).setOnClickListener { finish() }
    }
}
