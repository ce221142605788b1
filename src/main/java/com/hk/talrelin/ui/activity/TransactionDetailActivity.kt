/*
 * Shows one order's details for the orderNo passed in the intent and lets the user copy order
 * numbers, print the order or start a refund. initView reads the extras and asks the presenter for
 * the order. The presenter answers through orderquerySuccess, which fills every view, loads the
 * refund list and stores canAmount and isHuaBei. The refund button later forwards those values to
 * RefundActivity. onRestart runs the same query again, so the page is rebuilt each time the user
 * comes back to it, and the print menu item ends in orderPrintSuccess.
 */
package com.hk.talrelin.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.TransactionDetailBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.TransactionDetailActivityPresenter
import com.hk.talrelin.mvp.v.ITransactionDetailActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import kotlinx.android.synthetic.main.activity_transaction_detail.*

class TransactionDetailActivity : BaseMvpActivity<TransactionDetailActivityPresenter>(), ITransactionDetailActivityView {
    // Created on first access in initView and stays empty until orderquerySuccess hands it the
    // order's refunds.
    private val listAdapter by lazy { TransactionDetailRefundAdapter(R.layout.item_transaction_detail_refund) }
    // Looked up on the first copy tap and then shared by both copy buttons.
    private var cmb: ClipboardManager? = null
    // Starts false, so the first tap on the toggle sets it to true and shows the bank order row.
    private var isBankShow = false
    private var orderNo: String? = null
    // canAmount and isHuaBei are set only in orderquerySuccess, so a refund tap before the query
    // returns forwards null and false.
    private var canAmount: String? = null
    private var orderType: String = ""
    private var isHuaBei = false
    override fun initPresenter() {
        // initView, onRestart and the print menu item all dereference p with !!, so they throw
        // unless this assignment has already run.
        p = TransactionDetailActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "订单明细"
        setSupportActionBar(tb_toolbar)
        orderNo = intent.getStringExtra("orderNo")
        // A missing orderType becomes an empty string so RefundActivity always receives a value,
        // while a missing orderNo stays null and is passed on as null.
        orderType = intent.getStringExtra("orderType")?:""
        p!!.orderquery(orderNo)
        // The commission row and the fenzhang row are shown only for role "5"; the fenzhang row is
        // hidden further down for every other role.
        ll_atd_commission_charge.visibility = if (Roles.getRole() == "5") View.VISIBLE else View.GONE
        val manager = LinearLayoutManager(mContext)
        rv_atd.layoutManager = manager
        rv_atd.adapter = listAdapter
        // Turns off the list's own nested scrolling.
        rv_atd.isNestedScrollingEnabled = false
        listAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The position indexes the adapter's current data, which each successful query
            // replaces.
            bundle.putString("refundNo", listAdapter.data[position].refund_no)
            this.startActivity(TransactionDetailRefundActivity::class.java, bundle)
        }
        if (Roles.getRole() != "5") {
            ll_atd_fenzhang.visibility = View.GONE
        }
        initClicks()
    }

    private fun initClicks() {
        tv_atd_btn_copy.clicksFirst {
            run {
                if (cmb == null) {
                    cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                }
                // Copies whatever the view shows, so an order with an empty order_no copies the
                // placeholder text.
                cmb!!.text = tv_atd_pay_order_no.text
                ToastUtils.getInstance().showShortToast("复制成功")
            }
        }
        tv_atd_btn_refund.clicksFirst {
            val bundle = Bundle()
            bundle.putString("orderNo", orderNo)
            bundle.putString("canAmount", canAmount)
            bundle.putString("orderType", orderType)
            bundle.putBoolean("huaBei",isHuaBei)
            this.startActivity(RefundActivity::class.java, bundle)
        }
        tv_atd_btn_show_bank_order.clicksFirst {
            isBankShow = !isBankShow
            // Each tap flips the flag and updates both the row visibility and the button label to
            // match it.
            ll_atd_bank_order_no.visibility = if (isBankShow) View.VISIBLE else View.GONE
            tv_atd_btn_show_bank_order.text = if (isBankShow) "收起" else "展开"
        }
        tv_atd_btn_bank_copy.clicksFirst {
            run {
                if (cmb == null) {
                    cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                }
                cmb!!.text = tv_atd_bank_order_no.text
                ToastUtils.getInstance().showShortToast("复制成功")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.menu_transaction_detail_print -> {
                p!!.orderPrint(orderNo)
            }
        }
        // Both handled items still fall through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_transaction_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun orderquerySuccess(data: TransactionDetailBean) {
        // The presenter calls this after orderquery succeeds, both from initView and from every
        // onRestart, so it must be able to overwrite views that were filled before.
        Glide.with(mContext).load(data.icon).into(iv_atd_icon)
        tv_atd_pay_order_no.text = if (TextUtils.isEmpty(data.order_no)) "无" else data.order_no
        tv_atd_pay_pay_at.text = if (TextUtils.isEmpty(data.pay_at)) "无" else data.pay_at
        tv_atd_pay_deal_amount.text = if (TextUtils.isEmpty(data.deal_amount)) "无" else data.deal_amount
        tv_atd_pay_refund_money.text = if (TextUtils.isEmpty(data.refund_amount)) "无" else data.refund_amount
        tv_atd_pay_commission_charge.text = if (TextUtils.isEmpty(data.commission_charge)) "无" else
            "${data.commission_charge}${if (data.isIs_display) "(由分账商户代扣)" else ""}"
        tv_atd_pay_arrive_mount.text = if (TextUtils.isEmpty(data.deal_amount)) "无" else data.deal_amount
        tv_atd_pay_pay_resource.text = if (TextUtils.isEmpty(data.pay_resource)) "无" else data.pay_resource
        tv_atd_pay_pay_status.text = if (TextUtils.isEmpty(data.pay_status)) "无" else data.pay_status
        tv_atd_pay_mch_remark.text = if (TextUtils.isEmpty(data.mch_remarks)) "无" else data.mch_remarks
        tv_atd_pay_remark.text = if (TextUtils.isEmpty(data.remarks)) "无" else data.remarks
        tv_atd_pay_software.text = if (TextUtils.isEmpty(data.pay_software)) "无" else data.pay_software
        tv_atd_pay_store_name.text = if (TextUtils.isEmpty(data.store_name)) "无" else data.store_name
        tv_atd_pay_staff_name.text = if (TextUtils.isEmpty(data.staff_name)) "无" else data.staff_name
        tv_atd_pay_fenzhang.text = data.separate_amount
        // With no trade_no the toggle button is hidden, so the bank order row can never be opened
        // and its text is left unset.
        if (TextUtils.isEmpty(data.trade_no)) {
            tv_atd_btn_show_bank_order.visibility = View.GONE
        } else {
            tv_atd_bank_order_no.text = data.trade_no
        }
        tv_atd_pay_discount_amount.text = if (TextUtils.isEmpty(data.discount_amount)) "无" else data.discount_amount
        tv_atd_pay_real_amount.text = if (TextUtils.isEmpty(data.real_amount)) "无" else data.real_amount

        tv_atd_pay_settle_amount.text = if (TextUtils.isEmpty(data.arrive_mount)) "无" else data.arrive_mount
        // The coupon row is hidden when there is no coupon code.
        if (TextUtils.isEmpty(data.coupon_code)) {
            ll_atd_coupon.visibility = View.GONE
        } else {
            tv_atd_coupon_num.text = data.coupon_code
        }

        // Both checks must pass to enable refunds: the server's refund_authority must be "1" and
        // the stored REFUND_AUTHORITY int must be 1. For example, a server "1" with a stored 0
        // takes the else branch and disables the button.
        if (data.refund_authority.refund_authority == "1" && SPUtils.getInstance().getInt("REFUND_AUTHORITY") == 1) {
            // When isRefund_ok is true, the button is disabled, greyed out and given the
            // time-expired text; when it is false, the button is enabled with the normal refund
            // label.
            tv_atd_btn_refund.isEnabled = !data.isRefund_ok
            tv_atd_btn_refund.setBackgroundResource(if (data.isRefund_ok) R.drawable.shape_transaction_detail_enabled_bg else R.drawable.shape_btn_bg_unpressed)
            tv_atd_btn_refund.setTextColor(Color.parseColor(if (data.isRefund_ok) "#8E8E8E" else "#FFFFFF"))
            tv_atd_btn_refund.text = if (data.isRefund_ok) "已经过了退款时间" else "退款"
        } else {
            tv_atd_btn_refund.isEnabled = false
            tv_atd_btn_refund.setBackgroundResource(R.drawable.shape_transaction_detail_enabled_bg)
            tv_atd_btn_refund.setTextColor(Color.parseColor("#8E8E8E"))
            tv_atd_btn_refund.text = "你没有退款权限"
        }

        // A null refund list skips this block, so rows from an earlier query stay on screen.
        data.refund?.let {
            listAdapter.setNewData(it.toMutableList())
            listAdapter.notifyDataSetChanged()
        }
        // The default layer is hidden only after the views above have been filled.
        ll_default.visibility = View.GONE
        canAmount = data.can_amount
        // Checked after the permission block so it can override an enabled refund button;
        // an empty or non-numeric can_amount counts as zero and disables refunds.
        if ((data.can_amount?.toFloatOrNull() ?: 0f) <= 0) {
            tv_atd_btn_refund.isEnabled = false
            tv_atd_btn_refund.setBackgroundResource(R.drawable.shape_transaction_detail_enabled_bg)
            tv_atd_btn_refund.setTextColor(Color.parseColor("#8E8E8E"))
            tv_atd_btn_refund.text = "当前退款金额不足"
        }
        //判断是不是花呗
        if(data.c_channel==7){
            isHuaBei = true
            ll_Atd_hua_bei.visibility = View.VISIBLE
            // The installment charge and installment count are shown exactly as the server sends
            // them.
            tv_atd_hua_bei_shou_xu_fei.text = data.hb_fq_charge
            tv_atd_hua_bei_qi_shu.text = data.hb_fq_num
        }else{
            ll_Atd_hua_bei.visibility = View.GONE
        }

    }

    private inner class ListAdapter(layoutResId: Int, data: MutableList<TransactionDetailBean.RefundBean>) : BaseQuickAdapter<TransactionDetailBean.RefundBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: TransactionDetailBean.RefundBean) {
            when (item.refund_status) {
                "0" -> {
                    helper.setText(R.id.tv_itdr, "退款中${item.refund_money} 查看退款订单")
                    helper.setTextColor(R.id.tv_itdr, Color.parseColor("#0090FF"))
                }
                "1" -> {
                    helper.setText(R.id.tv_itdr, "已退款${item.refund_money} 查看退款订单")
                    helper.setTextColor(R.id.tv_itdr, Color.parseColor("#171B63"))
                }
                "2" -> {
                    helper.setText(R.id.tv_itdr, "退款失败${item.refund_money} 查看退款订单")
                    helper.setTextColor(R.id.tv_itdr, Color.parseColor("#FF4242"))
                }
            }
        }

    }

    override fun orderPrintSuccess() {
        ToastUtils.getInstance().showShortToast("打印成功")
    }

    override fun onRestart() {
        super.onRestart()
        // Queries again on return, for example from RefundActivity, so the amounts, the refund
        // state and the refund list are rebuilt from fresh data.
        p!!.orderquery(orderNo)
    }

    override fun getLayoutId(): Int = R.layout.activity_transaction_detail
}
