/*
 * Displays the page named by the url extra in a WebView built in code and added to the layout's
 * container. The page title replaces the toolbar title, and a progress dialog stays up from page
 * start to page finish. Other screens open it through startWithUrl, and onDestroy detaches and
 * destroys the view.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    // Created on first access in onCreate, so one instance is configured, attached and later
    // destroyed.
    private val webView: WebView by lazy {
        val view = WebView(this)
        view
    }

    // Built on the first page start and reused for every later load.
    private val loadingDialog by lazy {
        MaterialDialog.Builder(this)
                .progress(true, 0)
                .content("加载中")
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.navigationClicks()
                .subscribe {
                    finish()
                }

        // Settings and both clients are set before loadUrl, so the first load already uses them.
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                tb_toolbar.title = title
            }
        }


        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadingDialog.show()
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // pages with invalid certificates are not loaded
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loadingDialog.dismiss()
            }
        }

        container.addView(webView)
        // With no url extra nothing is loaded and the container holds a blank WebView.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.clearHistory()
        // The view is taken out of the container before destroy, so it is no longer attached when
        // destroyed.
        container.removeAllViews()
        webView.destroy()
    }

    companion object {

        @JvmStatic
        fun startWithUrl(context: Context, url: String) {
            // The url goes in as the extra that onCreate reads.
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url))
        }

    }


}
