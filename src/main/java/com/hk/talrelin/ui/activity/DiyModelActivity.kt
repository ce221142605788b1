/*
 * Shows the custom template layout, setting only the toolbar title and a back arrow that closes
 * the screen.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import kotlinx.android.synthetic.main.activity_diy_model.*

class DiyModelActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_diy_model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.title = "自定义模板"
        tb_toolbar.setNavigationOnClickListener { finish() }
    }
}
