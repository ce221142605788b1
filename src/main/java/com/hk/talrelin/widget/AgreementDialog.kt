/*
 * Shows a consent dialog that the user cannot dismiss, with tappable links to the user agreement
 * and privacy policy. Agreeing closes it and runs agreeClick; declining closes it and finishes the
 * host activity.
 */
package com.hk.talrelin.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.ui.activity.WebActivity

class AgreementDialog(val activity: Activity,
                      context: Context, themeResId: Int,
                      val agreeClick: () -> Unit
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agreement)
        // With back press and outside taps disabled, the two buttons are the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // SpanUtils builds the text in segments; each setClickSpan styles the segment appended
        // just before it, so the colour and click handler attach only to the bracketed titles,
        // without underline.
        SpanUtils.with(findViewById<TextView>(R.id.text))
            .append("为了更好的为您服务和保障您的个人权益，请您充分阅读并理解")
            .append("《用户协议》").setClickSpan(Color.parseColor("#667FD6"), false, View.OnClickListener {
                // Opens the agreement page in WebActivity from the dialog's context.
                WebActivity.startWithUrl(context,
                        if ("mine" == "mine") "https://docs.example/material/user_agreement.htm"
                        else "https://docs.example/material/alt_user_agreement.html")
            })
            .append("和")
            .append("《隐私政策》").setClickSpan(Color.parseColor("#667FD6"), false, View.OnClickListener {
                WebActivity.startWithUrl(context,
                        if ("mine" == "mine") "https://docs.example/material/privacy_policy.html"
                        else "https://docs.example/material/alt_privacy_policy.html")
            })
            .append("。\n点击“同意”按钮代表您已同意上述协议和以下约定。\n为了您能正常使用本产品的相关服务，我们会收集和使用必要的信息，申请相关的系统权限。")
            .create()

        findViewById<TextView>(R.id.agree).clicksFirst {
            dismiss()
            agreeClick()
        }

        findViewById<TextView>(R.id.cancel).clicksFirst {
            dismiss()
            // Declining only finishes the activity; no callback reports the refusal.
            activity.finish()
        }
    }
}
