/*
 * Shows the result screen of a refund or receipt operation, choosing the layout content from the
 * integer "code" extra that matches one of the companion constants. initView reads the intent once
 * and fills the toolbar, status icon, status text and amount for the matched case, and it stores
 * code, orderNo and orderType for later use. The single button reads those fields in
 * onViewClicked, so initView must run before any click. Only a successful receipt leads on to a
 * transaction detail screen; every other case just closes the screen.
 */
package com.hk.talrelin.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.hk.talrelin.R
import com.hk.talrelin.app.App
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.OperateFeedbackActivityPresenter
import com.hk.talrelin.mvp.v.IOperateFeedbackActivityView

import kotlinx.android.synthetic.main.activity_operate_feedback.*

class OperateFeedbackActivity : BaseMvpActivity<OperateFeedbackActivityPresenter>(),
    IOperateFeedbackActivityView {
    companion object {
        const val REFUND_SUCCESS: Int = 10000
        const val REFUND_FAILED: Int = 10001
        const val RECEIPT_SUCCESS: Int = 10002
        const val RECEIPT_FAILED: Int = 10003
        const val REFUNDING: Int = 10004
    }

    // one of the result codes above; -1 when the intent has no extras
    private var code = 0;
    private var refundMap:Map<String, String>? = null
    override fun getLayoutId(): Int = R.layout.activity_operate_feedback
    private var orderNo: String? = null
    private var orderType: String? = null

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // If extras exist but hold no "code", getInt returns 0, so no branch below matches, the
        // views keep their layout defaults and the button only finishes.
        code = intent.extras?.getInt("code", 0) ?: -1
        // The failure reason is shown for whichever code arrives, as long as the "reason" extra is
        // present.
        intent.extras?.getString("reason", null)?.let {
            reason.text = "失败原因：$it"
            reason.visibility = View.VISIBLE
        }
        // Only the two receipt branches use amount.
        val amount = intent.getStringExtra("amount")
        when (code) {
            REFUND_SUCCESS -> {   //退款成功
                // The "data" extra must be a serializable map; its "refund_money" entry is
                // appended to the label text already set in the layout.
                refundMap =
                    intent.getSerializableExtra("data") as Map<String, String>;
                tb_toolbar.title = "退款成功"
                iv_aof_status.setImageDrawable(resources.getDrawable(R.mipmap.homepage_successful_payment))
                tv_aof_status.text = "退款成功"
                tv_aof_status.setTextColor(Color.parseColor("#444444"))
                tv_aof_money.text = tv_aof_money.text.toString() + refundMap?.get("refund_money")
                tv_aof_btn.text = "返回"
            }
            REFUND_FAILED -> {   //退款失败
                refundMap =
                    intent.getSerializableExtra("data") as Map<String, String>;
                val msg = intent.getStringExtra("msg")
                tb_toolbar.title = "退款失败"
                iv_aof_status.setImageDrawable(resources.getDrawable(R.mipmap.homepage_failureto_pay))
                tv_aof_status.text = msg
                tv_aof_status.setTextColor(Color.parseColor("#FF4242"))
                tv_aof_money.text = tv_aof_money.text.toString() + refundMap?.get("refund_money")
                tv_aof_btn.text = "重新退款"
            }

            RECEIPT_SUCCESS -> {   //收款成功
                // Closes any of these earlier payment-flow screens that App.findActivity still
                // finds, so they are not left behind this result.
                App.findActivity(PayActivity::class.java)?.finish()
                App.findActivity(WriteOffEditActivity::class.java)?.finish()
                App.findActivity(FranchiseeCouponDetailActivity::class.java)?.finish()
                val couponDetail = intent.getStringExtra("couponDetail")
                // An absent order number becomes empty, which makes the button show a toast
                // instead of opening details.
                orderNo = intent.getStringExtra("orderNo") ?: ""
                orderType = intent.getStringExtra("orderType")
                tb_toolbar.title = "收款成功"
                iv_aof_status.setImageDrawable(resources.getDrawable(R.mipmap.homepage_successful_payment))
                tv_aof_status.text = "收款成功"
                tv_aof_status.setTextColor(Color.parseColor("#444444"))
                tv_aof_money.text = tv_aof_money.text.toString() + amount
                tv_aof_btn.text = "订单详情"
                // The coupon block stays hidden unless couponDetail is a non-empty JSON object
                // string.
                if (!TextUtils.isEmpty(couponDetail)) {
                    ll_aof_coupon.visibility = View.VISIBLE
                    val jsonObject = JSON.parseObject(couponDetail)
                    // Any coupon_type_trans_id other than "1" or "2" leaves the layout's default
                    // type text.
                    when (jsonObject.getString("coupon_type_trans_id")) {
                        "1" -> tv_aof_coupon_type.text = "折扣券"
                        "2" -> tv_aof_coupon_type.text = "代金券"
                    }
                    tv_aof_coupon_name.text = jsonObject.getString("coupon_name")
                    tv_aof_coupon_store.text = "使用门店：" + jsonObject.getString("store_name")
                }
            }
            RECEIPT_FAILED -> {   //收款失败
                val msg = intent.getStringExtra("errorMsg")
                tb_toolbar.title = "收款失败"
                iv_aof_status.setImageDrawable(resources.getDrawable(R.mipmap.homepage_failureto_pay))
                // Uses the default failure text when errorMsg is null or empty.
                tv_aof_status.text = if (TextUtils.isEmpty(msg)) "收款失败" else msg
                tv_aof_status.setTextColor(Color.parseColor("#FF4242"))
                tv_aof_money.text = tv_aof_money.text.toString() + amount
                tv_aof_btn.text = "重新收款"
            }
            REFUNDING -> {   //退款中
                refundMap =
                    intent.getSerializableExtra("data") as Map<String, String>;
                tb_toolbar.title = "退款中"
                iv_aof_status.setImageDrawable(resources.getDrawable(R.mipmap.refunding))
                tv_aof_status.text = "正在退款中..."
                tv_aof_status.setTextColor(Color.parseColor("#444444"))
                // This case replaces the amount with a notice and shrinks the text to 14sp.
                tv_aof_money.text = "钱将在半个小时之内，原路退还给付款账户"
                tv_aof_money.textSize = 14f
                tv_aof_btn.text = "返回"
            }
        }
        // Installs the toolbar after its title is set, so the home item reaches
        // onOptionsItemSelected.
        setSupportActionBar(tb_toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item finishes the screen, but the event still goes on to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initPresenter() {
        p = OperateFeedbackActivityPresenter(this, this)
    }

    @OnClick(R.id.tv_aof_btn)
    fun onViewClicked() {
        // For a successful receipt, the order number and type are passed on and this screen is
        // finished, so back does not return here.
        if (code == RECEIPT_SUCCESS) {
            if (orderNo.isNullOrEmpty()) {
                ToastUtils.showShort("订单编号获取失败，无法查看详情")
                return
            }
            val bundle = Bundle()
            bundle.putString("orderNo", orderNo)
            bundle.putString("orderType", orderType)
            startActivity(TransactionDetailActivity::class.java, bundle)
            finish()
        } else {
            finish()
        }
    }
}
