/*
 * Ad configuration screen that shows its layout and closes when the toolbar's navigation icon is
 * tapped.
 */
package com.hk.talrelin.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class AdsActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_ads

    /**
     * The disposable returned by subscribe is not kept, so the CheckResult lint warning is
     * suppressed here.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar)
            .navigationClicks()
            .subscribe {
                finish()
            }
        findViewById<Toolbar>(R.id.tb_toolbar).title = "广告配置"
    }
}
