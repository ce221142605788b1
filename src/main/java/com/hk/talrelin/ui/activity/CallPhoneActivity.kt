package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.widget.CallPhoneDialog

/**
 * 专属客服
 */
class CallPhoneActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_call_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).title = "专属客服"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_acp_btn_call).setOnClickListener { CallPhoneDialog(this, R.style.Dialog).show() }
    }
}
