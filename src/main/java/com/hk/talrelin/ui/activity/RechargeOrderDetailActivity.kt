/*
 * Shows the details of one order, identified by the "orderNo" intent extra. Setup asks the
 * presenter to query that order, and the presenter's success callback fills the text fields, sets
 * the refund button's state and reloads the refund list. The refund rows live in listRefund, which
 * the inner adapter shares, so clearing and refilling that list and then notifying the adapter
 * redraws the rows. orderNo and canAmount are held as fields and handed on when the refund button
 * starts RefundActivity. The query runs again in onRestart, so coming back to this screen reloads
 * the data.
 */
package com.hk.talrelin.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.TransactionDetailBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.RechargeOrderDetailActivityPresenter
import com.hk.talrelin.mvp.v.IRechargeOrderDetailActivityView
import com.hk.talrelin.util.ToastUtils

class RechargeOrderDetailActivity : BaseMvpActivity<RechargeOrderDetailActivityPresenter>(),
    IRechargeOrderDetailActivityView {

    /**
     * Empty until initView reads the extra. If the extra is absent, it stays empty and that empty
     * value is still sent to the query and to print.
     */
    private var orderNo = ""
    private val cmb by lazy {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }
    /**
     * Built lazily over listRefund itself, so the adapter's data is that same list and later edits
     * to it are what the adapter shows.
     */
    private val listAdapter by lazy {
        ListAdapter(R.layout.item_transaction_detail_refund, listRefund)
    }
    private var listRefund = arrayListOf<TransactionDetailBean.RefundBean>()
    /**
     * Starts as "0" and is replaced by can_amount after each successful query. The refund button
     * forwards whatever value it holds at the moment of the tap.
     */
    private var canAmount = "0"

    override fun orderMemberQuerySuccess(data: TransactionDetailBean?) {
        // A null result leaves the screen unchanged, including the default panel.
        if (null == data) return
        findViewById<LinearLayout>(R.id.ll_default).visibility = View.GONE
        Glide.with(mContext).load(data.icon).into(findViewById<ImageView>(R.id.ivArodIcon))
        findViewById<TextView>(R.id.ivArodPayType).text = data.pay_software
        findViewById<TextView>(R.id.tvArodPayArriveMount).text = data.real_amount
        findViewById<TextView>(R.id.tvArodPayStatus).text = data.pay_status

        findViewById<TextView>(R.id.tvArodOrderNo).text = data.order_no
        findViewById<TextView>(R.id.tvArodPayAt).text = data.pay_at
        findViewById<TextView>(R.id.tvArodDealAmount).text = data.deal_amount
        findViewById<TextView>(R.id.tvArodDiscountAmount).text = data.discount_amount
        findViewById<TextView>(R.id.tvArodRealAmount).text = data.real_amount
        findViewById<TextView>(R.id.tvArodRefundAmount).text = data.refund_amount
        findViewById<TextView>(R.id.tvArodCommissionCharge).text = data.commission_charge
        findViewById<TextView>(R.id.tvArodArriveMount).text = data.arrive_mount
        findViewById<TextView>(R.id.tvArodStoreName).text = data.store_name
        findViewById<TextView>(R.id.tvArodStaffName).text = data.staff_name

        val refundAuth = data.refund_authority

        // Sets one of two button states. When isRefund_ok is true, the button is disabled with
        // grey text on the disabled background. Otherwise it is enabled with white text. Without
        // refund_authority "1", or with role "3", the button is always disabled.
        if (refundAuth.refund_authority == "1" && Roles.getRole() != "3") { // 有退款权限且角色不为 3
            findViewById<TextView>(R.id.tvArodBtnRefund).isEnabled = !data.isRefund_ok
            findViewById<TextView>(R.id.tvArodBtnRefund).setBackgroundResource(if (data.isRefund_ok) R.drawable.shape_transaction_detail_enabled_bg else R.drawable.shape_btn_bg_unpressed)
            findViewById<TextView>(R.id.tvArodBtnRefund).setTextColor(Color.parseColor(if (data.isRefund_ok) "#8E8E8E" else "#FFFFFF"))
            findViewById<TextView>(R.id.tvArodBtnRefund).text = if (data.isRefund_ok) "已经过了退款时间" else "退款"
        } else {
            findViewById<TextView>(R.id.tvArodBtnRefund).isEnabled = false
            findViewById<TextView>(R.id.tvArodBtnRefund).setBackgroundResource(R.drawable.shape_transaction_detail_enabled_bg)
            findViewById<TextView>(R.id.tvArodBtnRefund).setTextColor(Color.parseColor("#8E8E8E"))
            findViewById<TextView>(R.id.tvArodBtnRefund).text = "你没有退款权限"
        }

        // 可退金额不大于 0 时不能再退
        if ((data.can_amount?.toFloatOrNull() ?: 0f) <= 0) {
            // Runs after the authority check and overrides it, so the button is disabled whenever
            // can_amount is missing, not numeric, or not above zero. For example, "0.00" parses to
            // 0 and "abc" falls back to 0, and both disable it.
            findViewById<TextView>(R.id.tvArodBtnRefund).isEnabled = false
            findViewById<TextView>(R.id.tvArodBtnRefund).setBackgroundResource(R.drawable.shape_transaction_detail_enabled_bg)
            findViewById<TextView>(R.id.tvArodBtnRefund).setTextColor(Color.parseColor("#8E8E8E"))
            findViewById<TextView>(R.id.tvArodBtnRefund).text = "当前退款金额不足"
        }

        // A null refund list leaves the previous rows on screen, while an empty list clears them.
        if (data.refund != null) {
            listRefund.clear()
            listRefund.addAll(data.refund)
            listAdapter.notifyDataSetChanged()
        }
        // Stored so the refund button's click sends the amount from the latest query.
        canAmount = data.can_amount
    }

    override fun initPresenter() {
        p = RechargeOrderDetailActivityPresenter(this, this)
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "订单明细"
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        orderNo = intent.getStringExtra("orderNo") ?: ""

        p.orderMemberQuery(orderNo)

        //======================== RecyclerView ========================
        findViewById<RecyclerView>(R.id.rvArod).layoutManager =
            LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rvArod).adapter = listAdapter
        // Turns off nested scrolling for this RecyclerView, so it does not scroll on its own
        // inside its parent.
        findViewById<RecyclerView>(R.id.rvArod).isNestedScrollingEnabled = false
        listAdapter.setOnItemClickListener(
            OnItemClickListener { _, _, position ->
                val bundle = Bundle().apply {
                    putString("from", this@RechargeOrderDetailActivity::class.java.simpleName)
                    // position indexes listRefund directly. This is correct only because the
                    // adapter's data is that same list.
                    putString("refundNo", listRefund[position].refund_no)
                }
                startActivity(TransactionDetailRefundActivity::class.java, bundle)
            })

        //======================== 退款 ========================
        findViewById<TextView>(R.id.tvArodBtnRefund).setOnClickListener {
            val bundle = Bundle().apply {
                putString("orderNo", orderNo)
                putString("canAmount", canAmount)
                // The order type is fixed to "mobile" for every refund started from this screen.
                putString("orderType", "mobile")
            }
            startActivity(RefundActivity::class.java, bundle)
        }

        //======================== 复制 ========================
        findViewById<TextView>(R.id.tvArodBtnCopy).setOnClickListener {
            // Copies the text currently shown in the order number view. Before a query succeeds,
            // that is whatever the layout holds there.
            cmb.text = findViewById<TextView>(R.id.tvArodOrderNo).text
            ToastUtils.getInstance().showShortToast("复制成功")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Printing uses the same orderNo that was queried.
            R.id.menu_transaction_detail_print -> p.orderMemberPrint(orderNo)
            else -> {
            }
        }
        // The super call's result is returned for every item, including home after finish has been
        // called.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_transaction_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onRestart() {
        super.onRestart()
        // Queries again when the user returns to this screen, so changes made in the refund
        // screens can appear here.
        p.orderMemberQuery(orderNo)
    }

    override fun getLayoutId() = R.layout.activity_recharge_order_detail

    //================================================================================
    // 这里面是内部 Adapter
    //================================================================================
    private inner class ListAdapter(layoutResId: Int, data: MutableList<TransactionDetailBean.RefundBean>) :
        BaseQuickAdapter<TransactionDetailBean.RefundBean, BaseViewHolder>(
                layoutResId, data) {
        /**
         * Statuses "0", "1" and "2" set the row to in progress (blue), refunded (dark) or failed
         * (red), each followed by the amount. Any other status sets nothing, so a recycled row
         * keeps the text and colour it last held.
         */
        override fun convert(helper: BaseViewHolder, item: TransactionDetailBean.RefundBean) {
            if (item.refund_status == "0") {
                helper.setText(R.id.tv_itdr, "退款中${item.refund_money} 查看退款订单")
                helper.setTextColor(R.id.tv_itdr, Color.parseColor("#0090FF"))
            } else if (item.refund_status == "1") {
                helper.setText(R.id.tv_itdr, "已退款${item.refund_money} 查看退款订单")
                helper.setTextColor(R.id.tv_itdr, Color.parseColor("#171B63"))
            } else if (item.refund_status == "2") {
                helper.setText(R.id.tv_itdr, "退款失败${item.refund_money} 查看退款订单")
                helper.setTextColor(R.id.tv_itdr, Color.parseColor("#FF4242"))
            }
        }
    }
}
