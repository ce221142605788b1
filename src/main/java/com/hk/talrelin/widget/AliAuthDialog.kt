/*
 * Shows which account must be used for authorization and the latest authorization result, then
 * runs auth when the submit button is pressed.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.TextView

import com.hk.talrelin.R
import com.hk.talrelin.bean.AliAuthInfoBeanNew
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.util.SpannableStringUtils

class AliAuthDialog(context: Context,
                    themeResId: Int,
                    val data: AliAuthInfoBeanNew,
                    private val auth: () -> Unit) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ali_auth)
        // The account follows a fixed prefix in red and bold; a null alipayAccount throws
        // NullPointerException while the dialog is being created.
        val msg = SpannableStringBuilder().append("授权账户必须是 ")
                .append(SpannableStringUtils.getBuilder(data.alipayAccount ?: throw NullPointerException())
                        .setForegroundColor(Color.parseColor("#F44F38"))
                        .setBold().create())
        findViewById<TextView>(R.id.tvAccount).text = msg
        findViewById<TextView>(R.id.tvStatus).text = "授权结果："+data.aliSpAuthStr
        findViewById<TextView>(R.id.tvSubmit).clicksFirst {
            // The dialog is closed before auth runs.
            dismiss()
            auth()
        }
    }
}
