/*
 * Displays one remittance record's amount, time, bank, card number and channel. Callers launch it
 * through start(), which attaches the record as the "data" extra, and onCreate reads that extra
 * back and fills each text view from it.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.bean.RemittanceDetailBean

class TransferMoneyDetailActivity:BaseActivity() {

    companion object {
        fun start(c: Context, data: RemittanceDetailBean) {
            c.startActivity(Intent(c, TransferMoneyDetailActivity::class.java).putExtra("data", data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).title = "划款详情"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        // The activity must be opened with a RemittanceDetailBean under "data", as start() does.
        // Without it, this cast to a non-null type throws.
        val data = intent.getSerializableExtra("data") as RemittanceDetailBean
        findViewById<TextView>(R.id.tvMoney).text = "¥" + data.money
        findViewById<TextView>(R.id.tvTime).text = data.remitAt
        findViewById<TextView>(R.id.tvBank).text = data.bankName
        findViewById<TextView>(R.id.tvBankNo).text = data.bankCardNo
        findViewById<TextView>(R.id.tvBankChannel).text = data.channel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transer_money_detail
    }
}
