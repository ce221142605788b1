/*
 * Verifies a phone number through a web page. onCreate reads nauthToken, tenantId and phone from
 * the intent and puts them into the query string of the page loaded in webVerPhone, with
 * JavaScript turned on. The page can close the activity by calling CallBackController through the
 * bridge named "android", and onDestroy tears the WebView down.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_ver_phone.*

/**
 * 通过网页验证手机号
 */
class VerPhoneActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_ver_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.title = "验证手机号"
        setSupportActionBar(tb_toolbar)
        // A missing extra is null, and a Kotlin string template writes it into the URL as the text
        // "null".
        val nauthToken = intent.getStringExtra("nauthToken")
        val tenantId = intent.getStringExtra("tenantId")
        val phone = intent.getStringExtra("phone")
        webVerPhone.settings.javaScriptEnabled = true
        webVerPhone.addJavascriptInterface(mContext, "android");
        webVerPhone.loadUrl("https://i.phone-check.example?nauth_token=$nauthToken&TenantId=$tenantId&Phone=$phone")
        webVerPhone.setWebViewClient(WebViewClient())
    }

    // The annotation exposes this method to page script, and calling it ends verification by
    // finishing the activity.
    @JavascriptInterface
    fun CallBackController() {
        finish()
    }


    // The toolbar's home arrow closes the screen.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Blanks the page and clears history, then detaches the WebView from its parent before
        // destroy, so it is no longer attached to the window when released.
        if (webVerPhone != null) {
            webVerPhone.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webVerPhone.clearHistory()
            (webVerPhone.parent as ViewGroup).removeView(webVerPhone)
            webVerPhone.destroy()
        }
    }
}
