/*
 * Shows a bottom-anchored, full-width sheet with two ways to share the receipt url. One button
 * closes this sheet and opens ShareReceiptQRDialog with the same url. The other sends the url as a
 * web-page message to a WeChat chat through the Tencent OpenSDK.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.hk.talrelin.R
import com.hk.talrelin.config.AppKeys
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信分享
 */
class ReceiptShareDialog(context: Context, val url: String) :
    Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_receipt_share)
        // Window styling runs after setContentView so the sheet sits at the bottom, spans the
        // screen width and uses the picker animation.
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            setWindowAnimations(R.style.PickerAnim)

        }

        findViewById<View>(R.id.btn_qr).setOnClickListener {
            // Dismissing first leaves only the QR dialog on screen.
            this.dismiss()
            ShareReceiptQRDialog(context, url).show()
        }

        findViewById<View>(R.id.btn_friend).setOnClickListener {
            // A new IWXAPI is built on every tap from the configured app id, and the sheet stays
            // open after sending.
            val appId = AppKeys.getWxAppId()
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId)
            val webPage = WXWebpageObject()
            webPage.webpageUrl = url
            val msg = WXMediaMessage(webPage)
            msg.title = "收款单"
            msg.description = ""
            val req = SendMessageToWX.Req()
            req.message = msg
            // WXSceneSession sends the message to a single chat.
            req.scene = SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
        }
    }
}
