/*
 * Shows one notice passed as the Parcelable extra "data", filling the title, creation-time and
 * message views from it, while the toolbar's navigation button closes the screen.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.bean.NoticeBean

class NoticeDetailsActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_notice_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).title = "通知详情"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        // Without the extra the method returns here, so the three text views keep whatever the
        // layout gives them and only the toolbar is set up.
        val bean = intent.getParcelableExtra<NoticeBean>("data") ?: return
        findViewById<TextView>(R.id.tv_notice_title).text = bean.title
        findViewById<TextView>(R.id.tv_notice_time).text = bean.created_at
        findViewById<TextView>(R.id.tv_notice_message).text = bean.message
    }
}
