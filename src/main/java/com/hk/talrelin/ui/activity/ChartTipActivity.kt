/*
 * Shows the activity_chart_tip layout with its toolbar title set. Tapping the toolbar's navigation
 * icon finishes the screen through an RxBinding click stream.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks

import kotlinx.android.synthetic.main.activity_chart_tip.*

class ChartTipActivity:BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.title = "报表规则"
        tb_toolbar
            .navigationClicks()
            .subscribe {
                finish()
            }
    }
    override fun getLayoutId(): Int {

        return  R.layout.activity_chart_tip
    }


}
