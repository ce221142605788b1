/*
 * Shows the receipt url as a square QR code under text built from the app name. Two actions act on
 * a bitmap rendered from the save_pic container: one sends it as a WeChat image message to a chat,
 * and the other saves it to the photo album as JPEG.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.hk.talrelin.R
import com.hk.talrelin.config.AppKeys
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.zxing.activity.CodeUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信分享
 */
class ShareReceiptQRDialog(context: Context, val url: String) :
    Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_share_receipt)

        // The header is the app name followed by the fixed receipt label, and the footer puts an
        // invitation prefix before the same text.
        findViewById<TextView>(R.id.title).text = StringBuilder().apply {
            append(context.resources.getText(R.string.app_name))
            append("收款单")
        }.toString()
        findViewById<TextView>(R.id.bottom_str).text = StringBuilder().apply {
            append("邀请你参加")
            append(context.resources.getText(R.string.app_name))
            append("收款单")
        }.toString()
        // Width and height are both 200dp converted to pixels, which gives a square code.
        val bitmap: Bitmap =
            CodeUtils.createImage(url, ConvertUtils.dp2px(200f), ConvertUtils.dp2px(200f), null)
        findViewById<ImageView>(R.id.qr).setImageBitmap(bitmap)

        findViewById<View>(R.id.left).setOnClickListener {
            val appId = AppKeys.getWxAppId()
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId)
            // The snapshot is taken of the whole laid-out save_pic container, not just the QR
            // bitmap.
            val bmp: Bitmap = ImageUtils.view2Bitmap(findViewById<ConstraintLayout>(R.id.save_pic))
            val obj = WXImageObject(bmp)
            val msg = WXMediaMessage(obj)
            msg.mediaObject = obj
            val req: SendMessageToWX.Req = SendMessageToWX.Req()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
            bmp.recycle()
        }

        findViewById<View>(R.id.right).setOnClickListener {
            val bmp: Bitmap? = ImageUtils.view2Bitmap(findViewById<ConstraintLayout>(R.id.save_pic))
            val file = ImageUtils.save2Album(bmp, Bitmap.CompressFormat.JPEG)
            // The toast with the saved path appears only when save2Album returns a file, and a
            // null result shows nothing.
            if (file != null) ToastUtils.getInstance().showShortToast("图片保存至" + file.path)
            bmp!!.recycle()
        }
    }
}
