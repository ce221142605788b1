package com.hk.talrelin.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity

/**
 * 交易分账, opened from the manage tab and the banner; no request or data of the app stands behind it.
 */
class ExchangeActivity : BaseActivity() {
    /**
     * Shares the title-only layout; only the toolbar title and back navigation are set.
     */
    override fun getLayoutId(): Int = R.layout.activity_title_only

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).apply {
            title = "交易分账"
            setNavigationOnClickListener { finish() }
        }
    }
}
