/*
 * Navigation screen whose three tappable views each open another screen. The data-list icon picks
 * its target from the FRANCHISEE value stored in SPUtils.
 */
package com.hk.talrelin.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.util.SPUtils

class SmartBusinessNavigateActivity : BaseActivity() {
    companion object {
        /**
         * Lets a fragment open this screen, using the fragment's context for the intent.
         */
        fun start(f: Fragment){
            f.startActivity(Intent(f.context,SmartBusinessNavigateActivity::class.java))
        }
    }
    override fun getLayoutId() = R.layout.activity_smart_business_navigate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).apply {
            title = "智慧商圈"
        }
        // The toolbar navigation icon simply closes this screen.
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivDataList).clicksFirst {
            // Values 0 and 1 both open SmartBusinessActivity and 2 opens the detail screen; any
            // other value makes the tap do nothing.
            when (SPUtils.getInstance().getInt("FRANCHISEE")) {
                0 -> startActivity(SmartBusinessActivity::class.java)
                1 -> startActivity(SmartBusinessActivity::class.java)
                2 -> SmartBusinessDetailActivity.start(mContext)
            }
        }
        findViewById<LinearLayout>(R.id.llScan).clicksFirst {
            startActivity(WriteOffFranchiseeCouponActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.llGift).clicksFirst {
            RedeemActivity.start(mContext)
        }
    }

}
