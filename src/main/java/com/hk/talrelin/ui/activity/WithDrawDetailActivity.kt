/*
 * Shows one withdrawal passed as the Parcelable extra "data": the amount with "¥" in front, the
 * time and the bank. Both the toolbar's navigation button and the done button close the screen.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.bean.WithDrawBean

class WithDrawDetailActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_with_draw_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).title = "提现详情"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_awdd_btn_done).setOnClickListener { finish() }
        // Without the extra the labels keep what the layout gives them, while both close buttons
        // still work.
        val data = intent.getParcelableExtra<WithDrawBean>("data") ?: return
        // draw_money is shown as it arrives, with no formatting.
        findViewById<TextView>(R.id.tv_awdd_money).text = "¥" + data.draw_money
        findViewById<TextView>(R.id.tv_awdd_time).text = "提现时间：" + data.draw_at
        findViewById<TextView>(R.id.tv_awdd_bank).text = "到账银行：" + data.bank
    }
}
