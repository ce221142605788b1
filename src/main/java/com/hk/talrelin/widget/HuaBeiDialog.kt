/*
 * Shows a bottom dialog offering 3, 6 and 12 installment terms, filled from the passed data, and
 * returns the chosen term count as a string. onCreate sets the layout and window first, then wires
 * the click handlers and fills the texts. Each term row shows its own check icon and hides the
 * other two, while hbFqNum keeps the matching count until confirm passes it to numCallBack and
 * closes the dialog. A separate link opens the FAQ screen with the same data.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hk.talrelin.R
import com.hk.talrelin.bean.HuaBeiInstallmentDetailsBean
import com.hk.talrelin.ui.activity.HuaBeiFAQActivity

class HuaBeiDialog(
    context: Context,
    themeResId: Int,
    val data: HuaBeiInstallmentDetailsBean,
    val numCallBack: NumCallBack
) : Dialog(context, themeResId) {

    interface NumCallBack {
        fun numCallBack(num: String)
    }

    /**
     * Starts at "3", so confirming without tapping any row reports 3 terms.
     */
    private var hbFqNum = "3"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because viewClick and initView look up views inside this layout.
        setContentView(R.layout.dialog_huabei)
        window?.setGravity(Gravity.BOTTOM)
        val layoutParams = window?.attributes
        // Stretches the window to full screen width, and the gravity above pins it to the bottom.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setWindowAnimations(R.style.PickerAnim)
        viewClick()
        initView()
    }

    private fun initView() {
        // Each term gets two lines from its bean: the per-term payment with the term count, then
        // the total paid with the per-term commission.
        findViewById<TextView>(R.id.tvDhbEachPay3).text = "¥${data.details?.term3?.eachPay}*3期"
        findViewById<TextView>(R.id.tvDhbTotalPay3).text = "实付：¥${data.details?.term3?.totalPay}（手续费¥${data.details?.term3?.eachCommission}/期）"
        findViewById<TextView>(R.id.tvDhbEachPay6).text = "¥${data.details?.term6?.eachPay}*6期"
        findViewById<TextView>(R.id.tvDhbTotalPay6).text = "实付：¥${data.details?.term6?.totalPay}（手续费¥${data.details?.term6?.eachCommission}/期）"
        findViewById<TextView>(R.id.tvDhbEachPay12).text = "¥${data.details?.term12?.eachPay}*12期"
        findViewById<TextView>(R.id.tvDhbTotalPay12).text = "实付：¥${data.details?.term12?.totalPay}（手续费¥${data.details?.term12?.eachCommission}/期）"
    }

    private fun viewClick() {
        findViewById<TextView>(R.id.tvDhbFAQ).setOnClickListener {
            val intent = Intent(context, HuaBeiFAQActivity::class.java)
            // Passes the whole bean as an extra, so its type has to be one that an Intent can
            // carry.
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.llDhbBtn3).setOnClickListener {
            findViewById<ImageView>(R.id.ivDhbBtnSelect3).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDhbBtnSelect6).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivDhbBtnSelect12).visibility = View.INVISIBLE
            hbFqNum = "3"
        }
        findViewById<LinearLayout>(R.id.llDhbBtn6).setOnClickListener {
            findViewById<ImageView>(R.id.ivDhbBtnSelect3).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivDhbBtnSelect6).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivDhbBtnSelect12).visibility = View.INVISIBLE
            hbFqNum = "6"
        }
        findViewById<LinearLayout>(R.id.llDhbBtn12).setOnClickListener {
            findViewById<ImageView>(R.id.ivDhbBtnSelect3).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivDhbBtnSelect6).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.ivDhbBtnSelect12).visibility = View.VISIBLE
            hbFqNum = "12"
        }
        findViewById<TextView>(R.id.tvDhbBtnEnter).setOnClickListener {
            numCallBack.numCallBack(hbFqNum)
            dismiss()
        }
    }
}
