/*
 * Hosts a two-tab screen whose tab bodies are destinations of a navigation host, plus a toolbar
 * button that opens a filter screen. Tapping a tab restyles both tab labels and navigates the
 * shared NavController to that tab's destination. When the filter screen returns a result, its
 * criteria are read from the Intent and passed to whichever of the two fragment types is currently
 * shown.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.ui.fragment.ActivityEffectFragment
import com.hk.talrelin.ui.fragment.ActivityListFragment

/**
 * 支付有礼
 */
class PayGiftActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_gift
    }

    /**
     * Set in onCreate from the navigation host view and used by both tab click handlers, so it
     * must be assigned before either tab is tapped.
     */
    private lateinit var navControler: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).run {
            title = "支付有礼"
            setNavigationOnClickListener { finish() }
        }

        findViewById<TextView>(R.id.tv_toolbar_right_btn).run {
            text = "筛选"
            setTextColor(resources.getColor(R.color.colorAccent))
        }
        // Launches the filter screen with its own request code; the result comes back in
        // onActivityResult below.
        findViewById<TextView>(R.id.tv_toolbar_right_btn).clicksFirst {
            PayGiftFilterActivity.start(this, PayGiftFilterActivity.REQUEST_CODE)
        }
        navControler = findNavController(R.id.nav_host_fragment)
        // Tab handlers keep the two labels mutually exclusive: the tapped one gets the selected
        // background with white text, the other is reset to the unselected look.
        findViewById<TextView>(R.id.list).clicksFirst {
            findViewById<TextView>(R.id.list).background = resources.getDrawable(R.drawable.bg_pay_gift_tab_selected)
            findViewById<TextView>(R.id.list).setTextColor(resources.getColor(R.color.colorWhite))
            findViewById<TextView>(R.id.show).background = resources.getDrawable(R.drawable.bg_pay_gift_tab_unselected)
            findViewById<TextView>(R.id.show).setTextColor(resources.getColor(R.color.color575757))
            navControler.navigate(R.id.nav_list)
        }

        findViewById<TextView>(R.id.show).clicksFirst {
            findViewById<TextView>(R.id.show).background = resources.getDrawable(R.drawable.bg_pay_gift_tab_selected)
            findViewById<TextView>(R.id.show).setTextColor(resources.getColor(R.color.colorWhite))
            findViewById<TextView>(R.id.list).background = resources.getDrawable(R.drawable.bg_pay_gift_tab_unselected)
            findViewById<TextView>(R.id.list).setTextColor(resources.getColor(R.color.color575757))
            navControler.navigate(R.id.nav_effect)
        }





    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handled only for the filter request code, an OK result and a non-null
        // Intent; any other case is ignored.
        if (requestCode == PayGiftFilterActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val startAt = data.getStringExtra("startAt") ?: ""
            val endAt = data.getStringExtra("endAt") ?: ""
            val status = data.getStringExtra("status") ?: ""
            val ids = data.getStringExtra("ids") ?: ""
            // The ids extra is a JSON array of strings, e.g. "[\"3\",\"7\"]" becomes
            // listOf("3","7"); an absent extra becomes "", which Gson parses to null, so the elvis
            // falls back to an empty list.
            val idList = Gson().fromJson<List<String>>(ids, object : TypeToken<List<String>>() {}.type)
                    ?: emptyList()
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.run {
                // The primary navigation fragment of the host's child manager is the destination
                // currently on screen, so only that one is filtered.
                childFragmentManager.primaryNavigationFragment?.let {
                    if (it is ActivityListFragment) {
                        it.filter(startAt, endAt, status, idList)
                    } else if (it is ActivityEffectFragment) {
                        it.filter(startAt, endAt, status, idList)
                    }
                }
            }
        }
    }

}
