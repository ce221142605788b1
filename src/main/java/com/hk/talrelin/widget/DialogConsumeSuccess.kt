/*
 * Dialog using the caller's theme that shows the consume success layout; its button closes the
 * dialog through the clicksFirst extension.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst

class DialogConsumeSuccess : Dialog {
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_consume_success)

        findViewById<TextView>(R.id.tvBtn).clicksFirst {
            dismiss()
        }
    }
}
