/*
 * Screen for binding a store's payment code. A caller opens it through start, passing the store
 * name, store number, url and code type as intent extras. initView reads these extras back, shows
 * the store name, and enables the confirm button only while the remark has text. A click sends the
 * url, store number, trimmed remark and code type to the presenter. The presenter reports success
 * through businCodeAddSuccess, which shows a toast and closes the screen.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.p.BindBusinCodeActivityPresenter
import com.hk.talrelin.mvp.v.IBindBusinCodeActivityView
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.util.bindLifecycle
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import kotlinx.android.synthetic.main.activity_bind_busin_code.*

/**
 *
 * Description: 绑定商家收款码
 */
class BindBusinCodeActivity : BaseMvpActivityKt<BindBusinCodeActivityPresenter>(),
    IBindBusinCodeActivityView {

    companion object {
        /**
         * The extra keys here must match the ones initView reads; codeType 2 selects the
         * member-code title.
         */
        fun start(c: Context, storeName: String, storeNum: String, url: String, codeType: Int) {
            c.startActivity(
                Intent(c, BindBusinCodeActivity::class.java)
                    .putExtra("storeName", storeName)
                    .putExtra("storeNum", storeNum)
                    .putExtra("url", url)
                    .putExtra("codeType", codeType)
            )
        }
    }

    override fun initPresenter() {
        p = BindBusinCodeActivityPresenter(this, this)
    }

    override fun initView() {
        // A missing codeType defaults to 1, so every value except exactly 2 shows the
        // ordinary-code title.
        tb_toolbar.title =
            if (intent.getIntExtra("codeType", 1) == 2) "绑定会员收款码" else "绑定普通收款码"
        setSupportActionBar(tb_toolbar)
        // Null extras become empty strings, so the presenter call never receives null for these.
        var storeName = intent.getStringExtra("storeName") ?: ""
        var storeNum = intent.getStringExtra("storeNum") ?: ""
        var url = intent.getStringExtra("url") ?: ""
        tv_abbc_store_name.text = storeName
        et_abbc_remark.textChanges()
            .bindLifecycle(this)
            .subscribe {
                // textChanges emits the current text on subscribe, so the button starts disabled
                // while the remark is empty.
                if (it.isEmpty()) {
                    tv_abbc_btn_enter.isEnabled = false
                    tv_abbc_btn_enter.setBackgroundResource(R.drawable.shape_with_draw_enter_un)
                } else {
                    tv_abbc_btn_enter.isEnabled = true
                    tv_abbc_btn_enter.setBackgroundResource(R.drawable.shape_btn_bg_unpressed)
                }
            }
        tv_abbc_btn_enter.clicks()
            .bindLifecycle(this)
            .subscribe {
                // The remark is trimmed of characters up to space, so a remark of only spaces
                // enables the button but is sent as an empty string.
                p!!.businCodeAdd(
                    url,
                    storeNum,
                    et_abbc_remark.text.toString().trim { it <= ' ' },
                    intent.getIntExtra("codeType", 1)
                )
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_busin_code
    }

    override fun businCodeAddSuccess() {
        ToastUtils.getInstance().showShortToast("绑定成功")
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen, and the item is still passed to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
