/*
 * Shows the wallet balance and bank card, pages through withdrawal records, opens the withdraw
 * screen with the loaded details, and applies for D0. The presenter owns page. onStart resets it
 * to 0 and calls loadData each time the screen becomes visible. showRecords treats page 1 as a
 * fresh list. showDetail keeps the latest details in detail, which the withdraw button depends on.
 */
package com.hk.talrelin.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.FinanceDetailBean
import com.hk.talrelin.bean.FinanceRecordsBean
import com.hk.talrelin.bean.FinanceWithdrawal
import com.hk.talrelin.mvp.p.FinanceWalletPresenter
import com.hk.talrelin.mvp.v.IFinanceWalletView
import com.hk.talrelin.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 富民钱包：余额、提现、D0申请与提现记录
 */
class FinanceWalletActivity : BaseMvpActivity<FinanceWalletPresenter>(), IFinanceWalletView {

    /**
     * Null until the first showDetail, so a withdraw tap before then does nothing.
     */
    private var detail: FinanceDetailBean? = null
    private val srl by lazy { findViewById<SmartRefreshLayout>(R.id.srl_afw) }
    private val adapter = object : BaseQuickAdapter<FinanceWithdrawal, BaseViewHolder>(R.layout.item_finance_withdrawal) {
        override fun convert(holder: BaseViewHolder, item: FinanceWithdrawal) {
            Glide.with(context).load(item.bank_logo).into(holder.getView<ImageView>(R.id.iv_ifw_bank))
            holder.setText(R.id.tv_ifw_amount, item.amount)
                .setText(R.id.tv_ifw_time, item.created_at)
                .setText(R.id.tv_ifw_status, item.status)
                .setText(R.id.tv_ifw_reason, item.failed_reason)
        }
    }

    override fun getLayoutId() = R.layout.activity_finance_wallet

    override fun initPresenter() {
        p = FinanceWalletPresenter(this, this)
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "富民钱包"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_afw).adapter = adapter
        srl.setOnRefreshListener { p.refresh() }
        srl.setOnLoadMoreListener { p.financeWalletRecords() }
        findViewById<TextView>(R.id.tv_afw_btn_withdraw).setOnClickListener {
            // Passes the whole details object under withDrawJson.
            detail?.let { startActivity(Intent(this, WithDrawActivity::class.java).putExtra("withDrawJson", it)) }
        }
        findViewById<TextView>(R.id.tv_afw_btn_d0).setOnClickListener { p.financeD0Enroll() }
    }

    /**
     * Reloading here also refreshes the figures after returning from the withdraw screen. Setting
     * page to 0 before loadData restarts paging.
     */
    override fun onStart() {
        super.onStart()
        p.page = 0
        p.loadData()
    }

    override fun showDetail(detail: FinanceDetailBean) {
        this.detail = detail
        findViewById<TextView>(R.id.tv_afw_balance).text = "可提现金额（元）：" + detail.balance
        findViewById<TextView>(R.id.tv_afw_withdrawing).text = "提现中（元）：" + detail.withdrawing
        findViewById<TextView>(R.id.tv_afw_withdrawn).text = "已提现（元）：" + detail.withdrawn
        // The bank text is built as name plus "(尾号" plus bank_card_no plus ")".
        findViewById<TextView>(R.id.tv_afw_bank).text = detail.bank_name + "(尾号" + detail.bank_card_no + ")"
        findViewById<TextView>(R.id.tv_afw_d0_tip).text = detail.getTimeString()
        // The D0 button shows only when opening is allowed and d0_status is not 1. For example,
        // can_be_open_d0 true with d0_status 0 shows it.
        findViewById<TextView>(R.id.tv_afw_btn_d0).visibility =
            if (detail.can_be_open_d0 && detail.d0_status != 1) View.VISIBLE else View.GONE
    }

    override fun showRecords(records: FinanceRecordsBean) {
        if (p.page == 1) adapter.setNewInstance(records.withdrawals.toMutableList())
        else adapter.addData(records.withdrawals)
        srl.finishRefresh()
        // total is a string, and an unparsable value counts as 0, which stops paging at once. For
        // example, 10 rows against "25" keeps load more available.
        if (adapter.data.size >= (records.total.toIntOrNull() ?: 0)) srl.finishLoadMoreWithNoMoreData()
        else srl.finishLoadMore()
    }

    override fun loadDataError() {
        srl.finishRefresh(false)
        srl.finishLoadMore(false)
    }

    override fun enrollD0Result(result: Boolean) {
        if (result) {
            ToastUtils.getInstance().showShortToast("D0申请成功")
            // After a successful enrollment, reloads from page 0 so the D0 tip and button reflect
            // the new state.
            p.page = 0
            p.loadData()
        } else ToastUtils.getInstance().showShortToast("D0申请失败")
    }
}
