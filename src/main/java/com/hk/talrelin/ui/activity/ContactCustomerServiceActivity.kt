/*
 * Shows the customer service contact screen with two contact routes, both using values read
 * through SPUtils under the keys "ISV_SERVICE_PHONE" and "ISV_SERVICE_WX". Tapping the call row
 * opens a confirmation dialog, and only its positive button hands the phone number to the dialer.
 * The WeChat code is shown in a text view, and the copy button puts that shown text on the
 * clipboard.
 */
package com.hk.talrelin.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils

import kotlinx.android.synthetic.main.activity_contact_customer_service.*

//联系客服
class ContactCustomerServiceActivity : BaseActivity() {
    // Resolved lazily, so the clipboard service is fetched on the first copy tap and then reused.
    private val cmb: ClipboardManager by lazy { getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_customer_service
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes the screen, and the item is still passed on to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.title = "联系客服"
        setSupportActionBar(tb_toolbar)
        llBtnAccsCallPhone.setOnClickListener {
            MaterialDialog.Builder(mContext)
                .title("是否确定呼叫？")
                .content("客服电话：" + SPUtils.getInstance().getString("ISV_SERVICE_PHONE"))
                .positiveText("确定")
                .onPositive { dialog, which ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only opens the dialer with the number filled in and the user
                    // must place the call, so no call permission is needed; the number is read
                    // again here rather than taken from the dialog text.
                    val data: Uri = Uri.parse(
                        "tel:" + SPUtils.getInstance().getString("ISV_SERVICE_PHONE")
                    )
                    intent.data = data
                    startActivity(intent)
                }
                .show()
        }
        tvAccsWxCode.text = SPUtils.getInstance().getString("ISV_SERVICE_WX")
        tvBtnAccsCopy.setOnClickListener {
            // Copies what the view currently shows, which is the value loaded in onCreate.
            cmb.text = tvAccsWxCode.text
            ToastUtils.getInstance().showShortToast("复制成功")
        }
    }
}
