/*
 * Shows one redeemable item that arrives in the launching intent and, after the user confirms,
 * asks the presenter to consume the coupon code. The start method stores the RedeemDetailBean
 * under "data" and the code under "code", and initView reads both back. When consumeSuccess is
 * called, it shows a success dialog, and dismissing that dialog closes this screen.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent

import com.bumptech.glide.Glide
import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.RedeemDetailBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.RedeemDetailPresenter
import com.hk.talrelin.mvp.v.IRedeemDetailView
import com.hk.talrelin.widget.DialogConsumeSuccess
import kotlinx.android.synthetic.main.activity_redeem_detail.*

class RedeemDetailActivity : BaseMvpActivityKt<RedeemDetailPresenter>(), IRedeemDetailView {
    override fun initPresenter() {
        p = RedeemDetailPresenter(this, this)
    }

    override fun consumeSuccess() {
        //弹出领取成功页面
        DialogConsumeSuccess(mContext, R.style.Dialog).apply {
            // Dismissing the dialog finishes the activity, which returns the user to the previous
            // screen.
            setOnDismissListener {
                finish()
            }
        }.show()
    }

    override fun initView() {
        tb_toolbar.setTitle("礼包详情")
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }
        // This cast throws if the extra is missing or has another type, so the screen must be
        // opened through start.
        val data = intent.getSerializableExtra("data") as RedeemDetailBean
        Glide.with(mContext).load(data.cover).into(imageView)
        tvIntegral.text = data.integral.toString()
        tvName.text = data.name
        tvLimit.text = "兑换限制：每个会员限兑${data.limitNum}次"
        tvIntro.text = data.intro
        tvSubmit.clicksFirst {
            // On confirm, consume is called with the "code" extra, or with an empty string when
            // that extra is absent.
            MaterialDialog.Builder(mContext)
                .title("提示")
                .content("确认使用此兑换券吗？")
                .positiveText("确认")
                .onPositive { dialog, which ->
                    p.consume(intent.getStringExtra("code") ?: "")
                }
                .negativeText("取消")
                .show()
        }
    }

    companion object {
        fun start(c: Context, data: RedeemDetailBean, code: String) {
            // The bean is read back with getSerializableExtra in initView.
            c.startActivity(Intent(c, RedeemDetailActivity::class.java).putExtra("data", data).putExtra("code", code))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_redeem_detail
    }
}
