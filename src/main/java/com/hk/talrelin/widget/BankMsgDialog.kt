/*
 * Shows a message in a full-width dialog, with one button that opens the dialer on a fixed number
 * and another that closes the dialog.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.blankj.utilcode.util.IntentUtils
import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst

class BankMsgDialog(context: Context,val message: String) : Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bank_msg)
        // Writing the attributes back makes the window apply the new width.
        window?.also {
            val params: WindowManager.LayoutParams? = it.attributes
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
        }
        findViewById<TextView>(R.id.msg).text = message
        findViewById<LinearLayoutCompat>(R.id.call).clicksFirst {
            // A dial intent only fills in the number in the dialer; it does not place the call,
            // and the dialog stays open.
            context.startActivity(IntentUtils.getDialIntent("13000000000"))
        }
        findViewById<TextView>(R.id.dismiss).clicksFirst {
            dismiss()
        }
    }
}
