/*
 * Shows the store name passed in the intent and forwards the "storeNum" extra as arguments to the
 * fragment placed in the layout under fragmentAvcq; the toolbar serves as the action bar, and its
 * home button closes the screen.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.MenuItem
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import kotlinx.android.synthetic.main.activity_voice_choose_qr.*

class VoiceChooseQrActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_choose_qr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.title = "选择收款码"
        setSupportActionBar(tb_toolbar)

        tvAvcqStoreName.text = intent.getStringExtra("storeName")
        val data = intent.getStringExtra("storeNum")
        val bundle = Bundle()
        bundle.putString("storeNum", data)
        // The fragment must already exist in the layout here, since !! throws when
        // findFragmentById finds nothing.
        supportFragmentManager
            .findFragmentById(R.id.fragmentAvcq).also {
                it!!.arguments = bundle
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
