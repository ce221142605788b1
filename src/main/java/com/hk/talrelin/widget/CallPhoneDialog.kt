/*
 * Shows a full-width sheet anchored to the bottom of the screen, with buttons to dial a fixed
 * number or to cancel.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst

class CallPhoneDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_call_phone)
        // The window may be null, so each step is null-safe; gravity and width take effect once
        // the attributes are written back.
        val dialogWindow: Window? = this.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        dialogWindow?.attributes = lp

        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvCancel.clicksFirst {
            dismiss()
        }
        val tvCall = findViewById<TextView>(R.id.tvCall)
        tvCall.clicksFirst {
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // unlike cancel, this button leaves the dialog open.
            val intent = Intent(Intent.ACTION_DIAL)
            // The tel: scheme lets the dialer read the number from the URI.
            val data: Uri = Uri.parse("tel:" + "4000000000")
            intent.data = data
            context.startActivity(intent)

        }
    }
}
