/*
 * Collects a new password twice in a dialog that is 85% of the screen width, and passes it with
 * the dialog to the callback, so the caller decides when to dismiss. Input is checked for a
 * minimum length of 6 and for a match before the callback runs.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.hk.talrelin.R
import com.hk.talrelin.util.SPUtils

class ChangePwdDialog(context: Context, val callback: (String, Dialog) -> Unit) : Dialog(context, R.style.Dialog) {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_change_pwd)
		// This runs on creation, so the flag is cleared even if the user then cancels.
		SPUtils.getInstance().putBoolean("NEED_CHANGE_PWD", false)

		val params = window!!.attributes
		params.width = (ScreenUtils.getScreenWidth() * 0.85).toInt()
		window!!.attributes = params
		findViewById<TextView>(R.id.cancel).setOnClickListener {
			dismiss()
		}

		findViewById<TextView>(R.id.save).setOnClickListener {
			if (findViewById<EditText>(R.id.pwd).text.length < 6) {
				ToastUtils.showShort("密码长度小于6位")
				return@setOnClickListener
			}

			if (findViewById<EditText>(R.id.pwd).text.toString() != findViewById<EditText>(R.id.pwd_again).text.toString()) {
				ToastUtils.showShort("两次密码不一致")
				return@setOnClickListener
			}

			// The dialog is passed along and not dismissed here, so it stays open until the
			// callback closes it.
			callback(findViewById<EditText>(R.id.pwd).text.toString(), this)
		}
	}
}
